/*
 * Holds static ad counters and flags that every screen shares, and builds the ad views. The
 * createAdView overloads return a banner that has already started loading, for either ad network.
 * loadConfig reads the latest version from the parsed config into updateAvailable, then always
 * goes on to loadInterstitial. loadInterstitial stores the new ad in AdConfigHolder and shows it
 * as soon as it loads. The caller's listener hears only when the ad closes or fails to load.
 */
package com.draronor.womensalwarphotosuit.core.Ads.adsconfig;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.draronor.womensalwarphotosuit.vq1.common.utils.AdConfigHolder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Ad counters shared across screens, and the loading of banners and interstitials. The style
 * counters pick Basic (1), Gradient (2) or RoundRect (3); the cycles and indexes start at 0.
 */
public class AdsConfig {
    public static int fullScreenAdStyle = 1;
    public static int fullScreenType = 1;
    public static int adStyle = 1;
    public static int adCycle = 0;
    public static int adTurn = 0;
    public static int bannerIndex = 0;
    public static int adIndex = 0;
    public static int imageAdIndex = 0;
    public static int bannerAppIndex = 0;

    /**
     * Set only by loadConfig. It stays false when there is no config, and it keeps its old value
     * when the package lookup fails.
     */
    public static boolean updateAvailable = false;
    /**
     * Stays 0 until loadConfig finds a config.
     */
    public static int latestVersion = 0;

    /**
     * Builds an Audience Network banner. Loading starts before the view is returned, so the
     * listener may fire before the caller has attached the view.
     */
    public static View createAdView(Activity activity, com.facebook.ads.AdListener listener) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity);
        adView.setAdListener(listener);
        adView.loadAd();
        return adView;
    }

    /**
     * Builds an AdMob banner. The overload is chosen by the type of listener passed in.
     */
    public static View createAdView(Activity activity, AdListener listener) {
        AdView adView = new AdView(activity);
        adView.setAdListener(listener);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    /**
     * Loads a new interstitial, held in AdConfigHolder.interstitialAd, and shows it once loaded.
     * The listener hears when it is closed or fails to load.
     */
    public static void loadInterstitial(final AdListener listener) {
        // Built on the application context because this static method has no activity.
        // AppController's onCreate must already have run.
        final InterstitialAd interstitialAd = new InterstitialAd(AppController.getInstance());
        // Stored before loading, so each call replaces the interstitial that other screens can
        // reach.
        AdConfigHolder.interstitialAd = interstitialAd;
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad shows as soon as it loads, so callers never call show themselves.
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                // Only close and load failure reach the caller's listener; load success is not
                // forwarded.
                listener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onAdFailedToLoad(errorCode);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Marks an update as available when the config names a version above the installed one, then
     * loads the splash interstitial.
     */
    public static void loadConfig(AdListener listener) {
        if (AdConfigHolder.adsResponse != null) {
            latestVersion = AdConfigHolder.adsResponse.getLatestVersion();
            try {
                AppController app = AppController.getInstance();
                // For example, a config version of 12 against an installed versionCode of 10 gives
                // true, while 10 against 10 gives false.
                updateAvailable = latestVersion > app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The interstitial loads whether or not a config was parsed.
        loadInterstitial(listener);
    }
}
