/*
 * Queues a system download of the current search result. The activity's songUrl is appended to the
 * configured base URL to form the source, and the same name is used as the file name in a folder
 * on external storage named after the app. The destination must resolve inside that folder before
 * DownloadManager gets the request, and a toast then reports the start.
 */
package app.player.listeners;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayersearch;
import com.mp3downloaderong.songdownloader.R;

import app.ApiConfig;

import java.io.File;
import java.io.IOException;

/**
 * Handles click events for the download button in the Search Player.
 */
public class DownloadClickListener implements View.OnClickListener {

    public final Activity_AudioMediaPlayersearch activity;

    public DownloadClickListener(Activity_AudioMediaPlayersearch activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final String topDir = ApiConfig.downloadBaseUrl;
        final Uri downloadUri = Uri.parse(topDir + activity.songUrl);
        final String file1 = downloadUri + "";
        final String songName = activity.songUrl;
        // The target folder is the app-name folder inside "audio converter" at the external
        // storage root. mkdirs creates any missing parent folders.
        String localPath = Environment.getExternalStorageDirectory() + File.separator + "audio converter/" + activity.getResources().getString(R.string.app_name) + File.separator;
        File dir = new File(localPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // localPath already ends with a separator, so the added slash doubles it. Canonicalization
        // in isInsideDirectory collapses the double slash.
        final String destinationPath = "file://" + localPath + "/" + songName;
        final Uri destinationUri = Uri.parse(destinationPath);
        // If songUrl holds parts such as "../" that lead out of the folder, nothing is queued and
        // no toast is shown.
        if (!isInsideDirectory(dir, destinationUri.getPath())) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setDestinationUri(destinationUri);
        // The notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(request);
        Toast.makeText(activity, "Download Started", Toast.LENGTH_LONG).show();
    }

    /**
     * Compares canonical paths against the folder path plus a separator, so a sibling folder whose
     * name only starts with the same text is rejected. A null path or an I/O error also returns
     * false.
     */
    private static boolean isInsideDirectory(File dir, String path) {
        if (path == null) {
            return false;
        }
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
