/*
 * Opens Bonus_2 once the user earns the reward from a rewarded video. The activity is its own
 * RewardedVideoAdListener and registers itself in onCreate before the first load, so load
 * callbacks reach it. The button shows the video only after it has loaded. A new video is loaded
 * after each close or failed load, and onDestroy releases the ad.
 */
package com.pridanor.vip2client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class BonusAds_2 extends AppCompatActivity implements RewardedVideoAdListener {

    private int initialCredits = 0;
    private int credits = 1;

    private InterstitialAd mInterstitialAd;

    private Button mBtn;
    private Button mBtn2;

    private TextView mReward;

    private RewardedVideoAd mRewardedVideoAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus);

        mBtn = (Button) findViewById(R.id.button5);

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Set before loadAd so that the callbacks of this first load reach this activity.
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a loaded video only the toast shows; loading carries on, and the button
                // can be pressed again.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                } else {


                    Toast.makeText(getApplicationContext(), "Video has not yet loaded", Toast.LENGTH_LONG).show();


                }
            }
        });

    }


    /**
     * The reward type and amount are not read, so any earned reward opens Bonus_2; finish removes
     * this screen from the back stack.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

        startActivity(new Intent(BonusAds_2.this, Bonus_2.class));
        finish();



    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A rewarded video plays only once, so the next one is loaded after each close.
        mRewardedVideoAd.loadAd("YOUR_REWARDED_RELOAD_AD_UNIT_ID",
                new AdRequest.Builder().build());

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Each failed load starts another request right away.
        mRewardedVideoAd.loadAd("YOUR_REWARDED_RELOAD_AD_UNIT_ID",
                new AdRequest.Builder().build());

    }

    @Override
    public void onRewardedVideoStarted() {


    }


    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {

        Toast.makeText(getApplicationContext(), "Video is loaded", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onRewardedVideoAdOpened() {


    }

    @Override
    protected void onDestroy() {
        // Frees the video and drops this screen as its listener, so no later callback reaches it.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
