/*
 * On a click, opens Activity_Player only when the screen's checkStoragePermission returns true;
 * otherwise the click does nothing here.
 */
package app.player.listeners;

import android.content.Intent;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_Player;
import com.dorberix.songdownloader.mp3activities.Activity_Screensecond;
import com.mp3downloaderong.songdownloader.R;

/**
 * Opens the song library, but only when storage permission is granted.
 */
public class ScreenSecondPlayerClick implements View.OnClickListener {
    public final Activity_Screensecond screen;

    public ScreenSecondPlayerClick(Activity_Screensecond activity) {
        this.screen = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (screen.checkStoragePermission()) {
            Intent i = new Intent(screen, Activity_Player.class);
            screen.startActivity(i);
            // Called right after startActivity so the fade animations apply to that launch.
            screen.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }
    }
}
