/*
 * Starts a stored animation on a RecordsWindow's ad layout each time the animation it listens to
 * ends; start and repeat events do nothing.
 */
package com.draronor.womensalwarphotosuit.core;

import android.view.animation.Animation;

class AnimationRestartListener implements Animation.AnimationListener {
    final Animation animation;
    final RecordsWindow window;

    AnimationRestartListener(RecordsWindow recordsWindow, Animation animation) {
        this.window = recordsWindow;
        this.animation = animation;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation repeated){
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation){
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // The this. prefix matters here: the parameter named animation shadows the field, so
        // without it the animation that just ended would be started instead of the stored one.
        this.window.adLayout.startAnimation(this.animation);
    }
}
