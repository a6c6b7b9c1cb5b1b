/*
 * Carries out the song popup's two actions for one row, looking the track up in the static
 * SongAdapter.items by the saved position. Info shows a dialog filled with the title, the file
 * path stored in album, its last-modified time, its size in whole megabytes and a play length read
 * from the file's metadata. Share wraps the same file in a FileProvider content Uri and opens a
 * chooser for sending it. Any other menu id falls through to return false, reporting the click as
 * unhandled.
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

public class SongMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final SongMenuClickListener holder;

    public SongMenuItemListener(SongMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_info:
                Dialog dialog = new Dialog(holder.adapter.context);
                dialog.setContentView(R.layout.mp3infopopup);
                dialog.show();

                MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                metaRetriever.setDataSource(SongAdapter.items.get(holder.position).album);

                // Duration metadata is in milliseconds; minutes are whole minutes and seconds are
                // what remains. Example: 215000 ms gives 3 minutes and 215 - 180 = 35 seconds,
                // shown as 03:35.
                String duration =
                        String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(Long.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))), TimeUnit.MILLISECONDS.toSeconds(Long.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)))));
                try {
                    // Frees the retriever's native resources once the duration has been read; an
                    // IOException from release is only logged.
                    metaRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                TextView fileNameView = dialog.findViewById(R.id.filename);
                TextView locationView = dialog.findViewById(R.id.location);
                TextView sizeView = dialog.findViewById(R.id.size);
                TextView lengthView = dialog.findViewById(R.id.length);
                TextView modifiedView = dialog.findViewById(R.id.modi);

                File file = new File(SongAdapter.items.get(holder.position).album);

                fileNameView.setText(SongAdapter.items.get(holder.position).title);
                locationView.setText(SongAdapter.items.get(holder.position).album);
                modifiedView.setText(new Date(file.lastModified()).toString());
                // Integer division by 1000000 drops the fraction, so 2500000 bytes shows as 2mb
                // and any file under 1000000 bytes shows as 0mb.
                sizeView.setText(file.length() / 1000000 + "mb");
                lengthView.setText("" + duration);

                return true;

            case R.id.menu_share:
                // A content:// Uri of the app's FileProvider, as the video menu shares: a file:// Uri
                // may not leave an app that targets API 24 or later (FileUriExposedException).
                Uri sharedPath = FileProvider.getUriForFile(holder.adapter.context, "com.mp3downloaderong.songdownloader.provider", new File(SongAdapter.items.get(holder.position).album));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, sharedPath);
                intent.setType("audio/*");
                // Lets the app that receives the content Uri read it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                holder.adapter.context.startActivity(Intent.createChooser(intent, "share audio"));
                return true;
            default:
        }
        return false;
    }
}
