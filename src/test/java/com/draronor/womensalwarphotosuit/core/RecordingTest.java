/*
 * Exercises microphone recording from GuitarFragment through Robolectric's ShadowAudioRecord.
 * record installs an audio source that hands out a fixed sample array, taps the record button on
 * and off, and waits until the temporary raw file is gone. The tests then read the WAV under
 * GuitarPro/input and open RecordsWindow to check its row. The audio source is static, so
 * quietMicrophone clears it after each test. RefusedMicrophone replaces AudioRecord's native calls
 * for the test that needs setup to fail.
 */
package com.draronor.womensalwarphotosuit.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draronor.womensalwarphotosuit.AppTest;
import com.draronor.womensalwarphotosuit.Screens;
import com.draronor.womensalwarphotosuit.vq1.guitar.GuitarFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/** Recording the microphone from the guitar. */
public class RecordingTest extends AppTest {
    private MainActivity main;

    /** The app's recordings folder (each test has its own external storage). */
    private static File folder(String name) {
        // Tests reach every file through this helper, so paths are always resolved under the
        // external storage directory.
        return new File(Environment.getExternalStorageDirectory(), "GuitarPro/" + name);
    }

    /** A recorder that fails to initialise, as it does without the microphone permission. */
    @Implements(AudioRecord.class)
    public static class RefusedMicrophone {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
            return 640;
        }

        @Implementation
        protected int native_setup(Object record, Object attributes, int[] sampleRate, int channelMask, int channelIndexMask,
                int format, int bufferSize, int[] session, Parcel source, long nativeRecord, int historyMs, int inputFlags) {
            return AudioRecord.ERROR;
        }
    }

    @After
    public void quietMicrophone() {
        // Without this, one test's source would stay installed for the next.
        ShadowAudioRecord.clearSource();
    }

    private void openGuitar() {
        // The guitar picker and splash are skipped; GuitarFragment is shown directly with the
        // electric guitar's arguments.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("GUITAR", "el");
        main.showFragment(GuitarFragment.class, args);
        Screens.settle();
    }

    /** Records what the microphone gives: `samples`, in reads of up to 1000, then silence. */
    private void record(short[] samples) {
        AtomicInteger given = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // Each read gives at most 1000 samples and never goes past the end; once
                // everything is given, n is 0, the silence the helper's comment describes. For
                // example, 12345 samples go out as twelve reads of 1000, one of 345, then zeros.
                int n = Math.min(Math.min(size, 1000), samples.length - given.get());
                System.arraycopy(samples, given.get(), buffer, offset, n);
                given.addAndGet(n);
                return n;
            }
        });
        ImageView button = main.findViewById(R.id.record);
        TextView time = main.findViewById(R.id.mpRecTime);
        button.performClick();
        assertEquals(R.drawable.nrecactive, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals("00:00", time.getText().toString());
        // Stopping waits until every sample has been read and the timer shows 00:01, so the stop
        // cannot cut the data short.
        Screens.waitFor(() -> given.get() == samples.length && time.getText().toString().equals("00:01"));
        button.performClick();
        assertEquals(R.drawable.nrec, shadowOf(button.getDrawable()).getCreatedFromResId());
        // The temporary raw file is gone only after conversion, so once it disappears the WAV is
        // complete.
        Screens.waitFor(() -> !folder("record_temp.raw").exists());
    }

    private static short[] ramp(int length, int step) {
        short[] samples = new short[length];
        for (int i = 0; i < length; i++) {
            // The cast wraps large products. For example, 12344 × 7 = 86408 becomes 86408 − 65536
            // = 20872, which the byte-for-byte comparison below still matches.
            samples[i] = (short) (i * step);
        }
        return samples;
    }

    @Test
    public void recordingMakesAWavOfExactlyTheSamplesThatTheRecordsListShows() throws Exception {
        openGuitar();
        short[] samples = ramp(12345, 7);
        record(samples);

        // A 44-byte little-endian header comes before the 16-bit samples. The RIFF size is 36 plus
        // the data bytes, the fmt chunk is 16 bytes, the format is PCM (1), there is one channel
        // at 8000 Hz, the byte rate is 8000 × 2 = 16000, block align is 2 and there are 16 bits
        // per sample. For 12345 samples the data is 24690 bytes and the file 24734.
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(folder("input/Record 1.wav").toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(44 + 2 * samples.length, wav.limit());
        assertEquals(0x46464952, wav.getInt(0));
        assertEquals(36 + 2 * samples.length, wav.getInt(4));
        assertEquals(0x45564157, wav.getInt(8));
        assertEquals(16, wav.getInt(16));
        assertEquals(1, wav.getShort(20));
        assertEquals(1, wav.getShort(22));
        assertEquals(8000, wav.getInt(24));
        assertEquals(16000, wav.getInt(28));
        assertEquals(2, wav.getShort(32));
        assertEquals(16, wav.getShort(34));
        assertEquals(0x61746164, wav.getInt(36));
        assertEquals(2 * samples.length, wav.getInt(40));
        short[] data = new short[samples.length];
        ((ByteBuffer) wav.position(44)).asShortBuffer().get(data);
        assertArrayEquals(samples, data);

        ListView list = Robolectric.buildActivity(RecordsWindow.class).setup().get().findViewById(R.id.recordsListView);
        // The settle lets the list's adapter fill it in before its count and first child are read.
        Screens.settle();
        assertEquals(1, list.getCount());
        Record record = (Record) list.getItemAtPosition(0);
        assertEquals("Record 1", record.getTitle());
        // The 12345 samples are about 1.5 s at 8000 Hz, and the row shows the duration as 00:01.
        assertEquals("00:01", record.getDuration());
        assertFalse(record.getDate().isEmpty());
        assertEquals("Record 1", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
    }

    @Test
    @Config(shadows = RefusedMicrophone.class)
    public void withoutTheMicrophoneTheRecordingEndsAndLeavesNoRecord() {
        openGuitar();
        ImageView button = main.findViewById(R.id.record);
        button.performClick();
        // The button returns to its idle icon by itself once recording fails, so this waits for
        // that rather than tapping again.
        Screens.waitFor(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.nrec);
        assertEquals("00:00", ((TextView) main.findViewById(R.id.mpRecTime)).getText().toString());
        // The input folder must still exist with no entries, since list() on a missing folder
        // would give null.
        assertEquals(0, folder("input").list().length);
        assertFalse(folder("record_temp.raw").exists());
    }

    @Test
    public void aSecondRecordingAddsARowAndKeepsTheFirst() throws Exception {
        openGuitar();
        record(ramp(9000, 3));
        byte[] first = Files.readAllBytes(folder("input/Record 1.wav").toPath());
        // The negative step makes the samples wrap downward. 8000 samples × 2 bytes = 16000 bytes
        // of data, plus the 44-byte header, is checked below.
        record(ramp(8000, -5));

        // Reading the first file again byte for byte shows the second recording took a new name
        // and left the first untouched.
        assertArrayEquals(first, Files.readAllBytes(folder("input/Record 1.wav").toPath()));
        assertEquals(44 + 16000, folder("input/Record 2.wav").length());
        ListView list = Robolectric.buildActivity(RecordsWindow.class).setup().get().findViewById(R.id.recordsListView);
        assertEquals(2, list.getCount());
        // Only the title prefix is checked, so the order of the rows in the list is not pinned.
        assertTrue(((Record) list.getItemAtPosition(1)).getTitle().startsWith("Record "));
    }
}
