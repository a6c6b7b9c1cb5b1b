/*
 * Self-rescheduling tick for the search player. Every 100 ms it sets the seek bar to the playback
 * position and writes that position as mm:ss, using the activity's static fields. The constructor
 * argument is not kept. When the position text equals the duration text, playback is rewound to
 * zero, paused and the play icon restored.
 */
package app.player.listeners;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayersearch;
import com.mp3downloaderong.songdownloader.R;

import java.util.concurrent.TimeUnit;

/**
 * Handles updating the progress bar in Search Player.
 */
public class SearchProgressUpdater implements Runnable {

    public SearchProgressUpdater(Activity_AudioMediaPlayersearch activity) {
    }

    @Override
    public void run() {
        // A null player stops the loop, because the runnable is only reposted inside this check.
        if (Activity_AudioMediaPlayersearch.mediaPlayer != null) {
            Activity_AudioMediaPlayersearch.seekBar.setProgress(
                    Activity_AudioMediaPlayersearch.mediaPlayer.getCurrentPosition());

            Activity_AudioMediaPlayersearch.handler.postDelayed(this, 100);

            // Example: 185000 ms is 3 whole minutes and 185 - 180 = 5 seconds, so the label reads
            // 03:05.
            Activity_AudioMediaPlayersearch.bufferDurationText.setText(String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(Activity_AudioMediaPlayersearch.mediaPlayer.getCurrentPosition()),
                    TimeUnit.MILLISECONDS.toSeconds(Activity_AudioMediaPlayersearch.mediaPlayer.getCurrentPosition()) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Activity_AudioMediaPlayersearch.mediaPlayer.getCurrentPosition()))));

            // The end is detected by matching the mm:ss strings, so only whole-second precision
            // counts.
            if (Activity_AudioMediaPlayersearch.bufferDurationText.getText().equals(Activity_AudioMediaPlayersearch.durationText.getText())){
                Activity_AudioMediaPlayersearch.mediaPlayer.seekTo(0);
                Activity_AudioMediaPlayersearch.mediaPlayer.pause();
                Activity_AudioMediaPlayersearch.playButton.setBackgroundResource(R.drawable.ic_action_play);
                Activity_AudioMediaPlayersearch.isPlaying = false;
            }
        }
    }
}
