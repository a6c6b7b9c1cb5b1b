/*
 * Starts the second audio player for one entry of the shared PlaylistStore song list, packing its
 * title, path and position into a HashMap extra named "map". A static clickLocked flag on
 * PlaylistStore makes later taps return early, so rapid taps start only one player.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayersecond;

import java.util.HashMap;

public class SongClickListener  implements View.OnClickListener {
    public final  PlaylistStore owner;
    public final int position;

    public SongClickListener(PlaylistStore owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This listener never clears the lock, so it stays set until other code resets it.
        if (PlaylistStore.clickLocked)
            return;
        PlaylistStore.clickLocked = true;
        Intent intent = new Intent(owner.context, Activity_AudioMediaPlayersecond.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Title", PlaylistStore.songList.get(position).get("Title"));
        map.put("Path", PlaylistStore.songList.get(position).get("Path"));
        // The map holds only strings, so a position of 3 is sent as "3".
        map.put("Position", "" + position);
        intent.putExtra("map", map);
        owner.context.startActivity(intent);
    }

}
