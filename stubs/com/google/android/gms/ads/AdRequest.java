// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: no ad network is asked,
// every ad loads on the main thread right after the request, and showing one plays it through.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
