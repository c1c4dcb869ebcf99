/*
 * Static fields only, shared by every screen. They stay null until some code assigns them, so
 * readers such as FullScreenAdBasic check for null.
 */
package com.draronor.womensalwarphotosuit.vq1.common.utils;

import com.draronor.womensalwarphotosuit.core.Ads.rest.model.AdsResponse;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * The ads state shared by every screen: the parsed config, its full screen ads and the
 * interstitial last loaded.
 */
public class AdConfigHolder {
    public static AdsResponse adsResponse;
    public static List<AdsResponse.AdItem> fullScreenAds;
    /**
     * Replaced on every call to AdsConfig.loadInterstitial.
     */
    public static InterstitialAd interstitialAd;
}
