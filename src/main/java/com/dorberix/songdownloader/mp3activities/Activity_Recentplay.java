/*
 * Shows the recently played songs as a list, rebuilt on every create and resume. loadRecentPlays
 * closes the helper of the previous SongDbAccess, opens a new one, and reads the songs through a
 * separate SongDatabaseHelper. It then binds them to a new RecordAdapter with a RecentItemClick
 * listener. onCreate must set listView before the first load, because loadRecentPlays uses it.
 */
package com.dorberix.songdownloader.mp3activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.ListView;

import app.model.SongDetails;
import app.adapter.RecordAdapter;
import app.database.SongDatabaseHelper;
import app.database.SongDbAccess;
import app.player.listeners.RecentItemClick;

import com.mp3downloaderong.songdownloader.R;

import java.util.ArrayList;

public class Activity_Recentplay extends AppCompatActivity  {
    public ListView listView;
    /**
     * Static, so every instance shares it; each load reassigns it to a new list rather than
     * clearing it.
     */
    public static ArrayList<SongDetails> recentPlays = new ArrayList();
    public RecordAdapter recentAdapter;
    public SongDbAccess database;

    public void loadRecentPlays() {
        // The access a previous load opened is closed first.
        if (this.database != null) {
            this.database.helper.close();
        }
        this.database = new SongDbAccess(this.getApplicationContext());
        this.database.open();
        // The songs come from a fresh SongDatabaseHelper, not from the database field opened just
        // above.
        recentPlays = new SongDatabaseHelper(this.getApplicationContext()).getRecentSongs();
        this.recentAdapter = new RecordAdapter(this, recentPlays);
        this.listView.setAdapter(this.recentAdapter);
        this.listView.setOnItemClickListener(new RecentItemClick(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays a fade animation as the screen closes.
        this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.mp3playlistfragmentsecond);
        this.listView = (ListView)this.findViewById(R.id.list_view);
        // listView must already be assigned here, or loadRecentPlays fails on setAdapter.
        this.loadRecentPlays();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreate, so a first start loads twice; the second load closes the
        // helper the first one opened.
        this.loadRecentPlays();
    }
}
