/*
 * Shows an interstitial ad as a stopover screen, then moves on to the screen named by the "GoTo"
 * extra. onCreate reads the target, either "MainActivity" or "ShareImageActivity" (the latter
 * together with a "uri" extra), starts loading the ad and registers a listener. The ad is shown as
 * soon as it loads. Whether the ad is closed or fails to load, the same navigation runs and this
 * activity finishes, so it does not remain on the back stack.
 */
package com.is.ultimate.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.is.bledmephotoeditor.R;
import com.is.ultimate.MainActivity;
import com.is.ultimate.ShareImageActivity;

public class LoadingAdsActivity extends AppCompatActivity {
    InterstitialAd interstitialAd;
    String goTo, uri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_ads);
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            goTo = extras.getString("GoTo");
            // uri is read only for the share target; for any other target it stays null.
            if(goTo.equals("ShareImageActivity")) {
                uri = extras.getString("uri");
            }
        }else
         finish();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intertiatial_ads_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad is shown the moment it loads. There is no timeout, so the screen waits
                // until loading either succeeds or fails.
                interstitialAd.show();
            }
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A goTo value other than the two known names starts nothing, and the activity
                // simply finishes.
                if(goTo.equals("MainActivity")) {
                    startActivity(new Intent(LoadingAdsActivity.this, MainActivity.class));
                }else if(goTo.equals("ShareImageActivity")) {
                    Intent intent = new Intent(LoadingAdsActivity.this, ShareImageActivity.class);
                    intent.putExtra("uri", uri);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // This repeats the failure path, so the user reaches the same target whether or
                // not an ad was seen.
                if(goTo.equals("MainActivity")) {
                    startActivity(new Intent(LoadingAdsActivity.this, MainActivity.class));
                }else if(goTo.equals("ShareImageActivity")) {
                    Intent intent = new Intent(LoadingAdsActivity.this, ShareImageActivity.class);
                    intent.putExtra("uri", uri);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });

    }
}
