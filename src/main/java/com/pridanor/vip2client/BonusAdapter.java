package com.pridanor.vip2client;

/**
 * Model of one tip under a channel node: Firebase fills it through the no-arg constructor and the
 * setters named after the child's keys.
 */
public class BonusAdapter {

    /**
     * A key absent from the child leaves its field null.
     */
    private String odd;
    private String tip;
    private String live;
    private String desc;
    private String status;
    private String image;

    /**
     * getValue needs this constructor: it builds the object with no arguments, then calls a setter
     * per key, and skips a key with no matching setter.
     */
    public BonusAdapter() {

    }

    public String getOdd() {
        return odd;
    }

    public void setOdd(String odd) {
        this.odd = odd;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
