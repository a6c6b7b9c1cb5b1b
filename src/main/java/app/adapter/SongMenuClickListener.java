/*
 * Opens a themed popup with the song action menu, anchored on a row's more button. It passes this
 * object to SongMenuItemListener so the chosen action can reach the adapter's context and the row
 * position. Each tap builds a new popup and item listener.
 */
package app.adapter;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.mp3downloaderong.songdownloader.R;

public class SongMenuClickListener implements View.OnClickListener {

    public final SongAdapter adapter;
    public final int position;
    public final ImageView anchor;
    public SongMenuClickListener(SongAdapter adapter, ImageView anchor, int position) {
        this.adapter = adapter;
        this.anchor = anchor;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(adapter.context, R.style.DialogTheme);
        PopupMenu popup = new PopupMenu(contextThemeWrapper, anchor);
        popup.inflate(R.menu.mp3song_action_menu);
        popup.setOnMenuItemClickListener(new SongMenuItemListener(this));
        popup.show();
    }
}
