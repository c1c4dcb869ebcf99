/*
 * Lists saved recordings, plays them one at a time through a single MediaPlayer, and shows a
 * rotating promo image. Playback state lives in static fields: the player, playingIndex, paused,
 * started, the records list and the list view. Both playRecord and onStop read and reset these
 * fields. onCreate loads the records and wires the row, long-click and animation listeners,
 * onResume shows the next ad, and onStop stops and releases the player.
 */
package com.draronor.womensalwarphotosuit.core;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draronor.womensalwarphotosuit.core.Ads.adsconfig.AdsConfig;
import com.draronor.womensalwarphotosuit.vq1.common.utils.AdConfigHolder;
import com.draronor.womensalwarphotosuit.vq1.common.utils.IntentUtils;

import com.bumptech.glide.Glide;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class RecordsWindow extends AppCompatActivity implements View.OnClickListener{

    /**
     * Position of the record loaded in mediaPlayer, or -1 when none is loaded. playRecord compares
     * it with the tapped position to decide between toggling and starting fresh. It is
     * non-negative only while a player exists.
     */
    public static int playingIndex = -1;

    /**
     * paused is true only between a pause and the matching resume in playRecord. started is set
     * after a successful start and cleared by onStop and before switching records.
     */
    public static boolean paused = false, started = false;

    public static ListView recordsListView;
    TextView emptyMessage;
    /**
     * Null until the first playRecord, and null again after onStop or a switch releases it.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Backs the adapter and is reloaded on each onCreate. playRecord indexes it directly, so its
     * positions must match the list view rows.
     */
    public static List<Record> records;
    RecordsAdapter adapter;
    RelativeLayout adLayout;
    private ImageView adImage;
    /**
     * Holds this activity for the Glide load and the Play Store intent.
     */
    private RecordsWindow activity;

    /**
     * Decides how playRecord hands a file to the player: as a path when storage is mounted,
     * otherwise as a descriptor from an opened stream.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Back always opens Home_Activity and finishes this screen instead of popping to whatever
     * started it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Home_Activity.class));
        finish();
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.records_window);
        activity = this;

        emptyMessage = (TextView) findViewById(R.id.window_empty_message);
        recordsListView = (ListView) findViewById(R.id.recordsListView);


        // Records are loaded once per creation. An empty list shows the empty message, but the
        // list view is still wired.
        records = RecordFile.getRecords(getApplicationContext());
        adapter = new RecordsAdapter(getApplicationContext(), records);
        recordsListView.setAdapter(adapter);
        recordsListView.setOnItemClickListener(new RecordItemClickListener(this));
        recordsListView.setOnItemLongClickListener(new RecordDeleteListener(this));

        if(records.size() == 0)
        {
            try{
                emptyMessage.setVisibility(View.VISIBLE);

            }catch (OutOfMemoryError e)
            {
                e.printStackTrace();
            }
        }

        Animation zoomOutAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_out_img_animation);
        Animation zoomInAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_in_img_animation);

        adLayout = findViewById(R.id.llAdView);
        adImage = findViewById(R.id.imgAd);
        adImage.setOnClickListener(this);
        // The listener set just below is in place before the first frame runs, because drawing
        // happens only after onCreate returns.
        adLayout.startAnimation(zoomInAnim);
        // the two animations start each other in turn
        zoomInAnim.setAnimationListener(new AnimationLoopListener(this,zoomOutAnim));
        zoomOutAnim.setAnimationListener(new AnimationRestartListener(this,zoomInAnim));

    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // An ad is shown only when the list is non-empty; otherwise the ad area is removed
            // from the layout. Any exception is swallowed so a failed ad load does not break
            // resume.
            if(AdConfigHolder.adsResponse != null && AdConfigHolder.adsResponse.getAds() != null && AdConfigHolder.adsResponse.getAds().size() != 0){
                showNextAd();
            }else
                adLayout.setVisibility(View.GONE);
        }catch (Exception e){

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resets the playback state so the next playRecord starts fresh, then stops and releases
        // the player so nothing keeps playing once the screen is hidden.
        started=false;
        paused=false;
        playingIndex=-1;
        if(mediaPlayer!=null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer=null;
            }catch (IllegalStateException e){
                e.printStackTrace();
            }catch (OutOfMemoryError e){
                e.printStackTrace();
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }catch (ActivityNotFoundException e){
                e.printStackTrace();
            }catch (Resources.NotFoundException e){
                e.printStackTrace();
            }catch (NullPointerException e){
                e.printStackTrace();
            }catch (StackOverflowError e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Takes a View so it can serve as a layout onClick handler; it navigates the same way as
     * onBackPressed.
     */
    public void onbackclick(View v) {
        startActivity(new Intent(getApplicationContext(), Home_Activity.class));
        finish();
    }


    /**
     * Toggles pause/resume for the record already playing, otherwise starts playing the record at {@code i}.
     */
    public static void playRecord(int i, View view) throws IOException {
        // A record with a null or empty path is ignored entirely.
        String s = records.get(i).getFilePath();
        if (s != null && s.length() > 0) {
            try {
                // Same row, playing and not paused: pause and switch the icon to play. mediaPlayer
                // is dereferenced only when i equals playingIndex, which needs a live player.
                if (i == playingIndex && mediaPlayer.isPlaying() && (!paused)) {
                    try {
                        paused = true;
                        mediaPlayer.pause();
                        ((ImageButton) view.findViewById(R.id.item_play)).setImageResource(R.drawable.nplay);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else if (i == playingIndex && (!mediaPlayer.isPlaying()) && paused) {
                    try {
                        paused = false;
                        mediaPlayer.start();
                        ((ImageButton) view.findViewById(R.id.item_play)).setImageResource(R.drawable.button_pause);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }catch (OutOfMemoryError e){
                        e.printStackTrace();
                    }
                } else{
                    // Marks only row i as selected with the pause icon and every other row with
                    // the play icon. For off-screen rows, getRecordView returns a newly built view
                    // that is not in the list, so only the record's selected flag carries the
                    // change.
                    for (int j = 0; j < records.size(); j++) {
                        if (j == i) {
                            try {
                                records.get(j).setSelected(true);
                                ((ImageButton) getRecordView(j, recordsListView).findViewById(R.id.item_play)).setImageResource(R.drawable.button_pause);
                            }catch (OutOfMemoryError e){
                                try {
                                    e.printStackTrace();
                                }catch (OutOfMemoryError e2){
                                    e2.printStackTrace();
                                }
                            }
                        }else {
                            try {
                                records.get(j).setSelected(false);
                                ((ImageButton) getRecordView(j, recordsListView).findViewById(R.id.item_play)).setImageResource(R.drawable.nplay);
                            }catch (OutOfMemoryError e){
                                try {
                                    e.printStackTrace();
                                }catch (OutOfMemoryError e2){
                                    e2.printStackTrace();
                                }
                            }
                        }
                    }
                    // The state is cleared before stopping the old player, so a throw from stop
                    // still leaves playingIndex at -1, and the old player is released either way.
                    if(mediaPlayer!=null) {
                        try {
                            started=false;
                            paused=false;
                            playingIndex=-1;
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer=null;
                        }catch (IllegalStateException e){
                            e.printStackTrace();
                            mediaPlayer.release();
                        }
                    }
                    // A fresh player is created for each new start, and the completion listener
                    // receives the tapped row's view.
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnCompletionListener(new SoundCompletionListener(view));
                    try {
                        // When storage is mounted, the path goes straight to setDataSource.
                        // Otherwise the file is opened and its descriptor passed, and
                        // try-with-resources closes the stream after setDataSource returns.
                        if (isExternalStorageMounted())
                        {
                            try
                            {
                                mediaPlayer.setDataSource(s);
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            try (FileInputStream in = new FileInputStream(s))
                            {
                                mediaPlayer.setDataSource(in.getFD());
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        // If setDataSource failed, it was only logged. prepare is then called in
                        // the wrong state and throws IllegalStateException, which the outer
                        // handler catches, leaving playingIndex at -1.
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        // State is recorded only after start succeeds, so the toggle branches
                        // above never see a half-started player.
                        started = true;
                        paused = false;
                        playingIndex = i;
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the visible row for the position, or a freshly created one when it is off screen.
     */
    public static View getRecordView(int i, ListView listView) {
        // Example: with first visible position 5 and 4 children, last is 8. Position 7 returns
        // child 2, while position 9 builds a new view through the adapter with no recycled view.
        int first = listView.getFirstVisiblePosition();
        int last = first + listView.getChildCount() - 1;
        if (i < first || i > last) {
            return listView.getAdapter().getView(i, null, listView);
        }
        return listView.getChildAt(i - first);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opens the store link of the ad at AdsConfig.adIndex, which is the one showNextAd
            // last displayed unless something moved the index since, then advances the index and
            // wraps at the list size. Any failure, such as a missing response, is only logged.
            case R.id.imgAd: try {
                IntentUtils.openPlayStore(activity,AdConfigHolder.adsResponse.getAds().get(AdsConfig.adIndex).getAppLink());
                AdsConfig.adIndex++;
                if (AdsConfig.adIndex == AdConfigHolder.adsResponse.getAds().size()){
                    AdsConfig.adIndex = 0;
                }
            }catch (Exception e){
                e.printStackTrace();
            }break;
        }
    }

    /**
     * Advances the shared adIndex before loading, so each resume shows a different ad; with 3 ads
     * and index 2, it wraps to 0. Callers must first check that the list is non-empty.
     */
    private void showNextAd(){
        AdsConfig.adIndex++;
        if (AdsConfig.adIndex == AdConfigHolder.adsResponse.getAds().size()){
            AdsConfig.adIndex = 0;
        }
        adLayout.setVisibility(View.VISIBLE);
        String adImagePath = "http://ads.example/" + AdConfigHolder.adsResponse.getAds().get(AdsConfig.adIndex).getImagePath();
        Glide.with(activity).load(adImagePath).into(adImage);
    }

}
