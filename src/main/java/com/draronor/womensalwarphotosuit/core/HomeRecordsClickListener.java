/*
 * Keeps a reference to the home activity and hands each tap to it, so the activity holds the ad
 * and navigation logic.
 */
package com.draronor.womensalwarphotosuit.core;

import android.view.View;

class HomeRecordsClickListener implements View.OnClickListener {
    final Home_Activity activity;

    HomeRecordsClickListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The records screen opens through openRecordsWithAd.
        activity.openRecordsWithAd();
    }
}
