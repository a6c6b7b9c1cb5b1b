/*
 * Handles a tap on the artist song list. It records the chosen song's path and file name on the
 * activity and stores that pair as both a favorite and a recent entry through a newly opened song
 * database. It then opens the artist audio player with the path and position as extras. A static
 * flag on the song activity lets only the first tap through.
 */
package app.player.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerartiest;
import com.dorberix.songdownloader.mp3activities.Activity_SongActivityartiest;

import java.io.File;

import app.database.SongDbAccess;

public class ArtistSongItemClick implements AdapterView.OnItemClickListener {
    public final Activity_SongActivityartiest activity;

    public ArtistSongItemClick(Activity_SongActivityartiest activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Ignore further taps once a song has been picked
        if (Activity_SongActivityartiest.artistLoaded) {
            return;
        }
        // Set before the database work, so every later tap returns at the check above for as long
        // as the flag stays true.
        Activity_SongActivityartiest.artistLoaded = true;
        activity.selectedAlbumArtist = Activity_SongActivityartiest.artistSongs.get(position).path;
        File f = new File(Activity_SongActivityartiest.artistSongs.get(position).path);
        activity.selectedArtistName = f.getName();
        Activity_SongActivityartiest.setArtistDatabase(activity, new SongDbAccess(activity));
        // Opened right after being set, ahead of the two inserts that write through it.
        Activity_SongActivityartiest.getArtistDatabase(activity).open();
        Activity_SongActivityartiest.getArtistDatabase(activity).insertFavorite(activity.selectedAlbumArtist, activity.selectedArtistName);
        Activity_SongActivityartiest.getArtistDatabase(activity).insertRecent(activity.selectedAlbumArtist, activity.selectedArtistName);

        Intent b = new Intent(activity.getApplication(), Activity_AudioMediaPlayerartiest.class);
        String selected_url = Activity_SongActivityartiest.artistSongs.get(position).path;
        b.putExtra("URL", selected_url);
        // The position travels as a string, so tapping row 3 sends "3" and the player has to read
        // it back as a string extra.
        b.putExtra("posi", "" + position);
        activity.startActivity(b);
    }
}
