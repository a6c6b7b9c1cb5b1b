package com.dorberix.songdownloader.mp3activities;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's media store (authority "media"): one audio row per song, in title order.
 * A selection "..._id=N" keeps that row only; other selections and the sort are not applied.
 */
public class DeviceMediaStore extends ContentProvider {
    static final List<String> COLUMNS = Arrays.asList("_id", "title", "artist", "composer", "album",
            "_data", "track", "year", "duration", "date_modified", "date_added", "album_id",
            "artist_id", "bookmark");
    static final List<Object[]> rows = new ArrayList<>();

    /** Adds a song: id, title, artist, album, album id, file, duration in ms. */
    static void add(int id, String title, String artist, String album, int albumId, String file, Integer ms) {
        rows.add(new Object[] {id, title, artist, "", album, file, 1, 2020, ms, 0, 0, albumId, 0, 0});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        List<String> columns = projection == null ? COLUMNS : Arrays.asList(projection);
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (Object[] row : rows) {
            if (selection != null && selection.contains("_id=") && !selection.endsWith("_id=" + row[0])) {
                continue;
            }
            MatrixCursor.RowBuilder out = cursor.newRow();
            for (String column : columns) {
                out.add(row[COLUMNS.indexOf(column)]);
            }
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
