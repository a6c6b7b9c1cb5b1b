package app.player.listeners;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import app.adapter.SongAdapter;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeralbum;
import com.mp3downloaderong.songdownloader.R;

import java.io.File;

public class AlbumNextClickListener implements View.OnClickListener {
    public final Activity_AudioMediaPlayeralbum albumPlayer;

    public AlbumNextClickListener(Activity_AudioMediaPlayeralbum albumPlayer) {
        this.albumPlayer = albumPlayer;
    }

    /**
     * Moves to the next track in SongAdapter.items. Past the end, index returns to the last
     * position and playback is unchanged. The heart shows the new track's favourite state.
     */
    public void onClick(View view) {
        albumPlayer.index++;
        if (albumPlayer.index <= SongAdapter.items.size() - 1) {
            albumPlayer.flag = "true".equals(SongAdapter.items.get(albumPlayer.index).favorite);
            albumPlayer.titleButton.setBackgroundResource(albumPlayer.flag ? R.drawable.ic_favorite : R.drawable.ic_favorite_border_black_24dp);
            // mediaPlayer is one static field; the old track is stopped and released before the
            // field takes the new player.
            Activity_AudioMediaPlayeralbum.mediaPlayer.stop();
            Activity_AudioMediaPlayeralbum.mediaPlayer.release();
            Uri localUri = Uri.fromFile(new File(SongAdapter.items.get(albumPlayer.index).path));
            albumPlayer.mediaPlayer = MediaPlayer.create(albumPlayer, Uri.parse("" + localUri));
            albumPlayer.nowPlayingView.setText(SongAdapter.items.get(albumPlayer.index).title);
            albumPlayer.url = SongAdapter.items.get(albumPlayer.index).path;
            albumPlayer.startPlayback();
        } else {
            albumPlayer.index = SongAdapter.items.size() - 1;
        }
    }
}
