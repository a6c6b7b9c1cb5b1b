/*
 * Drives the downloads screen and its player through Robolectric, starting from the home screen's
 * img3 tile just as a user would. Each test creates empty files in one fixed storage folder,
 * registers a 10-second track for each with ShadowMediaPlayer, opens the screen, and then taps
 * rows and player buttons. The tests share static state: the one-tap lock in PlaylistStore and the
 * player's static mediaPlayer are reset before each test, and the folder is emptied and removed
 * after each one, so files never carry over. openDownloads must run before list, row or title,
 * because those helpers read views from the activity that it builds.
 */
package com.dorberix.songdownloader.mp3activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.adapter.PlaylistStore;
import app.database.SongDatabaseHelper;

import com.mp3downloaderong.songdownloader.R;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The downloads screen (home tile img3) and its player. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {
    /**
     * The folder the screen lists. song() creates it, and tearDown removes its files and then the
     * folder itself.
     */
    static final File DIR = new File("/storage/emulated/0/Song Downloader/");
    /**
     * Controller of the downloads screen that openDownloads built last, kept so a test can pause
     * and resume that screen.
     */
    ActivityController<Activity_Downloadvideosdcard> screen;

    @Before
    public void setUp() {
        // A row tap leaves this lock set, as oneTapLockIsReleasedWhenTheListReloads shows; a lock
        // left over from an earlier test would swallow the first tap here.
        PlaylistStore.clickLocked = false;
        // Cleared so the player statics from an earlier test are not seen here.
        Activity_AudioMediaPlayersecond.mediaPlayer = null;
    }

    @After
    public void tearDown() {
        // listFiles returns null when the folder was never made, as in missingFolderHidesTheList.
        // The files are deleted first because File.delete fails on a folder that is not empty.
        File[] files = DIR.listFiles();
        if (files != null) for (File f : files) f.delete();
        DIR.delete();
    }

    /** A file in the folder, modified at the given time; media files get a 10 s track. */
    static File song(String name, long modified) throws Exception {
        // Creates the folder on the first song of a test; on later calls mkdirs just returns
        // false.
        DIR.mkdirs();
        File f = new File(DIR, name);
        f.createNewFile();
        // The screen orders its rows by this time, oldest first, so each test chooses the row
        // order through these values.
        f.setLastModified(modified);
        // Registers a track of 10000 ms for the file's path, so the shadow player can prepare it.
        // This happens for every name, including b.txt, so whether a file is listed depends only
        // on the screen's own filter.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(f.getAbsolutePath())), new ShadowMediaPlayer.MediaInfo(10000, 0));
        return f;
    }

    /** Home, storage permission granted, tap on tile img3. */
    Activity_Downloadvideosdcard openDownloads() throws Exception {
        Activity home = AppStart.launch();
        // Granted after launch but before the tap, because the tile checks storage access when it
        // is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        home.findViewById(R.id.img3).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Downloadvideosdcard.class.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume on the activity built from the intent the tile
        // started, so the list is already loaded when this returns.
        screen = Robolectric.buildActivity(Activity_Downloadvideosdcard.class, next).setup();
        return screen.get();
    }

    static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.trim_video_listview);
        // Robolectric does not lay out views by itself. The RecyclerView attaches row views only
        // during layout, so getChildAt(i) finds only rows that fit in 480x1600.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 1600);
        return rv;
    }

    static View row(Activity a, int i) {
        return list(a).getChildAt(i);
    }

    static String title(Activity a, int i) {
        return ((TextView) row(a, i).findViewById(R.id.title)).getText().toString();
    }

    /** Taps row i and builds the player it starts. */
    static Activity_AudioMediaPlayersecond play(Activity a, int i) {
        // The click result is read back as the next started intent and rebuilt into a real player
        // activity.
        row(a, i).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_AudioMediaPlayersecond.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_AudioMediaPlayersecond.class, next).setup().get();
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs the delayed tasks that fall due, such as
        // the player's progress updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void listsMediaFilesOldestFirstAndSkipsOthers() throws Exception {
        // Six files, of which only three are expected in the list. b.txt, the upper-case D.MP3 and
        // f.mp3.part are left out. D.MP3 has the second-oldest time (600000), so its absence
        // cannot be due to the row order. The rest sort by time: a.mp4 at 1000000, e.ogg at
        // 2000000 and c.mp3 at 3000000.
        song("c.mp3", 3000000);
        song("a.mp4", 1000000);
        song("e.ogg", 2000000);
        song("b.txt", 500000);
        song("D.MP3", 600000);
        song("f.mp3.part", 700000);
        Activity a = openDownloads();
        assertEquals(View.VISIBLE, list(a).getVisibility());
        assertEquals(3, list(a).getAdapter().getItemCount());
        assertEquals("a.mp4", title(a, 0));
        assertEquals("e.ogg", title(a, 1));
        assertEquals("c.mp3", title(a, 2));
    }

    @Test
    public void missingFolderHidesTheList() throws Exception {
        // No song() call here, so the folder does not exist.
        Activity a = openDownloads();
        assertEquals(View.GONE, list(a).getVisibility());
        assertEquals(0, list(a).getAdapter().getItemCount());
    }

    @Test
    public void rowTapPlaysThatSongWithSeekProgressRewindAndNextPrevious() throws Exception {
        song("one.mp3", 1000000);
        song("two.mp3", 2000000);
        Activity a = openDownloads();
        Activity_AudioMediaPlayersecond p = play(a, 0);
        assertEquals("one.mp3", p.titleText.getText().toString());
        assertTrue(Activity_AudioMediaPlayersecond.mediaPlayer.isPlaying());
        // The registered 10000 ms track is shown as 00:10.
        assertEquals("00:10", Activity_AudioMediaPlayersecond.durationText.getText().toString());

        View play = p.findViewById(R.id.btnPlay);
        play.performClick();
        assertFalse(Activity_AudioMediaPlayersecond.mediaPlayer.isPlaying());
        play.performClick();
        assertTrue(Activity_AudioMediaPlayersecond.mediaPlayer.isPlaying());

        // Calls the seek listener directly with fromUser true, as if the user dragged the bar to
        // 5000 ms.
        shadowOf(Activity_AudioMediaPlayersecond.seekBar).getOnSeekBarChangeListener()
                .onProgressChanged(Activity_AudioMediaPlayersecond.seekBar, 5000, true);
        idle(2000);
        // 5000 ms of seek plus 2000 ms of playback gives 7000 ms, shown as 00:07.
        assertEquals("00:07", Activity_AudioMediaPlayersecond.bufferDurationText.getText().toString());
        idle(4000);
        // Another 4000 ms would reach 11000, past the 10000 ms end. Completion is expected to
        // rewind to 0 and clear the static isPlaying flag.
        assertEquals(0, Activity_AudioMediaPlayersecond.mediaPlayer.getCurrentPosition());
        assertFalse(Activity_AudioMediaPlayersecond.isPlaying);

        // Kept to check that Next releases the old player, which leaves it in the END state,
        // rather than reusing it.
        MediaPlayer first = Activity_AudioMediaPlayersecond.mediaPlayer;
        p.findViewById(R.id.btnNext).performClick();
        assertEquals("two.mp3", p.titleText.getText().toString());
        assertTrue(Activity_AudioMediaPlayersecond.mediaPlayer.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        p.findViewById(R.id.btnBack).performClick();
        assertEquals("one.mp3", p.titleText.getText().toString());
    }

    @Test
    public void aFileThePlayerCannotOpenClosesThePlayerWithAMessage() throws Exception {
        // Created without song(), so no track is registered for it and the shadow player cannot
        // prepare it.
        DIR.mkdirs();
        new File(DIR, "broken.mp3").createNewFile();
        Activity_AudioMediaPlayersecond p = play(openDownloads(), 0);
        assertTrue(p.isFinishing());
        assertEquals("Song can't be played", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextAndPreviousStopAtTheEnds() throws Exception {
        song("one.mp3", 1000000);
        song("two.mp3", 2000000);
        song("three.mp3", 3000000);
        Activity a = openDownloads();
        // Starts on the last file, three.mp3. Next taps there must not move, Back taps past
        // one.mp3 must not move, and Next from the first file goes to two.mp3.
        Activity_AudioMediaPlayersecond p = play(a, 2);
        p.findViewById(R.id.btnNext).performClick();
        p.findViewById(R.id.btnNext).performClick();
        assertEquals("three.mp3", p.titleText.getText().toString());
        p.findViewById(R.id.btnBack).performClick();
        assertEquals("two.mp3", p.titleText.getText().toString());
        p.findViewById(R.id.btnBack).performClick();
        p.findViewById(R.id.btnBack).performClick();
        p.findViewById(R.id.btnBack).performClick();
        assertEquals("one.mp3", p.titleText.getText().toString());
        p.findViewById(R.id.btnNext).performClick();
        assertEquals("two.mp3", p.titleText.getText().toString());
    }

    @Test
    public void oneTapLockIsReleasedWhenTheListReloads() throws Exception {
        song("one.mp3", 1000000);
        Activity a = openDownloads();
        // play() consumes the started intent, so a null result for the second tap means that no
        // new player was started.
        play(a, 0);
        row(a, 0).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // Pausing and resuming the screen reloads its list, and the test name says that this
        // releases the lock. The last play() asserts that a tap starts the player again.
        screen.pause().resume();
        play(a, 0);
    }

    @Test
    public void shareOffersThePlayingFileThroughTheAppsFileProvider() throws Exception {
        song("one.mp3", 1000000);
        song("two.mp3", 2000000);
        Activity_AudioMediaPlayersecond p = play(openDownloads(), 0);
        // After Next the shared file must be the one now playing, two.mp3, not the row first
        // tapped.
        p.findViewById(R.id.btnNext).performClick();
        p.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.mp3downloaderong.songdownloader.provider", uri.getAuthority());
        assertEquals("two.mp3", uri.getLastPathSegment());
        // Querying the shared Uri through the resolver checks that the app's FileProvider can
        // actually resolve it and report the display name.
        Cursor c = p.getContentResolver().query(uri, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("two.mp3", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
    }

    @Test
    public void heartAddsAndRemovesTheSongInTheFavouritesTable() throws Exception {
        File f = song("one.mp3", 1000000);
        Activity_AudioMediaPlayersecond p = play(openDownloads(), 0);
        // The favourite toggle in this player is the view with id title.
        View heart = p.findViewById(R.id.title);
        heart.performClick();
        assertEquals(1, favourites(f));
        heart.performClick();
        assertEquals(0, favourites(f));
    }

    static int favourites(File f) {
        // Counts COUNTRIES rows that match both the full path and the file name, so a row stored
        // with only one of the two would not count.
        Cursor c = new SongDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(
                "SELECT _id FROM COUNTRIES WHERE subject=? AND description=?",
                new String[]{f.getAbsolutePath(), f.getName()});
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void deleteAsksAndYesRemovesFileAndRowNoKeepsBoth() throws Exception {
        File one = song("one.mp3", 1000000);
        song("two.mp3", 2000000);
        Activity a = openDownloads();
        row(a, 0).findViewById(R.id.delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The No button is expected to dismiss the dialog and change nothing. idle(0) runs the
        // tasks that the click posts, without advancing the clock.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertTrue(one.exists());
        assertEquals(2, list(a).getAdapter().getItemCount());

        row(a, 0).findViewById(R.id.delete).performClick();
        // The Yes button is expected to delete row 0, one.mp3, which is the oldest file. It must
        // also reload the list so that only two.mp3 remains, and show a toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(one.exists());
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertEquals("two.mp3", title(a, 0));
        assertEquals(" Song Deleted...", ShadowToast.getTextOfLatestToast());
    }
}
