/*
 * A single static connectivity check. getActiveNetworkInfo yields null when no network is active,
 * which counts as unavailable, as does a network still connecting.
 */
package com.telvono.milifestyle.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetwork {

    // true when the active network is connected
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
