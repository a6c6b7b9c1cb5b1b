package com.dorberix.songdownloader.mp3activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import app.player.listeners.OnImage4ClickListener;
import app.player.listeners.ScreenSecondDownloadClick;
import app.player.listeners.ScreenSecondItemLayoutClick;
import app.player.listeners.ScreenSecondPlaylistClick;
import app.player.listeners.ScreenSecondSearchClick;
import app.player.listeners.ScreenSecondSettingClick;

import com.mp3downloaderong.songdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void launcherShowsSixTilesEachWithItsListener() throws Exception {
        Activity home = AppStart.launch();
        assertEquals(Activity_Screensecond.class, home.getClass());
        int[] tiles = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6};
        Class<?>[] listeners = {ScreenSecondSearchClick.class, ScreenSecondItemLayoutClick.class,
                ScreenSecondDownloadClick.class, OnImage4ClickListener.class,
                ScreenSecondPlaylistClick.class, ScreenSecondSettingClick.class};
        for (int i = 0; i < tiles.length; i++) {
            View tile = home.findViewById(tiles[i]);
            assertEquals(View.VISIBLE, tile.getVisibility());
            assertNotNull(shadowOf(tile).getOnClickListener());
            assertEquals(listeners[i], shadowOf(tile).getOnClickListener().getClass());
        }
    }
}
