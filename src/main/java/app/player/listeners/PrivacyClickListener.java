/*
 * Starts an ACTION_VIEW intent on ApiConfig.privacyPolicyUrl, which is baseUrl plus
 * "privacy.html", so the page follows the songserver.url system property.
 */
package app.player.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ApiConfig;

import com.dorberix.songdownloader.mp3activities.Activity_setting;

/**
 * Opens the privacy policy page in a browser.
 */
public class PrivacyClickListener implements View.OnClickListener {
    public final Activity_setting setting;

    public PrivacyClickListener(Activity_setting activity) {
        this.setting = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads the static field at each click, so the intent uses its value at that moment.
        setting.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.privacyPolicyUrl)));
    }
}
