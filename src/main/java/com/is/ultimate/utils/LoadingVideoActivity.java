/*
 * Plays a rewarded video ad before opening ShareImageActivity with the "uri" extra taken from the
 * launching intent. onCreate loads the ad with the video unit id and registers a listener. Once
 * loaded, the ad is shown, and when it closes the share screen opens and this activity finishes.
 * If the video fails to load, control passes to LoadingAdsActivity with the same target and uri,
 * so an interstitial is tried instead. Only the "ShareImageActivity" target leads anywhere; any
 * other value just finishes.
 */
package com.is.ultimate.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.is.bledmephotoeditor.R;
import com.is.ultimate.ShareImageActivity;

public class LoadingVideoActivity extends AppCompatActivity {
    private RewardedVideoAd rewardedAd;
    String goTo, uri;
    String tag ="LoadingAdsActivity  ";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_ads);
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            goTo = extras.getString("GoTo");
            if(goTo.equals("ShareImageActivity")) {
                uri = extras.getString("uri");
            }
        }else
            finish();
        // MobileAds supplies a rewarded video instance tied to this context, which onDestroy
        // releases.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.loadAd(getResources().getString(R.string.video_ad_unit_id), new AdRequest.Builder().build());
        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            // This runs whether or not the reward was earned, because onRewarded does nothing, so
            // leaving early still opens the share screen.
            @Override
            public void onRewardedVideoAdClosed() {
                if(goTo.equals("ShareImageActivity")) {
                    Intent intent = new Intent(LoadingVideoActivity.this, ShareImageActivity.class);
                    intent.putExtra("uri", uri);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // Show the ad when it is ready, otherwise continue straight on
                if (rewardedAd.isLoaded()) {
                    rewardedAd.show();
                }
                else
                {
                    if(goTo.equals("ShareImageActivity")) {
                        Intent intent = new Intent(LoadingVideoActivity.this, ShareImageActivity.class);
                        intent.putExtra("uri", uri);
                        startActivity(intent);
                    }
                    finish();
                }
            }

            @Override
            public void onRewardedVideoCompleted() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // Fall back to an interstitial ad
                if(goTo.equals("ShareImageActivity")) {
                    // LoadingAdsActivity reads "GoTo" and "uri" under the same keys, so the share
                    // target and image survive the hand-off.
                    Intent intent = new Intent(LoadingVideoActivity.this, LoadingAdsActivity.class);
                    intent.putExtra("GoTo", "ShareImageActivity");
                    intent.putExtra("uri", uri);
                    startActivity(intent);
                }
                // Finishing here keeps this screen off the back stack, so pressing Back from the
                // next screen skips it.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the ad and its listener, which holds this screen.
        rewardedAd.destroy(this);
        // destroy runs before super.onDestroy so that the ad is released while the activity is
        // still valid.
        super.onDestroy();
    }
}
