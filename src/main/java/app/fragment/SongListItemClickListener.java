/*
 * Handles a tap in the song list: it sets the click lock, records the song's path and file name in
 * the favriout and recent tables, and opens the audio player with the path and position. The lock
 * stays set until SongListFragment reloads its songs.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.database.SongDbAccess;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayer;

import java.io.File;

public class SongListItemClickListener implements AdapterView.OnItemClickListener {
    public final SongListFragment fragment;

    public SongListItemClickListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (SongListFragment.clickLocked) {
            return;
        }
        SongListFragment.clickLocked = true;
        // The path comes from the album field, which loadSongs fills with the file path;
        // Music/a.mp3 gives the file name a.mp3.
        fragment.path = SongListFragment.songs.get(position).album;
        File file = new File(SongListFragment.songs.get(position).album);
        fragment.fileName = file.getName();
        // Each tap builds and opens a new SongDbAccess before the two inserts.
        SongListFragment.setDatabase(fragment, new SongDbAccess(fragment.getContext()));
        SongListFragment.getDatabase(fragment).open();
        SongListFragment.getDatabase(fragment).insertFavorite(fragment.path, fragment.fileName);
        SongListFragment.getDatabase(fragment).insertRecent(fragment.path, fragment.fileName);
        Intent songActivity = new Intent(fragment.getContext(), Activity_AudioMediaPlayer.class);
        songActivity.putExtra("URL", SongListFragment.songs.get(position).album);
        // Sent as a string, so a position of 4 becomes "4".
        songActivity.putExtra("posi", position + "");
        fragment.startActivity(songActivity);
    }
}
