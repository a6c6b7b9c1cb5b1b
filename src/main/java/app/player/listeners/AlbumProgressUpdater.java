/*
 * Runnable that refreshes the album player's progress display every 100 ms from the shared static
 * player, bar and labels. Each run sets the bar to the current position, schedules itself again
 * and writes the elapsed mm:ss text. When that text matches the duration label, it rewinds and
 * pauses the track and shows the play icon.
 */
package app.player.listeners;

import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum.bufferDurationView;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum.durationView;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum.handler;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum.isPlaying;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum.mediaPlayer;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum.playButton;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum.progressBar;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum;
import com.mp3downloaderong.songdownloader.R;

import java.util.concurrent.TimeUnit;

public class AlbumProgressUpdater implements Runnable {

    public AlbumProgressUpdater(Activity_AudioMediaPlayeralbum albumPlayer) {
    }

    public void run() {
        // With no player, the runnable neither updates nor reposts itself, so the loop stops here.
        if (mediaPlayer != null) {
            progressBar.setProgress(mediaPlayer.getCurrentPosition());
            // The repost comes before the end check, so the loop keeps running after the track is
            // paused.
            handler.postDelayed(this, 100L);
            bufferDurationView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition()), TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition()))));
            // The track counts as finished once the elapsed time text equals the duration text
            if (bufferDurationView.getText().equals(durationView.getText())) {
                // After seeking to 0 the next label reads "00:00". For any track of a second or
                // more, the match does not fire again until playback reaches the end once more.
                mediaPlayer.seekTo(0);
                mediaPlayer.pause();
                playButton.setBackgroundResource(R.drawable.ic_action_play);
                isPlaying=false;
            }
        }
    }
}
