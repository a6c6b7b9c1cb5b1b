package app.model;

/**
 * Keeps the subset of media store fields that the app reads.
 */
public class Song {
    public String artist;
    public String title;
    public String albumName;
    public String artworkUri;
    public String dataPath;
    public int albumId;
    public int year;
    public long dateAdded;


    /**
     * Stores only artist, title, album, artwork, path, album id, year and date added; the other
     * arguments are ignored.
     */
    public Song(int id, String artist, String title, String genre, String album, String artwork,
                String path, int track, int duration, long size, long dateModified,
                long artistId, int albumId, int year, long dateAdded) {
        this.artist = artist;
        this.title = title;
        this.albumName = album;
        this.artworkUri = artwork;
        this.dataPath = path;
        this.albumId = albumId;
        this.year = year;
        this.dateAdded = dateAdded;

    }

    public String getTitle() {
        return title;
    }
}
