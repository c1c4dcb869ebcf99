/*
 * Treats the record button as a toggle over GuitarFragment's shared recording state. Stopping
 * swaps the icon and clears the flag, which the TimerRunnable loop checks after each sleep.
 * Starting sets the state, resets the display and stops playback. It then saves the previous
 * RecordFile under its own name, replaces it with a fresh one, cancels any earlier RecordTask and
 * executes a new task on the new file.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.view.View;

import com.draronor.womensalwarphotosuit.core.R;
import com.draronor.womensalwarphotosuit.core.RecordFile;

/**
 * Toggles recording. recordSeconds is the counter TimerRunnable advances once per second, so both
 * paths reset it.
 */
class RecordToggleListener implements View.OnClickListener {
    final GuitarFragment owner;

    RecordToggleListener(GuitarFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.recording) {
            this.owner.recordButton.setImageResource(R.drawable.nrec);
            this.owner.recording = false;
            this.owner.recordSeconds = 0;
            return;
        }
        // recording must be true before the new task runs, because TimerRunnable loops only while
        // it is true.
        this.owner.recording = true;
        this.owner.recordSeconds = 0;
        this.owner.recordButton.setImageResource(R.drawable.nrecactive);
        this.owner.recTimeText.setText("00:00");
        this.owner.stopPlayer();
        if (this.owner.currentRecording != null) {
            try {
                // The save runs before currentRecording is replaced below, which drops this
                // listener's reference to the old file.
                this.owner.currentRecording.saveRecord(this.owner.currentRecording.getRecordName());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }
        }
        this.owner.currentRecording = new RecordFile();
        if (this.owner.recordTask != null) {
            try {
                // cancel(true) asks for the old task to stop. TimerRunnable treats a cancelled
                // task as finished and skips its end callback.
                this.owner.recordTask.cancel(true);
                this.owner.recordTask = null;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }
        }
        // The owner.new form is required because RecordTask is a non-static inner class of
        // GuitarFragment.
        this.owner.recordTask = this.owner.new RecordTask();
        this.owner.recordTask.execute(this.owner.currentRecording);
    }
}
