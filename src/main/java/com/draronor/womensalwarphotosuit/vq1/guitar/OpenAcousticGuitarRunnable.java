/*
 * Deferred navigation step. run builds a Bundle with GUITAR set to "ac" and asks the listener's
 * fragment navigator to open SplashFragment.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

import android.os.Bundle;

class OpenAcousticGuitarRunnable implements Runnable {
    final AcGuitarTouchListener owner;

    OpenAcousticGuitarRunnable(AcGuitarTouchListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        Bundle args = new Bundle();
        args.putString("GUITAR", "ac");
        this.owner.fragment.getNavigator().navigate(SplashFragment.class, args);
    }
}
