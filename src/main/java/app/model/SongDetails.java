/*
 * Plain holder for a song's title, album, artist, path and favorite text.
 */
package app.model;

public class SongDetails {
    public String title;
    public String album;
    public String artist;
    public String path;
    public String favorite;
}
