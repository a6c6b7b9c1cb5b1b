/*
 * Robolectric tests that start at the home screen and open My Music (tile img2), Recent and the
 * favourites playlist (tile img5). They tap rows into the two player screens and check what those
 * players do. Each test first writes rows through SongDbAccess, because the screens build their
 * lists from the database when they are set up. Activities are chained with next, home and tapRow,
 * each of which builds whatever activity the previous one started. Playback is checked on the
 * players' static mediaPlayer through ShadowMediaPlayer, which plays only the sources that setUp
 * registered.
 */
package com.dorberix.songdownloader.mp3activities;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.database.SongDbAccess;

import com.mp3downloaderong.songdownloader.R;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

/** My Music, Recent, the favourites playlist and their two players. */
@RunWith(RobolectricTestRunner.class)
public class MyMusicAndFavouritesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both songs sit under Music on external storage; a and b are their full paths, which the
     * lists show as row titles.
     */
    private final File music = new File(Environment.getExternalStorageDirectory(), "Music");
    private final String a = new File(music, "a.mp3").getPath();
    private final String b = new File(music, "b.mp3").getPath();
    private SongDbAccess db;

    @Before
    public void setUp() {
        // The device's decoder knows both songs (185 s), by plain path and by file Uri.
        for (String p : new String[] {a, b}) {
            // 185000 ms with no preparation delay, so players report 03:05 and prepare at once;
            // the same info is registered under two keys.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(185000, 0);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(p), info);
            // The file Uri form is needed because next and back in both players open songs by Uri,
            // and the tests tell that apart from the plain path.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(new File(p)).toString()), info);
        }
        // Granted on the shadow application before any screen is built, so the screens find
        // storage access already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // open() returns the access object itself; tests seed recent and favourite rows through it
        // before launching a screen.
        db = new SongDbAccess(app).open();
    }

    /** A library tap records the song so (SongDbAccess.insertRecent); a is played before b. */
    private void playedInLibrary() {
        // Order matters: the lists show newest first, so b becomes row 0 and a row 1 in My Music
        // and Recent.
        db.insertRecent(a, "a.mp3");
        db.insertRecent(b, "b.mp3");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be followed only once.
        Intent i = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component name, and setup() drives it to resumed with
        // that intent; the unchecked cast makes a wrong expected type fail at the caller with
        // ClassCastException.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    private static <T extends Activity> T home(int tile) throws Exception {
        Activity home = AppStart.launch();
        home.findViewById(tile).performClick();
        return next(home);
    }

    private static <T extends Activity> T tapRow(Activity screen, int row) throws Exception {
        ListView list = screen.findViewById(R.id.list_view);
        // Passing the row as both position and id works because the list is unscrolled, so the
        // child index equals the adapter position.
        list.performItemClick(list.getChildAt(row), row, row);
        return next(screen);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static int icon(Activity a, int id) {
        // Gives the drawable resource the background was inflated from, which is how play/pause
        // and heart states are read.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static void assertSource(String path, MediaPlayer mp) {
        // Compared as strings, so a plain path and its file Uri count as different sources.
        assertEquals(DataSource.toDataSource(path).toString(), ((ShadowMediaPlayer) Shadow.extract(mp)).getDataSource().toString());
        assertTrue(mp.isPlaying());
    }

    /** Rows of the favourites playlist as the home tile img5 opens it, newest first. */
    private String playlist() throws Exception {
        // A fresh home and playlist screen are built on each call, so the result reflects the
        // favourites table at that moment, e.g. a's path plus ";" with one heart, or "" with none.
        ListView list = ((Activity) home(R.id.img5)).findViewById(R.id.list_view);
        String rows = "";
        for (int i = 0; i < list.getChildCount(); i++) rows += text(list.getChildAt(i), R.id.title) + ";";
        return rows;
    }

    @Test
    public void myMusicListsRecentSongsNewestFirstAndPlaysTheTappedOne() throws Exception {
        playedInLibrary();
        Activity_Itemlayout my = home(R.id.img2);
        ListView list = my.findViewById(R.id.list_view);
        assertEquals(2, list.getCount());
        // Row 0 is b, the later insert; desc holds the file name and title the full path.
        assertEquals("b.mp3", text(list.getChildAt(0), R.id.desc));
        assertEquals(b, text(list.getChildAt(0), R.id.title));
        assertEquals(a, text(list.getChildAt(1), R.id.title));

        my.findViewById(R.id.img1).performClick();
        // Each getNextStartedActivity call consumes one intent, so this read takes the Player
        // intent and the read at 128 gets the Recent one.
        assertEquals(Activity_Player.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.fadein, shadowOf(my).getPendingTransitionEnterAnimationResourceId());
        my.findViewById(R.id.img2).performClick();
        assertEquals(Activity_Recentplay.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.fadeout, shadowOf(my).getPendingTransitionExitAnimationResourceId());

        Activity_AudioMediaPlayeradd player = tapRow(my, 1);
        assertEquals("a.mp3", text(player, R.id.textNowPlaying));
        assertSource(a, Activity_AudioMediaPlayeradd.mediaPlayer);
    }

    @Test
    public void rowMenuShowsInfoOfAndSharesThatRowsFile() throws Exception {
        playedInLibrary();
        // The info dialog reads the length through MediaMetadataRetriever; 185000 ms formats as
        // 03:05.
        ShadowMediaMetadataRetriever.addMetadata(a, METADATA_KEY_DURATION, "185000");
        Activity_Itemlayout my = home(R.id.img2);
        ((ListView) my.findViewById(R.id.list_view)).getChildAt(1).findViewById(R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener choose = shadowOf(menu).getOnMenuItemClickListener();

        // true means the menu click was handled.
        assertTrue(choose.onMenuItemClick(menu.getMenu().findItem(R.id.menu_info)));
        View info = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("a.mp3", text(info, R.id.filename));
        assertEquals(a, text(info, R.id.location));
        assertEquals("03:05", text(info, R.id.length));

        assertTrue(choose.onMenuItemClick(menu.getMenu().findItem(R.id.menu_share)));
        // The started intent is a chooser, so the SEND intent is unpacked from its EXTRA_INTENT.
        Intent share = shadowOf(my).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri from the app's file provider, with external storage mapped
        // to the external_files root, not a file Uri.
        assertEquals("content://com.mp3downloaderong.songdownloader.provider/external_files/Music/a.mp3", stream.toString());
    }

    @Test
    public void recentListsTheSameSongsAndPlaysTheTappedOne() throws Exception {
        playedInLibrary();
        Activity_Itemlayout my = home(R.id.img2);
        my.findViewById(R.id.img2).performClick();
        Activity_Recentplay recent = next(my);
        ListView list = recent.findViewById(R.id.list_view);
        assertEquals(b, text(list.getChildAt(0), R.id.title));
        Activity_AudioMediaPlayeradd player = tapRow(recent, 1);
        assertEquals("a.mp3", text(player, R.id.textNowPlaying));
        assertSource(a, Activity_AudioMediaPlayeradd.mediaPlayer);
    }

    @Test
    public void recentPlayerPausesSeeksShowsProgressAndRewindsAtTheEnd() throws Exception {
        playedInLibrary();
        Activity_AudioMediaPlayeradd player = tapRow(home(R.id.img2), 0);
        MediaPlayer mp = Activity_AudioMediaPlayeradd.mediaPlayer;
        assertEquals("03:05", text(player, R.id.textDuration));
        player.findViewById(R.id.btnPlay).performClick();
        assertFalse(mp.isPlaying());
        assertEquals(R.drawable.ic_action_play, icon(player, R.id.btnPlay));
        player.findViewById(R.id.btnPlay).performClick();
        assertTrue(mp.isPlaying());

        // fromUser true makes the listener seek to 60000 ms; one more second of playback gives
        // 61000 ms, shown as 01:01.
        player.onProgressChanged(Activity_AudioMediaPlayeradd.progressBar, 60000, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("01:01", text(player, R.id.textBufferDuration));
        // 61 s plus 125 s passes the 185 s end, so completion rewinds to 0, stops and shows the
        // play icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        assertEquals(0, mp.getCurrentPosition());
        assertFalse(mp.isPlaying());
        assertEquals(R.drawable.ic_action_play, icon(player, R.id.btnPlay));
        // onDestroy releases the player, leaving the shadow in END.
        player.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
    }

    @Test
    public void recentPlayerHeartAddsAndRemovesTheSongInThePlaylist() throws Exception {
        playedInLibrary();
        Activity_AudioMediaPlayeradd player = tapRow(home(R.id.img2), 1);
        // a is not a favourite yet, so the heart is empty; each click toggles both the favourites
        // row and the icon.
        assertEquals(R.drawable.ic_favorite_border_black_24dp, icon(player, R.id.title));
        player.findViewById(R.id.title).performClick();
        assertEquals(R.drawable.ic_favorite, icon(player, R.id.title));
        assertEquals(a + ";", playlist());
        player.findViewById(R.id.title).performClick();
        assertEquals(R.drawable.ic_favorite_border_black_24dp, icon(player, R.id.title));
        assertEquals("", playlist());
    }

    @Test
    public void recentPlayerNextAndPreviousStopAtTheEndsAndShowEachHeart() throws Exception {
        playedInLibrary();
        Activity_Itemlayout my = home(R.id.img2);
        my.findViewById(R.id.img2).performClick();
        Activity_Recentplay recent = next(my);
        Activity_AudioMediaPlayeradd player = tapRow(recent, 0);
        MediaPlayer first = Activity_AudioMediaPlayeradd.mediaPlayer;
        // At the first song, back does nothing: the same player instance keeps playing.
        player.findViewById(R.id.btnBack).performClick();
        assertSame(first, Activity_AudioMediaPlayeradd.mediaPlayer);
        assertTrue(first.isPlaying());

        player.findViewById(R.id.btnNext).performClick();
        assertEquals("a.mp3", text(player, R.id.textNowPlaying));
        // next opens a by its file Uri and releases the previous player.
        assertSource(Uri.fromFile(new File(a)).toString(), Activity_AudioMediaPlayeradd.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        player.findViewById(R.id.title).performClick();
        assertEquals(a + ";", playlist());
        MediaPlayer last = Activity_AudioMediaPlayeradd.mediaPlayer;
        // At the last song, next keeps the same player and index stays 1.
        player.findViewById(R.id.btnNext).performClick();
        assertSame(last, Activity_AudioMediaPlayeradd.mediaPlayer);
        assertEquals(1, player.index);

        player.findViewById(R.id.btnBack).performClick();
        assertEquals("b.mp3", text(player, R.id.textNowPlaying));
        // b was never hearted; going next again re-reads a's filled heart from the database.
        assertEquals(R.drawable.ic_favorite_border_black_24dp, icon(player, R.id.title));
        player.findViewById(R.id.btnNext).performClick();
        assertEquals(R.drawable.ic_favorite, icon(player, R.id.title));
        // Back on Recent, the hearted row opens with its heart filled, and one tap un-hearts it.
        Activity_AudioMediaPlayeradd again = tapRow(recent, 1);
        assertEquals(R.drawable.ic_favorite, icon(again, R.id.title));
        again.findViewById(R.id.title).performClick();
        assertEquals(R.drawable.ic_favorite_border_black_24dp, icon(again, R.id.title));
        assertEquals("", playlist());
    }

    @Test
    public void playlistListsHeartedSongsNewestFirstAndPlaysTheTappedOne() throws Exception {
        db.addFavorite(a, "a.mp3");
        db.addFavorite(b, "b.mp3");
        Activity_Playlistactivity playlist = home(R.id.img5);
        assertEquals("b.mp3", text(((ListView) playlist.findViewById(R.id.list_view)).getChildAt(0), R.id.desc));
        Activity_AudioMediaPlayerfav player = tapRow(playlist, 1);
        // a was added first, and the player reports id "1" for it.
        assertEquals("1", player.id);
        assertEquals("a.mp3", text(player, R.id.textNowPlaying));
        assertSource(a, Activity_AudioMediaPlayerfav.mediaPlayer);
    }

    @Test
    public void favouritesPlayerPausesAndItsHeartRemovesAndRestoresTheSong() throws Exception {
        db.addFavorite(a, "a.mp3");
        Activity_AudioMediaPlayerfav player = tapRow(home(R.id.img5), 0);
        MediaPlayer mp = Activity_AudioMediaPlayerfav.mediaPlayer;
        player.findViewById(R.id.btnPlay).performClick();
        assertFalse(mp.isPlaying());
        player.findViewById(R.id.btnPlay).performClick();
        assertTrue(mp.isPlaying());
        // Playback has advanced 2000 ms, shown as 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("00:02", text(player, R.id.textBufferDuration));

        // The song is in favourites, so the heart starts filled; un-hearting removes it from the
        // playlist and hearting restores it.
        assertEquals(R.drawable.ic_favorite, icon(player, R.id.title));
        player.findViewById(R.id.title).performClick();
        assertEquals(R.drawable.ic_favorite_border_black_24dp, icon(player, R.id.title));
        assertEquals("", playlist());
        player.findViewById(R.id.title).performClick();
        assertEquals(R.drawable.ic_favorite, icon(player, R.id.title));
        assertEquals(a + ";", playlist());
    }

    @Test
    public void favouritesPlayerNextAndBackStopAtTheEndsAndShowEachSongHearted() throws Exception {
        db.addFavorite(a, "a.mp3");
        db.addFavorite(b, "b.mp3");
        Activity_AudioMediaPlayerfav player = tapRow(home(R.id.img5), 0);
        MediaPlayer first = Activity_AudioMediaPlayerfav.mediaPlayer;
        player.findViewById(R.id.btnBack).performClick();
        assertSame(first, Activity_AudioMediaPlayerfav.mediaPlayer);
        assertEquals(0, player.currentPosition);
        // b is already a favourite, so this click removes b; that is why the playlist is empty
        // once a is un-hearted at the end.
        player.findViewById(R.id.title).performClick();

        player.findViewById(R.id.btnNext).performClick();
        assertEquals("a.mp3", text(player, R.id.textNowPlaying));
        assertSource(Uri.fromFile(new File(a)).toString(), Activity_AudioMediaPlayerfav.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(R.drawable.ic_favorite, icon(player, R.id.title));
        MediaPlayer last = Activity_AudioMediaPlayerfav.mediaPlayer;
        player.findViewById(R.id.btnNext).performClick();
        assertSame(last, Activity_AudioMediaPlayerfav.mediaPlayer);
        assertEquals(1, player.currentPosition);
        player.findViewById(R.id.title).performClick();
        assertEquals("", playlist());
    }
}
