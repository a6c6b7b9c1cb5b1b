/*
 * Sends a SENDTO intent on a bare "mailto:" URI, which only mail apps match, and leaves the
 * recipient for the user to fill in. The subject is the app_name string read from the settings
 * activity, which also starts the intent.
 */
package app.player.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_setting;
import com.mp3downloaderong.songdownloader.R;

/**
 * Opens a mail compose screen with the app's name as subject.
 */
public class FeedbackClickListener implements View.OnClickListener {
    public final Activity_setting setting;

    public FeedbackClickListener(Activity_setting activity) {
        this.setting = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, setting.getString(R.string.app_name));
        setting.startActivity(intent);
    }
}
