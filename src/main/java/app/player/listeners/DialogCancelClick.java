/*
 * Dialog button listener that cancels the dialog whose button was pressed, whichever button that
 * is.
 */
package app.player.listeners;

import android.content.DialogInterface;

import com.dorberix.songdownloader.mp3activities.Activity_Screensecond;

public class DialogCancelClick implements DialogInterface.OnClickListener {
    public DialogCancelClick(Activity_Screensecond activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
