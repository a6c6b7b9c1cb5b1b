/*
 * Carries out the popup's two actions for one video row, looking the track up in the static
 * VideoAdapter.items by the saved position. Info builds a dialog and fills it with the title, the
 * file path stored in album, its last-modified time, its size in whole megabytes and a play length
 * read from the file's metadata. The dialog is shown only once all these fields are set. Share
 * wraps the same file in a FileProvider content Uri and opens a chooser for sending it. Any other
 * menu id falls through to return false, reporting the click as unhandled.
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

public class VideoMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final VideoMenuClickListener holder;

    public VideoMenuItemListener(VideoMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_info:
                Dialog dialog = new Dialog(holder.adapter.context);
                dialog.setContentView(R.layout.mp3infopopup);


                MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                // The path stored in album is opened by the retriever; the same path later gives
                // the file's size and modified time.
                metaRetriever.setDataSource(VideoAdapter.items.get(holder.position).album);

                // Duration metadata is in milliseconds; minutes are not wrapped into hours.
                // Example: 3723000 ms gives 62 minutes and 3723 - 3720 = 3 seconds, shown as
                // 62:03.
                String duration = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(Long.valueOf(metaRetriever
                                .extractMetadata
                                        (
                                                MediaMetadataRetriever.METADATA_KEY_DURATION)
                        )),
                        TimeUnit.MILLISECONDS.toSeconds(Long.valueOf(metaRetriever
                                .extractMetadata
                                        (
                                                MediaMetadataRetriever.METADATA_KEY_DURATION)

                        )) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                                        .toMinutes(Long.valueOf(metaRetriever
                                                .extractMetadata
                                                        (
                                                                MediaMetadataRetriever.METADATA_KEY_DURATION)
                                        )))
                );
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

                File file = new File(VideoAdapter.items.get(holder.position).album);

                fileNameView.setText(VideoAdapter.items.get(holder.position).title);
                locationView.setText(VideoAdapter.items.get(holder.position).album);
                modifiedView.setText(new Date(file.lastModified()).toString());
                // Integer division by 1000000 drops the fraction, so 15800000 bytes shows as 15mb
                // and any file under 1000000 bytes shows as 0mb.
                sizeView.setText(file.length() / 1000000 + "mb");
                lengthView.setText("" + duration);

                // Shown only after every field has its text.
                dialog.show();
                return true;
            case R.id.menu_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("audio/*");
                File sharedFile = new File(VideoAdapter.items.get(holder.position).album);

                Uri sharedPath;

                // FileProvider turns the path into a content Uri under the given authority.
                // getUriForFile throws IllegalArgumentException if the file lies outside the
                // provider's configured paths.
                sharedPath = FileProvider.getUriForFile(holder.adapter.context, "com.mp3downloaderong.songdownloader.provider", sharedFile);
                share.putExtra(Intent.EXTRA_STREAM, sharedPath);
                holder.adapter.context.startActivity(Intent.createChooser(share, "Share Video !!!"));
                return true;

            default:
        }
        return false;
    }
}
