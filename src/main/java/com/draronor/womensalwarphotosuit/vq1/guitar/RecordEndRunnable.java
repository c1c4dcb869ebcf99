/*
 * Reads the recording flag through the timer's owning fragment, and resets the record icon and the
 * time text only when no recording is active.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

import com.draronor.womensalwarphotosuit.core.R;

/**
 * Once a recording has stopped, unless a new one has begun since: the record button and the timer
 * return to their idle state.
 */
class RecordEndRunnable implements Runnable {
    final TimerRunnable timer;

    RecordEndRunnable(TimerRunnable timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        // Checked when the runnable runs, because a new recording may have started after it was
        // posted.
        if (!timer.owner.recording) {
            timer.owner.recordButton.setImageResource(R.drawable.nrec);
            timer.owner.recTimeText.setText("00:00");
        }
    }
}
