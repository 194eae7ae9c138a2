// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: no ad network is asked,
// every ad loads on the main thread right after the request, and showing one plays it through.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        mainThread.post(() -> {
            if (listener != null) {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The user watches the video to its end, is rewarded and closes it. */
    public void show() {
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        // Always rewards, where a real viewer may close before the reward.
        listener.onRewarded(new RewardItem());
        listener.onRewardedVideoAdClosed();
    }

    /** Drops the ad and its listener: a load still under way is not heard of. */
    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }
}
