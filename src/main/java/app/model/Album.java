package app.model;

import java.util.ArrayList;

/**
 * Songs sharing an album; artist id, artwork and name are read from the first song.
 */
public class Album {
    public final ArrayList<Song> songs;

    public Album(ArrayList<Song> songs) {
        this.songs = songs;
    }

    /**
     * An empty album reports artist id 0 and a single space for artwork and name.
     */
    public int getArtistId() {
        if (songs.size() > 0) {
            return songs.get(0).artistId;
        }
        return 0;
    }


    public String getArtworkUri() {
        if (songs.size() > 0) {
            return songs.get(0).artworkUri;
        }
        return " ";
    }


    public String getAlbumName() {
        if (songs.size() > 0) {
            return songs.get(0).albumName;
        }
        return " ";
    }

    public int getSongCount() {
        return songs.size();
    }
}
