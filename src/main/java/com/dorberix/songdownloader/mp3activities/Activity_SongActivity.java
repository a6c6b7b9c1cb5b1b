/*
 * Lists the device's audio tracks whose album equals the "foldername" intent extra. loadSongs
 * queries every external media-store audio row, filters it by album in Java, and fills the static
 * songs list. showSongs reloads that list and binds it to a new SongAdapter with a
 * SongListItemClick listener. It runs from onCreate and again from onResume. The static
 * getDatabase and setDatabase read and write songDatabase on a given activity.
 */
package com.dorberix.songdownloader.mp3activities;

import android.support.v7.app.AppCompatActivity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;

import app.adapter.SongAdapter;
import app.database.SongDbAccess;
import app.model.TrackInfo;
import app.player.listeners.SongListItemClick;
import app.util.DurationFormatter;

import com.mp3downloaderong.songdownloader.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class Activity_SongActivity extends AppCompatActivity  {
    /**
     * Shared by all instances and cleared at the start of every load, so it holds only the latest
     * query's matches.
     */
    public static ArrayList<TrackInfo> songs = new ArrayList();
    /**
     * Static, so it points at the list view of the most recently created instance.
     */
    public static ListView songListView;
    public String folderName;
    public static boolean loaded = false;
    public Uri mediaUri;
    public String selectedAlbum;
    public String selectedArtist;
    public SongDbAccess songDatabase;

    public static SongDbAccess getDatabase(Activity_SongActivity activity) {
        return activity.songDatabase;
    }

    public void loadSongs() {
        songs.clear();
        ContentResolver resolver = this.getApplication().getContentResolver();
        this.mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // A null projection and selection return all columns of every audio row; the album filter
        // happens below.
        Cursor cursor = resolver.query(this.mediaUri, null, null, null, null);
        // A null or empty cursor leaves songs empty.
        if (cursor != null && cursor.moveToFirst()) {
            int titleIndex = cursor.getColumnIndex("title");
            int artistIndex = cursor.getColumnIndex("artist");
            int durationIndex = cursor.getColumnIndex("duration");
            int dataIndex = cursor.getColumnIndex("_data");
            int albumIndex = cursor.getColumnIndex("album");

            do {
                String title = cursor.getString(titleIndex);
                String album = cursor.getString(albumIndex);
                String artist = cursor.getString(artistIndex);
                // A missing or non-numeric duration reads as 0, as the media store's getLong gives it.
                long duration = cursor.getLong(durationIndex);
                // Minutes come from toMinutes, so 185000 ms gives 3. %d does not pad, so 3 minutes
                // 5 seconds would print as "3.5 ", with a trailing space.
                String durationText = String.format("%d.%d ", TimeUnit.MILLISECONDS.toMinutes(duration), DurationFormatter.remainderSeconds(TimeUnit.MILLISECONDS, duration, TimeUnit.MINUTES, TimeUnit.MILLISECONDS.toSeconds(duration)));
                String path = cursor.getString(dataIndex);

                // Keep only the tracks of the selected album; album and artist carry the file path and the duration text
                if (album.equals(this.folderName)) {
                    TrackInfo track = new TrackInfo();
                    track.title = title;
                    track.album = path;
                    track.path = path;
                    track.artist = durationText;
                    songs.add(track);
                }
            } while (cursor.moveToNext());
        }
        // The cursor is closed even when it held no rows.
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list on every resume, so a first start queries the media store twice.
        this.showSongs();
    }

    public void showSongs() {
        this.loadSongs();
        SongAdapter adapter = new SongAdapter(this, songs);
        songListView.setAdapter(adapter);
        songListView.setOnItemClickListener(new SongListItemClick(this));
        // loaded is static, so this resets the flag for every instance.
        this.loaded = false;

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.mp3songactivity);
        // Must be assigned before showSongs, which sets the adapter on it.
        songListView = (ListView)this.findViewById(R.id.listview);
        this.folderName = this.getIntent().getStringExtra("foldername");
        this.showSongs();
    }

    public static SongDbAccess setDatabase(Activity_SongActivity activity, SongDbAccess database) {
        return activity.songDatabase = database;
    }
}
