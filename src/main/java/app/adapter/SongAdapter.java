/*
 * List adapter for local tracks that supports text filtering through SongFilter. The displayed
 * list is the static items field, which SongFilter replaces and SongMenuItemListener indexes by
 * row position. allItems keeps the full list for the filter to search. A row view is reused when
 * the list hands back a convertView, and each bind gives the more button a SongMenuClickListener
 * for that position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.TrackInfo;

import com.mp3downloaderong.songdownloader.R;

import java.util.ArrayList;

public class SongAdapter extends BaseAdapter implements Filterable {
    public static ArrayList<TrackInfo> items;
    public Context context;
    public ArrayList<TrackInfo> allItems;

    public SongAdapter(Context context, ArrayList<TrackInfo> items) {
        this.context = context;
        // Assigning through this still sets the static field, so the newest SongAdapter decides
        // what every row and menu listener reads.
        this.items = items;
        this.allItems = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {
        return new SongFilter(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        if (convertView == null) {
            v = LayoutInflater.from(context).inflate(R.layout.mp3songlist_item, parent, false);
        } else {
            v = convertView;
        }
        TextView nameView = v.findViewById(R.id.name);
        TextView durationView = v.findViewById(R.id.duration);
        TextView artistView = v.findViewById(R.id.artiest);

        ImageView moreButton = v.findViewById(R.id.more);
        // Row fields are filled with the title, artist and year of the item at this position.
        nameView.setText(items.get(position).title);
        durationView.setText(items.get(position).artist);
        artistView.setText(items.get(position).year);
        moreButton.setOnClickListener(new SongMenuClickListener(this, moreButton, position));
        return v;
    }
}
