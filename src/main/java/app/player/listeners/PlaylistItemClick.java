/*
 * Opens the favorites audio player for a tapped playlist row. It sends the row's path as "URL" and
 * the row index as a string under "posi".
 */
package app.player.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayerfav;
import com.dorberix.songdownloader.mp3activities.Activity_Playlistactivity;

public class PlaylistItemClick implements AdapterView.OnItemClickListener {
    public final Activity_Playlistactivity playlistActivity;

    public PlaylistItemClick(Activity_Playlistactivity activity) {
        this.playlistActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The index reads the activity's static playlistItems list, which has to line up with the
        // rows shown.
        String url = Activity_Playlistactivity.playlistItems.get(i).path;
        Intent b = new Intent(playlistActivity, Activity_AudioMediaPlayerfav.class);
        b.putExtra("URL", url);
        b.putExtra("posi", "" + i);
        // The entry id, which the playlist keeps in title, goes along with the URL and the string position.
        b.putExtra("id", Activity_Playlistactivity.playlistItems.get(i).title);
        playlistActivity.startActivity(b);
    }
}
