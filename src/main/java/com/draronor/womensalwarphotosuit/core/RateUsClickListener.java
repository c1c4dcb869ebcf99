/*
 * A tap handler for the home screen that opens this package's store page through IntentUtils.
 */
package com.draronor.womensalwarphotosuit.core;

import android.view.View;

import com.draronor.womensalwarphotosuit.vq1.common.utils.IntentUtils;

/**
 * Opens this app's own store page.
 */
class RateUsClickListener implements View.OnClickListener {
    final Home_Activity activity;

    RateUsClickListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        IntentUtils.openPlayStore(activity, activity.getPackageName());
    }
}
