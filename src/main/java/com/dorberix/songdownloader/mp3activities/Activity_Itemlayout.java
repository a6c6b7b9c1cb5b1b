/*
 * Shows songs read from the song database in a ListView, with two header areas that open other
 * screens through click listeners. loadItems runs on create and on every resume. It closes the
 * previous SongDbAccess helper, opens a new one and fetches getRecentSongs from a fresh
 * SongDatabaseHelper. It then replaces the static items list, the adapter and the item click
 * listener.
 */
package com.dorberix.songdownloader.mp3activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.adapter.RecordAdapter;
import app.database.SongDatabaseHelper;
import app.database.SongDbAccess;
import app.player.listeners.ItemLayoutItemClick;
import app.player.listeners.ItemLayoutToPlayerClick;
import app.player.listeners.ItemLayoutToRecentClick;
import app.model.SongDetails;

import com.mp3downloaderong.songdownloader.R;

import java.util.ArrayList;

/**
 * Activity listing the songs stored in the database.
 */

public class Activity_Itemlayout extends AppCompatActivity {

  public RelativeLayout rel1, rel2;
  public SongDbAccess cache;
  public ListView view;
  public RecordAdapter adapter;
  /**
   * Static, so the list is shared across instances and swapped for a new one on every load.
   */
  public static ArrayList<SongDetails> items = new ArrayList<SongDetails>();

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.mp3screen4);
    rel1 = (RelativeLayout) findViewById(R.id.img1);
    rel2 = (RelativeLayout) findViewById(R.id.img2);
    rel1.setOnClickListener(new ItemLayoutToPlayerClick(Activity_Itemlayout.this));
    rel2.setOnClickListener(new ItemLayoutToRecentClick(Activity_Itemlayout.this));
    view = (ListView) findViewById(R.id.list_view);
    // onResume follows onCreate, so a newly opened screen loads the list twice.
    loadItems();

  }

  @Override
  public void onResume() {
    super.onResume();
    loadItems();
  }

  @Override
  public void onBackPressed() {
	  super.onBackPressed();
	  overridePendingTransition(R.anim.fadein, R.anim.fadeout);

  }

  public void loadItems() {

    // creating cache object; the one a previous load opened is closed first
    if (cache != null) {
      // Closing first means no more than one cache helper created by this activity stays open at a
      // time.
      cache.helper.close();
    }
    cache = new SongDbAccess(getApplicationContext());
    cache.open();
    SongDatabaseHelper db = new SongDatabaseHelper(getApplicationContext());
   //get recent items list
    items =  db.getRecentSongs();
    adapter = new RecordAdapter(Activity_Itemlayout.this, items);
    view.setAdapter(adapter);
    // The item listener is set again on each load, together with the new adapter.
    view.setOnItemClickListener(new ItemLayoutItemClick(Activity_Itemlayout.this));
  
    
  }
  
}
