/*
 * Passes each load progress level to splashImage as a ClipLevelRunnable, so the drawable update
 * runs on the UI thread whichever thread reports progress.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

import com.draronor.womensalwarphotosuit.core.ProgressListener;

class ClipLevelListener implements ProgressListener {
    final SplashFragment splash;

    ClipLevelListener(SplashFragment splash) {
        this.splash = splash;
    }

    @Override
    public void onProgress(int level) {
        splash.splashImage.post(new ClipLevelRunnable(this, level));
    }
}
