/*
 * Toggles playback in the second player screen through its static isPlaying flag, player and
 * views. It pauses or starts the player and swaps the button icon. On start it also sets the seek
 * bar range to the track duration. After either branch it syncs the seek bar and the mm:ss text to
 * the current position and schedules the activity's progress runnable.
 */
package app.player.listeners;

import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayersecond;
import com.mp3downloaderong.songdownloader.R;

import java.util.concurrent.TimeUnit;

/**
 * Handles click events for the play/pause button in the Player.
 */
public class PlayPauseListener implements View.OnClickListener {

    public final Activity_AudioMediaPlayersecond activity;

    public PlayPauseListener(Activity_AudioMediaPlayersecond activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Activity_AudioMediaPlayersecond.isPlaying) {
            Activity_AudioMediaPlayersecond.playButton.setBackgroundResource(R.drawable.ic_action_play);
            Activity_AudioMediaPlayersecond.isPlaying = false;
            Activity_AudioMediaPlayersecond.mediaPlayer.pause();
        } else {
            Activity_AudioMediaPlayersecond.playButton.setBackgroundResource(R.drawable.ic_action_pause);
            Activity_AudioMediaPlayersecond.isPlaying = true;
            Activity_AudioMediaPlayersecond.mediaPlayer.start();
            // The maximum is in player milliseconds, matching the getCurrentPosition values later
            // passed to setProgress.
            Activity_AudioMediaPlayersecond.seekBar.setMax(Activity_AudioMediaPlayersecond.mediaPlayer.getDuration());
        }

        Activity_AudioMediaPlayersecond.seekBar.setProgress(Activity_AudioMediaPlayersecond.mediaPlayer.getCurrentPosition());
        // Uses the same mm:ss split as the progress updaters, so 61000 ms shows as 01:01.
        Activity_AudioMediaPlayersecond.bufferDurationText.setText(String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(Activity_AudioMediaPlayersecond.mediaPlayer.getCurrentPosition()),
                TimeUnit.MILLISECONDS.toSeconds(Activity_AudioMediaPlayersecond.mediaPlayer.getCurrentPosition()) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Activity_AudioMediaPlayersecond.mediaPlayer.getCurrentPosition()))));
        // Posts the runnable from getProgressRunnable to the activity's handler to run 100 ms
        // later, on both play and pause.
        Activity_AudioMediaPlayersecond.handler.postDelayed(Activity_AudioMediaPlayersecond.getProgressRunnable(activity), 100);

    }

}
