/*
 * Covers RecordsWindow, the list of saved recordings. recording writes real WAV files through
 * RecordFile and WavConverter, as the guitar does, and registers their length with
 * ShadowMediaPlayer. open mounts external storage and starts the activity. The tests drive rows by
 * tap, by play button and by long press. Playback state lives in RecordsWindow's statics
 * mediaPlayer, playingIndex and started, which the tests read directly.
 */
package com.draronor.womensalwarphotosuit.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.draronor.womensalwarphotosuit.AppTest;
import com.draronor.womensalwarphotosuit.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** The records screen. */
public class RecordsTest extends AppTest {
    private ActivityController<RecordsWindow> controller;
    private ListView list;

    /** A recording of silence made as the guitar makes them; the media player knows its length. */
    private static String recording(int seconds) throws Exception {
        RecordFile file = new RecordFile();
        String wav = file.newOutputFile("GuitarPro", "input");
        String pcm = file.newTempFile("GuitarPro", "record_temp.raw");
        // 16000 zero bytes per second is one second of 16-bit mono at 8000 Hz, so two seconds give
        // 32000 bytes.
        Files.write(Paths.get(pcm), new byte[16000 * seconds]);
        WavConverter.convertPcmToWav(pcm, wav, 8000, (byte) 16, 640);
        // The shadow media player learns each file's length from this call, 2000 ms for two
        // seconds. The row therefore shows 00:02 and playback completes as the fake clock passes
        // that length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        return wav;
    }

    private RecordsWindow open() {
        // Storage is marked mounted before the activity starts, so it finds the files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        controller = Robolectric.buildActivity(RecordsWindow.class).setup();
        // Settling after setup lays out the list, so getChildAt returns its rows.
        Screens.settle();
        list = controller.get().findViewById(R.id.recordsListView);
        return controller.get();
    }

    private int playIcon(int row) {
        ImageButton button = list.getChildAt(row).findViewById(R.id.item_play);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /** Holds a finger on the row for a second. */
    private void longPress(int row) {
        View view = list.getChildAt(row);
        // The row's middle, in the list's own coordinates, is where the touch goes.
        float y = view.getTop() + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten steps of 100 ms hold the finger down for a fake second, well past Android's
        // long-press timeout.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The up keeps the down's start time but a later event time, so the two events form one
        // gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, y, 0));
        Screens.settle();
    }

    private void tapRow(int row) {
        // Calls the list's item click handling for that row with id 0, without any touch events.
        list.performItemClick(list.getChildAt(row), row, 0);
    }

    @Test
    public void aTapPlaysPausesResumesOrSwitchesRecordingsUntilTheyEnd() throws Exception {
        recording(1);
        String second = recording(2);
        open();
        assertEquals("00:02", ((TextView) list.getChildAt(1).findViewById(R.id.item_duration)).getText().toString());

        // Tapping the same row plays, pauses and resumes it, and the row's icon switches between
        // pause and play each time.
        tapRow(0);
        assertTrue(RecordsWindow.mediaPlayer.isPlaying());
        assertEquals(R.drawable.button_pause, playIcon(0));
        tapRow(0);
        assertFalse(RecordsWindow.mediaPlayer.isPlaying());
        assertEquals(R.drawable.nplay, playIcon(0));
        tapRow(0);
        assertTrue(RecordsWindow.mediaPlayer.isPlaying());
        assertEquals(R.drawable.button_pause, playIcon(0));

        // The second row's play button switches playback to the second file and gives the first
        // row back its play icon.
        list.getChildAt(1).findViewById(R.id.item_play).performClick();
        assertEquals(1, RecordsWindow.playingIndex);
        assertEquals(DataSource.toDataSource(second), shadowOf(RecordsWindow.mediaPlayer).getDataSource());
        assertEquals(R.drawable.button_pause, playIcon(1));
        assertEquals(R.drawable.nplay, playIcon(0));

        // Three fake seconds outlast the two-second file, so completion fires: the icon resets,
        // playingIndex goes to -1 and started to false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(R.drawable.nplay, playIcon(1));
        assertEquals(-1, RecordsWindow.playingIndex);
        assertFalse(RecordsWindow.started);

        // Pausing and stopping the activity during playback releases the player and clears the
        // index.
        tapRow(0);
        controller.pause().stop();
        assertNull(RecordsWindow.mediaPlayer);
        assertEquals(-1, RecordsWindow.playingIndex);
    }

    @Test
    public void aLongPressAsksBeforeDeletingAndTheLastOneLeavesTheEmptyMessage() throws Exception {
        recording(1);
        recording(1);
        RecordsWindow window = open();
        String first = ((Record) list.getItemAtPosition(0)).getFilePath();
        String second = ((Record) list.getItemAtPosition(1)).getFilePath();
        View emptyMessage = window.findViewById(R.id.window_empty_message);

        // A long press releases any player before showing the delete prompt.
        longPress(0);
        assertNull(RecordsWindow.mediaPlayer);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete this File?", ((TextView) prompt.findViewById(R.id.window_title)).getText().toString());
        // Answering No only closes the dialog, and both the file and the row stay.
        prompt.findViewById(R.id.noBtn).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(new File(first).exists());
        assertEquals(2, list.getCount());

        // The long-click listener is called directly here, skipping the touch timing that
        // longPress goes through.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        assertFalse(new File(first).exists());
        // One row is left, so the empty message stays hidden.
        assertEquals(1, list.getCount());
        assertEquals(View.GONE, emptyMessage.getVisibility());
        // Settling lets the list lay out again, so getChildAt(0) is the remaining row.
        Screens.settle();

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        assertFalse(new File(second).exists());
        // Deleting the last row shows the empty message.
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, emptyMessage.getVisibility());
    }

    @Test
    public void theImageAdOpensItsStorePageAndBothBackWaysGoHome() throws Exception {
        config(sampleConfig());
        RecordsWindow window = open();
        assertEquals(View.VISIBLE, window.findViewById(R.id.window_empty_message).getVisibility());
        assertEquals(View.VISIBLE, window.findViewById(R.id.llAdView).getVisibility());
        // With the sample config, the ad box shows the piano image first, and a tap on it opens
        // the piano's store page.
        assertEquals("http://ads.example/images/piano.png", imageUrl(window.findViewById(R.id.imgAd)));
        window.findViewById(R.id.imgAd).performClick();
        assertEquals("com.example.piano", storePage(window));
        // A pause and resume of the same activity moves the ad on to the drum pads image.
        controller.pause().resume();
        assertEquals("http://ads.example/images/drum-pads.png", imageUrl(window.findViewById(R.id.imgAd)));

        // Both the system back press and the on-screen back button start Home_Activity and finish
        // the window; the second way uses a freshly opened window.
        window.onBackPressed();
        assertEquals(Home_Activity.class.getName(), shadowOf(window).getNextStartedActivity().getComponent().getClassName());
        assertTrue(window.isFinishing());
        RecordsWindow other = open();
        other.findViewById(R.id.backButton).performClick();
        assertEquals(Home_Activity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void withoutAnAdsConfigTheAdBoxIsHidden() {
        // With no ads config supplied, the ad box is hidden as soon as the window opens.
        assertEquals(View.GONE, open().findViewById(R.id.llAdView).getVisibility());
    }
}
