/*
 * Steps the artist player back to the previous entry in Activity_SongActivityartiest.artistSongs.
 * When the new index is valid, it sets the heart and flag from the entry's favorite string,
 * replaces the shared static MediaPlayer with one on the entry's file, shows the title, stores the
 * path in url and calls startPlayback. Below zero it resets index to 0 and the current track keeps
 * playing.
 */
package app.player.listeners;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest;
import com.dorberix.songdownloader.mp3activities.Activity_SongActivityartiest;
import com.mp3downloaderong.songdownloader.R;

import java.io.File;

public class ArtistPreviousClickListener implements View.OnClickListener {
    public final Activity_AudioMediaPlayerartiest artistPlayer;

    public ArtistPreviousClickListener(Activity_AudioMediaPlayerartiest artistPlayer) {
        this.artistPlayer = artistPlayer;
    }

    public void onClick(View view) {
        artistPlayer.index--;
        // Example: at index 0 the decrement gives -1, which fails the check, so index returns to
        // 0. This also covers an empty list, since get is never reached.
        if (artistPlayer.index >= 0) {
            // A null favorite, or any value but "true", shows the empty heart.
            if (Activity_SongActivityartiest.artistSongs.get(artistPlayer.index).favorite != null) {
                if (Activity_SongActivityartiest.artistSongs.get(artistPlayer.index).favorite.equals("true")) {
                    artistPlayer.titleButton.setBackgroundResource(R.drawable.ic_favorite);
                } else {
                    artistPlayer.titleButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
                }
            } else {
                artistPlayer.titleButton.setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            }
            // Because "true".equals is null-safe, flag is false for a null favorite, in line with
            // the icon.
            artistPlayer.flag = "true".equals(Activity_SongActivityartiest.artistSongs.get(artistPlayer.index).favorite);
            // mediaPlayer is one static field; the old track is stopped and released before the
            // field gets the new player.
            Activity_AudioMediaPlayerartiest.mediaPlayer.stop();
            Activity_AudioMediaPlayerartiest.mediaPlayer.release();
            Uri localUri = Uri.fromFile(new File(Activity_SongActivityartiest.artistSongs.get(artistPlayer.index).path));
            // MediaPlayer.create prepares synchronously and returns null if preparation fails.
            artistPlayer.mediaPlayer = MediaPlayer.create(artistPlayer, Uri.parse("" + localUri));
            artistPlayer.nowPlayingView.setText(Activity_SongActivityartiest.artistSongs.get(artistPlayer.index).title);
            // The favourite listener reads url to build its key, so it has to follow the new
            // track.
            artistPlayer.url = Activity_SongActivityartiest.artistSongs.get(artistPlayer.index).path;
            artistPlayer.startPlayback();
        } else {
            artistPlayer.index = 0;
        }
    }
}
