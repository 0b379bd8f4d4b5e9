/*
 * Reports whether the device currently has a connected default network, read through
 * `ConnectivityManager`.
 */
package com.is.ultimate.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * Online means an active network that is connected; no active network counts as offline.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // `getActiveNetworkInfo` returns null when there is no default network, which is why the
        // null check comes before `isConnected`.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
