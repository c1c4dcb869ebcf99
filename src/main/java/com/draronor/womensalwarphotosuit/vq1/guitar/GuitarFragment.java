/*
 * Runs a guitar screen: six string images sit over a chord grid and a chord picker, a touched
 * string plays the current chord's note for that string, and microphone audio can be recorded to a
 * WAV file. setupViews wires every view to small listener classes that receive this fragment, so a
 * chord change reaches highlightStrings and later calls to playString through the picker's current
 * chord. Recording runs in RecordTask on a background thread, which loops while the volatile
 * recording flag stays true, writes raw PCM to a temp file and then converts it to WAV. The static
 * main-thread Handler created in setupViews is what postToMain and refreshOnUi use, so both need
 * setupViews to have run first. Opening the records window may pass through a full-screen ad,
 * whose result comes back through onActivityResult.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import com.draronor.womensalwarphotosuit.core.InteractiveImageView;
import com.draronor.womensalwarphotosuit.core.R;
import com.draronor.womensalwarphotosuit.core.RecordFile;
import com.draronor.womensalwarphotosuit.core.RecordsWindow;
import com.draronor.womensalwarphotosuit.core.SoundPlayer;
import com.draronor.womensalwarphotosuit.core.WavConverter;
import com.draronor.womensalwarphotosuit.core.Ads.adsconfig.AdsConfig;
import com.draronor.womensalwarphotosuit.core.Ads.activity.FullScreenAdBasic;
import com.draronor.womensalwarphotosuit.core.Ads.activity.FullScreenAdGradient;
import com.draronor.womensalwarphotosuit.core.Ads.activity.FullScreenAdRoundRect;
import com.draronor.womensalwarphotosuit.vq1.common.network.AdStatus;
import com.draronor.womensalwarphotosuit.vq1.common.utils.AdConfigHolder;
import com.draronor.womensalwarphotosuit.editor.chords.Chord;
import com.draronor.womensalwarphotosuit.editor.chords.ChordLibrary;
import com.draronor.womensalwarphotosuit.grid.view.ChordsPicker;
import com.draronor.womensalwarphotosuit.grid.view.ItemGridAdapter;
import com.draronor.womensalwarphotosuit.vq1.base.BaseFragment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongConstant")
public class GuitarFragment extends BaseFragment {
    /**
     * Holds the current chord: playString and highlightStrings read it, and goBack checks its
     * select mode.
     */
    ChordsPicker chordsPicker;
    /**
     * Grid contents: setupViews appends 28 chords here and hands this same list to the grid
     * adapter.
     */
    List<Chord> chords = new ArrayList<Chord>();
    Space spaceTop, spaceBottom;

    View chordsSelector;
    View touchView;
    private InteractiveImageView editButton;

    /**
     * Indexed like the chord's note array, so index i of getNotes() belongs to stringViews[i].
     */
    private ImageView[] stringViews;
    /**
     * Static, so every instance shares one handler. It is created on the main looper in
     * setupViews, and postToMain uses it without a null check, so posting before setupViews has
     * run throws.
     */
    public static Handler mainHandler;

    public float[] levels = new float[10];
    RecordTask recordTask = null;
    /**
     * Volatile because the timer thread and the record task both touch it; doInBackground sets it
     * back to 0 when it replaces an older timer thread.
     */
    public volatile int recordSeconds = 0;
    RecordFile currentRecording = null;
    /**
     * Loop condition of the recording loop in doInBackground: clearing it from another thread ends
     * the capture, and volatile makes that write visible to the background thread.
     */
    volatile boolean recording = false;
    /**
     * Both flags are set back to false by stopPlayer, whether or not the player stops cleanly.
     */
    public boolean isPlaying = false;
    public boolean isPaused = false;
    // players
    private MediaPlayer player = null;
    ImageView recordButton;
    TextView recTimeText;


    /**
     * Request code 300 is the one showAdThenRecords gives each full-screen ad activity. When the
     * ad closes, the records window opens whatever resultCode came back; other codes only reach
     * the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 300){
            startActivity(new Intent(getActivity(), RecordsWindow.class));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a full screen ad when ads are enabled, then opens the records window
     * */
    final void showAdThenRecords(){
        // Offline, the records window opens directly. Online, AdsConfig.adTurn alternates between
        // 0 and 1 across calls: on turn 0 it only starts loading an interstitial through
        // RecordsAdListener, and on turn 1 it shows a full-screen ad if one is held, or otherwise
        // opens the records window.
        if (AdStatus.isOnline()){
            switch (AdsConfig.adTurn){
                case 0:
                    AdsConfig.loadInterstitial(new RecordsAdListener(this));
                    break;
                case 1:
                    if (AdConfigHolder.interstitialAd != null){
                        // adStyle picks the ad layout and then advances. From 1 it shows the basic
                        // ad and becomes 2, and from 2 the gradient ad and becomes 3. From 3 it is
                        // set to 0, shows the round-rect ad, and the increment below brings it
                        // back to 1, so the three styles rotate.
                        switch (AdsConfig.adStyle){
                            case 1:
                                startActivityForResult(new Intent(getActivity(), FullScreenAdBasic.class).putExtra("resultCode", 300), 300);
                                break;
                            case 2:
                                startActivityForResult(new Intent(getActivity(), FullScreenAdGradient.class).putExtra("resultCode", 300), 300);
                                break;
                            case 3:
                                AdsConfig.adStyle = 0;
                                startActivityForResult(new Intent(getActivity(), FullScreenAdRoundRect.class).putExtra("resultCode", 300), 300);
                                break;
                        }
                        AdsConfig.adStyle ++;
                    } else {
                        startActivity(new Intent(getActivity(), RecordsWindow.class));
                    }
                    break;
                default:
                    startActivity(new Intent(getActivity(), RecordsWindow.class));
                    break;
            }
            // Wraps after the increment: turn 0 becomes 1, and turn 1 becomes 2, which is reset to
            // 0. Consecutive online calls therefore alternate between loading an ad and showing
            // it.
            AdsConfig.adTurn ++;
            if (AdsConfig.adTurn > 1)
                AdsConfig.adTurn = 0;
        } else {
            startActivity(new Intent(getActivity(), RecordsWindow.class));
        }
    }

    /**
     * Method made for stop music resources
     * */
    final void stopPlayer() {
        // stop and release share one try, so player is cleared only if both succeed; after a
        // caught exception the reference stays set.
        if (player != null) {
            try{
                player.stop();
                player.release();
                player = null;
            }catch(IllegalStateException e){
                e.printStackTrace();
            }catch(OutOfMemoryError e){
                e.printStackTrace();
            }catch(ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }catch(ActivityNotFoundException e){
                e.printStackTrace();
            }catch(Resources.NotFoundException e){
                e.printStackTrace();
            }catch(NullPointerException e){
                e.printStackTrace();
            }catch(StackOverflowError e){
                e.printStackTrace();
            }
        }

        // The playback flags drop even when there was no player or stopping threw.
        isPlaying = false;
        isPaused = false;
    }

    @Override
    public void goBack() {
        // While the picker is in select mode, back unchecks the edit button instead of leaving the
        // screen. Only outside select mode does back navigate to GuitarSelectFragment, with no
        // arguments.
        if (chordsPicker.isInSelectMode()) {
            try{
                editButton.setChecked(false, true);
            }catch(Exception e){
                e.printStackTrace();
            }
        }else{
            try{
                getNavigator().showFragment(GuitarSelectFragment.class, null);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands a UiPoster for this fragment to the main thread, so a refresh asked for from a
     * background thread runs on the UI thread.
     */
    public synchronized void refreshOnUi(){
        GuitarFragment.postToMain(new UiPoster(this));
    }

    public void highlightStrings(Chord chord) {
        // A null note at index i marks string i as not played in this chord. Each string has its
        // own try, so a notes array shorter than six only affects the missing indices: with five
        // notes the exception for index 5 is logged and stringViews[5] keeps its old filter.
        String[] strs = chord.getNotes();
        for (int i = 0; i < stringViews.length; i++) {
            try {
                if (strs[i] == null) {
                    try{
                        // Muted strings are dimmed with a translucent black filter (alpha 0xAA); a
                        // transparent one clears it for strings the chord plays.
                        stringViews[i].setColorFilter(0xAA000000);
                    }catch(OutOfMemoryError e){
                        e.printStackTrace();
                    }catch(ArrayIndexOutOfBoundsException e){
                        e.printStackTrace();
                    }catch(ActivityNotFoundException e){
                        e.printStackTrace();
                    }catch(Resources.NotFoundException e){
                        e.printStackTrace();
                    }catch(NullPointerException e){
                        e.printStackTrace();
                    }catch(StackOverflowError e){
                        e.printStackTrace();
                    }
                } else {
                    try{
                        stringViews[i].setColorFilter(Color.TRANSPARENT);
                    }catch(OutOfMemoryError e){
                        e.printStackTrace();
                    }catch(ArrayIndexOutOfBoundsException e){
                        e.printStackTrace();
                    }catch(ActivityNotFoundException e){
                        e.printStackTrace();
                    }catch(Resources.NotFoundException e){
                        e.printStackTrace();
                    }catch(NullPointerException e){
                        e.printStackTrace();
                    }catch(StackOverflowError e){
                        e.printStackTrace();
                    }
                }
            }catch(OutOfMemoryError e){
                e.printStackTrace();
            }catch(ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }catch(ActivityNotFoundException e){
                e.printStackTrace();
            }catch(Resources.NotFoundException e){
                e.printStackTrace();
            }catch(NullPointerException e){
                e.printStackTrace();
            }catch(StackOverflowError e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setupViews(View view) {
        // Created first so that postToMain works once the views are set up; each call replaces the
        // shared static handler.
        mainHandler = new Handler(Looper.getMainLooper());

        final GridView gridView = (GridView) view.findViewById(R.id.grid);
        ImageView gback = (ImageView) view.findViewById(R.id.guitar_back);
        // The guitar type comes from the fragment arguments and defaults to "ac". Only "el"
        // switches to the other string image, spacing and background below, and the arguments
        // bundle must be present.
        String type = getArguments().getString("GUITAR", "ac");

        boolean selected = false;
        if (type.equals("el"))
            selected = true;


        spaceBottom = (Space) view.findViewById(R.id.space_bottom);
        spaceTop = (Space) view.findViewById(R.id.space_top);

        // Seven roots from A to G, each as major, minor, 7 and sus, give 28 entries in grid order.
        chords.add(ChordLibrary.CHORDS.get("A"));
        chords.add(ChordLibrary.CHORDS.get("Am"));
        chords.add(ChordLibrary.CHORDS.get("A7"));
        chords.add(ChordLibrary.CHORDS.get("Asus"));
        chords.add(ChordLibrary.CHORDS.get("B"));
        chords.add(ChordLibrary.CHORDS.get("Bm"));
        chords.add(ChordLibrary.CHORDS.get("B7"));
        chords.add(ChordLibrary.CHORDS.get("Bsus"));
        chords.add(ChordLibrary.CHORDS.get("C"));
        chords.add(ChordLibrary.CHORDS.get("Cm"));
        chords.add(ChordLibrary.CHORDS.get("C7"));
        chords.add(ChordLibrary.CHORDS.get("Csus"));
        chords.add(ChordLibrary.CHORDS.get("D"));
        chords.add(ChordLibrary.CHORDS.get("Dm"));
        chords.add(ChordLibrary.CHORDS.get("D7"));
        chords.add(ChordLibrary.CHORDS.get("Dsus"));
        chords.add(ChordLibrary.CHORDS.get("E"));
        chords.add(ChordLibrary.CHORDS.get("Em"));
        chords.add(ChordLibrary.CHORDS.get("E7"));
        chords.add(ChordLibrary.CHORDS.get("Esus"));
        chords.add(ChordLibrary.CHORDS.get("F"));
        chords.add(ChordLibrary.CHORDS.get("Fm"));
        chords.add(ChordLibrary.CHORDS.get("F7"));
        chords.add(ChordLibrary.CHORDS.get("Fsus"));
        chords.add(ChordLibrary.CHORDS.get("G"));
        chords.add(ChordLibrary.CHORDS.get("Gm"));
        chords.add(ChordLibrary.CHORDS.get("G7"));
        chords.add(ChordLibrary.CHORDS.get("Gsus"));

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Grid items get 55 percent of the screen width, truncated to int: on a 1080-pixel-wide
        // display that is 594.
        gridView.setAdapter(new ItemGridAdapter(getActivity(), chords, (int)(width * 0.55)));
        ((ItemGridAdapter)gridView.getAdapter()).setOnItemClickListener(new PickerPositionListener(this));

        chordsPicker = (ChordsPicker) view.findViewById(R.id.chords_picker);
        chordsPicker.setChordChangeListener(new ChordPickListener(this));

        chordsSelector = view.findViewById(R.id.chords_selector);

        editButton = (InteractiveImageView) view.findViewById(R.id.edit_btn);
        editButton.setOnCheckedListener(new SelectModeListener(this));

        // The picker's own buttons are a shorter set: the major and minor chord of each root, 14
        // chords, without the 7 and sus forms.
        List<Chord> btnChords = new ArrayList<Chord>();
        btnChords.add(ChordLibrary.CHORDS.get("A"));
        btnChords.add(ChordLibrary.CHORDS.get("Am"));
        btnChords.add(ChordLibrary.CHORDS.get("B"));
        btnChords.add(ChordLibrary.CHORDS.get("Bm"));
        btnChords.add(ChordLibrary.CHORDS.get("C"));
        btnChords.add(ChordLibrary.CHORDS.get("Cm"));
        btnChords.add(ChordLibrary.CHORDS.get("D"));
        btnChords.add(ChordLibrary.CHORDS.get("Dm"));
        btnChords.add(ChordLibrary.CHORDS.get("E"));
        btnChords.add(ChordLibrary.CHORDS.get("Em"));
        btnChords.add(ChordLibrary.CHORDS.get("F"));
        btnChords.add(ChordLibrary.CHORDS.get("Fm"));
        btnChords.add(ChordLibrary.CHORDS.get("G"));
        btnChords.add(ChordLibrary.CHORDS.get("Gm"));
        chordsPicker.setBtns(btnChords);


        // This order fixes string indices 0 to 5 for playString and highlightStrings.
        stringViews = new ImageView[6];
        stringViews[0] = (ImageView) view.findViewById(R.id.string_1);
        stringViews[1] = (ImageView) view.findViewById(R.id.string_2);
        stringViews[2] = (ImageView) view.findViewById(R.id.string_3);
        stringViews[3] = (ImageView) view.findViewById(R.id.string_4);
        stringViews[4] = (ImageView) view.findViewById(R.id.string_5);
        stringViews[5] = (ImageView) view.findViewById(R.id.string_6);
        // For "el" the third string uses the string_2 drawable and the spacers get weights 1.6
        // (bottom) and 1.2 (top); otherwise string_3 with weights 0.6 and 0.5. With zero height,
        // the spacers split the leftover height of their LinearLayout by weight, so larger weights
        // give them more of it.
        if (selected) {
            try{
                stringViews[2].setImageResource(R.drawable.string_2);
                spaceBottom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.6f));
                spaceTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.2f));
                gback.setImageResource(R.drawable.background_1);
            }catch(OutOfMemoryError e){
                e.printStackTrace();
            }catch(ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }catch(ActivityNotFoundException e){
                e.printStackTrace();
            }catch(Resources.NotFoundException e){
                e.printStackTrace();
            }catch(NullPointerException e){
                e.printStackTrace();
            }catch(StackOverflowError e){
                e.printStackTrace();
            }
        } else {
            try {
                stringViews[2].setImageResource(R.drawable.string_3);
                spaceBottom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.6f));
                spaceTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f));
                gback.setImageResource(R.drawable.background_11);
            }catch(OutOfMemoryError e){
                e.printStackTrace();
            }catch(ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }catch(ActivityNotFoundException e){
                e.printStackTrace();
            }catch(Resources.NotFoundException e){
                e.printStackTrace();
            }catch(NullPointerException e){
                e.printStackTrace();
            }catch(StackOverflowError e){
                e.printStackTrace();
            }
        }

        touchView = view.findViewById(R.id.touch);
        // Touches on this overlay go to ImageTouchListener, which receives this fragment.
        touchView.setOnTouchListener(new ImageTouchListener(this));
        // Runs after stringViews is filled, so the strings start dimmed to match the chord the
        // picker holds at first.
        highlightStrings(chordsPicker.getCurrentChord());

        /* Records part */
        recTimeText = (TextView) view.findViewById(R.id.mpRecTime);
        recordButton = (ImageView) view.findViewById(R.id.record);
        // Each tap on the record button goes to RecordToggleListener with this fragment.
        recordButton.setOnClickListener(new RecordToggleListener(this));

        ImageView info  = (ImageView) view.findViewById(R.id.nfiles);
        // The files icon goes to ActionClickListener with this fragment.
        info.setOnClickListener(new ActionClickListener(this));
    }

    public void playString(int i) {
        // Indices outside 0 to 5, and strings the current chord mutes, return without sound. The
        // current chord is read again for the play call.
        if (i < 0 || i >= 6 || chordsPicker.getCurrentChord().getNotes()[i] == null)
            return;
        try {
            // A Resources.NotFoundException from either call is logged; if it comes from loading
            // the animation, the note has already started.
            SoundPlayer.getInstance().playSound(chordsPicker.getCurrentChord().getNotes()[i]);
            stringViews[i].startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.string_anim));
        }catch(Resources.NotFoundException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Takes one RecordFile and captures microphone audio at 8000 Hz, mono, 16-bit PCM, which is
     * 16000 bytes per second, into a raw temp file. When the loop ends it converts that file to
     * the WAV output file. A helper thread running recordLoop is started for each recording.
     */
    class RecordTask extends AsyncTask<RecordFile, Double, Void>{
        final GuitarFragment owner = GuitarFragment.this;
        // input audio parameters
        final int sampleRate = 8000;
        final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        // 16 bits per sample
        final byte bitsPerSample = 16;
        // file params
        final String folderName = "GuitarPro";
        final String inputFolder = "input";
        final String tempFileName = "record_temp.raw";

        RecordTask() {
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts.
            Toast.makeText(getActivity(), "Recording Started", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPostExecute(Void result) {
        }

        @Override
        protected Void doInBackground(RecordFile... recordings) {
            int n = 0;
            try{
                // Without a RecordFile argument nothing is recorded.
                if (recordings.length == 0) {
                    return null;
                }

                RecordFile recording = recordings[0];
                // The output path is chosen before capture, so the microphone-failure path below
                // can delete it.
                recording.setOutputFile(recording.newOutputFile(folderName, inputFolder));
                // buffer size in bytes
                int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                short[] buffer = new short[bufferSize];

                // If the temp file cannot be opened, the IOException handler below ends
                // the task before the microphone is touched.
                FileOutputStream rawOutputStream = new FileOutputStream(recording.newTempFile(folderName, tempFileName));

                AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);
                // A timer thread left from an earlier run is stopped before the new one starts:
                // its count goes back to 0 and the thread is interrupted.
                if (recordThread != null) {
                    try{
                        recordSeconds = 0;
                        recordThread.interrupt();
                        recordThread = null;
                    }catch(OutOfMemoryError e){
                        e.printStackTrace();
                    }catch(ArrayIndexOutOfBoundsException e){
                        e.printStackTrace();
                    }catch(ActivityNotFoundException e){
                        e.printStackTrace();
                    }catch(Resources.NotFoundException e){
                        e.printStackTrace();
                    }catch(NullPointerException e){
                        e.printStackTrace();
                    }catch(StackOverflowError e){
                        e.printStackTrace();
                    }
                }
                // The helper thread starts before startRecording, so it is already running when a
                // microphone failure is handled below.
                recordThread = new Thread(recordLoop);
                recordThread.start();
                try {
                    recorder.startRecording();
                } catch (IllegalStateException e) {
                    // Without the microphone (permission refused, or the recorder failed to
                    // initialise) nothing is captured: the recording ends, which stops the timer and
                    // resets the button, and neither the temp file nor the reserved WAV is kept.
                    e.printStackTrace();
                    GuitarFragment.this.recording = false;
                    recorder.release();
                    rawOutputStream.close();
                    recording.deleteFile(recording.getTempFile());
                    recording.deleteFile(recording.getOutputFile());
                    return null;
                }

                // Ends when the fragment's recording flag is cleared or the task is cancelled;
                // each pass reads up to buffer.length samples.
                while(GuitarFragment.this.recording && !isCancelled()) {
                    try{
                        n = recorder.read(buffer, 0, buffer.length); // read the PCM audio data into the buffer
                        // AudioRecord.read reports errors as negative codes.
                        if(n < 0) {
                            // nothing usable was read, try again
                            continue;
                        }

                        try {
                            // Only the first n samples are converted and written, so a short read
                            // does not write stale data from the end of the buffer.
                            rawOutputStream.write(WavConverter.toByteArray(buffer, n)); // write the byte array to file
                        }catch(IOException e){
                            e.printStackTrace();
                        }catch(OutOfMemoryError e){
                            e.printStackTrace();
                        }catch(ArrayIndexOutOfBoundsException e){
                            e.printStackTrace();
                        }catch(ActivityNotFoundException e){
                            e.printStackTrace();
                        }catch(Resources.NotFoundException e){
                            e.printStackTrace();
                        }catch(NullPointerException e){
                            e.printStackTrace();
                        }catch(StackOverflowError e){
                            e.printStackTrace();
                        }
                    }catch(OutOfMemoryError e){
                        e.printStackTrace();
                    }catch(ArrayIndexOutOfBoundsException e){
                        e.printStackTrace();
                    }catch(ActivityNotFoundException e){
                        e.printStackTrace();
                    }catch(Resources.NotFoundException e){
                        e.printStackTrace();
                    }catch(NullPointerException e){
                        e.printStackTrace();
                    }catch(StackOverflowError e){
                        e.printStackTrace();
                    }
                }

                // The recorder is stopped and the raw stream closed before conversion, so the temp
                // file is complete when WavConverter reads it.
                recorder.stop();
                recorder.release();
                try{
                    rawOutputStream.close();
                }catch(IOException e){
                    e.printStackTrace();
                }

                WavConverter.convertPcmToWav(recording.getTempFile(), recording.getOutputFile(), sampleRate, bitsPerSample, bufferSize);
                // The temp file is deleted only after the conversion returns; if anything above
                // throws, control goes to the handlers below and the file stays.
                recording.deleteFile(recording.getTempFile());
            }catch(IOException e){
                e.printStackTrace();
            }catch(OutOfMemoryError e){
                e.printStackTrace();
            }catch(ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }catch(ActivityNotFoundException e){
                e.printStackTrace();
            }catch(Resources.NotFoundException e){
                e.printStackTrace();
            }catch(NullPointerException e){
                e.printStackTrace();
            }catch(StackOverflowError e){
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Belongs to this task instance and holds the helper thread started for its recording.
         */
        private Thread recordThread = null;

        /**
         * TimerRunnable receives both this task and the fragment.
         */
        private Runnable recordLoop = new TimerRunnable(this, GuitarFragment.this);

    }

    /**
     * Queues the runnable on the main looper through the handler created in setupViews.
     */
    public static void postToMain(Runnable r){
        mainHandler.post(r);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guitar;
    }
}
