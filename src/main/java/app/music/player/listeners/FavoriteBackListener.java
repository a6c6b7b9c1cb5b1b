package app.music.player.listeners;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerfav;
import com.dorberix.songdownloader.mp3activities.Activity_Playlistactivity;
import com.mp3downloaderong.songdownloader.R;

import java.io.File;

/**
 * Handles click events for the previous track button in the Favorite Player.
 */
public class FavoriteBackListener implements View.OnClickListener {

    public final Activity_AudioMediaPlayerfav activity;

    public FavoriteBackListener(Activity_AudioMediaPlayerfav activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Decremented before the bounds check; below zero it is reset to 0.
        activity.currentPosition--;
        if (activity.currentPosition >= 0) {
            // The old player is stopped and released before its static reference is replaced.
            Activity_AudioMediaPlayerfav.mediaPlayer.stop();
            Activity_AudioMediaPlayerfav.mediaPlayer.release();
            activity.path = Activity_Playlistactivity.playlistItems.get(activity.currentPosition).path;
            // Every playlist entry is a favourite.
            Activity_AudioMediaPlayerfav.titleButton.setBackgroundResource(R.drawable.ic_favorite);
            activity.flag = true;
            Uri uri = Uri.fromFile(new File(activity.path));

            Activity_AudioMediaPlayerfav.mediaPlayer = MediaPlayer.create(activity, uri);
            // The playlist keeps the file name in artist.
            Activity_AudioMediaPlayerfav.nowPlaying.setText(Activity_Playlistactivity.playlistItems.get(activity.currentPosition).artist);
            activity.startPlayback();
        } else {
            // Stay on the first song
            activity.currentPosition = 0;
        }
    }
}
