/*
 * Toggles whether the current track is a favourite. activity.flag records the state, and the file
 * name taken from activity.path is the key updated in the cache from getCache while the icon is
 * swapped.
 */
package app.music.player.listeners;

import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerfav;
import com.mp3downloaderong.songdownloader.R;

import java.io.File;

/**
 * Handles click events for the favorite button in the Favorite Player.
 */
public class FavoriteTitleListener implements View.OnClickListener {

    public final Activity_AudioMediaPlayerfav activity;

    public FavoriteTitleListener(Activity_AudioMediaPlayerfav activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.flag){
            Activity_AudioMediaPlayerfav.titleButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            File file = new File(activity.path);
            // Only the last path segment is kept, so "/music/a.mp3" gives "a.mp3".
            activity.songTitle = file.getName();
            Activity_AudioMediaPlayerfav.getCache(activity).removeFavorite(activity.songTitle);
            activity.flag = false;
        }
        else {
            File file = new File(activity.path);
            activity.songTitle = file.getName();
            // Adding stores both path and name, while removing passes the name alone.
            Activity_AudioMediaPlayerfav.getCache(activity).addFavorite(activity.path,activity.songTitle);
            Activity_AudioMediaPlayerfav.titleButton.setBackgroundResource(R.drawable.ic_favorite);
            activity.flag = true;
        }
    }
}
