/*
 * Toggles the favourite state of the artist player's current track. It keeps three things in step:
 * the player's flag, the "true"/"false" string in Activity_SongActivityartiest.artistSongs at the
 * player's index, and the heart icon. It then records the change through the player's SongDbAccess
 * helper, keyed by the file name taken from url.
 */
package app.player.listeners;

import android.view.View;

import app.database.SongDbAccess;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest;
import com.dorberix.songdownloader.mp3activities.Activity_SongActivityartiest;
import com.mp3downloaderong.songdownloader.R;

import java.io.File;

public class ArtistFavoriteClickListener implements View.OnClickListener {
    public final Activity_AudioMediaPlayerartiest artistPlayer;

    public ArtistFavoriteClickListener(Activity_AudioMediaPlayerartiest artistPlayer) {
        this.artistPlayer = artistPlayer;
    }

    public void onClick(View view) {
        // The remove branch uses whatever helper is already set on the player, so one must exist
        // before the first removal.
        if (artistPlayer.flag) {
            Activity_SongActivityartiest.artistSongs.get(artistPlayer.index).favorite = "false";
            artistPlayer.titleButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            File file=new File(artistPlayer.url);
            // getName keeps the last path segment only, for example "/music/b.mp3" gives "b.mp3".
            artistPlayer.songTitle=file.getName();
            Activity_AudioMediaPlayerartiest.getPlayerHelper(artistPlayer).removeFavorite(artistPlayer.songTitle);
            artistPlayer.flag = false;
        } else {
            Activity_SongActivityartiest.artistSongs.get(artistPlayer.index).favorite = "true";
            // A fresh helper is created and opened before addFavorite, which needs it open.
            Activity_AudioMediaPlayerartiest.setPlayerHelper(artistPlayer, new SongDbAccess(artistPlayer));
            Activity_AudioMediaPlayerartiest.getPlayerHelper(artistPlayer).open();
            File file=new File(artistPlayer.url);
            // songPath keeps the full url while songTitle keeps only the file name, and
            // addFavorite stores both.
            artistPlayer.songPath=artistPlayer.url;
            artistPlayer.songTitle=file.getName();
            Activity_AudioMediaPlayerartiest.getPlayerHelper(artistPlayer).addFavorite(artistPlayer.songPath,artistPlayer.songTitle);
            artistPlayer.titleButton.setBackgroundResource(R.drawable.ic_favorite);
            artistPlayer.flag = true;
        }

    }
}
