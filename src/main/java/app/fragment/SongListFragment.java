/*
 * Loads every audio entry from the device's MediaStore into a static list of TrackInfo and shows
 * it in a ListView through VideoAdapter. loadSongs runs when the view is created and again on
 * every resume. Each run clears and refills the shared list and resets the click lock that
 * SongListItemClickListener sets. The static songs list lets the click listener read the entries,
 * and the database field is reached through the static get and set helpers.
 */
package app.fragment;

import android.support.v4.app.Fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.adapter.VideoAdapter;
import app.database.SongDbAccess;
import app.model.TrackInfo;
import app.prefs.MusicScanner;

import com.mp3downloaderong.songdownloader.R;

import java.util.ArrayList;

public class SongListFragment extends Fragment {
    public Uri contentUri;
    public static ListView listView;
    public SongDbAccess database;
    public String path;
    public String fileName;
    /**
     * Shared with SongListItemClickListener, which indexes it by the clicked position, so it must
     * stay in step with what the adapter shows.
     */
    public static ArrayList<TrackInfo> songs = new ArrayList<TrackInfo>();
    /**
     * Set by the item click listener to block more taps, and cleared at the end of each loadSongs,
     * so taps work again after the screen resumes.
     */
    public static boolean clickLocked = false;

    public static SongDbAccess getDatabase(SongListFragment fragment) {
        return fragment.database;
    }

    public static SongDbAccess setDatabase(SongListFragment fragment, SongDbAccess database) {
        fragment.database = database;
        return database;
    }

    @Override
    public View onCreateView(LayoutInflater v, ViewGroup vg, Bundle b) {
        View view = v.inflate(R.layout.mp3songfragment, vg, false);
        listView = (ListView) view.findViewById(R.id.listview);
        loadSongs();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume picks up media changes made while another screen was in front, and
        // clears the click lock.
        loadSongs();
    }

    public void loadSongs(){

        ContentResolver contentResolver = getActivity().getContentResolver();
        // Cleared before the query so that a reload replaces the entries instead of appending to
        // them.
        songs.clear();
        contentUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // A null projection and selection return all columns for all audio rows; a null or empty
        // cursor skips the loop and leaves the list empty.
        Cursor cursor = contentResolver.query(contentUri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int title = cursor.getColumnIndex
                    (MediaStore.Audio.Media.TITLE);
            int artist = cursor.getColumnIndex
                    (MediaStore.Audio.Media.ARTIST);
            int duration =  cursor.getColumnIndex
                    (MediaStore.Audio.Media.DURATION);
            int songData =  cursor.getColumnIndex
                    (MediaStore.Audio.Media.DATA);

            // Runs only when the query returned at least one row, once per load.
            MusicScanner.scanTracks(getContext());

            do {
                String currentTitle = cursor.getString(title);
                String currentArtist = cursor.getString(artist);
                // Duration is kept as the cursor's string form, so 215000 stays "215000".
                String currentdur = cursor.getString(duration);
                String currentPath = cursor.getString(songData);

                TrackInfo trackInfo = new TrackInfo();
                trackInfo.title = currentTitle;
                // The album field also holds the file path, and the click listener reads it as the
                // path.
                trackInfo.album = currentPath;
                trackInfo.path = currentPath;
                trackInfo.artist = currentArtist;
                trackInfo.duration = currentdur;
                songs.add(trackInfo);

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // A new adapter and item listener are set on every load, after the list has been refilled.
        VideoAdapter songAdt = new VideoAdapter(getContext(), songs);
        listView.setAdapter(songAdt);
        listView.setOnItemClickListener(new SongListItemClickListener(this));
        clickLocked = false;
    }

}
