/*
 * Loads every music row from the external media store once into an in-memory list sorted by title,
 * and answers navigation and grouping queries over that list. The constructor runs queryAudio,
 * turns each row into a Song through SongCursor and fills in an album-art content URI built from
 * the album id. getInstance keeps the first library built for the process. Previous, next, random
 * and album grouping all read the cached songs list, while getSongById queries the media store
 * again.
 */
package app.library;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.database.AllSongsDatabaseHelper;
import app.database.SongCursor;
import app.model.Album;
import app.model.Song;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SongLibrary {
    public static SongLibrary instance;
    public Context context;
    public List<Song> songs;

    public SongLibrary(Context context) {
        // The application context is kept so the static instance holds no reference to the
        // activity passed in.
        this.context = context.getApplicationContext();

        AllSongsDatabaseHelper allSongsDatabaseHelper = new AllSongsDatabaseHelper(this.context);
        allSongsDatabaseHelper.getWritableDatabase();

        List<Song> songList = new ArrayList<>();
        SongCursor cursor = queryAudio(null, null);
        try {
            // An empty media store gives an empty library.
            if (cursor.moveToFirst()) do {
                Song song = cursor.getSong();
                int albumId = song.albumId;
                // Artwork is addressed by appending the album id to the media store album-art base
                // URI, so album 7 gets that base with /7 added.
                Uri artworkUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
                song.artworkUri = artworkUri.toString();

                songList.add(song);
            } while (cursor.moveToNext());
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        songs = songList;
    }

    /**
     * The first call builds the library; later calls return it unchanged and ignore their context,
     * so the song list reflects the media store at first use.
     */
    public static SongLibrary getInstance(Context context) {
        if (instance == null) {
            instance = new SongLibrary(context);
        }

        return instance;
    }

    public Song getRandomSong() {
        Random rand = new Random();
        // Needs at least one song, because nextInt requires a positive bound.
        return songs.get(rand.nextInt(songs.size()));
    }

    public Song getPreviousSong(Song song) {
        try {
            // Song does not override equals, so only the same instance from songs is found. The
            // first song (index 0 gives -1) or an unknown song (index -1 gives -2) is out of
            // range, and the catch falls back to a random song.
            return songs.get(songs.indexOf(song) - 1);
        } catch (Exception e) {
            return getRandomSong();
        }
    }

    public Song getSongById(long id) {
        // The id is ANDed onto the music-only filter, so a non-music row with that id is not
        // found.
        SongCursor cursor = queryAudio(MediaStore.Audio.Media._ID + "=" + id, null);
        try {
            if (cursor.getCount() == 0) {
               // When nothing matches, a Song with empty strings and zero ids is returned rather
               // than null.
               return new Song(0, "", "", "", "", "", "", 0, 0, 0, 0, 0, 0, 0, 0);
            }
            cursor.moveToFirst();
            return cursor.getSong();
        } finally {
            cursor.close();
        }
    }

    public Song getNextSong(Song song) {
        try {
            // An unknown song has index -1 and so yields the first song. The last song steps past
            // the end and falls back to a random pick.
            return songs.get(songs.indexOf(song) + 1);
        } catch (Exception e) {
            return getRandomSong();
        }
    }

    public ArrayList<Album> getAlbums() {
        List<Song> songsList = this.songs;
        // Songs are grouped in a HashMap by albumId, so album order in the result is unspecified.
        // Songs keep their title order within each album.
        Map<Integer, ArrayList<Song>> albumSongsMap = new HashMap<>();
        ArrayList<Album> albums = new ArrayList<>();
        for (Song song : songsList) {
            // group the songs by album id
            if (albumSongsMap.get(song.albumId) == null) {
                albumSongsMap.put(song.albumId, new ArrayList<>());
                albumSongsMap.get(song.albumId).add(song);
            } else if (albumSongsMap.get(song.albumId) != null) {
                albumSongsMap.get(song.albumId).add(song);
            }
        }
        for (Map.Entry<Integer, ArrayList<Song>> entry : albumSongsMap.entrySet()) {
            // Each Album receives its own copy of the grouped songs.
            ArrayList<Song> songList = new ArrayList<>();
            for (Song song : entry.getValue()) {
                songList.add(song);
            }
            albums.add(new Album(songList));
        }
        return albums;
    }

    /**
     * Every query is limited to rows flagged as music and sorted by title ascending. A custom
     * selection is ANDed onto that filter and customSelArgs fill its placeholders. A null
     * projection requests all columns.
     */
    public final SongCursor queryAudio(String customSelection, String[] customSelArgs) {
        Uri baseUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection;
        if (customSelection == null) {
            selection = MediaStore.Audio.Media.IS_MUSIC + "!=0";
        } else {
            selection = MediaStore.Audio.Media.IS_MUSIC + "!=0" + " AND " + customSelection;
        }
        String sort = MediaStore.Audio.Media.TITLE + " ASC";
        Cursor c = context.getContentResolver().query(baseUri, null, selection, customSelArgs, sort);
        return new SongCursor(c);
    }
}
