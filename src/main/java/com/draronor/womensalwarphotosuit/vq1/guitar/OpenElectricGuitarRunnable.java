/*
 * Run by BlinkClickListener one second after its click. It opens SplashFragment through the select
 * fragment's navigator with GUITAR set to "el".
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

import android.os.Bundle;

class OpenElectricGuitarRunnable implements Runnable {
    final BlinkClickListener owner;

    OpenElectricGuitarRunnable(BlinkClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        Bundle args = new Bundle();
        args.putString("GUITAR", "el");
        this.owner.target.getNavigator().navigate(SplashFragment.class, args);
    }
}
