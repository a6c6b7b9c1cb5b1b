/*
 * RecyclerView adapter for search results held as KeyValue pairs, showing the key as the name and
 * the value in the second text line. Each bind attaches three listeners built with the row's
 * position: one for a tap on the row, one for the play button and one for the download button.
 * Each listener reads its item back from the static visibleItems list. RecyclerFilter narrows that
 * list from allItems and swaps it in, so the count and every later bind follow the latest filter
 * result.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.KeyValue;

import com.mp3downloaderong.songdownloader.R;

import java.util.ArrayList;

public class MusicRecyclerAdapter extends RecyclerView.Adapter implements Filterable {
    // Items currently shown; replaced by the filter
    public static ArrayList<KeyValue> visibleItems;
    /**
     * Full, unfiltered list. It starts as the same object as visibleItems and is the list the
     * filter searches and restores on an empty query.
     */
    public ArrayList<KeyValue> allItems;
    public Context context;
    public LayoutInflater inflater;

    public MusicRecyclerAdapter(Context context, ArrayList<KeyValue> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // visibleItems is static, so constructing another adapter replaces the list that every
        // existing adapter and listener reads.
        visibleItems = items;
        allItems = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mp3rv_item, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.name.setText(visibleItems.get(position).key);
        viewHolder.country.setText(visibleItems.get(position).value);
        viewHolder.itemView.setOnClickListener(new SearchPlayClickListener(this, position));
        viewHolder.playButton.setOnClickListener(new PlayClickListener(this, position));
        viewHolder.downloadButton.setOnClickListener(new DownloadClickListener(this, position));
    }

    @Override
    public Filter getFilter() {
        return new RecyclerFilter(this);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView country;
        public TextView name;
        public ImageView playButton, downloadButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            country = itemView.findViewById(R.id.country);
            name = itemView.findViewById(R.id.name);
            playButton = itemView.findViewById(R.id.play);
            downloadButton = itemView.findViewById(R.id.download);

        }
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }
}
