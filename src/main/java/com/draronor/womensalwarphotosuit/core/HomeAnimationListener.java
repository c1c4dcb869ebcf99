/*
 * Chains animations on the home activity's adLayout. Whenever an animation this listens to ends,
 * it starts the stored animation on adLayout, so pairing two such listeners yields an endless
 * alternation.
 */
package com.draronor.womensalwarphotosuit.core;

import android.view.animation.Animation;

class HomeAnimationListener implements Animation.AnimationListener {
    final Home_Activity activity;
    final Animation animation;
    HomeAnimationListener(Home_Activity home_Activity, Animation animation1) {
        activity = home_Activity;
        animation = animation1;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.adLayout.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
