/*
 * Works on the song at the player's current index, and the player's flag decides the direction.
 * Each branch updates the shared adapter item's favorite field, the title button's icon and the
 * favorites stored through the player helper, then inverts the flag.
 */
package app.player.listeners;

import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayer;
import com.mp3downloaderong.songdownloader.R;

import java.io.File;

import app.adapter.VideoAdapter;

// Toggles the current song in and out of the favorites.
public class PlayerFavoriteClick implements View.OnClickListener {
    public final Activity_AudioMediaPlayer player;

    public PlayerFavoriteClick(Activity_AudioMediaPlayer activity) {
        this.player = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (player.flag) {
            VideoAdapter.items.get(player.index).favorite = "false";
            Activity_AudioMediaPlayer.titleButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            File f = new File(player.url);
            player.songTitle = f.getName();
            // Removal goes by file name only, while adding below stores both path and name.
            player.playerHelper.removeFavorite(player.songTitle);
            // Keeping the flag in step with the icon makes the next tap take the other branch.
            player.flag = false;
        } else {
            VideoAdapter.items.get(player.index).favorite = "true";
            File f = new File(player.url);
            player.songPath = player.url;
            player.songTitle = f.getName();
            player.playerHelper.addFavorite(player.songPath, player.songTitle);
            Activity_AudioMediaPlayer.titleButton.setBackgroundResource(R.drawable.ic_favorite);
            player.flag = true;
        }
    }
}
