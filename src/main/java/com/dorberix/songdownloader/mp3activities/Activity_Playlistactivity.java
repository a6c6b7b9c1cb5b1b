/*
 * Shows the favourites table as a ListView of SongDetails through a RecordAdapter. loadPlaylist
 * runs on create and on every resume. It reads every row of the table into a new list, stores it
 * in the static playlistItems, and sets a new adapter and PlaylistItemClick listener.
 */
package com.dorberix.songdownloader.mp3activities;

import android.support.v7.app.AppCompatActivity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;

import app.adapter.RecordAdapter;
import app.database.SongDatabaseHelper;
import app.database.SongDbAccess;
import app.player.listeners.PlaylistItemClick;
import app.model.SongDetails;

import com.mp3downloaderong.songdownloader.R;

import java.util.ArrayList;

public class Activity_Playlistactivity extends AppCompatActivity {

  /**
   * Static; replaced by a new list on each load, so other code reading it sees the latest query.
   */
  public static ArrayList<SongDetails> playlistItems = new  ArrayList<SongDetails>();
  public SongDbAccess cache;
  public ListView listView;
  public RecordAdapter adapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mp3playlistfragment);
    listView = (ListView) findViewById(R.id.list_view);
    loadPlaylist();
  }

  @Override
  public void onResume() {
    super.onResume();
    loadPlaylist();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    Activity_Playlistactivity.this.overridePendingTransition( R.anim.fadein, R.anim.fadeout);
  }

  /**
   * Runs on create and on every resume, opening a new SongDbAccess and reading the favourites
   * through a writable database that it closes again.
   */
  public void loadPlaylist() {

    // creating cache object; the one a previous load opened is closed first
    if (cache != null) {
      // Closes the helper opened by the previous load before a new cache replaces it.
      cache.helper.close();
    }
    cache = new SongDbAccess(getApplication());
    cache.open();
    SQLiteDatabase db = new SongDatabaseHelper(getApplication()).getWritableDatabase();
    ArrayList<SongDetails> dataArry = new ArrayList<SongDetails>();
    // Reads every row, unordered and unfiltered; an empty table gives an empty list.
    String select = "SELECT _id,subject,description FROM COUNTRIES";

    //get favorite items list
    Cursor cursor = db.rawQuery(select, null);
    while (cursor.moveToNext()) {
      SongDetails appdetail = new SongDetails();
      // Column mapping: _id fills title, subject fills path and description fills artist.
      appdetail.title = cursor.getString(cursor.getColumnIndex("_id"));
      appdetail.path = cursor.getString(cursor.getColumnIndex("subject"));
      appdetail.artist = cursor.getString(cursor.getColumnIndex("description"));
      dataArry.add(appdetail);
    }
    // The cursor is closed before its database; both are closed before the adapter is built,
    // because the rows have already been copied into dataArry.
    cursor.close();
    db.close();

    playlistItems = dataArry;
    adapter = new RecordAdapter(Activity_Playlistactivity.this, playlistItems);
    listView.setAdapter(adapter);
     listView.setOnItemClickListener(new PlaylistItemClick(Activity_Playlistactivity.this));

  }
  
}
