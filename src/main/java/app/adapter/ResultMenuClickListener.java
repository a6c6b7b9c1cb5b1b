/*
 * When a record row's more button is tapped, opens a themed popup menu anchored on it. The menu
 * comes from the result menu resource, and item clicks go to ResultMenuItemListener. That listener
 * receives this object so it can reach the adapter and the row position.
 */
package app.adapter;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.mp3downloaderong.songdownloader.R;

public class ResultMenuClickListener implements View.OnClickListener{
    public final RecordAdapter adapter;
    public final int position;
    public final ImageView anchor;
    public ResultMenuClickListener(RecordAdapter adapter, ImageView anchor, int position) {
        this.adapter = adapter;
        this.anchor = anchor;
        this.position = position;
    }
    @Override
    public void onClick(View v) {

        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(RecordAdapter.getContext(adapter), R.style.DialogTheme);
        PopupMenu popup = new PopupMenu(contextThemeWrapper, anchor);
        popup.inflate(R.menu.mp3menu_result_trim_video);
        popup.setOnMenuItemClickListener(new ResultMenuItemListener(this));
        popup.show();
    }
}
