/*
 * Wraps a list of albums and reports the artist of the first song in the first album.
 */
package app.model;

import java.util.ArrayList;

public class AlbumList {
    public final ArrayList<Album> albums;

    public AlbumList(ArrayList<Album> albums) {
        this.albums = albums;
    }

    /**
     * Returns an empty string when there are no albums or the first album has no songs.
     */
    public String getFirstSongArtist() {
        if (albums.size() > 0) {
            Album album = albums.get(0);
            if (album.songs.size() > 0) {
                return album.songs.get(0).getArtist();
            }
        }
        return "";
    }
}
