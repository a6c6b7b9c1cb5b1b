/*
 * Binds each AlbumList to a card row showing the first song's artist, the total song count across
 * all its albums and a fixed image. Tapping the card starts Activity_SongActivityartiest with that
 * artist name as the "foldername" extra. The holder keeps the name from its latest bind, so a tap
 * sends whichever artist the recycled row currently shows.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Album;
import app.model.AlbumList;

import com.dorberix.songdownloader.mp3activities.Activity_SongActivityartiest;
import com.mp3downloaderong.songdownloader.R;

import java.util.List;

/**
 * List adapter for artists, one row per AlbumList; a tap opens the artist's songs. The artist
 * name is the first song's artist.
 */
public class ArtistAdapter extends RecyclerView.Adapter {
    public List<AlbumList> artists;
    public Context context;

    public ArtistAdapter(List<AlbumList> artists, Context context) {
        this.artists = artists;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArtistViewHolder artistHolder = (ArtistViewHolder) holder;
        AlbumList artist = artists.get(position);
        // Sums getSongCount over every album, so an artist with albums of 3 and 2 songs shows "5
        // songs", and one with no albums shows "0 songs".
        int songCount = 0;
        for (Album album : artist.albums) {
            songCount += album.getSongCount();
        }
        // Kept on the holder because onClick runs later and needs the name of the row this holder
        // was last bound to.
        artistHolder.artistName = artist.getFirstSongArtist();
        artistHolder.name.setText(artistHolder.artistName);
        artistHolder.songCount.setText(songCount + " songs");
        artistHolder.image.setImageResource(R.drawable.love);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mp3item_album, parent, false);
        return new ArtistViewHolder(v);
    }

    public class ArtistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public TextView name;
        public TextView songCount;
        public String artistName;

        public ArtistViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.iv_album_image);
            name = (TextView) v.findViewById(R.id.tv_album_name);
            songCount = (TextView) v.findViewById(R.id.tv_album_no_of_song);
            ((CardView) v.findViewById(R.id.cv_item_album)).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the context the adapter was built with, not the clicked view's.
            Intent showArtistSongs = new Intent(context, Activity_SongActivityartiest.class);
            showArtistSongs.putExtra("foldername", artistName);
            context.startActivity(showArtistSongs);
        }
    }
}
