/*
 * Starts a system download of the tapped search result. The item's key is appended to
 * ApiConfig.baseUrl to form the source URL, and the same key is used as the file name inside a
 * folder on external storage named after the app name string. DownloadManager shows a notification
 * when the download completes, and a toast says the request was queued.
 */
package app.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.ApiConfig;

import com.mp3downloaderong.songdownloader.R;

import java.io.File;

public class DownloadClickListener implements View.OnClickListener {

    public final MusicRecyclerAdapter adapter;
    public final int position;

    public DownloadClickListener(MusicRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position was fixed when the row was bound, but the item is looked up now in the
        // static visible list, so it resolves against the list the last filter published.
        String url = ApiConfig.baseUrl + MusicRecyclerAdapter.visibleItems.get(position).key;
        String file = String.valueOf(Uri.parse(url));

        String path = Environment.getExternalStorageDirectory() + File.separator + adapter.context.getResources().getString(R.string.app_name) + File.separator;

        // Creates a single folder level before DownloadManager is told to write into it.
        if (!new File(path).exists()) {
            new File(path).mkdir();
        }
        String path2 = "file://" + path + "/" + MusicRecyclerAdapter.visibleItems.get(position).key;
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationUri(Uri.parse(path2));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) adapter.context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);

        Toast.makeText(adapter.context, "Download Started", Toast.LENGTH_LONG).show();
    }
}
