package app.player.listeners;

import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest.bufferDurationView;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest.durationView;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest.handler;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest.isPlaying;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest.mediaPlayer;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest.playButton;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest.progressBar;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest;
import com.mp3downloaderong.songdownloader.R;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the artist player's progress bar and elapsed label in step with the static mediaPlayer,
 * posting itself again every 100 ms.
 */
public class ArtistProgressRunnable implements Runnable {

    /**
     * The artistPlayer argument is not kept; every value comes from static fields.
     */
    public ArtistProgressRunnable(Activity_AudioMediaPlayerartiest artistPlayer) {
    }

    public void run() {
        if (mediaPlayer != null) {
            progressBar.setProgress(mediaPlayer.getCurrentPosition());
            // Posted again on every run, until mediaPlayer is null.
            handler.postDelayed(this, 100L);
            bufferDurationView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition()), TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition()))));
            // The track counts as finished once the elapsed time text equals the duration text
            if (bufferDurationView.getText().equals(durationView.getText())) {
                // Rewinds and pauses rather than stopping, so play resumes from 00:00.
                mediaPlayer.seekTo(0);
                mediaPlayer.pause();
                playButton.setBackgroundResource(R.drawable.ic_action_play);
                isPlaying=false;
            }
        }
    }
}
