/*
 * Process-wide sound player backed by a SoundPool: loadSounds replaces the pool and starts a
 * SoundLoadTask thread that fills soundIds and then notifies the listener, and playSound looks a
 * note up in soundIds to play it. soundIds and the listener are shared with that loading thread.
 */
package com.draronor.womensalwarphotosuit.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

public class SoundPlayer {
    public static final String TAG = "F";
    private static SoundPlayer instance = new SoundPlayer();
    SoundsLoadedListener listener = null;
    /**
     * Maps a note name to the sound id that SoundPool.load returned for it.
     */
    HashMap<String, Integer> soundIds = new HashMap<>();
    SoundPool soundPool;

    private SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        return instance;
    }

    public void setListener(SoundsLoadedListener listener) {
        this.listener = listener;
    }

    public void loadSounds(Context context, List<String> list, ProgressListener progressListener, boolean acoustic) {
        try {
            // On the first call soundPool is still null, so this throws a NullPointerException
            // that is caught, and the new pool is created anyway.
            this.soundPool.release();
            this.soundIds.clear();
        } catch (ActivityNotFoundException | ArrayIndexOutOfBoundsException | NullPointerException | Resources.NotFoundException | StackOverflowError e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
        }
        // At most 6 sounds play at once, on the music stream.
        this.soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 1);
        new Thread(new SoundLoadTask(this, list, context, acoustic, progressListener)).start();
    }

    public void playSound(String str) {
        if (str != null) {
            try {
                Log.d(TAG, "play " + str);
                // A note not yet in soundIds makes the unboxing throw; the exception is caught and
                // nothing plays.
                this.soundPool.play(this.soundIds.get(str), 1.0f, 1.0f, 1, 0, 1.0f);
            } catch (ActivityNotFoundException | ArrayIndexOutOfBoundsException | NullPointerException | Resources.NotFoundException | StackOverflowError e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
            }
        }
    }
}
