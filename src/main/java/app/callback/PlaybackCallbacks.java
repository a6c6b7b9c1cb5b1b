package app.callback;

import app.model.Song;

/**
 * Callbacks that inform clients about playback state changes.
 */
public interface PlaybackCallbacks {
    /**
     * Notified with the song that is being prepared for playback.
     */
    interface SongReadyListener {
        /**
         * Called right after asynchronous preparation starts, before the player reports it is
         * ready.
         */
        void onSongReady(Song song);
    }
}
