/*
 * Opens the records window from the home screen once an ad is closed or fails to load, and sets
 * WavConverter.counter to 2 before each launch.
 */
package com.draronor.womensalwarphotosuit.core;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class HomeRecordsAdListener extends AdListener {

	final Home_Activity activity;
	
	HomeRecordsAdListener(Home_Activity act) {
		activity = act;
	}
	
	@Override
	public void onAdClosed() {
		WavConverter.counter = 2;
		activity.startActivity(new Intent(activity.getApplicationContext(),
				RecordsWindow.class));
	}
	
	@Override
	public void onAdFailedToLoad(int i) {
		WavConverter.counter = 2;
		activity.startActivity(new Intent(activity.getApplicationContext(),
				RecordsWindow.class));
	}
}
