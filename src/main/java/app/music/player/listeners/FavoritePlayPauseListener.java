/*
 * Toggles the favourite player between playing and paused through static fields of
 * Activity_AudioMediaPlayerfav, swapping the button icon and the isPlaying flag together. It then
 * syncs the progress bar and elapsed label and schedules the progress runnable.
 */
package app.music.player.listeners;

import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerfav;
import com.mp3downloaderong.songdownloader.R;

import java.util.concurrent.TimeUnit;

/**
 * Handles click events for the play/pause button in the Favorite Player.
 */
public class FavoritePlayPauseListener implements View.OnClickListener {

    public final Activity_AudioMediaPlayerfav activity;

    public FavoritePlayPauseListener(Activity_AudioMediaPlayerfav activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The branch follows the isPlaying flag, not the player's own state, so the two must be
        // kept in step.
        if (Activity_AudioMediaPlayerfav.isPlaying) {
            Activity_AudioMediaPlayerfav.playButton.setBackgroundResource(R.drawable.ic_action_play);
            Activity_AudioMediaPlayerfav.isPlaying = false;
            Activity_AudioMediaPlayerfav.mediaPlayer.pause();
        } else {
            Activity_AudioMediaPlayerfav.playButton.setBackgroundResource(R.drawable.ic_action_pause);
            Activity_AudioMediaPlayerfav.isPlaying = true;
            Activity_AudioMediaPlayerfav.mediaPlayer.start();
            // The maximum is set again on each resume, so the bar's range follows whatever track
            // mediaPlayer now holds.
            Activity_AudioMediaPlayerfav.progressBar.setMax(Activity_AudioMediaPlayerfav.mediaPlayer.getDuration());
        }

        Activity_AudioMediaPlayerfav.progressBar.setProgress(Activity_AudioMediaPlayerfav.mediaPlayer.getCurrentPosition());
        // A position of 61500 ms shows as "01:01".
        Activity_AudioMediaPlayerfav.bufferDurationText.setText(String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(Activity_AudioMediaPlayerfav.mediaPlayer.getCurrentPosition()),
                TimeUnit.MILLISECONDS.toSeconds(Activity_AudioMediaPlayerfav.mediaPlayer.getCurrentPosition()) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Activity_AudioMediaPlayerfav.mediaPlayer.getCurrentPosition()))));
        // A runnable is posted 100 ms later on pause as well as on play.
        Activity_AudioMediaPlayerfav.handler.postDelayed(Activity_AudioMediaPlayerfav.getProgressRunnable(activity), 100);
    }
}
