/*
 * Opens the search screen from the second screen with a fade transition, but only when the
 * activity's storage permission check returns true. When it returns false, this listener does
 * nothing more.
 */
package app.player.listeners;

import android.content.Intent;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.ActivitySearch;
import com.dorberix.songdownloader.mp3activities.Activity_Screensecond;
import com.mp3downloaderong.songdownloader.R;

public class ScreenSecondSearchClick implements View.OnClickListener {
    public final Activity_Screensecond screen;

    public ScreenSecondSearchClick(Activity_Screensecond activity) {
        this.screen = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (screen.checkStoragePermission()) {
            Intent i = new Intent(screen, ActivitySearch.class);
            screen.startActivity(i);
            // This has to follow startActivity to replace the default transition.
            screen.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }
    }
}
