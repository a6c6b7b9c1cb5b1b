/*
 * Queries the external media store with a fixed eight-column projection, builds a Track from each
 * row and keeps tracks of 30 seconds or longer. Each kept track is both returned and appended to
 * the static allTracks list. A SecurityException from the query, or a null cursor, gives an empty
 * list.
 */
package app.prefs;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.model.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrieves media files as tracks.
 */
public class MusicScanner {
    public static final String[] projection;

    static {
        // scanTracks reads these columns by position 0 to 7, so changing the order here mismatches
        // its getString and getInt calls.
        projection = new String[] {
                MediaStore.Audio.AudioColumns.TITLE,
                MediaStore.Audio.AudioColumns.TRACK,
                MediaStore.Audio.AudioColumns.YEAR,
                MediaStore.Audio.AudioColumns.DURATION,
                MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns.ALBUM,
                MediaStore.Audio.AudioColumns.ARTIST_ID,
                MediaStore.Audio.AudioColumns.ARTIST,
        };
    }
    /**
     * Shared across calls and not cleared by scanTracks, so every scan appends its tracks again.
     */
    public static List<Track> allTracks = new ArrayList<>();
    /**
     * Only tracks of at least 30 seconds are returned.
     *
     * @param context App's context
     * @return List of tracks. Not null
     */
    public static List<Track> scanTracks(Context context) {
        final Cursor c;
        try {
            // No selection is given, so non-music audio rows are read too. Only the duration check
            // filters them.
            c = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        } catch (SecurityException e) {
            return new ArrayList<>();
        }

        final List<Track> tracks = new ArrayList<>();
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    final Track item = new Track(
                            c.getString(0),
                            c.getInt(1),
                            c.getInt(2),
                            c.getInt(3),
                            c.getString(4),
                            c.getString(5),
                            c.getInt(6),
                            c.getString(7));
                    // Duration is in milliseconds, so 30_000 is 30 seconds. A 29999 ms clip is
                    // skipped, while a 30000 ms one is kept.
                    if (item.duration >= 30_000) {
                        tracks.add(item);
                        allTracks.add(item);
                    }
                } while (c.moveToNext());
            }
        }
        if (c != null) {
            c.close();
        }
        return tracks;
    }
}
