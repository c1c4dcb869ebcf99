/*
 * Adds no logic of its own; the inherited end callback starts the zoom-in passed to the
 * constructor.
 */
package com.draronor.womensalwarphotosuit.vq1.Ads.activity;

import android.view.animation.Animation;

/**
 * When the zoom-out ends, starts the stored zoom-in on the hub's ad box.
 */
class ZoomOutAnimationListener extends ZoomInAnimationListener {

    ZoomOutAnimationListener(AppsHubActivity activity, Animation zoomIn) {
        super(activity, zoomIn);
    }
}
