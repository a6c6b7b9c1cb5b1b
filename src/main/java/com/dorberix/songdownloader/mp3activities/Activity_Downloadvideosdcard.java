/*
 * Lists media files found in the app's own folder on shared storage and shows them in a vertical
 * RecyclerView through a PlaylistStore adapter. loadVideos runs on create and again on every
 * resume, building a fresh list, Notifier, layout manager and adapter each time. listMediaFiles
 * reads the folder and sorts the entries with FileDateComparator. It keeps names with a known
 * media extension and turns each into a map with "Path" and "Title". It also hides the list when
 * the folder cannot be read.
 */
package com.dorberix.songdownloader.mp3activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.adapter.PlaylistStore;
import app.player.listeners.FileDateComparator;
import app.model.Notifier;

import com.mp3downloaderong.songdownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Activity_Downloadvideosdcard extends AppCompatActivity {

  public File folder;
  /**
   * The static view, adapter, list and Notifier are all replaced on every load.
   */
  public static RecyclerView videoListView;
  public static PlaylistStore adapter ;
  public static ArrayList<HashMap<String, String>> videoList;
  public static Notifier mediaIndex;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mp3result_trim_video);
    loadVideos();
  }
  
  @Override
  public void onResume() {
    super.onResume();
    loadVideos();
  }
  
  public ArrayList<HashMap<String, String>> listMediaFiles(File f) {
    ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
    File[] fileList = f.listFiles();
    // listFiles returns null when the folder is missing or is not a directory; the list is then
    // hidden and an empty result is returned. A readable folder shows the list even when no file
    // matches.
    if ( fileList != null ) {
    	videoListView.setVisibility(View.VISIBLE);
        Arrays.sort(fileList, new FileDateComparator( Activity_Downloadvideosdcard.this ) );
        } else {
        	videoListView.setVisibility(View.GONE);
        }

    
    
    if (fileList != null)
      for (File file : fileList) {

        // Matching is by exact, case-sensitive suffix: "a.mp3" is kept, while "a.MP3" and "a.txt"
        // are skipped.
        if (
          file.getName().endsWith(".webm") ||
          file.getName().endsWith(".mkv") ||
          file.getName().endsWith(".flv") ||
          file.getName().endsWith(".ogv") ||
          file.getName().endsWith(".ogg") ||
          file.getName().endsWith(".drc") ||
          file.getName().endsWith(".avi") ||
          file.getName().endsWith(".mov") ||
          file.getName().endsWith(".wmv") ||
          file.getName().endsWith(".mp3") ||
          file.getName().endsWith(".m4p")  ||

          file.getName().endsWith(".mpg") ||
          file.getName().endsWith(".mpeg")  ||
          file.getName().endsWith(".mpv")  ||
          file.getName().endsWith(".mpe")  ||
          file.getName().endsWith(".3gp") ||
          file.getName().endsWith(".mp4")
          ) { // You can add more media formats here
          // Each match is passed to mediaIndex, the path first, then the name.
          mediaIndex.onError( file.getAbsolutePath() );
          mediaIndex.onInfo( file.getName() );
          HashMap<String, String> temp = new HashMap<String, String>();
          temp.put("Path", file.getAbsolutePath());
          temp.put("Title", file.getName() );
          result.add(temp);
        }
      }
    return result;
  }
  
  public void loadVideos() {
    videoList = new ArrayList<HashMap<String, String>>();
    mediaIndex = new Notifier();

    // The view must be found before listMediaFiles runs, because that method sets its visibility.
    videoListView = (RecyclerView) findViewById(
      R.id.trim_video_listview);

    videoListView.setLayoutManager(new LinearLayoutManager( this, LinearLayoutManager.VERTICAL, false ) );

    // A fixed folder on primary storage named after the app_name string, e.g. app_name "Songs"
    // gives "/storage/emulated/0/Songs/".
    folder = new File( new StringBuilder("/storage/emulated/0/").append(getResources().getString(R.string.app_name)).append("/").toString() );

    videoList = listMediaFiles(folder);

    // The new adapter receives this activity and the freshly built list.
    adapter = new PlaylistStore( Activity_Downloadvideosdcard.this, videoList);
    videoListView.setAdapter( adapter );

  }
  
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    Activity_Downloadvideosdcard.this.overridePendingTransition( R.anim.fadein, R.anim.fadeout);
  }
  
}
