/*
 * Reads and writes the artist player's shared state through static imports, so every instance acts
 * on the same player and button. artistPlayer is used only for the elapsed label and to build the
 * progress runnable.
 */
package app.player.listeners;

import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest.getProgressRunnable;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest.handler;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest.isPlaying;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest.mediaPlayer;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest.playButton;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest.progressBar;

import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest;
import com.mp3downloaderong.songdownloader.R;

import java.util.concurrent.TimeUnit;

/**
 * Toggles play and pause through the static isPlaying flag and player state of
 * Activity_AudioMediaPlayerartiest, then refreshes the progress bar and elapsed label.
 */
public class ArtistPlayPauseListener implements View.OnClickListener {
    public final Activity_AudioMediaPlayerartiest artistPlayer;

    public ArtistPlayPauseListener(Activity_AudioMediaPlayerartiest artistPlayer) {
        this.artistPlayer = artistPlayer;
    }

    public void onClick(View view) {
        // The choice rests on the isPlaying flag rather than on asking mediaPlayer, so the flag
        // must match the player.
        if (isPlaying) {
            playButton.setBackgroundResource(R.drawable.ic_action_play);
            isPlaying=false;
            mediaPlayer.pause();
        } else {
            playButton.setBackgroundResource(R.drawable.ic_action_pause);
            isPlaying=true;
            mediaPlayer.start();
            // The maximum is reset to the track's length in ms on each resume, so positions in ms
            // map straight onto the bar.
            progressBar.setMax(mediaPlayer.getDuration());
        }
        // This runs in both branches, so a paused bar still shows where play stopped.
        progressBar.setProgress(mediaPlayer.getCurrentPosition());
        // Elapsed time as mm:ss: whole minutes, then the remaining seconds.
        artistPlayer.bufferDurationView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition()), TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition()))));
        // Each click, pause included, posts another progress runnable 100 ms later.
        handler.postDelayed(getProgressRunnable(artistPlayer), 100L);

    }
}
