/*
 * Handles a tap on a whole search-result row. It first shows a loading progress through
 * ActivitySearch, then opens the audio player screen. The "map" extra it sends matches the play
 * button's: the key under "mp3", the value under "name" and the position as text. The item comes
 * from the static visible list at click time.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.ActivitySearch;
import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayersearch;

import java.util.HashMap;

public class SearchPlayClickListener implements View.OnClickListener {
    public final MusicRecyclerAdapter adapter;
    public final int position;

    public SearchPlayClickListener(MusicRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActivitySearch.showProgress(adapter.context, "Loading...", "Wait Song Play", false);
        Intent intent = new Intent(adapter.context, Activity_AudioMediaPlayersearch.class);
        HashMap hashMap = new HashMap();
        hashMap.put("mp3", MusicRecyclerAdapter.visibleItems.get(position).key);
        hashMap.put("name", MusicRecyclerAdapter.visibleItems.get(position).value);
        hashMap.put("Position", "" + position);
        intent.putExtra("map", hashMap);
        adapter.context.startActivity(intent);
    }
}
