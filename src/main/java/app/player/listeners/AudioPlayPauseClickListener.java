/*
 * Toggles play and pause for the Activity_AudioMediaPlayeradd player through its static shared
 * state: isPlaying, mediaPlayer, playButton, progressBar and handler. After either branch it
 * refreshes the bar and the elapsed mm:ss label. It then schedules the progress updater 100 ms
 * ahead so the display keeps moving.
 */
package app.player.listeners;

import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd.getProgressUpdater;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd.handler;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd.isPlaying;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd.mediaPlayer;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd.playButton;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd.progressBar;

import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd;
import com.mp3downloaderong.songdownloader.R;

import java.util.concurrent.TimeUnit;

public class AudioPlayPauseClickListener implements View.OnClickListener {
    public final Activity_AudioMediaPlayeradd player;

    public AudioPlayPauseClickListener(Activity_AudioMediaPlayeradd player) {
        this.player = player;
    }

    public void onClick(View view) {
        // The branch follows isPlaying, not the MediaPlayer's own state, so the two must be kept
        // in step.
        if (isPlaying) {
            playButton.setBackgroundResource(R.drawable.ic_action_play);
            isPlaying=false;
            mediaPlayer.pause();
        } else {
            playButton.setBackgroundResource(R.drawable.ic_action_pause);
            isPlaying=true;
            mediaPlayer.start();
            // Duration and current position are both in milliseconds, so the bar's max and
            // progress use one unit.
            progressBar.setMax(mediaPlayer.getDuration());
        }

        progressBar.setProgress(mediaPlayer.getCurrentPosition());
        // Whole minutes, then the leftover seconds: 61000 ms gives 1 and 61 - 60 = 1, shown as
        // "01:01".
        player.bufferDurationView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition()), TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition()))));
        // getProgressUpdater supplies the Runnable, and its first run comes 100 ms after the
        // click.
        handler.postDelayed(getProgressUpdater(player), 100);

    }
}
