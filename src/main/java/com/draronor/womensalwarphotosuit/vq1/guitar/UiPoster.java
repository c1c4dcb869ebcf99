/*
 * Formats the owner's recordSeconds and writes it to the time text.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

import java.util.Locale;

/**
 * Shows the recording time, recordSeconds, as mm:ss.
 */
class UiPoster implements Runnable {
    final GuitarFragment owner;

    UiPoster(GuitarFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        // Read when the runnable runs, so the latest count is shown. For example, 75 seconds gives
        // 01:15.
        int seconds = owner.recordSeconds;
        owner.recTimeText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
