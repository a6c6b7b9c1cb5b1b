/*
 * Toggles play and pause for the album player through state shared as static fields: isPlaying,
 * mediaPlayer, playButton, progressBar and handler. After either branch it refreshes the progress
 * bar and the elapsed mm:ss label. It then posts the progress updater 100 ms later so the bar
 * keeps moving.
 */
package app.player.listeners;

import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum.getProgressUpdater;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum.handler;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum.isPlaying;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum.mediaPlayer;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum.playButton;
import static com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum.progressBar;

import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum;
import com.mp3downloaderong.songdownloader.R;

import java.util.concurrent.TimeUnit;

public class AlbumPlayPauseClickListener implements View.OnClickListener {
    public final Activity_AudioMediaPlayeralbum albumPlayer;

    public AlbumPlayPauseClickListener(Activity_AudioMediaPlayeralbum albumPlayer) {
        this.albumPlayer = albumPlayer;
    }

    public void onClick(View view) {
        // isPlaying decides the branch, not the MediaPlayer's own state, so it must stay in step
        // with what the player is really doing.
        if (isPlaying) {
            playButton.setBackgroundResource(R.drawable.ic_action_play);
            isPlaying=false;
            mediaPlayer.pause();
        } else {
            playButton.setBackgroundResource(R.drawable.ic_action_pause);
            isPlaying=true;
            mediaPlayer.start();
            // The bar's max is the duration in milliseconds, the same unit as getCurrentPosition
            // below, so progress and max agree.
            progressBar.setMax(mediaPlayer.getDuration());
        }
        progressBar.setProgress(mediaPlayer.getCurrentPosition());
        // Minutes are whole minutes and seconds are the remainder: 125000 ms gives 2 and 125 - 120
        // = 5, shown as "02:05".
        albumPlayer.bufferDurationView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition()), TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition()))));
        // Only the first update is scheduled here; the updater reposts itself while the shared
        // player is non-null.
        handler.postDelayed(getProgressUpdater(albumPlayer), 100L);

    }
}
