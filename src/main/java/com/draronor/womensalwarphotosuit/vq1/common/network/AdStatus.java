/*
 * Checks connectivity through the application's ConnectivityManager. It needs no context argument,
 * but AppController must already exist.
 */
package com.draronor.womensalwarphotosuit.vq1.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.draronor.womensalwarphotosuit.core.Ads.adsconfig.AppController;

public class AdStatus {

    /**
     * True while the device has a connected network, which is when ads and the ads server are used.
     */
    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
