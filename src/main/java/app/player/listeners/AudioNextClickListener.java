/*
 * Moves the Activity_AudioMediaPlayeradd player to the next entry in Activity_Itemlayout.items. In
 * range, it sets the heart and flag from that entry's favorite string and stores the entry's path
 * in url. It then replaces the shared static MediaPlayer with one on that file, shows the entry's
 * artist field and calls startPlayback. Past the end, index is clamped to the last position and
 * playback is untouched.
 */
package app.player.listeners;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd;
import com.dorberix.songdownloader.mp3activities.Activity_Itemlayout;
import com.mp3downloaderong.songdownloader.R;

import java.io.File;

public class AudioNextClickListener implements View.OnClickListener {
    public final Activity_AudioMediaPlayeradd player;

    public AudioNextClickListener(Activity_AudioMediaPlayeradd player) {
        this.player = player;
    }

    public void onClick(View view) {
        player.index++;
        // Example: with 3 items at index 2, the increment gives 3, which fails 3 <= 2, so index
        // goes back to 2. An empty list leaves index at -1.
        if (player.index <= Activity_Itemlayout.items.size() - 1) {
            // A null favorite, or anything but "true", shows the empty heart.
            if (Activity_Itemlayout.items.get(player.index).favorite != null) {
                if (Activity_Itemlayout.items.get(player.index).favorite.equals("true")) {
                    player.titleButton.setBackgroundResource(R.drawable.ic_favorite);
                } else {
                    player.titleButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
                }
            } else {
                player.titleButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            }
            // "true".equals is null-safe, so flag is false for a null favorite, agreeing with the
            // icon.
            player.flag = "true".equals(Activity_Itemlayout.items.get(player.index).favorite);
            // mediaPlayer is one static field, so the old track is stopped and released here before
            // the field points at the new player.
            Activity_AudioMediaPlayeradd.mediaPlayer.stop();
            Activity_AudioMediaPlayeradd.mediaPlayer.release();
            // url is updated before the new player is built, so the favourite listener keys on the
            // new track.
            player.url = Activity_Itemlayout.items.get(player.index).path;
            Uri localUri = Uri.fromFile(new File(Activity_Itemlayout.items.get(player.index).path));
            player.mediaPlayer = MediaPlayer.create(player, Uri.parse("" + localUri));
            // The label shows the item's artist field, not its title.
            player.nowPlayingView.setText(Activity_Itemlayout.items.get(player.index).artist);
            player.startPlayback();
        } else {
            player.index = Activity_Itemlayout.items.size() - 1;
        }
    }
}
