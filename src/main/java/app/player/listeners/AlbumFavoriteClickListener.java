/*
 * Toggles the favourite state of the album player's current track when the heart is tapped. The
 * player's flag says whether the track is a favourite. Each tap flips the flag, writes "true" or
 * "false" into the matching SongAdapter.items entry, updates the database through the player's
 * SongDbAccess helper and swaps the heart icon.
 */
package app.player.listeners;

import android.view.View;

import app.adapter.SongAdapter;
import app.database.SongDbAccess;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum;
import com.mp3downloaderong.songdownloader.R;

import java.io.File;

public class AlbumFavoriteClickListener implements View.OnClickListener {
    public final Activity_AudioMediaPlayeralbum albumPlayer;

    public AlbumFavoriteClickListener(Activity_AudioMediaPlayeralbum albumPlayer) {
        this.albumPlayer = albumPlayer;
    }

    public void onClick(View view) {
        // The remove branch reuses the helper already set on the player, so one must exist before
        // the first removal.
        if (albumPlayer.flag) {
            SongAdapter.items.get(albumPlayer.index).favorite = "false";
            File file=new File(albumPlayer.url);

            // getName keeps only the last path segment, so "/music/a.mp3" becomes "a.mp3", which
            // is the key passed to removeFavorite.
            albumPlayer.songTitle=file.getName();
            Activity_AudioMediaPlayeralbum.getPlayerHelper(albumPlayer).removeFavorite(albumPlayer.songTitle);
            albumPlayer.titleButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            albumPlayer.flag = false;
        } else {
            SongAdapter.items.get(albumPlayer.index).favorite = "true";
            // Adding replaces the helper with a fresh SongDbAccess and opens it, because
            // addFavorite below needs an open helper.
            Activity_AudioMediaPlayeralbum.setPlayerHelper(albumPlayer, new SongDbAccess(albumPlayer));
            Activity_AudioMediaPlayeralbum.getPlayerHelper(albumPlayer).open();
            File file=new File(albumPlayer.url);
            albumPlayer.songPath=albumPlayer.url;
            albumPlayer.songTitle=file.getName();
            Activity_AudioMediaPlayeralbum.getPlayerHelper(albumPlayer).addFavorite(albumPlayer.songPath,albumPlayer.songTitle);
            albumPlayer.titleButton.setBackgroundResource(R.drawable.ic_favorite);
            albumPlayer.flag = true;
        }

    }
}
