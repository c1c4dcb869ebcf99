/*
 * Listens to a Facebook ads SDK ad and acts only on errors, calling Home_Activity.loadAd(false,
 * true); the loaded, clicked and impression callbacks do nothing.
 */
package com.draronor.womensalwarphotosuit.core;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class HomeFbAdListener implements AdListener
{
    final Home_Activity activity;

    HomeFbAdListener(Home_Activity home_Activity){
        activity = home_Activity;
    }
    @Override
    public void onError(Ad ad, AdError adError) {
        activity.loadAd(false,true);
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
