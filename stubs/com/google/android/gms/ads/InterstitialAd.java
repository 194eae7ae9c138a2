// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: no ad network is asked,
// every ad loads on the main thread right after the request, and showing one plays it through.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Always loads, unlike the real ad, which can fail through onAdFailedToLoad.
     */
    public void loadAd(AdRequest adRequest) {
        mainThread.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The user sees the ad, clicks through to its advertiser and comes back. */
    public void show() {
        loaded = false;
        listener.onAdOpened();
        listener.onAdLeftApplication();
        listener.onAdClosed();
    }
}
