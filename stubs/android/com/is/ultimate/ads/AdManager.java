/*
 * Stand-in for the client of the ad network behind MainActivity's ads, which is not named or served
 * here: it registers the app and loads no ads.
 */
package com.is.ultimate.ads;

public class AdManager {

    public void loadAds(String packageName) {
    }

    public void registerApp(String packageName) {
    }
}
