/*
 * Holds the title and delete views of one PlaylistStore row. The adapter that created it is kept
 * in adapter, and position is rewritten on every bind, so it always names the row last bound.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mp3downloaderong.songdownloader.R;

/**
 * One row of PlaylistStore; position and adapter are what the delete confirmation needs.
 */
public class SongHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView delete;
    public int position;
    public PlaylistStore adapter;

    public SongHolder(View itemView, PlaylistStore adapter) {
        super(itemView);
        this.adapter = adapter;
        title = (TextView) itemView.findViewById(R.id.title);
        delete = (ImageView) itemView.findViewById(R.id.delete);
    }
}
