/*
 * Background loading step for SoundPlayer: goes through the note names in order, loads each one
 * that is not yet in the owner's soundIds into its SoundPool, reports progress after each note and
 * finally runs the owner's loaded listener once. Errors are caught at each step, so one note
 * failing to load neither stops the remaining notes nor blocks the final listener.
 */
package com.draronor.womensalwarphotosuit.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.draronor.womensalwarphotosuit.editor.chords.NoteSoundMap;

import java.util.List;

class SoundLoadTask implements Runnable {
    final boolean acoustic;
    final Context context;
    final ProgressListener callback;
    final List<String> notes;
    final SoundPlayer owner;

    SoundLoadTask(SoundPlayer soundPlayer, List<String> list, Context context, boolean acoustic, ProgressListener callback) {
        this.owner = soundPlayer;
        this.notes = list;
        this.context = context;
        this.acoustic = acoustic;
        this.callback = callback;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.notes.size(); i++) {
            try {
                String str = this.notes.get(i);
                // Null names and names already mapped, such as a note repeated within the list,
                // are skipped but still count toward progress.
                if (str != null && !this.owner.soundIds.containsKey(str)) {
                    try {
                        Log.d(SoundPlayer.TAG, "loading sound for note " + str);
                        // Acoustic sounds are looked up under an "AC_" prefix. A note with no raw
                        // id gives a NullPointerException when unboxed, which is caught, so that
                        // note stays out of soundIds.
                        this.owner.soundIds.put(str, this.owner.soundPool.load(this.context, NoteSoundMap.NOTE_RAW_IDS.get((this.acoustic ? "AC_" : "") + str), 1));
                    } catch (ActivityNotFoundException | ArrayIndexOutOfBoundsException | NullPointerException | Resources.NotFoundException | StackOverflowError | OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
                if (this.callback == null) {
                    continue;
                } else {
                    // Worked example: with 4 notes, after the second one (i = 1) the value is
                    // 10000 * 2 / 4 = 5000, and the last note always gives 10000.
                    try {
                        // loading progress on a 0..10000 scale
                        this.callback.onProgress((int) (10000.0d * (i + 1) / this.notes.size()));
                    } catch (ActivityNotFoundException | ArrayIndexOutOfBoundsException | NullPointerException | Resources.NotFoundException | StackOverflowError | OutOfMemoryError e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (ActivityNotFoundException | ArrayIndexOutOfBoundsException | NullPointerException | Resources.NotFoundException | StackOverflowError e3) {
                e3.printStackTrace();
            } catch (OutOfMemoryError e4) {
                e4.printStackTrace();
            }
        }
        // Read only after the loop, so a listener set on the owner while loading is still running
        // gets called; with an empty note list this runs at once, with no progress report before
        // it.
        if (this.owner.listener != null) {
            try {
                this.owner.listener.run();
            } catch (ActivityNotFoundException | ArrayIndexOutOfBoundsException | NullPointerException | Resources.NotFoundException | StackOverflowError e5) {
                e5.printStackTrace();
            } catch (OutOfMemoryError e6) {
                e6.printStackTrace();
            }
        }
    }
}
