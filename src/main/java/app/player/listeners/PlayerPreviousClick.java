/*
 * Steps the audio player back to the previous song in the shared adapter list. The favorite icon
 * and flag are set from that song's field, and the old MediaPlayer is stopped and released before
 * a new one is built from the song's file path. The title label and url are then updated and
 * playback restarts through the activity.
 */
package app.player.listeners;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayer;
import com.mp3downloaderong.songdownloader.R;

import java.io.File;

import app.adapter.VideoAdapter;

public class PlayerPreviousClick implements View.OnClickListener {
    public final Activity_AudioMediaPlayer player;

    public PlayerPreviousClick(Activity_AudioMediaPlayer activity) {
        this.player = activity;
    }

    @Override
    public void onClick(View arg0) {
        // The index is decremented first and checked after. Index 0 becomes -1, fails the check
        // and is set back to 0, so tapping on the first song changes nothing.
        player.index--;
        if (player.index >= 0) {
            // A null favorite field shows the empty-heart icon, the same as "false".
            if (VideoAdapter.items.get(player.index).favorite != null) {
                String flag = VideoAdapter.items.get(player.index).favorite;
                if (flag.equals("true")) {
                    Activity_AudioMediaPlayer.titleButton.setBackgroundResource(R.drawable.ic_favorite);
                } else {
                    Activity_AudioMediaPlayer.titleButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
                }
            } else {
                Activity_AudioMediaPlayer.titleButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);

            }
            // This is computed apart from the icon branch; calling equals on the literal keeps a
            // null field from throwing.
            player.flag = "true".equals(VideoAdapter.items.get(player.index).favorite);

            // The old player is stopped and released before its static reference is replaced.
            Activity_AudioMediaPlayer.mediaPlayer.stop();
            Activity_AudioMediaPlayer.mediaPlayer.release();
            Uri u3 = Uri.fromFile(new File(VideoAdapter.items.get(player.index).path));

            Activity_AudioMediaPlayer.mediaPlayer = MediaPlayer.create(player, Uri.parse("" + u3));
            Activity_AudioMediaPlayer.nowPlayingView.setText(VideoAdapter.items.get(player.index).title);
            player.url = VideoAdapter.items.get(player.index).path;
            player.startPlayback();
        } else {
            // Stay on the first song
            player.index = 0;
        }
    }
}
