package app.adapter;

import android.widget.Filter;

import app.model.KeyValue;

import java.util.ArrayList;

/**
 * Filters MusicRecyclerAdapter by a case-insensitive substring match on either the key or the
 * value.
 */
public class RecyclerFilter extends Filter {
    public final MusicRecyclerAdapter adapter;

    public RecyclerFilter(MusicRecyclerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // A null constraint throws here. The query is lower-cased once, and each field is
        // lower-cased for every comparison.
        String s = constraint.toString().toLowerCase();
        // Built apart from the static list, which only publishResults swaps, on the UI thread.
        ArrayList<KeyValue> filtered;
        if (s.isEmpty()) {
            // An empty query restores allItems by reference, not as a copy.
            filtered = adapter.allItems;
        } else {
            ArrayList<KeyValue> newVisibleItems = new ArrayList<>();
            for (KeyValue item : adapter.allItems) {
                if (item.key.toLowerCase().contains(s) || item.value.toLowerCase().contains(s)) {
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
        // publishResults runs on the UI thread. It sets the static list and then refreshes
        // the adapter.
        MusicRecyclerAdapter.visibleItems = (ArrayList<KeyValue>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
