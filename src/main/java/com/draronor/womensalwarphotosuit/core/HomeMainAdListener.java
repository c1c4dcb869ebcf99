/*
 * Opens MainActivity from the home screen once an ad is closed or fails to load, so the user moves
 * on in either case.
 */
package com.draronor.womensalwarphotosuit.core;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class HomeMainAdListener extends AdListener {

	final Home_Activity activity;
	
	HomeMainAdListener(Home_Activity act) {
		activity = act;
	}
	
	@Override
	public void onAdClosed() {
		activity.startActivity(new Intent(activity.getApplicationContext(),
				MainActivity.class));
	}
	
	@Override
	public void onAdFailedToLoad(int i) {
		activity.startActivity(new Intent(activity.getApplicationContext(),
				MainActivity.class));
	}
}
