/*
 * Handles a tap on the album song list. It records the chosen song's path and file name on the
 * activity and stores that pair as both a favorite and a recent entry through a newly opened song
 * database. It then opens the album audio player with the path and position as extras. A static
 * loaded flag lets only the first tap through.
 */
package app.player.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum;
import com.dorberix.songdownloader.mp3activities.Activity_SongActivity;

import java.io.File;

import app.database.SongDbAccess;

public class SongListItemClick implements AdapterView.OnItemClickListener {
    public final Activity_SongActivity activity;

    public SongListItemClick(Activity_SongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Ignore further taps once a song has been picked
        if (Activity_SongActivity.loaded) {
            return;
        }
        // Set before the database work, so every later tap returns at the check above for as long
        // as the flag stays true.
        Activity_SongActivity.loaded = true;

        activity.selectedAlbum = Activity_SongActivity.songs.get(position).path;
        File f = new File(Activity_SongActivity.songs.get(position).path);
        activity.selectedArtist = f.getName();
        // The database is built on the application context and stored on the activity for the
        // calls below.
        Activity_SongActivity.setDatabase(activity, new SongDbAccess(activity.getApplication()));
        // Opened right after being set, ahead of the two inserts that write through it.
        Activity_SongActivity.getDatabase(activity).open();
        Activity_SongActivity.getDatabase(activity).insertFavorite(activity.selectedAlbum, activity.selectedArtist);
        Activity_SongActivity.getDatabase(activity).insertRecent(activity.selectedAlbum, activity.selectedArtist);
        Intent b = new Intent(activity, Activity_AudioMediaPlayeralbum.class);
        String selected_url = Activity_SongActivity.songs.get(position).path;
        b.putExtra("URL", selected_url);
        // The position travels as a string, so tapping row 2 sends "2" and the player has to read
        // it back as a string extra.
        b.putExtra("posi", "" + position);
        activity.startActivity(b);
    }
}
