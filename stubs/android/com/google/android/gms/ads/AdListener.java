/*
 * Stand-in for Google Mobile Ads' listener, which is not served here, under the names that the app
 * calls: a() loaded, b() opened, c() closed, d() left the app.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
