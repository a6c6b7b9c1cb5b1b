package app.player.listeners;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.dorberix.songdownloader.mp3activities.Activity_AudioMediaPlayersecond;
import com.mp3downloaderong.songdownloader.R;

import app.adapter.PlaylistStore;

/**
 * Handles click events for the next track button in the app.
 */
public class NextTrackListener implements View.OnClickListener {

    public final Activity_AudioMediaPlayersecond activity;

    public NextTrackListener(Activity_AudioMediaPlayersecond activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The index advances first; past the last track it is pulled back to the last one and
        // nothing is played.
        int nextIndex=++activity.trackIndex;
        if (nextIndex<= PlaylistStore.songList.size()-1){
            Activity_AudioMediaPlayersecond.mediaPlayer.stop();
            Activity_AudioMediaPlayersecond.mediaPlayer.release();
            String path= PlaylistStore.songList.get(activity.trackIndex)
                    .get("Path") + "";
            String title= PlaylistStore.songList.get(activity.trackIndex)
                    .get("Title") + "";


            Uri uri= Uri.parse(path + "");
            // The old player is stopped and replaced by a new one for the track's Path entry;
            // create returns null if the file cannot be prepared.
            Activity_AudioMediaPlayersecond.mediaPlayer= MediaPlayer.create(activity,uri);
            activity.titleText.setText(title);
            // Share and the heart act on the track now playing; its entry carries no heart.
            activity.path=path;
            activity.findViewById(R.id.title).setBackgroundResource(R.drawable.ic_favorite_border_black_24dp);
            activity.flag=false;

            activity.startPlayback();
        }
        else {
            activity.trackIndex=PlaylistStore.songList.size()-1;
        }
    }
}
