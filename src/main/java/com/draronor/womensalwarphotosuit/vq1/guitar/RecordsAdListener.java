/*
 * Ad callbacks that open RecordsWindow from the fragment's activity. They do this whether the ad
 * closes or fails to load, so the records screen follows the ad either way.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.draronor.womensalwarphotosuit.core.RecordsWindow;

class RecordsAdListener extends AdListener {
    final GuitarFragment owner;

    RecordsAdListener(GuitarFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onAdClosed() {
        this.owner.startActivity(new Intent(this.owner.getActivity(), RecordsWindow.class));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.owner.startActivity(new Intent(this.owner.getActivity(), RecordsWindow.class));
    }
}
