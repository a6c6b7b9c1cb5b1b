/*
 * Responds to the two popup entries of a record row, and both read the record at holder.position
 * from holder.adapter.records when the item is clicked. The info entry reads the track length
 * through MediaMetadataRetriever and fills five dialog labels with name, path, size, modified time
 * and length. The share entry wraps the same file in a content URI and hands it to a chooser. Both
 * return true to mark the click handled, and any other item returns false.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.mp3downloaderong.songdownloader.R;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Handles the record row popup, which offers an info dialog and a share action through
 * FileProvider. The path field holds the full file path and artist the file name.
 */
public class ResultMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Supplies both the adapter, for its records and context, and the row position the popup was
     * opened on.
     */
    public final ResultMenuClickListener holder;

    public ResultMenuItemListener(ResultMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_info:
                Dialog dialog = new Dialog(RecordAdapter.getContext(holder.adapter));
                dialog.setContentView(R.layout.mp3infopopup);

                MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                metaRetriever.setDataSource(holder.adapter.records.get(holder.position).path);

                // Formats the duration as mm:ss, with minutes not capped at 59.
                String duration = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(Long.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))), TimeUnit.MILLISECONDS.toSeconds(Long.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)))));
                // Release comes after the duration has been read, so a 125000 ms track shows
                // "02:05": 2 whole minutes, then 125 - 120 = 5 seconds.
                try {
                    metaRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                TextView fileNameView = dialog.findViewById(R.id.filename);
                TextView locationView = dialog.findViewById(R.id.location);
                TextView sizeView = dialog.findViewById(R.id.size);
                TextView lengthView = dialog.findViewById(R.id.length);
                TextView modifiedView = dialog.findViewById(R.id.modi);

                // The same file gives size and modified time, so 3,500,000 bytes shows as "3mb".
                File file = new File(holder.adapter.records.get(holder.position).path);

                fileNameView.setText(holder.adapter.records.get(holder.position).artist);
                locationView.setText(holder.adapter.records.get(holder.position).path);
                // lastModified is in milliseconds since the epoch, which Date takes directly.
                modifiedView.setText(new Date(file.lastModified()).toString());
                // Size is shown in decimal megabytes and truncated.
                sizeView.setText(file.length() / 1000000 + "mb");
                lengthView.setText("" + duration);

                dialog.show();
                return true;
            case R.id.menu_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("audio/*");
                File sharedFile = new File(holder.adapter.records.get(holder.position).path);

                // The authority must match the provider declared in the manifest.
                Uri sharedPath = FileProvider.getUriForFile(RecordAdapter.getContext(holder.adapter), "com.mp3downloaderong.songdownloader.provider", sharedFile);
                // The stream extra carries the content URI rather than the raw file path.
                share.putExtra(Intent.EXTRA_STREAM, sharedPath);
                RecordAdapter.getContext(holder.adapter).startActivity(Intent.createChooser(share, "Share Audio !!!"));
                return true;

            // Unknown items fall through to return false, leaving them to other handlers.
            default:
        }
        return false;
    }
}
