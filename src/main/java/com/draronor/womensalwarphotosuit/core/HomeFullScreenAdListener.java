/*
 * Handles a click that opens a full screen ad activity for result with request code 800. It picks
 * one of three layouts by the shared AdsConfig.fullScreenAdStyle counter and advances that counter
 * after each launch. When offline, or when no ad data is loaded, it only shows a toast.
 */
package com.draronor.womensalwarphotosuit.core;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.draronor.womensalwarphotosuit.core.Ads.activity.FullScreenAdBasic;
import com.draronor.womensalwarphotosuit.core.Ads.activity.FullScreenAdGradient;
import com.draronor.womensalwarphotosuit.core.Ads.activity.FullScreenAdRoundRect;
import com.draronor.womensalwarphotosuit.core.Ads.adsconfig.AdsConfig;
import com.draronor.womensalwarphotosuit.vq1.common.network.AdStatus;
import com.draronor.womensalwarphotosuit.vq1.common.utils.AdConfigHolder;

class HomeFullScreenAdListener implements View.OnClickListener {
    final Home_Activity activity;

    HomeFullScreenAdListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AdStatus.isOnline()){
            // Both the response and the full screen list must be present;
            // Splash_Activity.applyAdsConfig sets fullScreenAds only from a non-empty list.
            if (AdConfigHolder.adsResponse != null && AdConfigHolder.fullScreenAds != null) {
                // Styles rotate 1, 2, 3. Style 3 resets the counter to 0 before the increment
                // below, so starting from 1 the clicks open Basic, Gradient, RoundRect, then Basic
                // again.
                if (AdsConfig.fullScreenAdStyle == 1) {
                    activity.startActivityForResult(new Intent(activity, FullScreenAdBasic.class).putExtra("resultCode",800),800);
                } else if (AdsConfig.fullScreenAdStyle == 2) {
                    activity.startActivityForResult(new Intent(activity, FullScreenAdGradient.class).putExtra("resultCode",800),800);
                } else if (AdsConfig.fullScreenAdStyle == 3) {
                    AdsConfig.fullScreenAdStyle = 0;
                    activity.startActivityForResult(new Intent(activity, FullScreenAdRoundRect.class).putExtra("resultCode",800), 800);
                }
                // The increment also runs for a value outside 1 to 3, which launches nothing.
                AdsConfig.fullScreenAdStyle++;
            }else {
                Toast.makeText(activity, "No data available",Toast.LENGTH_LONG).show();
            }

        }else {
            Toast.makeText(activity, activity.getString(R.string.no_internet_message),Toast.LENGTH_LONG).show();
        }
    }
}
