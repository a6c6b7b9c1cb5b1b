/*
 * Plays one audio source from the "URL" intent extra, at the list position given by "posi". The
 * favorite icon and flag come from the entry at that index in Activity_Itemlayout.items. onCreate
 * opens a SongDbAccess, builds the player with MediaPlayer.create, and closes the screen with a
 * toast if that returns null. Otherwise startPlayback sets up the seek bar, duration text and the
 * AudioProgressUpdater posted on the static handler. Listener objects for the favorite, next,
 * previous and play/pause buttons get this activity and can reach its helper and runnable through
 * the static getters. Views and the player are static, so the latest instance owns them until
 * onDestroy releases the player and closes the helper.
 */
package com.dorberix.songdownloader.mp3activities;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.database.SongDbAccess;
import app.player.listeners.AudioFavoriteClickListener;
import app.player.listeners.AudioNextClickListener;
import app.player.listeners.AudioPreviousClickListener;
import app.player.listeners.AudioPlayPauseClickListener;
import app.player.listeners.AudioProgressUpdater;

import com.mp3downloaderong.songdownloader.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class Activity_AudioMediaPlayeradd extends Activity implements SeekBar.OnSeekBarChangeListener {
    public static Button playButton;

    public static SeekBar progressBar;

    public static TextView bufferDurationView;

    public static TextView durationView;

    public static TextView nowPlayingView;

    // Media player
    public static MediaPlayer mediaPlayer;

    // Handler to update UI timer, progress bar etc,.
    public static Handler handler = new Handler();

    /**
     * Set true by startPlayback; nothing else in this class changes it.
     */
    public static boolean isPlaying;

    public static Button titleButton;
    public String url;
    public String position;
    public boolean flag;
    public String songPath;
    public String songTitle;
    public SongDbAccess playerHelper;
    /**
     * Indexes Activity_Itemlayout.items; set from "posi" in onCreate.
     */
    public int index = 0;
    @SuppressWarnings("rawtypes")
    public Runnable progressUpdater = new AudioProgressUpdater(this);

    // Used by the listener classes to reach the database helper
    public static SongDbAccess getPlayerHelper(Activity_AudioMediaPlayeradd playeradd) {
        // Returns the helper opened in onCreate, or null before onCreate runs.
        return playeradd.playerHelper;
    }

    // Used by the listener classes to reach the progress runnable
    public static Runnable getProgressUpdater(Activity_AudioMediaPlayeradd playeradd) {
        return playeradd.progressUpdater;
    }

    /**
     * When user starts moving the progress handler
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * When user stops moving the progress hanlder
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * On Progress change update the progress bar
     */
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromTouch) {
        // Only user drags seek the player; progress set by code arrives with fromTouch false.
        if (fromTouch) {
            mediaPlayer.seekTo(progress);
            progressBar.setProgress(progress);
        }

    }

    /**
     * Start Audio Playback
     */
    public void startPlayback() {
        isPlaying = true;
        playButton.setBackgroundResource(R.drawable.ic_action_pause);
        mediaPlayer.start();

        // Duration in milliseconds becomes the maximum, so progress values are millisecond
        // positions.
        progressBar.setMax(mediaPlayer.getDuration());
        progressBar.setProgress(mediaPlayer.getCurrentPosition());
        // start progress bar
        handler.postDelayed(progressUpdater, 100);
        // A 215000 ms song gives 3 minutes and 215 - 180 = 35 seconds, shown as "03:35".
        durationView.setText(String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()),
                TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()))));


    }

    /**
     * Release the player
     */
    public void releasePlayer() {
        // After the field is set to null, later calls do nothing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            // Stops seek bar events from reaching a released player.
            progressBar.setOnSeekBarChangeListener(null);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only stops playback; release happens in onDestroy.
        mediaPlayer.stop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp3audio_player);


        playerHelper = new SongDbAccess(this);
        playerHelper.open();


        playButton = (Button) findViewById(R.id.btnPlay);

        progressBar = (SeekBar) findViewById(R.id.progressBar);
        progressBar.setOnSeekBarChangeListener(this); // Important

        bufferDurationView = (TextView) findViewById(R.id.textBufferDuration);
        durationView = (TextView) findViewById(R.id.textDuration);
        nowPlayingView = (TextView) findViewById(R.id.textNowPlaying);

        Button btnNext = (Button) findViewById(R.id.btnNext);
        Button btnPrevious = (Button) findViewById(R.id.btnBack);

        titleButton = (Button) findViewById(R.id.title);

        mediaPlayer = new MediaPlayer();

        url = getIntent().getStringExtra("URL");
        position = getIntent().getStringExtra("posi");
        // parseInt throws when "posi" is missing or not a whole number; the index must also lie
        // within Activity_Itemlayout.items, or get throws IndexOutOfBoundsException.
        index = Integer.parseInt(position);
        // Written this way, a null favorite gives false instead of throwing; only the exact string
        // "true" gives true.
        flag = "true".equals(Activity_Itemlayout.items.get(index).favorite);

        // The null check comes first because calling equals on a null favorite would throw; null
        // and any value other than "true" both get the border icon.
        if (Activity_Itemlayout.items.get(index).favorite != null) {
            if (Activity_Itemlayout.items.get(index).favorite.equals("true")) {
                titleButton.setBackgroundResource(R.drawable.ic_favorite);
            } else {
                titleButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);

            }
        } else {
            titleButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);

        }

        titleButton.setOnClickListener(new AudioFavoriteClickListener(this));

        Uri myUri = Uri.parse(url);
        // Used only for the displayed name, its last path segment.
        File f = new File(url);

        nowPlayingView.setText(f.getName());


        if (mediaPlayer != null) {
            // Releases the player made earlier in onCreate before MediaPlayer.create replaces it.
            mediaPlayer.release();
            // MediaPlayer.create returns null if the source cannot be prepared.
            mediaPlayer = MediaPlayer.create(this, myUri);
            if (mediaPlayer == null) {
                // The source could not be opened: say so and close the screen.
                Toast.makeText(this, "Song can't be played", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            mediaPlayer.start();
        }
        btnNext.setOnClickListener(new AudioNextClickListener(this));
        btnPrevious.setOnClickListener(new AudioPreviousClickListener(this));

        // Sets the seek bar range and duration text and starts the progress updates.
        startPlayback();
        playButton.setOnClickListener(new AudioPlayPauseClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        // Closes the helper opened in onCreate; on the failure path releasePlayer does nothing
        // because mediaPlayer is null.
        playerHelper.helper.close();
    }


}
