package app.player.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_Screensecond;

/**
 * "settings" action of the storage permission snackbar: opens this app's details page in the
 * system settings, where the permission can be granted.
 */
public class SettingsSnackbarListener implements View.OnClickListener {
    public final Activity_Screensecond screen;

    public SettingsSnackbarListener(Activity_Screensecond activity) {
        this.screen = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", screen.getPackageName(), null));
        screen.startActivity(intent);
    }
}
