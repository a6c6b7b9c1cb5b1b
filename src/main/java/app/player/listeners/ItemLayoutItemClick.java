/*
 * Opens the audio player for a tapped row of the item layout list. The song path comes from the
 * activity's static items list and goes under "URL", and the row index goes as a string under
 * "posi".
 */
package app.player.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayeradd;
import com.dorberix.songdownloader.mp3activities.Activity_Itemlayout;

public class ItemLayoutItemClick implements AdapterView.OnItemClickListener {
    public final Activity_Itemlayout itemLayout;

    public ItemLayoutItemClick(Activity_Itemlayout activity) {
        this.itemLayout = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped index reads the static list directly, so that list has to match the rows the
        // adapter shows.
        String url = Activity_Itemlayout.items.get(i).path;
        Intent b = new Intent(itemLayout.getApplicationContext(), Activity_AudioMediaPlayeradd.class);
        b.putExtra("URL", url);
        b.putExtra("posi", "" + i);
        itemLayout.startActivity(b);
    }
}
