/*
 * Plays one song from a local path given in the intent and drives a seek bar, time labels and
 * play, next, back and heart buttons. onCreate opens the song database and binds the views into
 * mostly static fields. It then creates and starts a MediaPlayer and hands the buttons to listener
 * objects that receive this activity. Last, it calls startPlayback, which sizes the seek bar,
 * shows the total time and posts the progress runnable. The static player, buttons, labels, seek
 * bar and handler are shared by every instance, and each onCreate overwrites them; onDestroy
 * releases the player and closes the database helper.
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
import app.music.player.listeners.FavoriteBackListener;
import app.music.player.listeners.FavoriteNextListener;
import app.music.player.listeners.FavoritePlayPauseListener;
import app.player.listeners.FavoriteProgressUpdater;
import app.music.player.listeners.FavoriteTitleListener;

import com.mp3downloaderong.songdownloader.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class Activity_AudioMediaPlayerfav extends Activity implements 
    SeekBar.OnSeekBarChangeListener {

  public static Button playButton, titleButton;
  /**
   * Static, so a newly created player screen replaces this reference, and release sets it back to
   * null.
   */
  public static MediaPlayer mediaPlayer;
  public static boolean isPlaying;
  public boolean ready;
  // Every song this player opens is in the favourites table, so the heart starts filled.
  public boolean flag = true;

  public static TextView bufferDurationText, durationText, nowPlaying;
  public static SeekBar progressBar;
  public static Handler handler = new Handler();
  public SongDbAccess cache;
  /**
   * Filled from intent extras: path from "URL", position from "posi" and id from "id", the last
   * two as decimal strings.
   */
  public String path, position, id, songTitle;
  
  /**
   * Favourites index parsed from the "posi" extra in onCreate.
   */
  public int currentPosition = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);
    setContentView(R.layout.mp3audio_playerfourth);

    //Connecting offline cache database
    cache = new SongDbAccess(this);
    // Opened before the player is created, so onDestroy still finds an open cache to close even
    // when onCreate returns early below.
    cache.open();

    playButton = (Button) findViewById(R.id.btnPlay);
    progressBar = (SeekBar) findViewById(R.id.progressBar);

    progressBar.setOnSeekBarChangeListener(this);

    bufferDurationText = (TextView) findViewById(R.id.textBufferDuration);
    durationText = (TextView) findViewById(R.id.textDuration);
    nowPlaying = (TextView) findViewById(R.id.textNowPlaying);
    
    Button bnext = (Button) findViewById(R.id.btnNext);
    Button bback = (Button) findViewById(R.id.btnBack);

    titleButton = (Button) findViewById(R.id.title);
    titleButton.setBackgroundResource(R.drawable.ic_favorite);
    titleButton.setOnClickListener(new FavoriteTitleListener(this));

    //Getting positing and id for next and back button
    path = getIntent().getStringExtra("URL");
    position = getIntent().getStringExtra("posi");
    id = getIntent().getStringExtra("id");
    
    // Integer.parseInt throws NumberFormatException if "posi" or "id" is missing or not a whole
    // number, so both extras must be present.
    currentPosition = Integer.parseInt(position);
    int i = Integer.parseInt(id);
    
    //getting path and to display song name on top
    Uri uri = Uri.parse(path);
    File file = new File(path);
    // Shows only the last path segment, e.g. "/sdcard/Music/song.mp3" shows "song.mp3".
    nowPlaying.setText(file.getName());

    // MediaPlayer.create returns an already prepared player, or null when the source cannot be
    // opened.
    mediaPlayer = MediaPlayer.create(this, uri);
    if (mediaPlayer == null) {
        // The source could not be opened: say so and close the screen.
        Toast.makeText(this, "Song can't be played", Toast.LENGTH_SHORT).show();
        finish();
        return;
    }
    mediaPlayer.start();

    //Next listener
    bnext.setOnClickListener(new FavoriteNextListener(Activity_AudioMediaPlayerfav.this));
    //back listener
    bback.setOnClickListener(new FavoriteBackListener(Activity_AudioMediaPlayerfav.this));
   
    // The player is already started, so start inside startPlayback has no effect here; the call
    // sets the seek bar range, the total time and the first progress post.
    startPlayback();
    playButton.setOnClickListener(new FavoritePlayPauseListener(Activity_AudioMediaPlayerfav.this));

  }



//  progress runnable
  public Runnable progress = new FavoriteProgressUpdater(Activity_AudioMediaPlayerfav.this);
 
 
 
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Stops audio at once; the player object is released later, in onDestroy.
    mediaPlayer.stop();
    finish();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    release();
    // Closes the helper of the cache opened in onCreate.
    cache.helper.close();
  }

  // release the mediaplayer objects blocks
  public void release() {
    // The null check makes a second call do nothing; detaching the seek bar listener keeps later
    // bar changes from reaching the cleared player.
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
      progressBar.setOnSeekBarChangeListener(null);
    }
  }



  @Override
  public void onProgressChanged(SeekBar seekBar, int progress,
      boolean fromUser) {
    // Only user touches seek: the bar's max is the duration in ms, so progress 90000 seeks to
    // 1:30, while programmatic setProgress calls arrive with fromUser false and are ignored.
    if (fromUser) {
      mediaPlayer.seekTo(progress);
      seekBar.setProgress(progress);
    }
  }

  public void startPlayback() {
    isPlaying = true;
    playButton.setBackgroundResource(R.drawable.ic_action_pause);
    mediaPlayer.start();
    // Range and progress are both in milliseconds, the unit seekTo takes.
    progressBar.setMax(mediaPlayer.getDuration());
    progressBar.setProgress(mediaPlayer.getCurrentPosition());
    // The first progress update runs 100 ms later on the static handler.
    handler.postDelayed(progress, 100);
    
   
    
    // Total time as mm:ss; for 185000 ms, toMinutes gives 3, toSeconds gives 185, minus 180 leaves
    // 5, shown as "03:05".
    durationText.setText((String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()), (TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()))))));
   
    
   
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }



/**
 * Static accessor returning the given activity's progress runnable.
 */
public static Runnable getProgressRunnable(Activity_AudioMediaPlayerfav activityAudioMediaPlayerfav) {
	return activityAudioMediaPlayerfav.progress;
}



/**
 * Static accessor returning the given activity's database cache.
 */
public static SongDbAccess getCache(Activity_AudioMediaPlayerfav activityAudioMediaPlayerfav) {
	return activityAudioMediaPlayerfav.cache;
}
}
