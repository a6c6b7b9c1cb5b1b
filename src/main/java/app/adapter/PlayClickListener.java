/*
 * Opens the audio player screen for a tapped play button. The key goes under "mp3", the value
 * under "name" and the row position, as text, under "Position", all inside one HashMap extra named
 * "map". The item is read from the static visible list at click time.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayersearch;

import java.util.HashMap;

public class PlayClickListener implements View.OnClickListener {
    public final MusicRecyclerAdapter adapter;
    public final int position;

    public PlayClickListener(MusicRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, Activity_AudioMediaPlayersearch.class);

        HashMap hashMap = new HashMap();
        hashMap.put("mp3", MusicRecyclerAdapter.visibleItems.get(position).key);
        hashMap.put("name", MusicRecyclerAdapter.visibleItems.get(position).value);
        hashMap.put("Position", "" + position);
        i.putExtra("map", hashMap);
        adapter.context.startActivity(i);
    }
}
