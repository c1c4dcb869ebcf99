/*
 * Cycles the promo image on the home screen. Each run advances the activity's shared promoIndex
 * through the ad list in AdConfigHolder, loads that ad's image into promoImage with Glide, and
 * posts itself again on that view. The loop ends only when the activity clears slideScheduled,
 * because the repost happens inside that check.
 */
package com.draronor.womensalwarphotosuit.core;

import android.view.View;

import com.draronor.womensalwarphotosuit.vq1.common.utils.AdConfigHolder;

import com.bumptech.glide.Glide;

/**
 * Shows the next promo image and reschedules itself every 4 seconds while the slideshow runs.
 */
class AdRotateTask implements Runnable
{

    final Home_Activity activity;

    AdRotateTask(Home_Activity home_Activity) {
        activity = home_Activity;
    }

    @Override
    public void run()
    {
        if (activity.slideScheduled) {
            activity.promoIndex ++;
            // The index wraps around. With 3 ads, index 2 advances to 3, which equals the size, so
            // it goes back to 0. A missing or empty list keeps it at 0.
            if (AdConfigHolder.adsResponse.getAds() == null || AdConfigHolder.adsResponse.getAds().size() == 0){
                activity.promoIndex = 0;
            }else if (activity.promoIndex == AdConfigHolder.adsResponse.getAds().size()){
                activity.promoIndex = 0;
            }
            if (AdConfigHolder.adsResponse.getAds() == null || AdConfigHolder.adsResponse.getAds().size() == 0){
                // With no ads the container is hidden but the task still reposts, so ads appear on
                // a later run if the list fills.
                activity.adsContainer.setVisibility(View.INVISIBLE);
            }else {
                try {
                    activity.adsContainer.setVisibility(View.VISIBLE);
                    String adImagePath = "http://ads.example/" + AdConfigHolder.adsResponse.getAds().get(activity.promoIndex).getImagePath();
                    Glide.with(activity).load(adImagePath).into(activity.promoImage);
                }catch (OutOfMemoryError e){
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            activity.promoImage.postDelayed(this, 4000);
        }
    }
}
