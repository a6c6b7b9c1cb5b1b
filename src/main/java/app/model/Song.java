package app.model;

/**
 * Keeps the subset of media store fields that the app reads.
 */
public class Song {
    public String title;
    public String artist;
    public String albumName;
    public String artworkUri;
    public String dataPath;
    public int albumId;
    public int artistId;
    public long bookmark;


    /**
     * Stores only title, artist, album, artwork, path, album id, artist id and bookmark; the other
     * arguments are ignored.
     */
    public Song(int id, String title, String artist, String composer, String album, String artwork,
                String path, int track, int year, long duration, long dateModified,
                long dateAdded, int albumId, int artistId, long bookmark) {
        this.title = title;
        this.artist = artist;
        this.albumName = album;
        this.artworkUri = artwork;
        this.dataPath = path;
        this.albumId = albumId;
        this.artistId = artistId;
        this.bookmark = bookmark;

    }

    public String getArtist() {
        return artist;
    }
}
