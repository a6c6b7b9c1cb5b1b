/*
 * Tests the launcher screen and two screens reachable from it: the storage permission screen and
 * the settings screen. TILES, SCREENS and the listener array in the first test are parallel, so
 * index i of each must describe the same tile. Permission state is set on the shared Application's
 * shadow, either before launch or before a result callback. Started intents, requested permissions
 * and dialogs are then read back through the activity's shadow. findText and findView search the
 * live view tree for views that have no id to look them up by.
 */
package com.dorberix.songdownloader.mp3activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.ApiConfig;
import app.player.listeners.ScreenSecondDownloadClick;
import app.player.listeners.ScreenSecondItemLayoutClick;
import app.player.listeners.ScreenSecondPlayerClick;
import app.player.listeners.ScreenSecondPlaylistClick;
import app.player.listeners.ScreenSecondSearchClick;
import app.player.listeners.ScreenSecondSettingClick;

import com.mp3downloaderong.songdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * The first four tiles need storage access, and the last two, playlist and settings, open
     * without it.
     */
    static final int[] TILES = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6};
    static final Class<?>[] SCREENS = {ActivitySearch.class, Activity_Itemlayout.class,
            Activity_Downloadvideosdcard.class, Activity_Player.class, Activity_Playlistactivity.class,
            Activity_setting.class};

    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherShowsSixTilesEachWithItsListener() throws Exception {
        Activity home = AppStart.launch();
        assertEquals(Activity_Screensecond.class, home.getClass());
        Class<?>[] listeners = {ScreenSecondSearchClick.class, ScreenSecondItemLayoutClick.class,
                ScreenSecondDownloadClick.class, ScreenSecondPlayerClick.class,
                ScreenSecondPlaylistClick.class, ScreenSecondSettingClick.class};
        for (int i = 0; i < TILES.length; i++) {
            View tile = home.findViewById(TILES[i]);
            assertEquals(View.VISIBLE, tile.getVisibility());
            assertEquals(listeners[i], shadowOf(tile).getOnClickListener().getClass());
        }
    }

    @Test
    public void withStorageGrantedEveryTileOpensItsScreenWithTheFade() throws Exception {
        // Granted before launch so that every tile opens its screen directly.
        shadowOf(app).grantPermissions(READ, WRITE);
        Activity home = AppStart.launch();
        ShadowActivity shadow = shadowOf(home);
        for (int i = 0; i < TILES.length; i++) {
            home.findViewById(TILES[i]).performClick();
            assertEquals(SCREENS[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            // Each start is expected to use the fadein and fadeout animations.
            assertEquals(R.anim.fadein, shadow.getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim.fadeout, shadow.getPendingTransitionExitAnimationResourceId());
        }
        // With access already granted, no tile may ask for permission.
        assertNull(shadow.getLastRequestedPermission());
    }

    @Test
    public void withoutStorageOnlyPlaylistAndSettingsOpenAndTheOthersAskUnderCode100() throws Exception {
        shadowOf(app).denyPermissions(READ, WRITE);
        Activity home = AppStart.launch();
        ShadowActivity shadow = shadowOf(home);
        for (int i = 0; i < TILES.length; i++) {
            home.findViewById(TILES[i]).performClick();
            Intent started = shadow.getNextStartedActivity();
            // Tiles 0 to 3 must not open their screens: either nothing was started, or only the
            // system permission request was. The request is expected under code 100, which the
            // result test below passes back in.
            if (i < 4) {
                assertTrue(started == null || "android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction()));
                assertEquals(100, shadow.getLastRequestedPermission().requestCode);
            } else {
                assertEquals(SCREENS[i].getName(), started.getComponent().getClassName());
            }
        }
    }

    @Test
    public void backAsksBeforeExitingNoStaysYesCloses() throws Exception {
        Activity home = AppStart.launch();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button click dismisses the dialog through the main looper, so the looper is idled
        // before the dialog state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void storageDeniedForGoodOffersSettingsAndDeniedAskableAsksAgain() throws Exception {
        shadowOf(app).denyPermissions(READ, WRITE);
        Activity home = AppStart.launch();
        String[] both = {WRITE, READ};
        // When the rationale should be shown for both permissions, a denial under code 100 is
        // expected to ask again under the same code.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        home.onRequestPermissionsResult(100, both, new int[]{-1, -1});
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);

        // With the rationale turned off the denial counts as final. The screen is expected to show
        // a "Storage Permission" view and a "settings" action that opens this app's details page.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ, false);
        home.onRequestPermissionsResult(100, both, new int[]{-1, -1});
        shadowOf(Looper.getMainLooper()).idle();
        View content = home.findViewById(android.R.id.content);
        assertNotNull(findText(content, "Storage Permission"));
        findText(content, "settings").performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());
    }

    @Test
    public void permitScreenStaysOnlyWhenReadStorageIsGranted() {
        shadowOf(app).grantPermissions(READ);
        // With READ granted, the screen stays open after setup.
        assertFalse(Robolectric.buildActivity(Activity_Permit_Activity_.class).setup().get().isFinishing());

        shadowOf(app).denyPermissions(READ);
        Activity_Permit_Activity_ permit = Robolectric.buildActivity(Activity_Permit_Activity_.class).setup().get();
        // With READ denied, the screen requests READ as the first permission.
        assertEquals(READ, shadowOf(permit).getLastRequestedPermission().requestedPermissions[0]);
        // the screen waits for the answer: granting keeps it, denying ends it
        assertFalse(permit.isFinishing());
        // A grant under the screen's own code keeps it open.
        permit.onRequestPermissionsResult(Activity_Permit_Activity_.permissionRequestCode, new String[]{READ}, new int[]{0});
        assertFalse(permit.isFinishing());
        // A result under another request code comes next, and then a denial under the screen's own
        // code; only after that is the screen expected to be finishing.
        permit.onRequestPermissionsResult(0x00030000, new String[]{READ}, new int[]{0});
        permit.onRequestPermissionsResult(Activity_Permit_Activity_.permissionRequestCode, new String[]{READ}, new int[]{-1});
        assertTrue(permit.isFinishing());
    }

    @Test
    public void settingsRowsOpenMailPrivacyPageAndStorePage() {
        // Each settings row starts one intent: a mailto message with the app name as subject, the
        // privacy policy page, and the store page for this package.
        Activity_setting setting = Robolectric.buildActivity(Activity_setting.class).setup().get();
        setting.findViewById(R.id.layout_feedback).performClick();
        Intent mail = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(setting.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        setting.findViewById(R.id.layout_privacy).performClick();
        assertEquals(Uri.parse(ApiConfig.privacyPolicyUrl), shadowOf(setting).getNextStartedActivity().getData());
        setting.findViewById(R.id.layout_rate_us).performClick();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()),
                shadowOf(setting).getNextStartedActivity().getData());
    }

    /**
     * Matches only a TextView whose whole text equals the given string.
     */
    static View findText(View view, String text) {
        return findView(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /**
     * Depth-first, parent before children, and returns the first match in child order. Returns
     * null when nothing in the tree matches.
     */
    static View findView(View view, java.util.function.Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findView(group.getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
