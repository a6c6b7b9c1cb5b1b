/*
 * Opens the audio player for a tapped row of the recent plays list. The song path from the
 * activity's static recentPlays list goes as "URL", and the row position goes as a string under
 * "posi".
 */
package app.player.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd;
import com.dorberix.songdownloader.mp3activities.Activity_Recentplay;

public class RecentItemClick implements AdapterView.OnItemClickListener {
    public final Activity_Recentplay recentActivity;

    public RecentItemClick(Activity_Recentplay activity) {
        this.recentActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position reads the static list directly, so that list has to match the rows shown.
        String url = Activity_Recentplay.recentPlays.get(position).path;
        Intent b = new Intent(recentActivity.getApplicationContext(), Activity_AudioMediaPlayeradd.class);
        b.putExtra("URL", url);
        b.putExtra("posi", "" + position);
        recentActivity.startActivity(b);
    }
}
