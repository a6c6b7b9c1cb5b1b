/*
 * Plays one audio source from the "URL" intent extra, at the position given by "posi". onCreate
 * binds the views, builds the player with MediaPlayer.create, and closes the screen with a toast
 * if that returns null. Otherwise startPlayback sets up the seek bar and duration text and posts
 * the AlbumProgressUpdater on the static handler. This screen does not create a database helper;
 * listener classes read or install one through the static getPlayerHelper and setPlayerHelper. The
 * favorite, next, previous and play/pause buttons get listener objects built with this activity.
 * The player and most views are static, so the latest instance owns them, and onDestroy releases
 * the player.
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
import app.player.listeners.AlbumFavoriteClickListener;
import app.player.listeners.AlbumNextClickListener;
import app.player.listeners.AlbumPreviousClickListener;
import app.player.listeners.AlbumPlayPauseClickListener;
import app.player.listeners.AlbumProgressUpdater;

import com.mp3downloaderong.songdownloader.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class Activity_AudioMediaPlayeralbum extends Activity implements SeekBar.OnSeekBarChangeListener {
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
    public int index = 0;
    @SuppressWarnings("rawtypes")
    public Runnable progressUpdater = new AlbumProgressUpdater(this);
    /**
     * Unlike the other views, this one is an instance field, so each screen keeps its own
     * reference.
     */
    public Button titleButton;

    // Used by the listener classes to reach the database helper
    public static SongDbAccess getPlayerHelper(Activity_AudioMediaPlayeralbum playeralbum) {
        return playeralbum.playerHelper;
    }

    // Used by the listener classes to reach the progress runnable
    public static Runnable getProgressUpdater(Activity_AudioMediaPlayeralbum playeralbum) {
        return playeralbum.progressUpdater;
    }

    // Used by the listener classes to set the database helper
    public static SongDbAccess setPlayerHelper(Activity_AudioMediaPlayeralbum playeralbum, SongDbAccess helper) {
        // Returns the same helper it stores.
        playeralbum.playerHelper = helper;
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
        // Attached before the URL is read, so the listener exists even if the screen closes on the
        // failure path.
        titleButton.setOnClickListener(new AlbumFavoriteClickListener(this));
        url = getIntent().getStringExtra("URL");
        position = getIntent().getStringExtra("posi");
        // parseInt throws NumberFormatException when "posi" is missing or not a whole number.
        index = Integer.parseInt(position);


        Uri myUri = Uri.parse(url);
        // Used only for the displayed name, its last path segment.
        File f = new File(url);

        nowPlayingView.setText(f.getName());

        // MediaPlayer.create returns null when the source cannot be prepared.
        mediaPlayer = MediaPlayer.create(this, myUri);
        if (mediaPlayer == null) {
            // The source could not be opened: say so and close the screen.
            Toast.makeText(this, "Song can't be played", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mediaPlayer.start();
        btnNext.setOnClickListener(new AlbumNextClickListener(this));
        btnPrevious.setOnClickListener(new AlbumPreviousClickListener(this));

        // Sets the seek bar range and duration text and starts the progress updates.
        startPlayback();
        playButton.setOnClickListener(new AlbumPlayPauseClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the player is released here; the helper, if any, is not closed by this class.
        releasePlayer();
    }


}
