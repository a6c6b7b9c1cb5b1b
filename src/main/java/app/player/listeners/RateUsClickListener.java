package app.player.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_setting;

/**
 * Opens this app's page in the store.
 */
public class RateUsClickListener implements View.OnClickListener {
    public final Activity_setting setting;

    public RateUsClickListener(Activity_setting activity) {
        this.setting = activity;
    }

    @Override
    public void onClick(View v) {
        setting.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + setting.getPackageName())));
    }
}
