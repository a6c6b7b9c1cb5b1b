/*
 * Runnable that refreshes the Activity_AudioMediaPlayeradd display every 100 ms from the shared
 * static player, bar and labels. Each run sets the bar to the current position, reposts itself and
 * writes the elapsed mm:ss text. When that text equals the duration label, it rewinds, pauses and
 * shows the play icon.
 */
package app.player.listeners;

import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd.bufferDurationView;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd.durationView;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd.handler;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd.isPlaying;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd.mediaPlayer;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd.playButton;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd.progressBar;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd;
import com.mp3downloaderong.songdownloader.R;

import java.util.concurrent.TimeUnit;

public class AudioProgressUpdater implements Runnable {

    public AudioProgressUpdater(Activity_AudioMediaPlayeradd player) {
    }

    public void run() {
        // A null player means no update and no repost, which ends the loop.
        if (mediaPlayer != null) {
            progressBar.setProgress(mediaPlayer.getCurrentPosition());
            // Reposting comes before the end check, so the loop continues even after the track is
            // paused.
            handler.postDelayed(this, 100L);
            bufferDurationView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition()), TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition()))));
            // The track counts as finished once the elapsed time text equals the duration text
            if (bufferDurationView.getText().equals(durationView.getText())) {
                // After the rewind the label reads "00:00", so for tracks of a second or more the
                // match will not fire again until the end is reached once more.
                mediaPlayer.seekTo(0);
                mediaPlayer.pause();
                playButton.setBackgroundResource(R.drawable.ic_action_play);
                isPlaying=false;
            }
        }
    }
}
