/*
 * Plays one local file picked from a list, with a tinted seek bar, a title, the total time, and
 * play/pause, next, previous, share and heart buttons. The intent's "map" extra supplies "Path",
 * "Title" and "Position". onCreate opens the song database, wires the share and heart listeners,
 * and creates and starts a MediaPlayer on the path. It then wires next, previous and play/pause
 * and calls startPlayback, which sizes the seek bar in milliseconds, shows the total time and
 * posts progressRunnable after 100 ms. Player, play button, labels, seek bar and handler are
 * static and shared by all instances; onDestroy releases the player and closes the database
 * helper.
 */
package com.dorberix.songdownloader.mp3activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.database.SongDbAccess;
import app.player.listeners.FavoriteClickListener;
import app.player.listeners.NextTrackListener;
import app.player.listeners.PlayPauseListener;
import app.player.listeners.PreviousTrackListener;
import app.player.listeners.SecondProgressUpdater;
import app.player.listeners.ShareClickListener;

import com.mp3downloaderong.songdownloader.R;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class Activity_AudioMediaPlayersecond extends Activity implements SeekBar.OnSeekBarChangeListener {

  public static Button playButton;
  public static MediaPlayer mediaPlayer;
  public static boolean isPlaying;
  public boolean ready;
  public boolean flag;
  /**
   * List position of the current song, parsed from the "Position" entry in onCreate.
   */
  public int trackIndex;
  public static TextView bufferDurationText, durationText;
  public TextView titleText;
  public static SeekBar seekBar;
  public static Handler handler = new Handler();
  public SongDbAccess cache;
  public Intent intent;
  public String songPath,path;
  public Button shareButton;
  public String songTitle;

  @Override
  public void onCreate(Bundle savedInstanceState) {
	
	super.onCreate(savedInstanceState);
    setContentView(R.layout.mp3audio_playersecond); 
    
    //create database
    cache = new SongDbAccess(getApplicationContext());
    // Opened before the player, so onDestroy can close cache.helper even if onCreate returns
    // early.
    cache.open();

    playButton = (Button) findViewById(R.id.btnPlay);
    seekBar = (SeekBar) findViewById(R.id.seeky);
    seekBar.setOnSeekBarChangeListener(this);

    bufferDurationText = (TextView) findViewById(R.id.textBufferDuration);

    durationText = (TextView) findViewById(R.id.textDuration);
    final Button bnext = (Button) findViewById(R.id.btnNext);
    final Button bback = (Button) findViewById(R.id.btnBack);

    titleText = (TextView) findViewById(R.id.textNowPlaying);

    shareButton = (Button) findViewById(R.id.share);
    
    Button titleButton = (Button) findViewById(R.id.title);
    
    // SRC_IN recolours the progress drawable with the purpur colour while keeping its shape.
    seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.purpur), PorterDuff.Mode.SRC_IN);
    shareButton.setOnClickListener(new ShareClickListener(Activity_AudioMediaPlayersecond.this));
    // The heart listener receives the button itself as well as the activity.
    titleButton.setOnClickListener(new FavoriteClickListener(this,titleButton));
    
    //Getting the songname and path 
    intent=getIntent();

    path=((HashMap<String, String>)intent.getSerializableExtra("map")).get("Path");
    String songTitle=((HashMap<String, String>)intent.getSerializableExtra("map")).get("Title");
    // parseInt throws if "Position" is missing or not a whole number, ending onCreate before the
    // player exists.
    trackIndex=Integer.parseInt(((HashMap<String, String>) intent.getSerializableExtra("map")).get("Position"));
    
    titleText.setText(songTitle);
    
    Uri uri = Uri.parse(path);
    

    // create prepares the file before returning and gives null when it cannot be opened.
    mediaPlayer = MediaPlayer.create(this, uri);
    if (mediaPlayer == null) {
        // The source could not be opened: say so and close the screen.
        Toast.makeText(this, "Song can't be played", Toast.LENGTH_SHORT).show();
        finish();
        return;
    }
    mediaPlayer.start();

    //playing next tracks
    bnext.setOnClickListener(new NextTrackListener(Activity_AudioMediaPlayersecond.this));

    //playing back track
    bback.setOnClickListener(new PreviousTrackListener(Activity_AudioMediaPlayersecond.this));

    // The player is already started, so this call sets the seek bar range, the total time and the
    // first progress post.
    startPlayback();
    playButton.setOnClickListener(new PlayPauseListener(Activity_AudioMediaPlayersecond.this));

  }

  @Override
  public void onBackPressed() {
	  super.onBackPressed();

	  // The null check covers a player that has already been released; super.onBackPressed
	  // finishes the screen, so no separate finish call is made.
	  if (mediaPlayer != null)
		  mediaPlayer.stop();

  }

  @Override
  public void onDestroy() {
	  super.onDestroy();

	  release();
	  // Closes the helper of the cache opened in onCreate.
	  cache.helper.close();
  }

  public void release() {
	  // The null check makes a repeat call do nothing; the seek bar listener is detached with the
	  // player.
	  if (mediaPlayer != null) {
		  mediaPlayer.release();
		  mediaPlayer = null;
		  seekBar.setOnSeekBarChangeListener(null);
	  }
  }


  @Override
  public void onProgressChanged(SeekBar seekBar, int progress,
		  boolean fromUser) {
	  // Only user touches seek; a programmatic setProgress arrives with fromUser false.
	  if (fromUser) {
		  mediaPlayer.seekTo(progress);
		  seekBar.setProgress(progress);
	  }
  }

  public void startPlayback() {
	  isPlaying = true;
	  playButton.setBackgroundResource(R.drawable.ic_action_pause);
	  mediaPlayer.start();
	  seekBar.setMax(mediaPlayer.getDuration());
	  seekBar.setProgress(mediaPlayer.getCurrentPosition());
	  // progressRunnable is declared further down, but as a field initialiser it is assigned at
	  // construction, before onCreate, so it is set here.
	  handler.postDelayed(progressRunnable, 100);

	  // Total time as mm:ss; for 599000 ms, toMinutes gives 9 and 599 - 540 leaves 59, shown as
	  // "09:59".
	  durationText.setText((String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()), (TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()))))));


  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }
/*
 *  progress thread to update the seekbar
 */
  public Runnable progressRunnable = new SecondProgressUpdater(this);
  
/**
 * Static accessor returning the given activity's progress runnable.
 */
public static Runnable getProgressRunnable(Activity_AudioMediaPlayersecond activityAudioMediaPlayer) {
	return activityAudioMediaPlayer.progressRunnable;
}

}
