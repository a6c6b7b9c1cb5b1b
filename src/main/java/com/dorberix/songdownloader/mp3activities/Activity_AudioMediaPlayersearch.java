/*
 * Streams one search result from the server and shows it with a tinted seek bar, total time, and
 * play/pause and download buttons. The intent's "map" extra supplies the relative mp3 path, a
 * position and a name. onCreate appends that path to ApiConfig.baseUrl, creates and starts a
 * MediaPlayer, and dismisses the search screen's progress indicator. startPlayback then sizes the
 * seek bar to the duration, prints the total time and posts progressRunnable after 100 ms. Player,
 * play button, labels, seek bar and handler are static and shared with every instance; onDestroy
 * releases the player.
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

import app.ApiConfig;
import app.player.listeners.DownloadClickListener;
import app.player.listeners.SearchPlayPauseListener;
import app.player.listeners.SearchProgressUpdater;

import com.mp3downloaderong.songdownloader.R;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/*
 *  Activity for the media player.
 */
public class Activity_AudioMediaPlayersearch extends Activity implements SeekBar.OnSeekBarChangeListener {

    public static Button playButton;
    public Button downloadButton;
    public static MediaPlayer mediaPlayer;
    public static boolean isPlaying;
    public static TextView bufferDurationText, durationText;
    public TextView nowPlayingText;
    public static SeekBar seekBar;
    public static Handler handler = new Handler();
    public Intent intent;
    public  String songUrl;
  
    
    /**
     * Built when the activity object is constructed, before onCreate, so startPlayback can post
     * it.
     */
    public Runnable progressRunnable = new SearchProgressUpdater(Activity_AudioMediaPlayersearch.this);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
   	 super.onCreate(savedInstanceState);
	     setContentView(R.layout.mp3audio_playerthired);
	
	     playButton = (Button) findViewById(R.id.btnPlay);
	     seekBar = (SeekBar) findViewById(R.id.seeky);
	     seekBar.setOnSeekBarChangeListener(this);
	
	     bufferDurationText = (TextView) findViewById(R.id.textBufferDuration);
	     durationText = (TextView) findViewById(R.id.textDuration);
	     downloadButton=(Button)findViewById(R.id.download);
	     nowPlayingText = (TextView) findViewById(R.id.textNowPlaying);
	     
	     //Getting the song url from the intent
	     intent=getIntent();
	     // SRC_IN recolours the bar's progress drawable with the purpur colour while keeping its
	     // shape.
	     seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.purpur), PorterDuff.Mode.SRC_IN);
	     // The "map" extra must be a HashMap holding "mp3", "Position" and "name"; a missing
	     // "Position", or one that is not a whole number, makes parseInt throw.
	     songUrl=((HashMap<String, String>)intent.getSerializableExtra("map")).get("mp3");
	   String    id =((HashMap<String, String>)intent.getSerializableExtra("map")).get("Position");
	   int i=Integer.parseInt(id);
	   String name = ((HashMap<String, String>)intent.getSerializableExtra("map")).get("name");
	
	   // Plain concatenation with no separator added, so baseUrl must end where the mp3 value
	   // begins, e.g. a base ending in "/" plus "songs/a.mp3".
	   String path = ApiConfig.baseUrl+songUrl;
	   Uri uri = Uri.parse(path);
	
	   // create prepares the stream before returning and gives null when it cannot be opened.
	   mediaPlayer = MediaPlayer.create(this, uri);
	   if (mediaPlayer == null) {
	       // The source could not be opened: say so and close the screen.
	       ActivitySearch.dismissProgress();
	       Toast.makeText(this, "Song can't be played", Toast.LENGTH_SHORT).show();
	       finish();
	       return;
	   }
	   mediaPlayer.start();
	   ActivitySearch.dismissProgress();
	   nowPlayingText.setText(name);
	   
	   // The download listener receives this activity, giving it access to the public fields such
	   // as songUrl.
	   downloadButton.setOnClickListener( new DownloadClickListener(Activity_AudioMediaPlayersearch.this));
	   
	   startPlayback();
	   playButton.setOnClickListener(new SearchPlayPauseListener(Activity_AudioMediaPlayersearch.this));
	
     }
    
    @Override
    public void onBackPressed() {
       super.onBackPressed();
       mediaPlayer.stop();
       finish();
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
	    release();
    }
    
   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
   // Only user touches seek; values are milliseconds because the bar's max is the duration.
   if (fromUser) {
	      mediaPlayer.seekTo(progress);
	      seekBar.setProgress(progress);
	  }
   }
    
 public void startPlayback() {
	  // Besides this extra dismissProgress call, the steps match the other player screens: range
	  // and progress in milliseconds so onProgressChanged can pass progress straight to seekTo.
	  ActivitySearch.dismissProgress();
	  isPlaying = true;
	  playButton.setBackgroundResource(R.drawable.ic_action_pause);
	  mediaPlayer.start();
	  seekBar.setMax(mediaPlayer.getDuration());
	  seekBar.setProgress(mediaPlayer.getCurrentPosition());
	  handler.postDelayed(progressRunnable, 100);
	  // Minutes are not wrapped into hours: 61000 ms shows "01:01", and 3725000 ms gives 62
	  // minutes and 3725 - 3720 = 5 seconds, shown as "62:05".
	  durationText.setText((String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()), (TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()))))));
  }

  public void release() {
  // The null check makes a repeat call harmless; the seek bar listener is detached along with the
  // player.
  if (mediaPlayer != null) {
	  mediaPlayer.release();
	  mediaPlayer = null;
	  seekBar.setOnSeekBarChangeListener(null);
  }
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
public static Runnable getProgressRunnable(Activity_AudioMediaPlayersearch activityAudioMediaPlayer) {
	return activityAudioMediaPlayer.progressRunnable;
}

}
