package com.pridanor.vip2client;

/**
 * Model of one entry under "ArchiveChannel": a description and an image.
 */
public class ArchiveAdapter {

    private String desc;
    private String image;

    /**
     * getValue builds this through the no-arg constructor, so it must stay even though empty.
     */
    public ArchiveAdapter() {

    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
