/*
 * Plays one audio source from the "URL" intent extra, at the position given by "posi". The
 * favorite flag and icon come from the entry at that index in
 * Activity_SongActivityartiest.artistSongs. onCreate builds the player with MediaPlayer.create and
 * closes the screen with a toast if that returns null. Otherwise startPlayback sets up the seek
 * bar and duration text and posts the ArtistProgressRunnable on the static handler. No database
 * helper is created here; listener classes read or install one through the static getPlayerHelper
 * and setPlayerHelper. Button listeners are built with this activity. Static views and the player
 * belong to the latest instance, and onDestroy releases the player.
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
import app.player.listeners.ArtistFavoriteClickListener;
import app.player.listeners.ArtistNextClickListener;
import app.player.listeners.ArtistPreviousClickListener;
import app.player.listeners.ArtistPlayPauseListener;
import app.player.listeners.ArtistProgressRunnable;

import com.mp3downloaderong.songdownloader.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class Activity_AudioMediaPlayerartiest extends Activity implements SeekBar.OnSeekBarChangeListener {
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

    public String url;
    public String position;
    public boolean flag;
    public String songPath;
    public String songTitle;
    /**
     * Stays null unless set from outside through setPlayerHelper.
     */
    public SongDbAccess playerHelper;
    /**
     * Indexes Activity_SongActivityartiest.artistSongs; set from "posi" in onCreate.
     */
    public int index = 0;
    @SuppressWarnings("rawtypes")
    public Runnable progressUpdater = new ArtistProgressRunnable(this);
    /**
     * An instance field, unlike the static views, so each screen keeps its own reference.
     */
    public Button titleButton;

    // Used by the listener classes to reach the database helper
    public static SongDbAccess getPlayerHelper(Activity_AudioMediaPlayerartiest playerartiest) {
        return playerartiest.playerHelper;
    }

    // Used by the listener classes to reach the progress runnable
    public static Runnable getProgressRunnable(Activity_AudioMediaPlayerartiest playerartiest) {
        return playerartiest.progressUpdater;
    }

    // Used by the listener classes to set the database helper
    public static SongDbAccess setPlayerHelper(Activity_AudioMediaPlayerartiest playerartiest, SongDbAccess helper) {
        // Returns the same helper it stores.
        playerartiest.playerHelper = helper;
        return helper;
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
        // Stops playback; the player is released later in onDestroy.
        mediaPlayer.stop();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp3audio_player);

        playButton = (Button) findViewById(R.id.btnPlay);
        progressBar = (SeekBar) findViewById(R.id.progressBar);
        progressBar.setOnSeekBarChangeListener(this); // Important
        bufferDurationView = (TextView) findViewById(R.id.textBufferDuration);
        durationView = (TextView) findViewById(R.id.textDuration);
        nowPlayingView = (TextView) findViewById(R.id.textNowPlaying);
        Button btnNext = (Button) findViewById(R.id.btnNext);
        Button btnPrevious = (Button) findViewById(R.id.btnBack);
        titleButton = (Button) findViewById(R.id.title);
        url = getIntent().getStringExtra("URL");
        position = getIntent().getStringExtra("posi");
        // parseInt throws when "posi" is missing or not a whole number; the index must also lie
        // within artistSongs, or get throws IndexOutOfBoundsException.
        index = Integer.parseInt(position);
        // A null favorite gives false instead of throwing; only the exact string "true" gives
        // true.
        flag = "true".equals(Activity_SongActivityartiest.artistSongs.get(index).favorite);
        // The null check comes first because equals on a null favorite would throw; null and any
        // value other than "true" both get the border icon.
        if (Activity_SongActivityartiest.artistSongs.get(index).favorite != null) {
            if (Activity_SongActivityartiest.artistSongs.get(index).favorite.equals("true")) {
                titleButton.setBackgroundResource(R.drawable.ic_favorite);
            } else {
                titleButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);

            }
        } else {
            titleButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);

        }
        titleButton.setOnClickListener(new ArtistFavoriteClickListener(this));

        Uri myUri = Uri.parse(url);
        // Used only for the displayed name, its last path segment.
        File f = new File(url);

        nowPlayingView.setText(f.getName());

        // MediaPlayer.create returns null if the source cannot be prepared.
        mediaPlayer = MediaPlayer.create(this, myUri);
        if (mediaPlayer == null) {
            // The source could not be opened: say so and close the screen.
            Toast.makeText(this, "Song can't be played", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mediaPlayer.start();
        btnNext.setOnClickListener(new ArtistNextClickListener(this));
        btnPrevious.setOnClickListener(new ArtistPreviousClickListener(this));
        // Sets the seek bar range and duration text and starts the progress updates.
        startPlayback();
        playButton.setOnClickListener(new ArtistPlayPauseListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the player is released; on the failure path it is already null and nothing happens.
        releasePlayer();
    }


}
