/*
 * Runs the song search screen. onCreate appends a string from a native method to the configured
 * base URL, shows the shared progress dialog and starts a SearchFetchTask. showProducts takes a
 * JSON response: when success is 1 it closes the dialog, turns each "products" entry into a
 * KeyValue in the static searchResults list, and binds that list to a new MusicRecyclerAdapter.
 * Query text from both the layout's SearchView and the menu's SearchView goes to
 * SearchQueryListener objects built with this activity.
 */
package com.dorberix.songdownloader.mp3activities;

import android.support.v4.view.MenuItemCompat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import app.ApiConfig;
import app.adapter.MusicRecyclerAdapter;
import app.model.KeyValue;
import app.player.listeners.SearchFetchTask;
import app.player.listeners.SearchQueryListener;

import com.mp3downloaderong.songdownloader.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySearch extends Activity {
    static {
        // Loads the native library when the class is first used, so stringFromJNI can be called in
        // onCreate; calling a native method before the load fails at run time.
        System.loadLibrary("native-lib");
    }

    /**
     * Static, so it outlives any one screen and is shared by all instances; onCreate clears it and
     * showProducts appends to it.
     */
    public static ArrayList<KeyValue> searchResults = new ArrayList<>();
    /**
     * One dialog shared by showProgress and dismissProgress; null means none has been created yet
     * or the last one was dismissed.
     */
    public static ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public SearchView searchView;
    public MusicRecyclerAdapter adapter;
    /**
     * Holds only the base URL until onCreate appends the native string, which happens once per
     * instance.
     */
    public String searchUrl = ApiConfig.baseUrl;

    /**
     * Implemented in the library loaded by the static block above.
     */
    public native String stringFromJNI();

    // Used by the listener classes to read the search URL
    public static String getSearchUrl(ActivitySearch search) {
        // Gives the full URL only after onCreate has run; before that it is just the base URL.
        return search.searchUrl;
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity, so the fade applies to this
        // exit.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp3searchlist);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        searchView = (SearchView) findViewById(R.id.searchview);
        searchView.setQueryHint("Search Song");
        // The listener gets this activity so it can reach its fields.
        searchView.setOnQueryTextListener(new SearchQueryListener(ActivitySearch.this));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The list is static and may still hold a previous screen's results, so it is emptied
        // before a new fetch.
        searchResults.clear();
        // The native library supplies the rest of the search URL
        String apiKey = stringFromJNI();
        searchUrl += apiKey;
        searchResults.clear();
        // Show progress dialog before fetching songs
        showProgress(this, "Loading...", "Fetching Song", false);
        // Started after the dialog is shown, so the dialog is up while the fetch runs.
        new SearchFetchTask(ActivitySearch.this).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.mp3menu_select_track_search, menu);

        // This is the menu's own SearchView, separate from the one in the layout; it gets its own
        // listener instance.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search_filter));

        searchView.setOnQueryTextListener(new SearchQueryListener(ActivitySearch.this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the song search response
     *
     * @param json contains song search resource/s
     */
    public void showProducts(String json, int success) {
        // Any other value leaves the dialog showing and the list and adapter unchanged.
        if (success == 1) {
            /** Dismiss the progress Dialog after the response **/
            dismissProgress();
            try {

                JSONObject jObject = new JSONObject(json);
                // getJSONArray and getString throw JSONException when a key is missing; that is
                // caught below, and entries added before the failure stay in the list.
                JSONArray msgArray = jObject.getJSONArray("products");

                for (int i = 0; i < msgArray.length(); i++) {

                    JSONObject msgObject = msgArray.getJSONObject(i);

                    String itemUrl = msgObject.getString("pid");

                    String itemTitle = msgObject.getString("name");

                    String itemContent = msgObject.getString("name");

                    KeyValue kv = new KeyValue();

                    kv.key = itemTitle;

                    kv.value = itemContent;

                    // Entries are appended, so a second response without a clear in between adds
                    // to the earlier results.
                    searchResults.add(kv);

                }

                // A new adapter is built on every successful response rather than the old one
                // being refreshed.
                adapter = new MusicRecyclerAdapter(ActivitySearch.this, searchResults);

                /** Refresh / Set Recycler adapter with songs collection **/
                recyclerView.setAdapter(adapter);
                // Vertical, not reversed, so the first product appears at the top.
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            } catch (JSONException e) {
                // The error is only printed, so the list stays empty or partly filled and no
                // adapter is set for this response.
                e.printStackTrace();
            }

        }
    }

    /**
     * Dismisses the progress dialog
     **/
    public static void dismissProgress() {
        try {
            // Returns early when no dialog exists or it is hidden; a created but hidden dialog
            // keeps its reference.
            if (progressDialog == null || !progressDialog.isShowing())
                return;
            progressDialog.dismiss();
            // Cleared so the next showProgress builds a new dialog for the context it is given.
            progressDialog = null;
        } catch (IllegalArgumentException e) {
            // Dismissing a dialog whose window is gone can throw; every exception here is printed
            // and swallowed.
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the progress dialog
     **/
    public static void showProgress(Context context, String title, String message, boolean is_cancelable) {
        try {
            // An existing dialog is reused, so the context, title, message and cancelable flag of
            // later calls are ignored until dismissProgress clears it.
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(context, title, message);
                progressDialog.setCancelable(is_cancelable);
            }
            // Shows a dialog that exists but has been hidden.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
