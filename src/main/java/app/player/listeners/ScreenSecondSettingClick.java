/*
 * Opens the settings screen from the second screen with a fade transition, with no permission
 * check in front of it.
 */
package app.player.listeners;

import android.content.Intent;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_Screensecond;
import com.dorberix.songdownloader.mp3activities.Activity_setting;
import com.mp3downloaderong.songdownloader.R;

public class ScreenSecondSettingClick implements View.OnClickListener {
    public final Activity_Screensecond screen;

    public ScreenSecondSettingClick(Activity_Screensecond activity) {
        this.screen = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent i = new Intent(screen, Activity_setting.class);
        screen.startActivity(i);
        // This has to follow startActivity to replace the default transition.
        screen.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
