/*
 * Sets the splash ClipDrawable's level on the UI thread; on Android's 0 to 10000 level scale, 5000
 * shows half the image.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

class ClipLevelRunnable implements Runnable {
    final ClipLevelListener owner;
    final int level;

    ClipLevelRunnable(ClipLevelListener owner, int level) {
        this.owner = owner;
        this.level = level;
    }

    @Override
    public void run() {
        owner.splash.progressDrawable.setLevel(level);
    }
}
