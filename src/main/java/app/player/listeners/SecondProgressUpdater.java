/*
 * Self-rescheduling tick for the second player. Every 100 ms it sets the seek bar to the playback
 * position and shows that position as mm:ss, using the activity's static fields. The constructor
 * argument is not kept. When the position text equals the duration text, it seeks to zero, pauses
 * and resets the play icon and flag.
 */
package app.player.listeners;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayersecond;
import com.mp3downloaderong.songdownloader.R;

import java.util.concurrent.TimeUnit;

/**
 * Handles updating the progress bar in Player.
 */
public class SecondProgressUpdater implements Runnable {

    public SecondProgressUpdater(Activity_AudioMediaPlayersecond activity) {
    }

    @Override
    public void run() {
        // Reposting happens only inside this check, so a null player ends the loop.
        if (Activity_AudioMediaPlayersecond.mediaPlayer != null) {
            Activity_AudioMediaPlayersecond.seekBar.setProgress(
                    Activity_AudioMediaPlayersecond.mediaPlayer.getCurrentPosition());

            Activity_AudioMediaPlayersecond.handler.postDelayed(this, 100);

            // The seconds are the remainder after whole minutes. For example, 600000 ms gives 10
            // minutes and 0 seconds, shown as 10:00.
            Activity_AudioMediaPlayersecond.bufferDurationText.setText(String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(Activity_AudioMediaPlayersecond.mediaPlayer.getCurrentPosition()),
                    TimeUnit.MILLISECONDS.toSeconds(Activity_AudioMediaPlayersecond.mediaPlayer.getCurrentPosition()) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Activity_AudioMediaPlayersecond.mediaPlayer.getCurrentPosition()))));

            // The mm:ss texts are compared, so the end matches to the whole second.
            if (Activity_AudioMediaPlayersecond.bufferDurationText.getText().equals(Activity_AudioMediaPlayersecond.durationText.getText())){
                Activity_AudioMediaPlayersecond.mediaPlayer.seekTo(0);
                Activity_AudioMediaPlayersecond.mediaPlayer.pause();
                Activity_AudioMediaPlayersecond.playButton.setBackgroundResource(R.drawable.ic_action_play);
                Activity_AudioMediaPlayersecond.isPlaying = false;
            }
        }
    }

}
