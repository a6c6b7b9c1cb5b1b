package app.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Confirm handler: deletes the song file and its PlaylistStore.songList entry, then refreshes the
 * adapter.
 */
public class DeleteSongListener implements DialogInterface.OnClickListener {
    public final SongHolder holder;

    public DeleteSongListener(SongHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean deleted = false;
        try {
            File file = new File(PlaylistStore.songList.get(holder.position).get("Path"));
            file.delete();

            // Fallbacks: retry through the canonical path, then as an app-private file by name.
            if (file.exists()) {
                try {
                    file.getCanonicalFile().delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (file.exists()) {
                    holder.adapter.context.getApplicationContext().deleteFile(file.getName());
                }
            }
            // The entry is removed only once the file is gone, so the list and the disk agree.
            if (!file.exists()) {
                PlaylistStore.songList.remove(holder.position);
                deleted = true;
            }

            holder.adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        // A missing path, a stale position or a file that stays is told as a failure.
        Toast.makeText(holder.adapter.context, deleted ? " Song Deleted..." : " Song not deleted...", Toast.LENGTH_SHORT).show();
    }
}
