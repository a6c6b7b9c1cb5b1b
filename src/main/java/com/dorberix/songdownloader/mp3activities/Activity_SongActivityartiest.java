/*
 * Lists the device's audio tracks whose artist equals the "foldername" intent extra. It keeps its
 * own static list, list view and ArtistSongItemClick listener. loadArtistSongs queries every
 * external media-store audio row, keeps the rows whose artist matches, and stores them in
 * artistSongs. showArtistSongs reloads that list and rebinds a new SongAdapter, both from onCreate
 * and again from onResume. The static getArtistDatabase and setArtistDatabase read and write
 * artistDatabase on a given activity.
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
import app.player.listeners.ArtistSongItemClick;
import app.util.DurationFormatter;

import com.mp3downloaderong.songdownloader.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class Activity_SongActivityartiest extends AppCompatActivity{
    public String artistName;

    public Uri artistMediaUri;

    public SongDbAccess artistDatabase;

    /**
     * Static, so it refers to the list view of the latest created instance.
     */
    public static ListView artistListView;

    /**
     * Shared across instances and cleared before each query, so it keeps only the latest matches.
     */
    public static ArrayList<TrackInfo> artistSongs = new ArrayList();
    public static boolean artistLoaded = false;
    public String selectedAlbumArtist;
    public String selectedArtistName;

    public static SongDbAccess getArtistDatabase(Activity_SongActivityartiest activity) {
        return activity.artistDatabase;
    }

    public void loadArtistSongs() {
        artistSongs.clear();
        ContentResolver resolver = this.getApplication().getContentResolver();
        this.artistMediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // With no projection or selection, every column of every audio row is returned; filtering
        // by artist happens in the loop.
        Cursor cursor = resolver.query(this.artistMediaUri, null, null, null, null);
        // A null or empty cursor leaves artistSongs empty.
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
                // 185000 ms gives 3 minutes from toMinutes. The second number is not zero-padded,
                // so 3 minutes 5 seconds would show "3.5 ".
                String durationText = String.format("%d.%d ", TimeUnit.MILLISECONDS.toMinutes(duration), DurationFormatter.remainderSeconds(TimeUnit.MILLISECONDS, duration, TimeUnit.MINUTES, TimeUnit.MILLISECONDS.toSeconds(duration)));
                String path = cursor.getString(dataIndex);

                // Keep only the tracks of the selected artist; album and artist carry the file path and the duration text
                if (artist.equals(this.artistName)) {
                    TrackInfo track = new TrackInfo();
                    track.title = title;
                    track.album = path;
                    track.path = path;
                    track.artist = durationText;
                    artistSongs.add(track);
                }
            } while (cursor.moveToNext());
        }
        // Closed whether or not any row was read.
        if (cursor != null) {
            cursor.close();
        }
    }

    public void showArtistSongs() {
        this.loadArtistSongs();
        SongAdapter adapter = new SongAdapter(this, artistSongs);
        artistListView.setAdapter(adapter);
        artistListView.setOnItemClickListener(new ArtistSongItemClick(this));
        // artistLoaded is static, so this clears the flag for all instances.
        this.artistLoaded = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming rebuilds the list, so the first start runs the query twice.
        this.showArtistSongs();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.mp3songactivityartiest);
        // Must be set before showArtistSongs uses it.
        artistListView = (ListView)this.findViewById(R.id.listview);
        // The artist name arrives under the "foldername" key, the same key the album screen uses.
        this.artistName = this.getIntent().getStringExtra("foldername");
        this.showArtistSongs();
    }

    public static SongDbAccess setArtistDatabase(Activity_SongActivityartiest activity, SongDbAccess database) {
        return activity.artistDatabase = database;
    }
}
