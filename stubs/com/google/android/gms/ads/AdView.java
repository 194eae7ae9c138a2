// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: no ad network is asked,
// every ad loads on the main thread right after the request, and showing one plays it through.
// The banner shows nothing beyond its layout's placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here, unlike Google Mobile Ads, which fetches and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
