/*
 * Shares the playing file through the system chooser. The activity's path is turned into a content
 * URI by FileProvider and sent as an audio stream with ACTION_SEND.
 */
package app.player.listeners;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayersecond;

import java.io.File;

/**
 * Handles click events for the share button in the Player.
 */
public class ShareClickListener implements View.OnClickListener {

    public final Activity_AudioMediaPlayersecond activity;

    public ShareClickListener(Activity_AudioMediaPlayersecond activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("audio/*");
        File file = new File(activity.path);
        // The authority must match a provider declared in the manifest, and the file must lie in a
        // directory that provider exposes. Otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(activity, "com.mp3downloaderong.songdownloader.provider", file);
        sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        // createChooser makes the user pick the receiving app on every share.
        activity.startActivity(Intent.createChooser(sendIntent, "Share Sound File"));
    }
}
