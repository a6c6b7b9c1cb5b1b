/*
 * Skips the audio player to the next song in the shared adapter list. The favorite icon is set
 * from that song's field, the old MediaPlayer is released and a new one is built from the song's
 * file path. The title label and url are then updated and playback restarts through the activity.
 */
package app.player.listeners;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayer;
import com.mp3downloaderong.songdownloader.R;

import java.io.File;

import app.adapter.VideoAdapter;

public class PlayerNextClick implements View.OnClickListener {
    public final Activity_AudioMediaPlayer player;

    public PlayerNextClick(Activity_AudioMediaPlayer activity) {
        this.player = activity;
    }

    @Override
    public void onClick(View arg0) {
        // The index is advanced first and checked after. With 5 songs, index 4 becomes 5, fails
        // the check and is put back to 4.
        player.index++;
        if (player.index <= VideoAdapter.items.size() - 1) {
            // Comparing against the literal makes a null favorite field count as false.
            player.flag = "true".equals(VideoAdapter.items.get(player.index).favorite);
            Activity_AudioMediaPlayer.titleButton.setBackgroundResource(player.flag ? R.drawable.ic_favorite : R.drawable.ic_favorite_border_black_24dp);
            // The old player is stopped and released before its static reference is replaced.
            Activity_AudioMediaPlayer.mediaPlayer.stop();
            Activity_AudioMediaPlayer.mediaPlayer.release();
            Uri u2 = Uri.fromFile(new File(VideoAdapter.items.get(player.index).path));

            Activity_AudioMediaPlayer.mediaPlayer = MediaPlayer.create(player, Uri.parse("" + u2));
            Activity_AudioMediaPlayer.nowPlayingView.setText(VideoAdapter.items.get(player.index).title);
            player.url = VideoAdapter.items.get(player.index).path;
            player.startPlayback();
        } else {
            // Stay on the last song
            player.index = VideoAdapter.items.size() - 1;
        }
    }
}
