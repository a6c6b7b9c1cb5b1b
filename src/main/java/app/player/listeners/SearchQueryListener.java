/*
 * Filters the search adapter as the query text changes, and returns false on submit so the
 * SearchView's default handling runs.
 */
package app.player.listeners;

import android.widget.SearchView;

import com.dorberix.songdownloader.mp3activities.ActivitySearch;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final ActivitySearch search;

    public SearchQueryListener(ActivitySearch activity) {
        this.search = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // This is skipped while no adapter is set.
        if (search.adapter != null)
            search.adapter.getFilter().filter(newText);
        // Returning true marks the change as handled here.
        return true;
    }
}
