/*
 * Plain holder for track fields, all kept as strings, including year and duration.
 */
package app.model;

public class TrackInfo {
    public String title;
    public String album;
    public String artist;
    public String year;
    public String path;
    public String artworkUri;
    public String favorite;
    public String duration;
    public String details;

}
