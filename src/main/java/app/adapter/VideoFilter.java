package app.adapter;

import android.widget.Filter;

import app.model.TrackInfo;

import java.util.ArrayList;

/**
 * Filters the video list for VideoAdapter. Filter runs performFiltering off the UI thread, keeping
 * tracks whose album or title contains the query regardless of case. publishResults installs the
 * result as the static VideoAdapter.items and refreshes. An empty query returns allItems itself,
 * restoring the full list.
 */
public class VideoFilter extends Filter {
    public final VideoAdapter adapter;

    public VideoFilter(VideoAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String s = constraint.toString().toLowerCase();
        // Built apart from the static list, which only publishResults swaps, on the UI thread.
        ArrayList<TrackInfo> filtered;
        if (s.isEmpty()) {
            filtered = adapter.allItems;
        } else {
            ArrayList<TrackInfo> newVisibleItems = new ArrayList<>();
            for (TrackInfo item : adapter.allItems) {
                // Example: the query "Beach" becomes "beach" and keeps a track titled "Beach
                // Walk". album is matched as well; the menu listener reads it as the file path.
                if (item.album.toLowerCase().contains(s) || item.title.toLowerCase().contains(s)) {
                    newVisibleItems.add(item);
                }
            }
            filtered = newVisibleItems;
        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        return results;
    }

    @Override
    public void publishResults(CharSequence s, FilterResults filterResults) {
        VideoAdapter.items = (ArrayList<TrackInfo>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
