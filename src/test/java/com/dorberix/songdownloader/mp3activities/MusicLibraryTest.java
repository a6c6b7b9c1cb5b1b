/*
 * Exercises the music library screens, their three player activities and the playback service
 * against DeviceMediaStore, a content provider registered under the "media" authority. Before each
 * test the setup clears the static library and FileProvider caches and fills the store with four
 * songs. It registers each song's duration with ShadowMediaPlayer and routes bindService for
 * mp3_MusicService to the service built here. Tests reach screens as a user does: openLibrary goes
 * from home to My Music to the library, and next() builds whatever activity was started last and
 * records its controller in shown. Table helpers check what the screens wrote to the app's
 * database, keyed by the full file path.
 */
package com.dorberix.songdownloader.mp3activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.database.SongDatabaseHelper;
import app.fragment.SongListFragment;
import app.library.SongLibrary;
import app.model.Album;
import app.model.Song;

import com.dorberix.songdownloader.mp3_services.mp3_MusicService;
import com.mp3downloaderong.songdownloader.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {
    /**
     * The store's rows and the library are static, so every field here is set up again by
     * deviceWithFourSongs before each test.
     */
    Application app;
    File music;
    mp3_MusicService service;
    ActivityController<Activity> shown;

    @Before
    public void deviceWithFourSongs() {
        app = RuntimeEnvironment.getApplication();
        music = new File(Environment.getExternalStorageDirectory(), "Music");
        // Cleared so that no song library built from an earlier test's store is reused.
        SongLibrary.instance = null;
        // FileProvider keeps the roots it read first: the storage folder of an earlier test.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // The store's row list is static, so it is emptied before the four songs are added. The
        // store does not sort, so rows are added in title order: Alpha, Beta, Delta, Gamma.
        DeviceMediaStore.rows.clear();
        song(1, "Alpha", "Ann", "Red", 10, 185000);
        song(2, "Beta", "Bob", "Blue", 20, 61000);
        song(3, "Delta", "Ann", "Green", 30, 245000);
        song(4, "Gamma", "Ann", "Red", 10, 125000);
        // Registers the provider under the "media" authority, which is the authority of the
        // MediaStore Uris the library queries.
        Robolectric.buildContentProvider(DeviceMediaStore.class).create("media");
        service = Robolectric.buildService(mp3_MusicService.class).create().get();
        // Any bindService for this component then receives this service's binder, so the screens
        // and the test share one service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, mp3_MusicService.class), service.binder);
    }

    void song(int id, String title, String artist, String album, int albumId, int ms) {
        // Example: "Beta" becomes Music/beta.mp3 under external storage. Only the path is used
        // here; no file is created.
        String path = new File(music, title.toLowerCase() + ".mp3").getPath();
        DeviceMediaStore.add(id, title, artist, album, albumId, path, ms);
        // Registered under both the plain path and the context-plus-file-Uri data source, because
        // a player may be given either one. With either, preparing the song yields duration ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(new File(path))),
                new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    /** Home tile "My Music", then its first tile: the library screen, as a user reaches it. */
    Activity_Player openLibrary() throws Exception {
        // Only READ is granted here, which is enough for the tiles this path taps.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity home = AppStart.launch();
        home.findViewById(R.id.img2).performClick();
        Activity myMusic = next(home);
        myMusic.findViewById(R.id.img1).performClick();
        Activity_Player library = (Activity_Player) next(myMusic);
        // Lets the main looper run the work that loading the library posts before the lists are
        // read.
        idle();
        return library;
    }

    /** Builds the activity that {@code from} started last. */
    Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started intent names the activity class, so this one helper can build any screen
        // that a tap opens.
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // shown always refers to the newest screen, so a test can pause it or take it as the
        // source of the next start.
        shown = Robolectric.buildActivity(type, intent).setup();
        return shown.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Searches only the attached child views and fails the test with an AssertionError when no row
     * shows the text.
     */
    static View rowWith(ViewGroup list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(text(list.getChildAt(i), id))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * The table name is joined into the SQL and the subject is bound, so each call counts the rows
     * for one full path.
     */
    int rows(String table, String subject) {
        try (Cursor c = new SongDatabaseHelper(app).getReadableDatabase()
                .rawQuery("SELECT _id FROM " + table + " WHERE subject=?", new String[] {subject})) {
            return c.getCount();
        }
    }

    String path(String title) {
        return new File(music, title + ".mp3").getPath();
    }

    static int icon(View view) {
        // The resource id the background drawable was created from, so that icon states can be
        // compared with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the row's menu button and picks the item. */
    static void rowMenu(View row, int item) {
        row.findViewById(R.id.more).performClick();
        // Fires the chosen item on the popup that the tap opened, as if the user picked it.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    /** The file shared through the chooser that {@code from} started. */
    static Uri shared(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void allSongsTapPlaysTheSongAndItsPlayerWorks() throws Exception {
        Activity_Player library = openLibrary();
        ListView list = SongListFragment.listView;
        // Four songs are listed in title order, so index 1 is Beta.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Beta", text(list.getChildAt(1), R.id.name));
        File beta = new File(path("beta"));
        // A real 2500000-byte file with a 61000 ms duration in its metadata. The info dialog is
        // expected to show it as 2mb and 01:01.
        beta.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(beta)) {
            out.write(new byte[2_500_000]);
        }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(beta.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "61000");
        rowMenu(list.getChildAt(1), R.id.menu_info);
        View info = ShadowDialog.getLatestDialog().findViewById(R.id.filename).getRootView();
        assertEquals("Beta", text(info, R.id.filename));
        assertEquals(beta.getPath(), text(info, R.id.location));
        assertEquals("2mb", text(info, R.id.size));
        assertEquals("01:01", text(info, R.id.length));
        assertEquals(new Date(beta.lastModified()).toString(), text(info, R.id.modi));
        rowMenu(list.getChildAt(1), R.id.menu_share);
        // The share Uri maps Music/beta.mp3 under the provider's external_files root.
        assertEquals("content://com.mp3downloaderong.songdownloader.provider/external_files/Music/beta.mp3",
                shared(library).toString());

        // A tap is expected to add one row for Beta's path to both the recent and the favriout
        // tables before the player opens.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(1, rows("recent", path("beta")));
        assertEquals(1, rows("favriout", path("beta")));
        Activity_AudioMediaPlayer player = (Activity_AudioMediaPlayer) next(library);
        assertEquals("beta.mp3", text(Activity_AudioMediaPlayer.nowPlayingView));
        assertEquals("01:01", text(Activity_AudioMediaPlayer.durationView));
        assertTrue(Activity_AudioMediaPlayer.mediaPlayer.isPlaying());
        Activity_AudioMediaPlayer.playButton.performClick();
        assertFalse(Activity_AudioMediaPlayer.mediaPlayer.isPlaying());
        Activity_AudioMediaPlayer.playButton.performClick();
        // A seek to 59000 ms plus 1000 ms of playback gives 60000 ms, shown as 01:00. After 1500
        // ms more the 61000 ms end has passed, so the player is at 0 and stopped.
        player.onProgressChanged(Activity_AudioMediaPlayer.progressBar, 59000, true);
        idleFor(1000);
        assertEquals("01:00", text(Activity_AudioMediaPlayer.bufferDurationView));
        idleFor(1500);
        assertEquals(0, Activity_AudioMediaPlayer.mediaPlayer.getCurrentPosition());
        assertFalse(Activity_AudioMediaPlayer.mediaPlayer.isPlaying());

        // The heart adds Beta to COUNTRIES. Next moves to Delta, 245000 ms or 04:05, whose icon is
        // the empty border because Delta is not yet a favourite.
        Activity_AudioMediaPlayer.titleButton.performClick();
        assertEquals(1, rows("COUNTRIES", path("beta")));
        player.findViewById(R.id.btnNext).performClick();
        assertEquals("Delta", text(Activity_AudioMediaPlayer.nowPlayingView));
        assertEquals("04:05", text(Activity_AudioMediaPlayer.durationView));
        assertEquals(R.drawable.ic_favorite_border_black_24dp, icon(Activity_AudioMediaPlayer.titleButton));
        Activity_AudioMediaPlayer.titleButton.performClick();
        assertEquals(1, rows("COUNTRIES", path("delta")));
        // Going back to Beta must show the filled heart again, read from the table, and must leave
        // both favourites in place. The last tap removes only Beta.
        player.findViewById(R.id.btnBack).performClick();
        assertEquals("Beta", text(Activity_AudioMediaPlayer.nowPlayingView));
        assertEquals("01:01", text(Activity_AudioMediaPlayer.durationView));
        assertEquals(R.drawable.ic_favorite, icon(Activity_AudioMediaPlayer.titleButton));
        assertEquals(1, rows("COUNTRIES", path("beta")));
        assertEquals(1, rows("COUNTRIES", path("delta")));
        Activity_AudioMediaPlayer.titleButton.performClick();
        assertEquals(0, rows("COUNTRIES", path("beta")));
    }

    @Test
    public void albumTapListsItsSongsAndItsPlayerWorks() throws Exception {
        Activity_Player library = openLibrary();
        ViewGroup albums = library.findViewById(R.id.rv_album_list);
        // The three albums are grouped by album id, and Red (id 10) holds Alpha and Gamma.
        assertEquals(3, albums.getChildCount());
        View red = rowWith(albums, R.id.tv_album_name, "Red");
        assertEquals("2 songs", text(red, R.id.tv_album_no_of_song));
        red.performClick();
        Activity_SongActivity album = (Activity_SongActivity) next(library);
        ListView list = Activity_SongActivity.songListView;
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Alpha", text(list.getChildAt(0), R.id.name));
        // Alpha's 185000 ms is 3 min 5 s, which this list shows as "3.5 ".
        assertEquals("3.5 ", text(list.getChildAt(0), R.id.duration));
        assertEquals("Gamma", text(list.getChildAt(1), R.id.name));
        rowMenu(list.getChildAt(1), R.id.menu_share);
        assertEquals("content", shared(album).getScheme());

        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(1, rows("recent", path("gamma")));
        assertEquals(1, rows("favriout", path("gamma")));
        Activity_AudioMediaPlayeralbum player = (Activity_AudioMediaPlayeralbum) next(album);
        assertEquals("gamma.mp3", text(Activity_AudioMediaPlayeralbum.nowPlayingView));
        assertEquals("02:05", text(Activity_AudioMediaPlayeralbum.durationView));
        // After 1000 ms of playback the elapsed time reads 00:01, which shows that the song
        // started playing.
        idleFor(1000);
        assertEquals("00:01", text(Activity_AudioMediaPlayeralbum.bufferDurationView));
        Activity_AudioMediaPlayeralbum.playButton.performClick();
        assertFalse(Activity_AudioMediaPlayeralbum.mediaPlayer.isPlaying());
        MediaPlayer gamma = Activity_AudioMediaPlayeralbum.mediaPlayer;
        // Back releases the Gamma player, leaving it in the END state, and starts Alpha, 03:05,
        // even though Gamma was paused.
        player.findViewById(R.id.btnBack).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(gamma).getState());
        assertEquals("Alpha", text(Activity_AudioMediaPlayeralbum.nowPlayingView));
        assertEquals("03:05", text(Activity_AudioMediaPlayeralbum.durationView));
        assertTrue(Activity_AudioMediaPlayeralbum.mediaPlayer.isPlaying());
        player.titleButton.performClick();
        assertEquals(1, rows("COUNTRIES", path("alpha")));
    }

    @Test
    public void artistTapListsTheArtistsSongsAndItsPlayerWorks() throws Exception {
        // Album Red is shared: Ann's Alpha and Gamma, and Cara's Zeta.
        song(5, "Zeta", "Cara", "Red", 10, 90000);
        Activity_Player library = openLibrary();
        // The all-songs row shows the artist in its duration view.
        assertEquals("Ann", text(SongListFragment.listView.getChildAt(0), R.id.duration));
        ViewGroup artists = library.findViewById(R.id.rv_artist_list);
        assertEquals(3, artists.getChildCount());
        assertEquals("1 songs", text(rowWith(artists, R.id.tv_album_name, "Bob"), R.id.tv_album_no_of_song));
        assertEquals("1 songs", text(rowWith(artists, R.id.tv_album_name, "Cara"), R.id.tv_album_no_of_song));
        View ann = rowWith(artists, R.id.tv_album_name, "Ann");
        assertEquals("3 songs", text(ann, R.id.tv_album_no_of_song));
        ann.performClick();
        Activity_SongActivityartiest artist = (Activity_SongActivityartiest) next(library);
        ListView list = Activity_SongActivityartiest.artistListView;
        assertEquals(3, list.getAdapter().getCount());
        // Ann's songs in title order: Alpha, Delta, Gamma.
        assertEquals("Delta", text(list.getChildAt(1), R.id.name));
        assertEquals("Gamma", text(list.getChildAt(2), R.id.name));

        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(1, rows("recent", path("delta")));
        Activity_AudioMediaPlayerartiest player = (Activity_AudioMediaPlayerartiest) next(artist);
        assertEquals("delta.mp3", text(Activity_AudioMediaPlayerartiest.nowPlayingView));
        assertEquals("04:05", text(Activity_AudioMediaPlayerartiest.durationView));
        idleFor(1000);
        assertEquals("00:01", text(Activity_AudioMediaPlayerartiest.bufferDurationView));
        Activity_AudioMediaPlayerartiest.playButton.performClick();
        assertFalse(Activity_AudioMediaPlayerartiest.mediaPlayer.isPlaying());
        MediaPlayer delta = Activity_AudioMediaPlayerartiest.mediaPlayer;
        // Next from Delta releases its player and moves to Gamma, 125000 ms or 02:05, within Ann's
        // list.
        player.findViewById(R.id.btnNext).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(delta).getState());
        assertEquals("Gamma", text(Activity_AudioMediaPlayerartiest.nowPlayingView));
        assertEquals("02:05", text(Activity_AudioMediaPlayerartiest.durationView));
        player.titleButton.performClick();
        assertEquals(1, rows("COUNTRIES", path("gamma")));
    }

    @Test
    public void anEmptyStoreGivesAnEmptyLibraryAndASongWithoutDurationOrDecoderStillLists() throws Exception {
        // With no rows in the store the library has no songs. The instance is then cleared again
        // so the next load sees the new rows.
        DeviceMediaStore.rows.clear();
        assertTrue(SongLibrary.getInstance(app).songs.isEmpty());
        SongLibrary.instance = null;
        song(1, "Alpha", "Ann", "Red", 10, 185000);
        // Eta has a null duration and no registered media info, so the shadow player cannot
        // prepare it.
        DeviceMediaStore.add(5, "Eta", "Ann", "Red", 10, path("eta"), null);
        Activity_Player library = openLibrary();
        ListView all = SongListFragment.listView;
        assertEquals("Eta", text(all.getChildAt(1), R.id.name));
        all.performItemClick(all.getChildAt(1), 1, 1);
        // Opening Eta from each of the three lists is expected to close the player at once, ending
        // with a "Song can't be played" toast. The album and artist lists show the missing
        // duration as "0.0 ".
        assertTrue(next(library).isFinishing());
        rowWith(library.findViewById(R.id.rv_album_list), R.id.tv_album_name, "Red").performClick();
        next(library);
        ListView album = Activity_SongActivity.songListView;
        assertEquals("0.0 ", text(album.getChildAt(1), R.id.duration));
        album.performItemClick(album.getChildAt(1), 1, 1);
        // next(library) has moved shown to the album screen, and that screen started this player.
        assertTrue(next(shown.get()).isFinishing());
        rowWith(library.findViewById(R.id.rv_artist_list), R.id.tv_album_name, "Ann").performClick();
        next(library);
        ListView artist = Activity_SongActivityartiest.artistListView;
        assertEquals("0.0 ", text(artist.getChildAt(1), R.id.duration));
        artist.performItemClick(artist.getChildAt(1), 1, 1);
        assertTrue(next(shown.get()).isFinishing());
        assertEquals("Song can't be played", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceStartsASongOnceItIsPrepared() {
        List<Song> ready = new ArrayList<>();
        // The listener is called while play() runs, before the looper is idled.
        service.songReadyListener = ready::add;
        Song delta = SongLibrary.getInstance(app).getSongById(3);
        service.new PlaybackController().play(delta);
        assertSame(delta, ready.get(0));
        // Idling lets the prepare finish, and only then is the song playing with Delta's 245000
        // ms.
        idle();
        assertTrue(service.player.isPlaying());
        assertEquals(245000, service.player.getDuration());
    }

    @Test
    public void libraryStepsInTitleOrderAndGroupsAlbumsById() {
        SongLibrary library = SongLibrary.getInstance(app);
        List<Song> songs = library.songs;
        // Next after Alpha is Beta, and previous before Gamma is Delta. Past either end, the test
        // only requires that the result is a song from the list.
        assertEquals("Beta", library.getNextSong(songs.get(0)).title);
        assertEquals("Delta", library.getPreviousSong(songs.get(3)).title);
        assertTrue(songs.contains(library.getNextSong(songs.get(3))));
        assertTrue(songs.contains(library.getPreviousSong(songs.get(0))));
        assertEquals(path("delta"), library.getSongById(3).dataPath);
        // An unknown id gives a Song with an empty path rather than null, and the next song after
        // it is the first song.
        Song unknown = library.getSongById(99);
        assertEquals("", unknown.dataPath);
        assertSame(songs.get(0), library.getNextSong(unknown));
        Map<String, String> albums = new HashMap<>();
        for (Album album : library.getAlbums()) {
            String titles = "";
            for (Song song : album.songs) {
                titles += song.title + " ";
            }
            albums.put(album.getAlbumName(), titles);
        }
        assertEquals(3, albums.size());
        assertEquals("Alpha Gamma ", albums.get("Red"));
        assertEquals("Beta ", albums.get("Blue"));
        assertEquals("Delta ", albums.get("Green"));
    }

    @Test
    public void playerStaysOnTheFirstAndTheLastSong() throws Exception {
        Activity_Player library = openLibrary();
        SongListFragment.listView.performItemClick(SongListFragment.listView.getChildAt(0), 0, 0);
        Activity_AudioMediaPlayer player = (Activity_AudioMediaPlayer) next(library);
        MediaPlayer first = Activity_AudioMediaPlayer.mediaPlayer;
        // Back on the first song keeps index 0 and the same player, still playing.
        player.findViewById(R.id.btnBack).performClick();
        assertEquals(0, player.index);
        assertSame(first, Activity_AudioMediaPlayer.mediaPlayer);
        assertTrue(first.isPlaying());
        // Four Next taps from index 0 stop at index 3, Gamma, and the first player has been
        // released.
        for (int i = 0; i < 4; i++) {
            player.findViewById(R.id.btnNext).performClick();
        }
        assertEquals(3, player.index);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals("Gamma", text(Activity_AudioMediaPlayer.nowPlayingView));
        assertTrue(Activity_AudioMediaPlayer.mediaPlayer.isPlaying());
    }

    @Test
    public void aListOpensOnePlayerPerTapUntilItIsShownAgain() throws Exception {
        Activity_Player library = openLibrary();
        ActivityController<Activity> libraryScreen = shown;
        ListView list = SongListFragment.listView;
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The tapped position is passed to the player as a string extra, "posi".
        assertEquals("0", shadowOf(library).getNextStartedActivity().getStringExtra("posi"));
        list.performItemClick(list.getChildAt(2), 2, 2);
        // A second tap is ignored while the first player is open. Pausing and resuming the list
        // screen lets a tap through again.
        assertNull(shadowOf(library).getNextStartedActivity());
        libraryScreen.pause().resume();
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("2", shadowOf(library).getNextStartedActivity().getStringExtra("posi"));
    }
}
