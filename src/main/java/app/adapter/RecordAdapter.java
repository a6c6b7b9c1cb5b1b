/*
 * List adapter for SongDetails records, shown in reverse of the order supplied because the
 * constructor reverses the list in place. Each row shows the artist, title and path. Its more
 * button opens a popup menu through ResultMenuClickListener, which reaches the context via
 * getContext. A SongDbAccess helper is created and opened along with the adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.database.SongDbAccess;
import app.model.SongDetails;

import com.mp3downloaderong.songdownloader.R;

import java.util.ArrayList;
import java.util.Collections;

public class RecordAdapter extends BaseAdapter {
    public Context context;
    public final SongDbAccess dbHelper;
    public ArrayList<SongDetails> records;

    public RecordAdapter(Context context, ArrayList<SongDetails> records) {
        this.context = context;
        this.records = records;
        // The caller's list is reversed too, because records refers to the same object.
        Collections.reverse(this.records);
        dbHelper = new SongDbAccess(this.context);
        dbHelper.open();
    }

    public static Context getContext(RecordAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.mp3activity_view_record, parent, false);
        TextView desc = (TextView) v.findViewById(R.id.desc);
        TextView id = (TextView) v.findViewById(R.id.id);
        TextView title = (TextView) v.findViewById(R.id.title);
        ImageView moreButton = v.findViewById(R.id.more);

        // Concatenating with "" prints a null field as the text null instead of throwing.
        desc.setText("" + records.get(position).artist);
        id.setText("" + records.get(position).title);
        title.setText("" + records.get(position).path);

        moreButton.setOnClickListener(new ResultMenuClickListener(this, moreButton, position));
        return v;
    }
}
