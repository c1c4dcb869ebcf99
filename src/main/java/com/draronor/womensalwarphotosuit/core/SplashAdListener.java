/*
 * Ad callbacks for the splash screen: closing the ad opens Home_Activity, while a failed load
 * defers to the activity's navigateNext.
 */
package com.draronor.womensalwarphotosuit.core;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final Splash_Activity activity;

    SplashAdListener(Splash_Activity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
        this.activity.startActivity(new Intent(this.activity, Home_Activity.class));
        // Finishing removes the splash screen from the back stack.
        this.activity.finish();
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(int i) {
        this.activity.navigateNext(false, true);
    }
}
