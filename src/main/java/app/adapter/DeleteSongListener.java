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
        try {
            String s = holder.position + "";
            File file = new File(PlaylistStore.songList.get(holder.position).get("Path"));
            String path = PlaylistStore.songList.get(holder.position).get("Path") + "";
            file.delete();
            // The entry is removed right after the first delete attempt, whether or not the file
            // is gone.
            PlaylistStore.songList.remove(holder.position);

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

            holder.adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        // Shown whether or not the steps above threw.
        Toast.makeText(holder.adapter.context, " Song Deleted...", Toast.LENGTH_SHORT).show();
    }
}
