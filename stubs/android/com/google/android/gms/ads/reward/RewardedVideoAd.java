/*
 * Stand-in for Google Mobile Ads' rewarded video, which is not served here. With no ad network
 * here a load fails: onRewardedVideoAdFailedToLoad reaches the listener afterwards, on the main
 * thread.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    /**
     * Fixed at false; the library's turns true after a successful load.
     */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the ad: never loaded here, so nothing shows. */
    public void show() {
    }

    /** Drops the listener: a load still posted then reaches no one. */
    public void destroy(Context context) {
        listener = null;
    }
}
