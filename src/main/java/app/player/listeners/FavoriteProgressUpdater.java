/*
 * Self-rescheduling tick for the favorite player. Every 100 ms it moves the progress bar to the
 * playback position and shows that position as mm:ss, using the activity's static player and
 * views. The constructor argument is not stored. When the shown position equals the shown
 * duration, it rewinds, pauses and restores the play icon.
 */
package app.player.listeners;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerfav;
import com.mp3downloaderong.songdownloader.R;

import java.util.concurrent.TimeUnit;

/**
 * Handles updating the progress bar in Favorite Player.
 */
public class FavoriteProgressUpdater implements Runnable {

    public FavoriteProgressUpdater(Activity_AudioMediaPlayerfav activity) {
    }

    @Override
    public void run() {
        // Once the static player is null the runnable no longer reposts itself, which ends the
        // loop.
        if (Activity_AudioMediaPlayerfav.mediaPlayer != null) {
            Activity_AudioMediaPlayerfav.progressBar.setProgress(
                    Activity_AudioMediaPlayerfav.mediaPlayer.getCurrentPosition());

            Activity_AudioMediaPlayerfav.handler.postDelayed(this, 100);

            // Minutes are the whole minutes of the position and seconds are the remainder. For
            // example, 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as 02:05.
            Activity_AudioMediaPlayerfav.bufferDurationText.setText(String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(Activity_AudioMediaPlayerfav.mediaPlayer.getCurrentPosition()),
                    TimeUnit.MILLISECONDS.toSeconds(Activity_AudioMediaPlayerfav.mediaPlayer.getCurrentPosition()) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Activity_AudioMediaPlayerfav.mediaPlayer.getCurrentPosition()))));

            // The formatted texts are compared, so the end is matched only to the whole second.
            if (Activity_AudioMediaPlayerfav.bufferDurationText.getText().equals(Activity_AudioMediaPlayerfav.durationText.getText())){
                Activity_AudioMediaPlayerfav.mediaPlayer.seekTo(0);
                Activity_AudioMediaPlayerfav.mediaPlayer.pause();
                Activity_AudioMediaPlayerfav.playButton.setBackgroundResource(R.drawable.ic_action_play);
                Activity_AudioMediaPlayerfav.isPlaying = false;
            }
        }
    }
}
