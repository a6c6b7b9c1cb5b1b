/*
 * Opens the song screen for one album when its card is tapped, putting the album name in the
 * "foldername" extra and starting the activity from the adapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.Album;

import com.dorberix.songdownloader.mp3activities.Activity_SongActivity;

public class AlbumClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final Album album;

    public AlbumClickListener(AlbumAdapter adapter, Album album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public void onClick(View v) {

        Intent showAlbumSongs = new Intent(adapter.context, Activity_SongActivity.class);
        showAlbumSongs.putExtra("foldername", album.getAlbumName());
        adapter.context.startActivity(showAlbumSongs);

    }
}
