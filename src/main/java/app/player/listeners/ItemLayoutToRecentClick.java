/*
 * Button listener on the item layout screen that opens the recent plays screen with no extras,
 * using a fade in and fade out instead of the default transition.
 */
package app.player.listeners;

import android.content.Intent;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_Itemlayout;
import com.dorberix.songdownloader.mp3activities.Activity_Recentplay;
import com.mp3downloaderong.songdownloader.R;

public class ItemLayoutToRecentClick implements View.OnClickListener {
    public final Activity_Itemlayout itemLayout;

    public ItemLayoutToRecentClick(Activity_Itemlayout activity) {
        this.itemLayout = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(itemLayout, Activity_Recentplay.class);
        itemLayout.startActivity(i);
        // This has to come after startActivity to replace that transition.
        itemLayout.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
