/*
 * Advances the artist player to the next entry in Activity_SongActivityartiest.artistSongs. Within
 * range, it sets the heart and flag from that entry's favorite string and swaps the shared static
 * MediaPlayer for one on the new file. It then shows the entry's title, stores its path in url and
 * calls startPlayback. Past the end, it clamps index back to the last position and leaves playback
 * as it was.
 */
package app.player.listeners;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest;
import com.dorberix.songdownloader.mp3activities.Activity_SongActivityartiest;
import com.mp3downloaderong.songdownloader.R;

import java.io.File;

public class ArtistNextClickListener implements View.OnClickListener {
    public final Activity_AudioMediaPlayerartiest artistPlayer;

    public ArtistNextClickListener(Activity_AudioMediaPlayerartiest artistPlayer) {
        this.artistPlayer = artistPlayer;
    }

    public void onClick(View view) {
        artistPlayer.index++;
        // Example: with 5 songs at index 4, the increment gives 5, which fails 5 <= 4, so the else
        // branch restores 4. An empty list leaves index at -1.
        if (artistPlayer.index <= Activity_SongActivityartiest.artistSongs.size() - 1) {
            // A null favorite shows the empty heart, as does any value other than "true".
            if (Activity_SongActivityartiest.artistSongs.get(artistPlayer.index).favorite != null) {
                if (Activity_SongActivityartiest.artistSongs.get(artistPlayer.index).favorite.equals("true")) {
                    artistPlayer.titleButton.setBackgroundResource(R.drawable.ic_favorite);
                } else {
                    artistPlayer.titleButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
                }
            } else {
                artistPlayer.titleButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            }
            // "true".equals is null-safe, so a null favorite gives false, matching the icon chosen
            // above.
            artistPlayer.flag = "true".equals(Activity_SongActivityartiest.artistSongs.get(artistPlayer.index).favorite);
            // mediaPlayer is one static field; the old track is stopped and released before the
            // field is pointed at the new player.
            Activity_AudioMediaPlayerartiest.mediaPlayer.stop();
            Activity_AudioMediaPlayerartiest.mediaPlayer.release();
            Uri localUri = Uri.fromFile(new File(Activity_SongActivityartiest.artistSongs.get(artistPlayer.index).path));
            // MediaPlayer.create prepares the player synchronously and returns null if that fails.
            // Uri.parse of the string form rebuilds the same file Uri.
            artistPlayer.mediaPlayer = MediaPlayer.create(artistPlayer, Uri.parse("" + localUri));
            artistPlayer.nowPlayingView.setText(Activity_SongActivityartiest.artistSongs.get(artistPlayer.index).title);
            // url must point at the new track, because the favourite listener derives its database
            // key from it.
            artistPlayer.url = Activity_SongActivityartiest.artistSongs.get(artistPlayer.index).path;
            artistPlayer.startPlayback();
        } else {
            artistPlayer.index = Activity_SongActivityartiest.artistSongs.size() - 1;
        }
    }
}
