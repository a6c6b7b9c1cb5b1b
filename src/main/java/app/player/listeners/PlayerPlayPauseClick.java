/*
 * Toggles playback on the shared static MediaPlayer and swaps the play button icon and the
 * isPlaying flag to match. It then refreshes the seek bar and elapsed-time label from the current
 * position and schedules the progress updater 100 ms later on the shared handler.
 */
package app.player.listeners;

import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayer;
import com.mp3downloaderong.songdownloader.R;

import java.util.concurrent.TimeUnit;

import app.util.DurationFormatter;

public class PlayerPlayPauseClick implements View.OnClickListener {
    public final Activity_AudioMediaPlayer player;

    public PlayerPlayPauseClick(Activity_AudioMediaPlayer activity) {
        this.player = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (Activity_AudioMediaPlayer.isPlaying) {
            Activity_AudioMediaPlayer.playButton.setBackgroundResource(R.drawable.ic_action_play);
            // ProgressUpdater also clears this static flag at the end of a song, so the next tap
            // here starts playback again.
            Activity_AudioMediaPlayer.isPlaying = false;
            Activity_AudioMediaPlayer.mediaPlayer.pause();
        } else {
            Activity_AudioMediaPlayer.playButton.setBackgroundResource(R.drawable.ic_action_pause);
            Activity_AudioMediaPlayer.isPlaying = true;
            Activity_AudioMediaPlayer.mediaPlayer.start();
            // The bar's maximum is the song length in milliseconds, the same unit as the position
            // values set below.
            Activity_AudioMediaPlayer.progressBar.setMax(Activity_AudioMediaPlayer.mediaPlayer.getDuration());
        }
        // This runs on both branches, so pausing also shows the exact stopped position.
        Activity_AudioMediaPlayer.progressBar.setProgress(Activity_AudioMediaPlayer.mediaPlayer.getCurrentPosition());
        // Elapsed time as mm:ss
        Activity_AudioMediaPlayer.bufferDurationView.setText(String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(Activity_AudioMediaPlayer.mediaPlayer.getCurrentPosition()),
                DurationFormatter.remainderSeconds(TimeUnit.MILLISECONDS, Activity_AudioMediaPlayer.mediaPlayer.getCurrentPosition(),
                        TimeUnit.MINUTES, TimeUnit.MILLISECONDS.toSeconds(Activity_AudioMediaPlayer.mediaPlayer.getCurrentPosition()))));
        // The update is posted after pausing as well as after playing.
        Activity_AudioMediaPlayer.handler.postDelayed(Activity_AudioMediaPlayer.getProgressUpdater(player), 100);
    }
}
