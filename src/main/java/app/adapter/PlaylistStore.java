package app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mp3downloaderong.songdownloader.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter of the downloads list. songList is static, so the player and the row listeners read
 * the list that the newest adapter was built with.
 */
public class PlaylistStore extends RecyclerView.Adapter<SongHolder> {
    public static ArrayList<HashMap<String, String>> songList;
    /**
     * Set by SongClickListener on a tap; cleared each time the list is built.
     */
    public static boolean clickLocked = false;
    public Context context;

    public PlaylistStore(Context context, ArrayList<HashMap<String, String>> songs) {
        this.context = context;
        songList = songs;
        clickLocked = false;
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mp3downloads_item, parent, false);
        return new SongHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final SongHolder holder, int position) {
        holder.position = position;
        holder.title.setText(songList.get(position).get("Title"));
        holder.itemView.setOnClickListener(new SongClickListener(this, position));
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setMessage("Delete this song?")
                        .setPositiveButton("Yes", new DeleteSongListener(holder))
                        .setNegativeButton("No", null)
                        .show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return songList.size();
    }
}
