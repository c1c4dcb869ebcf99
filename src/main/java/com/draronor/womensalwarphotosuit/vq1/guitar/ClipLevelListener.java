package com.draronor.womensalwarphotosuit.vq1.guitar;

import com.draronor.womensalwarphotosuit.core.IndexListener;

class ClipLevelListener implements IndexListener {
    final SplashFragment splash;

    ClipLevelListener(SplashFragment splash) {
        this.splash = splash;
    }

    /**
     * Posting through the view runs the drawable update on the UI thread.
     */
    @Override
    public void onIndexSelected(int index) {
        splash.splashImage.post(new ClipLevelRunnable(this, index));
    }
}
