/*
 * Dialog button listener that finishes the second screen activity, whichever button was pressed.
 */
package app.player.listeners;

import android.content.DialogInterface;

import com.dorberix.songdownloader.mp3activities.Activity_Screensecond;

public class ScreenSecondExitClick implements DialogInterface.OnClickListener {
    public final Activity_Screensecond screen;

    public ScreenSecondExitClick(Activity_Screensecond activity) {
        this.screen = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        screen.finish();
    }
}
