/*
 * Toggles the favorite state of the playing file. activity.flag records whether the file is a
 * favorite now. Each click flips the flag, swaps the button icon, and adds or removes a cache
 * entry named after the file.
 */
package app.player.listeners;

import android.view.View;
import android.widget.Button;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayersecond;
import com.mp3downloaderong.songdownloader.R;

import java.io.File;

/**
 * Handles click events for the favorite button in the Player.
 */
public class FavoriteClickListener implements View.OnClickListener {

    public final Activity_AudioMediaPlayersecond activity;
    public final Button button;

    public FavoriteClickListener(Activity_AudioMediaPlayersecond activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (activity.flag){
            button.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            File file = new File(activity.path);
            // Removal passes only the file name taken from the full path.
            activity.songTitle = file.getName();
            activity.cache.removeFavorite(activity.songTitle);
            activity.flag = false;
        }
        else {
            File file = new File(activity.path);
            activity.songPath = activity.path;
            activity.songTitle = file.getName();
            // Adding passes both the full path and the file name, and songPath is set to the
            // current path first.
            activity.cache.addFavorite(activity.songPath,activity.songTitle);
            button.setBackgroundResource(R.drawable.ic_favorite);
            activity.flag = true;
        }
    }
}
