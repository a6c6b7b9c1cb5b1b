/*
 * Button listener on the item layout screen that starts the player activity with no extras and
 * replaces the default transition with a fade in and fade out.
 */
package app.player.listeners;

import android.content.Intent;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_Itemlayout;
import com.dorberix.songdownloader.mp3activities.Activity_Player;
import com.mp3downloaderong.songdownloader.R;

public class ItemLayoutToPlayerClick implements View.OnClickListener {
    public final Activity_Itemlayout itemLayout;

    public ItemLayoutToPlayerClick(Activity_Itemlayout activity) {
        this.itemLayout = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(itemLayout, Activity_Player.class);
        itemLayout.startActivity(i);
        // This has to come after startActivity to replace that transition.
        itemLayout.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
