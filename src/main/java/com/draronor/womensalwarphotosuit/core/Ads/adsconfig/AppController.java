/*
 * The application class stores itself in a static field when it is created. Static helpers use
 * that field as their context, and init starts both ad networks on it.
 */
package com.draronor.womensalwarphotosuit.core.Ads.adsconfig;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

/**
 * The application. It keeps itself for the static ads helpers, which have no context of their own.
 */
public class AppController extends Application {
    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
    }

    public static AppController getInstance() {
        return instance;
    }

    /**
     * Starts both ad networks.
     */
    public static void init() {
        // Must be called after onCreate, because it passes the stored instance.
        MobileAds.initialize(instance);
        AudienceNetworkAds.initialize(instance);
    }
}
