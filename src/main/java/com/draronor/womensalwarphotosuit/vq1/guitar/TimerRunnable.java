/*
 * The loop stops when the owner's recording flag turns false, when the thread is interrupted, or
 * when the task is cancelled. On exit it zeroes recordSeconds. Unless the task was cancelled, it
 * then posts RecordEndRunnable through GuitarFragment.postToMain.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;

/**
 * Counts recording seconds. Each pass sleeps 1000 ms, then increments recordSeconds and refreshes
 * the UI.
 */
class TimerRunnable implements Runnable {
    final GuitarFragment.RecordTask task;
    final GuitarFragment owner;

    TimerRunnable(GuitarFragment.RecordTask task, GuitarFragment fragment) {
        this.task = task;
        this.owner = fragment;
    }

    @Override
    public void run() {
        while (this.task.owner.recording && !Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(1000);
                // Cancellation is checked after the sleep, so a cancel during the sleep stops the
                // count without adding one more second.
                if (!this.task.isCancelled()) {
                    this.task.owner.recordSeconds = this.task.owner.recordSeconds + 1;
                    this.task.owner.refreshOnUi();
                } else {
                    break;
                }
            } catch (InterruptedException e) {
                // Restoring the interrupt flag makes the while condition false, so an interrupt
                // ends the loop at its next check.
                Thread.currentThread().interrupt();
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
        // This reset runs on every exit path, whether the task was cancelled or not.
        this.task.owner.recordSeconds = 0;
        // A cancelled task gets no end callback.
        if (!this.task.isCancelled()) {
            try {
                GuitarFragment.postToMain(new RecordEndRunnable(this));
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
    }
}
