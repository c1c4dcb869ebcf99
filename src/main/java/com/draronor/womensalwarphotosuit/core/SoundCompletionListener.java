/*
 * When a MediaPlayer finishes, resets the shared static playback state in RecordsWindow to nothing
 * playing, restores the play icon on the given row view and clears the selection on every record.
 */
package com.draronor.womensalwarphotosuit.core;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;

final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final View view;

    SoundCompletionListener(View itemView) {
        this.view = itemView;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mediaPlayer) {
        RecordsWindow.started = false;
        RecordsWindow.paused = false;
        RecordsWindow.playingIndex = -1;
        ((ImageButton) this.view.findViewById(R.id.item_play)).setImageResource(R.drawable.nplay);
        // An OutOfMemoryError on one record is caught so the remaining records still get cleared.
        for (Record record : RecordsWindow.records) {
            try {
                record.setSelected(false);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }
}
