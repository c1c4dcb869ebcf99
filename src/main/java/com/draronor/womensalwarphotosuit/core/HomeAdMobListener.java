/*
 * Passes an AdMob load failure back to Home_Activity by calling loadAd(false, false); no other ad
 * event is overridden.
 */
package com.draronor.womensalwarphotosuit.core;

import com.google.android.gms.ads.AdListener;

class HomeAdMobListener extends AdListener {
    final Home_Activity activity;

    HomeAdMobListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        activity.loadAd(false,false);
    }
}
