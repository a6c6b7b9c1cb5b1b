/*
 * Keeps only the duration from the track data given to the constructor. The other arguments are
 * discarded.
 */
package app.model;

/**
 * Model for storing track data.
 */
public class Track {

    public final int duration;

    public Track(String title, int track, int year, int duration, String path, String albumName, int artistId, String artistName) {

        this.duration = duration;
    }
}
