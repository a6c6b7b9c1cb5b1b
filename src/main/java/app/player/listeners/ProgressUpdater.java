/*
 * Runnable that the player posts on its shared handler. Each run reads the static MediaPlayer's
 * position, moves the seek bar, reposts itself and writes the elapsed mm:ss label. When that label
 * equals the duration label, it seeks to the start, pauses, and resets the play button and
 * isPlaying.
 */
package app.player.listeners;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayer;
import com.mp3downloaderong.songdownloader.R;

import java.util.concurrent.TimeUnit;

import app.util.DurationFormatter;

// Refreshes the seek bar and elapsed time every 100 ms and rewinds the song once the end is reached.
public class ProgressUpdater implements java.lang.Runnable {
	public ProgressUpdater(Activity_AudioMediaPlayer i)
	{

	}
	public void run() {
		// Once the static player is null, a run neither updates nor reposts, which ends the loop.
		if (Activity_AudioMediaPlayer.mediaPlayer != null) {
			Activity_AudioMediaPlayer.progressBar.setProgress(Activity_AudioMediaPlayer.mediaPlayer.getCurrentPosition());
			// The repost happens before the end check, so the loop keeps running even after the
			// song rewinds and pauses.
			Activity_AudioMediaPlayer.handler.postDelayed(this, 100);
			Activity_AudioMediaPlayer.bufferDurationView.setText(String.format("%02d:%02d",
					TimeUnit.MILLISECONDS.toMinutes(Activity_AudioMediaPlayer.mediaPlayer.getCurrentPosition()),
					DurationFormatter.remainderSeconds(TimeUnit.MILLISECONDS, Activity_AudioMediaPlayer.mediaPlayer.getCurrentPosition(),
							TimeUnit.MINUTES, TimeUnit.MILLISECONDS.toSeconds(Activity_AudioMediaPlayer.mediaPlayer.getCurrentPosition()))));
			// The end of a song is found by text equality of the two labels, so it fires only when
			// both show the same string, for example 03:25.
			if (Activity_AudioMediaPlayer.bufferDurationView.getText().equals(Activity_AudioMediaPlayer.durationView.getText())) {
				Activity_AudioMediaPlayer.mediaPlayer.seekTo(0);
				Activity_AudioMediaPlayer.mediaPlayer.pause();
				Activity_AudioMediaPlayer.playButton.setBackgroundResource(R.drawable.ic_action_play);
				Activity_AudioMediaPlayer.isPlaying = false;
			}
		}
	}
}
