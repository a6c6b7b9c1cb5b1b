/*
 * Binds a list of Album objects to grid cards: onCreateViewHolder inflates one card layout and
 * caches its four views in an AlbumViewHolder. onBindViewHolder then fills in the name, a song
 * count and artwork loaded through Picasso for the album at that position. Each bind attaches a
 * fresh AlbumClickListener that holds this adapter and the album, and that listener reads the
 * adapter's context to start the song screen.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Album;

import com.squareup.picasso.Picasso;

import com.mp3downloaderong.songdownloader.R;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, and getItemCount and onBindViewHolder read it directly; the album
     * fragment builds a new adapter whenever it gets a new list.
     */
    public List<Album> albums;
    /**
     * Used to start Picasso loads, and read by AlbumClickListener to start activities.
     */
    public Context context;

    public AlbumAdapter(List<Album> album, Context context) {
        this.albums = album;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only AlbumViewHolder instances.
        AlbumViewHolder albumHolder = (AlbumViewHolder) holder;
        final Album album = albums.get(position);
        albumHolder.albumName.setText(album.getAlbumName());
        // The count is shown as plain text, so a count of 12 becomes "12 songs".
        albumHolder.songCount.setText(album.getSongCount() + " songs");
        // The placeholder drawable shows until the artwork arrives; a recycled holder gets a new
        // load request on each bind.
        Picasso.with(context).load(album.getArtworkUri()).placeholder(R.drawable.love).into(albumHolder.albumImage);
        albumHolder.card.setOnClickListener(new AlbumClickListener(this, album));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the card itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mp3item_album, parent, false);
        return new AlbumViewHolder(v);
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        public ImageView albumImage;
        public TextView albumName;
        public TextView songCount;
        public CardView card;

        public AlbumViewHolder(View v) {
            super(v);
            albumImage = (ImageView) v.findViewById(R.id.iv_album_image);
            albumName = (TextView) v.findViewById(R.id.tv_album_name);
            songCount = (TextView) v.findViewById(R.id.tv_album_no_of_song);
            card = (CardView) v.findViewById(R.id.cv_item_album);
        }
    }

}
