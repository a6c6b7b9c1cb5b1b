/*
 * Runnable that loads a song into the service's player. It resets the player, sets the song's file
 * path as the data source, starts asynchronous preparation and then notifies the service's
 * song-ready listener. Nothing happens when the service has no player.
 */
package app.playback;

import android.util.Log;

import app.model.Song;

import com.dorberix.songdownloader.mp3_services.mp3_MusicService;

public class PrepareTask implements Runnable {
    public final mp3_MusicService.PlaybackController owner;
    public final Song song;

    public PrepareTask(mp3_MusicService.PlaybackController owner, Song song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public void run() {
        if (mp3_MusicService.getPlayer(owner.service) != null) {
            // Reset returns the player to its idle state, which setDataSource requires.
            mp3_MusicService.getPlayer(owner.service).reset();
            try {
                mp3_MusicService.getPlayer(owner.service).setDataSource(song.dataPath);
                mp3_MusicService.getPlayer(owner.service).prepareAsync();
                // The listener is called as soon as prepareAsync returns, before preparation has
                // finished.
                owner.service.songReadyListener.onSongReady(song);
            } catch (Exception ex) {
                String tag = mp3_MusicService.TAG;
                // On any failure the path is logged and the listener is not called.
                Log.e(tag, "Cannot play " + song.dataPath, ex);
            }
        }
    }
}
