/*
 * An animation listener that starts the next animation on the hub's ad container when the current
 * one ends. The start and repeat callbacks do nothing.
 */
package com.draronor.womensalwarphotosuit.vq1.Ads.activity;

import android.view.animation.Animation;

/**
 * When the zoom-in ends, starts the stored zoom-out on the hub's ad box; with
 * ZoomOutAnimationListener on the zoom-out the two alternate without end.
 */
class ZoomInAnimationListener implements Animation.AnimationListener {
    final AppsHubActivity activity;
    final Animation animation;

    ZoomInAnimationListener(AppsHubActivity activity, Animation next) {
        this.activity = activity;
        // The animation to start next, not the one this listener is attached to.
        this.animation = next;
    }

    @Override
    public void onAnimationStart(Animation started) {
    }

    @Override
    public void onAnimationEnd(Animation ended) {
        // Starting from the end callback keeps only one animation running on the container at a
        // time.
        activity.adContainer.startAnimation(animation);
    }

    @Override
    public void onAnimationRepeat(Animation repeated) {
    }
}
