/*
 * Hosts three tabbed pages, for songs, albums and artists, in a ViewPager linked to a TabLayout.
 * setupViewPager, called once from onCreate, fills the SongPagerAdapter's fragment and title lists
 * side by side. It then sets the adapter and binds the tabs to the pager.
 */
package com.dorberix.songdownloader.mp3activities;

import android.support.v7.app.AppCompatActivity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import app.music.player.adapter.SongPagerAdapter;
import app.fragment.AlbumListFragment;
import app.fragment.ArtistListFragment;
import app.fragment.SongListFragment;

import com.mp3downloaderong.songdownloader.R;

public class Activity_Player extends AppCompatActivity {

  public ViewPager viewPager;
  private static final String TAG = Activity_Player.class.getSimpleName();
  public TabLayout tabLayout;

  @Override
  public void onCreate(Bundle savedInstanceState) {
	
	super.onCreate(savedInstanceState);
    setContentView(R.layout.mp3activity_player);
    setupViewPager();

  }

  public void setupViewPager() {
    // viewpager object
    viewPager = (ViewPager) findViewById(R.id.container);
    // A limit of 4 is more than the two neighbours any of the three pages can have, so all three
    // fragments stay alive while swiping.
    viewPager.setOffscreenPageLimit(4);
    // viewpager adpater object
    SongPagerAdapter adapter = new SongPagerAdapter(getSupportFragmentManager());
    // fragments object .. its main catagoites
    SongListFragment song = new SongListFragment();
    AlbumListFragment album = new AlbumListFragment();
    ArtistListFragment artist = new ArtistListFragment();
    
    // fragments and titles are separate lists, and entry i of one must match entry i of the other,
    // so they are added in pairs.
    adapter.fragments.add(song);
    adapter.titles.add("All Songs");
    adapter.fragments.add(album);
    adapter.titles.add("Albums");
    adapter.fragments.add(artist);
    adapter.titles.add("Artist");
    viewPager.setAdapter(adapter);
    tabLayout = (TabLayout) findViewById(R.id.tabs);
    // Runs after setAdapter, so the tabs are built from the adapter just set.
    tabLayout.setupWithViewPager(viewPager);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    Activity_Player.this.overridePendingTransition( R.anim.fadein, R.anim.fadeout);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  

}
