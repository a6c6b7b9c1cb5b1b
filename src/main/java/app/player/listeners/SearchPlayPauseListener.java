/*
 * Toggles playback in the search player through its static isPlaying flag, player and views.
 * Pausing swaps in the play icon. Starting swaps in the pause icon and sizes the seek bar to the
 * track duration in milliseconds. Either way, the bar and the mm:ss label are then synced to the
 * current position, and the activity's progress runnable is posted.
 */
package app.player.listeners;

import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayersearch;
import com.mp3downloaderong.songdownloader.R;

import java.util.concurrent.TimeUnit;

/**
 * Handles click events for the play/pause button in the Search Player.
 */
public class SearchPlayPauseListener implements View.OnClickListener {

    public final Activity_AudioMediaPlayersearch activity;

    public SearchPlayPauseListener(Activity_AudioMediaPlayersearch activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Activity_AudioMediaPlayersearch.isPlaying) {
            Activity_AudioMediaPlayersearch.playButton.setBackgroundResource(R.drawable.ic_action_play);
            Activity_AudioMediaPlayersearch.isPlaying = false;
            Activity_AudioMediaPlayersearch.mediaPlayer.pause();
        } else {
            Activity_AudioMediaPlayersearch.playButton.setBackgroundResource(R.drawable.ic_action_pause);
            Activity_AudioMediaPlayersearch.isPlaying = true;
            Activity_AudioMediaPlayersearch.mediaPlayer.start();
            // The bar range matches the millisecond positions that setProgress receives.
            Activity_AudioMediaPlayersearch.seekBar.setMax(Activity_AudioMediaPlayersearch.mediaPlayer.getDuration());
        }

        Activity_AudioMediaPlayersearch.seekBar.setProgress(Activity_AudioMediaPlayersearch.mediaPlayer.getCurrentPosition());
        // Whole minutes of the position, then the leftover seconds. For example, 59000 ms shows
        // 00:59 and 60000 ms shows 01:00.
        Activity_AudioMediaPlayersearch.bufferDurationText.setText(String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(Activity_AudioMediaPlayersearch.mediaPlayer.getCurrentPosition()),
                TimeUnit.MILLISECONDS.toSeconds(Activity_AudioMediaPlayersearch.mediaPlayer.getCurrentPosition()) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Activity_AudioMediaPlayersearch.mediaPlayer.getCurrentPosition()))));
        // The runnable from getProgressRunnable runs on the activity's handler 100 ms later,
        // whichever branch was taken.
        Activity_AudioMediaPlayersearch.handler.postDelayed(Activity_AudioMediaPlayersearch.getProgressRunnable(activity), 100);
    }
}
