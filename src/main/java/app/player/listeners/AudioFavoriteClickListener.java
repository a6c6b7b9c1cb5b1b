/*
 * Toggles the favourite state of the Activity_AudioMediaPlayeradd player's current track. It keeps
 * the flag, the "true"/"false" string in Activity_Itemlayout.items and the heart icon in step.
 * Both branches use the helper already set on the player and neither creates or opens one, so it
 * must be ready before the first tap.
 */
package app.player.listeners;

import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd;
import com.dorberix.songdownloader.mp3activities.Activity_Itemlayout;
import com.mp3downloaderong.songdownloader.R;

import java.io.File;

public class AudioFavoriteClickListener implements View.OnClickListener {
    public final Activity_AudioMediaPlayeradd player;

    public AudioFavoriteClickListener(Activity_AudioMediaPlayeradd player) {
        this.player = player;
    }

    public void onClick(View view) {
        if (player.flag) {
            Activity_Itemlayout.items.get(player.index).favorite = "false";
            File file=new File(player.url);

            // getName gives the last path segment, for example "/music/c.mp3" gives "c.mp3", used
            // as the key for removal.
            player.songTitle=file.getName();
            Activity_AudioMediaPlayeradd.getPlayerHelper(player).removeFavorite(player.songTitle);
            player.titleButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            player.flag = false;

        } else {
            Activity_Itemlayout.items.get(player.index).favorite = "true";
            File file=new File(player.url);
            // songPath holds the full url while songTitle holds only the file name; both go to
            // addFavorite.
            player.songPath=player.url;
            player.songTitle=file.getName();
            player.getPlayerHelper(player).addFavorite(player.songPath,player.songTitle);
            player.titleButton.setBackgroundResource(R.drawable.ic_favorite);
            player.flag = true;
        }

    }
}
