/*
 * Robolectric tests of online search, streaming and download. Before each test, an HttpServer from
 * SongServer serves a temporary folder, and ApiConfig's base and download URLs are pointed at its
 * port. ActivitySearch fetches its list in an AsyncTask whose background work is queued in
 * background and run only by fetch, which then idles the main looper so the results reach the
 * screen. Later steps open the streaming player, check DownloadManager requests and filter the
 * list, whose filtering runs on its own thread and is awaited by polling.
 */
package com.dorberix.songdownloader.mp3activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import app.ApiConfig;
import app.adapter.MusicRecyclerAdapter;
import app.adapter.RecyclerFilter;

import com.mp3downloaderong.songdownloader.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import songserver.SongServer;

/** Online search, streaming and download, against the song server stand-in (stubs/). */
@RunWith(RobolectricTestRunner.class)
public class SongSearchTest {
    /**
     * JUnit creates a new folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    /**
     * Holds the Runnables that the overridden AsyncTask executor hands over instead of running
     * them.
     */
    List<Runnable> background = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        folder.newFile("Blue Sky.mp3");
        folder.newFile("red.m4a");
        // The list later holds only the .mp3 and .m4a files, so notes.txt is expected to be left
        // out.
        folder.newFile("notes.txt");
        // Port 0 lets the system pick a free port; the real port is read back on the next line.
        server = SongServer.start(folder.getRoot(), "http://localhost:0/songs/");
        ApiConfig.baseUrl = ApiConfig.downloadBaseUrl = "http://localhost:" + server.getAddress().getPort() + "/songs/";
        // The field is static, so it is cleared here to keep a dialog from an earlier test from
        // affecting the null checks.
        ActivitySearch.progressDialog = null;
        // SearchFetchTask's background work runs when the test says so
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    @After
    public void stopServer() {
        // 0 means stop without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void searchTileListsTheServersSongsAndQueriesNarrowThem() throws Exception {
        Activity home = AppStart.launch();
        shadowOf(home.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        home.findViewById(R.id.img1).performClick();
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog appears at setup, before any background work has run.
        assertTrue(loading.isShowing());
        assertEquals("Loading...", shadowOf(loading).getTitle());
        fetch();
        assertFalse(loading.isShowing());
        assertEquals(List.of("Blue Sky.mp3", "red.m4a"), rows(search));
        // the filter's worker leaves the shown list alone: only the main thread swaps it
        ((RecyclerFilter) search.adapter.getFilter()).performFiltering("red");
        // Calling performFiltering directly on the test thread computes results but publishes
        // nothing, so both rows stay visible.
        assertEquals(2, MusicRecyclerAdapter.visibleItems.size());

        // The upper-case "SKY" still matches, leaving only Blue Sky.mp3.
        search.searchView.setQuery("SKY", false);
        await(() -> rows(search).size() == 1);
        assertEquals(List.of("Blue Sky.mp3"), rows(search));
        // the action bar's search item, made from the options menu
        SearchView actionSearch = (SearchView) HomeScreenTest.findView(search.getWindow().getDecorView(),
                v -> v instanceof SearchView && v != search.searchView);
        actionSearch.setQuery("red", false);
        await(() -> rows(search).equals(List.of("red.m4a")));
        actionSearch.setQuery("", false);
        await(() -> rows(search).size() == 2);
    }

    @Test
    public void serverDownLeavesTheListEmptyWithoutCrashing() throws Exception {
        // Stopping the server before fetch makes the request fail; the adapter is never set and
        // the activity stays open.
        server.stop(0);
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class).setup().get();
        fetch();
        assertNull(search.adapter);
        assertEquals(0, search.recyclerView.getChildCount());
        assertFalse(search.isFinishing());
    }

    @Test
    public void rowOpensThePlayerStreamingThatSongAndPlayPauseToggles() throws Exception {
        ActivitySearch search = searchScreen();
        View row = search.recyclerView.getChildAt(0);
        row.findViewById(R.id.play).performClick();
        // This reads and consumes the play button's intent; openPlayer then clicks the row and
        // follows that row's intent, and both intents carry the same map extra.
        Intent fromPlayButton = shadowOf(search).getNextStartedActivity();
        Activity_AudioMediaPlayersearch player = openPlayer(search);
        assertEquals(fromPlayButton.getSerializableExtra("map"), player.getIntent().getSerializableExtra("map"));
        assertNull(ActivitySearch.progressDialog);
        assertEquals("Blue Sky.mp3", ((TextView) player.findViewById(R.id.textNowPlaying)).getText().toString());
        // The registered 65000 ms formats as 01:05.
        assertEquals("01:05", Activity_AudioMediaPlayersearch.durationText.getText().toString());
        assertTrue(Activity_AudioMediaPlayersearch.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", Activity_AudioMediaPlayersearch.bufferDurationText.getText().toString());
        // The seek bar progress is in milliseconds and matches 2000 ms of playback.
        assertEquals(2000, Activity_AudioMediaPlayersearch.seekBar.getProgress());

        View play = player.findViewById(R.id.btnPlay);
        play.performClick();
        assertFalse(Activity_AudioMediaPlayersearch.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_action_play, shadowOf(play.getBackground()).getCreatedFromResId());
        // While paused, two more seconds leave the shown position at 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", Activity_AudioMediaPlayersearch.bufferDurationText.getText().toString());
        play.performClick();
        assertTrue(Activity_AudioMediaPlayersearch.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_action_pause, shadowOf(play.getBackground()).getCreatedFromResId());
    }

    @Test
    public void bothDownloadButtonsEnqueueTheSongIntoTheAppFolder() throws Exception {
        ActivitySearch search = searchScreen();
        search.recyclerView.getChildAt(0).findViewById(R.id.download).performClick();
        // The row button saves under Song Downloader; the player's button saves under audio
        // converter/Song Downloader, and the count of 2 is cumulative across both screens.
        assertDownload(search, 1, "Song Downloader/Blue Sky.mp3");
        Activity_AudioMediaPlayersearch player = openPlayer(search);
        player.findViewById(R.id.download).performClick();
        assertDownload(player, 2, "audio converter/Song Downloader/Blue Sky.mp3");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "audio converter/Song Downloader").isDirectory());
    }

    @Test
    public void aStreamThatCannotBeOpenedClosesThePlayerAndItsLoadingDialog() throws Exception {
        ActivitySearch search = searchScreen();
        // Row 1 is red.m4a, for which no media info is registered, so preparing its stream fails.
        search.recyclerView.getChildAt(1).performClick();
        Activity_AudioMediaPlayersearch player = Robolectric.buildActivity(Activity_AudioMediaPlayersearch.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        assertTrue(player.isFinishing());
        assertNull(ActivitySearch.progressDialog);
        assertEquals("Song can't be played", ShadowToast.getTextOfLatestToast());
    }

    void assertDownload(Context context, int count, String destination) {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        // count is the total so far, and the newest request sits at index count - 1.
        assertEquals(count, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(count - 1));
        assertEquals(Uri.parse(ApiConfig.downloadBaseUrl + "Blue Sky.mp3"), request.getUri());
        assertEquals(new File(Environment.getExternalStorageDirectory(), destination), new File(request.getDestination().getPath()));
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
    }

    ActivitySearch searchScreen() {
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class).setup().get();
        // Runs the list request queued during setup.
        fetch();
        return search;
    }

    /** Taps the first row; the device's decoder knows the stream: 65 s. */
    Activity_AudioMediaPlayersearch openPlayer(ActivitySearch search) {
        // Registered before the tap because the player prepares the stream while it is being set
        // up.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApiConfig.baseUrl + "Blue Sky.mp3"), new ShadowMediaPlayer.MediaInfo(65000, 0));
        search.recyclerView.getChildAt(0).performClick();
        return Robolectric.buildActivity(Activity_AudioMediaPlayersearch.class, shadowOf(search).getNextStartedActivity()).setup().get();
    }

    void fetch() {
        // Runs every queued task on the test thread, then idles the main looper so onPostExecute
        // updates the screen.
        background.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> rows(ActivitySearch search) {
        RecyclerView list = search.recyclerView;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children attached to the RecyclerView are read, which means the rows currently
            // laid out.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** The filter works on its own thread and hands the rows back to the main thread. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s in all; each round idles the main looper so results
        // posted by the filter thread get applied.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the condition never became true in time.
        assertTrue(done.getAsBoolean());
    }
}
