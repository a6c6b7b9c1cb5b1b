/*
 * Steps the second player back one entry in the shared PlaylistStore list. trackIndex is
 * decremented first. While it stays valid, the old player is stopped and released, a new one is
 * built for the entry's Path, its Title is shown, the favorite state is cleared and playback
 * starts. Before the first entry, the index is set back to 0 and nothing else changes.
 */
package app.player.listeners;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayersecond;
import com.mp3downloaderong.songdownloader.R;

import app.adapter.PlaylistStore;

/**
 * Handles click events for the previous track button in the app.
 */
public class PreviousTrackListener implements View.OnClickListener {

    public final Activity_AudioMediaPlayersecond activity;

    public PreviousTrackListener(Activity_AudioMediaPlayersecond activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int previousIndex=--activity.trackIndex;
        if (previousIndex>=0){
            // The old player is stopped and released before the static field is replaced, so its
            // resources are freed.
            Activity_AudioMediaPlayersecond.mediaPlayer.stop();
            Activity_AudioMediaPlayersecond.mediaPlayer.release();
            // Adding an empty string turns a missing Path or Title into the text "null" rather
            // than throwing.
            String path= PlaylistStore.songList.get(activity.trackIndex)
                    .get("Path") + "";
            String title= PlaylistStore.songList.get(activity.trackIndex)
                    .get("Title") + "";


            Uri uri= Uri.parse(path + "");
            Activity_AudioMediaPlayersecond.mediaPlayer= MediaPlayer.create(activity,uri);
            activity.titleText.setText(title);
            // Share and the heart act on the track now playing; its entry carries no heart.
            activity.path=path;
            activity.findViewById(R.id.title).setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            activity.flag=false;

            activity.startPlayback();
        }
        else {
            // Undoes the decrement: index 0 becomes -1 above and is set back to 0 here.
            activity.trackIndex=0;
        }
    }
}
