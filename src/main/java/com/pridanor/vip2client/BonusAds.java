/*
 * Shows an interstitial ad when the button is pressed and counts each time the ad sends the user
 * out of the app; once five are counted it opens Bonus. BuildTextAd creates the ad and starts
 * loading it, and the listener set afterwards loads a new ad after each close or failed load. The
 * count lives in fields of this instance, so it starts again at zero whenever the activity is
 * recreated.
 */
package com.pridanor.vip2client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class BonusAds extends AppCompatActivity {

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
        setContentView(R.layout.activity_bonus_2);

        mBtn = (Button) findViewById(R.id.button5);

        mReward = (TextView) findViewById(R.id.textView22);

        // Must run before the click listener can fire and before setAdListener below, since both
        // use mInterstitialAd.
        BuildTextAd();

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If no ad has loaded yet, only the toast shows while the pending load carries on.
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }else{

                    Toast.makeText(getApplicationContext(),"Please wait a moment", Toast.LENGTH_LONG).show();


                }
            }
        });

        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                Toast.makeText(getApplicationContext(),"Ad is loaded", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdFailedToLoad(int i) {

                // Each failed load starts another request right away.
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

                // Each ad click earns one credit towards unlocking the bonus channel
                initialCredits = initialCredits + credits;

                mReward.setText(String.valueOf(initialCredits));

                openBonusChannel();

            }

            @Override
            public void onAdClosed() {

                // An interstitial can be shown only once, so a new one is loaded after each close,
                // ready for the next press.
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);

            }
        });

    }

    private void BuildTextAd() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void openBonusChannel(){

        // With credits at 1, the fifth counted click raises the total from 4 to 5 and opens Bonus;
        // finish removes this screen so Back does not return to it.
        if(initialCredits >= 5){
            startActivity(new Intent(BonusAds.this, Bonus.class));
            finish();

        }

    }


}
