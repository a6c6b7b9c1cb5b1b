package com.dorberix.songdownloader.mp3_services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import app.callback.PlaybackCallbacks;
import app.library.SongLibrary;
import app.model.Album;
import app.model.AlbumList;
import app.model.Song;
import app.playback.PrepareTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the device's albums and artists from SongLibrary to the library tabs, and plays songs on
 * its own player, which starts as soon as it is prepared.
 */
public class mp3_MusicService extends Service {
    public static final String TAG = mp3_MusicService.class.getSimpleName();

    public final IBinder binder = new MusicBinder();
    public MediaPlayer player;
    public PlaybackCallbacks.SongReadyListener songReadyListener;

    public static MediaPlayer getPlayer(mp3_MusicService service) {
        return service.player;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        player.release();
        player = null;
        super.onDestroy();
    }

    public List<Album> getAlbums() {
        return SongLibrary.getInstance(this).getAlbums();
    }

    /**
     * One AlbumList per artist, in library order, holding that artist's songs grouped by album: each
     * Album is made of just that artist's songs of one album.
     */
    public List<AlbumList> getArtists() {
        Map<String, Map<Integer, ArrayList<Song>>> byArtist = new LinkedHashMap<>();
        for (Song song : SongLibrary.getInstance(this).songs) {
            if (!byArtist.containsKey(song.getArtist())) {
                byArtist.put(song.getArtist(), new LinkedHashMap<Integer, ArrayList<Song>>());
            }
            Map<Integer, ArrayList<Song>> albums = byArtist.get(song.getArtist());
            if (!albums.containsKey(song.albumId)) {
                albums.put(song.albumId, new ArrayList<Song>());
            }
            albums.get(song.albumId).add(song);
        }
        List<AlbumList> artists = new ArrayList<>();
        for (Map<Integer, ArrayList<Song>> albums : byArtist.values()) {
            ArrayList<Album> artistAlbums = new ArrayList<>();
            for (ArrayList<Song> songs : albums.values()) {
                artistAlbums.add(new Album(songs));
            }
            artists.add(new AlbumList(artistAlbums));
        }
        return artists;
    }

    public class MusicBinder extends Binder {
        public mp3_MusicService getService() {
            return mp3_MusicService.this;
        }
    }

    /**
     * Plays songs on the service's player through PrepareTask.
     */
    public class PlaybackController {
        public final mp3_MusicService service = mp3_MusicService.this;

        public void play(Song song) {
            new PrepareTask(this, song).run();
        }
    }
}
