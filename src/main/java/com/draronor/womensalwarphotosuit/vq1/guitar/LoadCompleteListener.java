/*
 * SoundPlayer calls run() on completion. It posts NavigateToMenuRunnable through splashImage, so
 * the fragment switch happens on the UI thread.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

import com.draronor.womensalwarphotosuit.core.SoundsLoadedListener;

class LoadCompleteListener implements SoundsLoadedListener {
    final SplashFragment splash;

    LoadCompleteListener(SplashFragment splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.splashImage.post(new NavigateToMenuRunnable(this));
    }
}
