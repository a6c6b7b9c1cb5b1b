/*
 * Wraps a MediaStore audio cursor so that getSong can turn the current row into a Song, reading
 * each column by its MediaStore name. Callers move the cursor to a row first, for example with
 * moveToNext, and then call getSong once for that row.
 */
package app.database;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.MediaStore;

import app.model.Song;

public class SongCursor extends CursorWrapper {
    public SongCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Looks up every column index by name on each call, so the query must include all fourteen
     * columns read here; a missing column makes getColumnIndex return -1.
     */
    public Song getSong() {
        int id = getInt(getColumnIndex(MediaStore.Audio.Media._ID));
        String title = getString(
                getColumnIndex(MediaStore.Audio.Media.TITLE));
        String artist = getString(
                getColumnIndex(MediaStore.Audio.Media.ARTIST));
        String composer = getString(
                getColumnIndex(MediaStore.Audio.Media.COMPOSER));
        String album = getString(
                getColumnIndex(MediaStore.Audio.Media.ALBUM));
        String data = getString(getColumnIndex(MediaStore.Audio.Media.DATA));

        int track = getInt(getColumnIndex(MediaStore.Audio.Media.TRACK));
        int year = getInt(getColumnIndex(MediaStore.Audio.Media.YEAR));

        long duration = getLong(getColumnIndex(MediaStore.Audio.Media.DURATION));
        long dateModified = getLong(
                getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED));
        long dateAdded = getLong(getColumnIndex(MediaStore.Audio.Media.DATE_ADDED));
        int albumId = getInt(getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
        int artistId = getInt(getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
        long bookmark = getLong(getColumnIndex(MediaStore.Audio.Media.BOOKMARK));

        // The sixth argument is always an empty string, because this cursor supplies no value for
        // it.
        return new Song(id, title, artist, composer, album, "", data, track,
                year, duration, dateModified, dateAdded, albumId, artistId, bookmark);
    }
}
