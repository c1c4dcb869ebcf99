/*
 * Listener that, when the animation it is attached to ends, starts a stored animation on the ad
 * layout of a RecordsWindow, so one animation can be chained after another; start and repeat
 * events are ignored.
 */
package com.draronor.womensalwarphotosuit.core;

import android.view.animation.Animation;

class AnimationLoopListener implements Animation.AnimationListener {
    final Animation animation;
    final RecordsWindow window;

    AnimationLoopListener(RecordsWindow recordsWindow, Animation nextAnimation) {
        this.window = recordsWindow;
        this.animation = nextAnimation;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(android.view.animation.Animation repeated) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(android.view.animation.Animation started) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(android.view.animation.Animation ended) {
        this.window.adLayout.startAnimation(this.animation);
    }
}
