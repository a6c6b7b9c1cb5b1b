/*
 * Plays one audio source named by the "URL" intent extra, with its list position taken from
 * "posi". onCreate binds the views to static fields, opens a SongDbAccess, builds the player with
 * MediaPlayer.create, and closes the screen with a toast if that returns null. Otherwise
 * startPlayback sets up the seek bar and duration text and posts the progress runnable on the
 * static handler. The title, next, previous and play/pause buttons get listener objects built with
 * this activity. Because the views and player are static, the most recently created instance owns
 * them. onDestroy releases the player and closes the database helper.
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
import app.player.listeners.PlayerFavoriteClick;
import app.player.listeners.PlayerNextClick;
import app.player.listeners.PlayerPreviousClick;
import app.player.listeners.PlayerPlayPauseClick;
import app.player.listeners.ProgressUpdater;

import com.mp3downloaderong.songdownloader.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class Activity_AudioMediaPlayer extends Activity implements SeekBar.OnSeekBarChangeListener {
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
    /**
     * Parsed from the "posi" extra in onCreate.
     */
    public int index = 0;
    public SongDbAccess playerHelper;
    /**
     * Built with this activity and posted on the handler by startPlayback.
     */
    @SuppressWarnings("rawtypes")
    public Runnable mPlayerProgress = new ProgressUpdater(this);

    // Used by the listener classes to reach the progress runnable
    public static Runnable getProgressUpdater(Activity_AudioMediaPlayer player) {
        return player.mPlayerProgress;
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
        // Only drags by the user seek the player; setProgress calls made by code arrive with
        // fromTouch false and do not seek.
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

        // The maximum is the duration in milliseconds, so seek bar progress values are millisecond
        // positions.
        progressBar.setMax(mediaPlayer.getDuration());
        progressBar.setProgress(mediaPlayer.getCurrentPosition());
        // start progress bar
        handler.postDelayed(mPlayerProgress, 100);
        // Formats minutes and leftover seconds; a 215000 ms song gives 3 minutes and 215 - 180 =
        // 35 seconds, shown as "03:35".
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
            // Detached so later seek bar events are not sent to a released player.
            progressBar.setOnSeekBarChangeListener(null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only stops playback; the player is released in onDestroy.
        mediaPlayer.stop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp3audio_player);
        titleButton = (Button) findViewById(R.id.title);
        url = getIntent().getStringExtra("URL");
        position = getIntent().getStringExtra("posi");
        playerHelper = new SongDbAccess(getApplicationContext());
        playerHelper.open();
        // Integer.parseInt throws NumberFormatException when "posi" is missing or not a whole
        // number, before any player is created.
        index = Integer.parseInt(position);

        Uri myUri = Uri.parse(url);
        // The File is used only for its last path segment; "/music/a.mp3" is shown as "a.mp3".
        File f = new File(url);

        playButton = (Button) findViewById(R.id.btnPlay);

        progressBar = (SeekBar) findViewById(R.id.progressBar);
        progressBar.setOnSeekBarChangeListener(this); // Important

        bufferDurationView = (TextView) findViewById(R.id.textBufferDuration);
        durationView = (TextView) findViewById(R.id.textDuration);
        nowPlayingView = (TextView) findViewById(R.id.textNowPlaying);

        Button btnNext = (Button) findViewById(R.id.btnNext);
        Button btnPrevious = (Button) findViewById(R.id.btnBack);
        titleButton.setOnClickListener(new PlayerFavoriteClick(this));
        nowPlayingView.setText(f.getName());

        mediaPlayer = new MediaPlayer();
        mediaPlayer.release();
        // MediaPlayer.create returns null when the source cannot be prepared.
        mediaPlayer = MediaPlayer.create(Activity_AudioMediaPlayer.this, myUri);
        if (mediaPlayer == null) {
            // The source could not be opened: say so and close the screen.
            Toast.makeText(this, "Song can't be played", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mediaPlayer.start();
        btnNext.setOnClickListener(new PlayerNextClick(this));
        btnPrevious.setOnClickListener(new PlayerPreviousClick(this));

        // Sets the seek bar range and duration text and starts the progress updates.
        startPlayback();
        playButton.setOnClickListener(new PlayerPlayPauseClick(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        // Also runs after the finish() on the failure path; releasePlayer then does nothing
        // because mediaPlayer is null.
        playerHelper.helper.close();
    }

}
