/*
 * When the watched animation ends, starts a second animation on the home screen's ad layout, so
 * the two run back to back.
 */
package com.draronor.womensalwarphotosuit.core;

import android.view.animation.Animation;

class HomeAnimationChainListener implements Animation.AnimationListener {

	final Home_Activity activity;
	final Animation animation;
	
	HomeAnimationChainListener(Home_Activity act, Animation anim) {
		activity = act;
		animation = anim;
	}
	
	@Override
	public void onAnimationEnd(Animation a) {
		activity.adLayout.startAnimation(animation);
	}

	@Override
	public void onAnimationRepeat(Animation a) {}

	@Override
	public void onAnimationStart(Animation a) {}
}
