package com.dorberix.songdownloader.mp3activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ApiConfig;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import songserver.SongServer;

/**
 * The app's start under Robolectric, its host: launches the activity that the manifest names as
 * MAIN/LAUNCHER, as Android does, and prints what the home screen shows; starts the song server
 * stand-in first and prints its address.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Starts the launcher activity found through the manifest's MAIN/LAUNCHER entry. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(launcher.activityInfo.name);
        return Robolectric.buildActivity(type, main).setup().get();
    }

    @Test
    public void start() throws Exception {
        // The song server stand-in (stubs/songserver/SongServer) serves -Dsongs.dir, or a new
        // folder with two small sample files, at app.ApiConfig.baseUrl.
        File songs;
        if (System.getProperty("songs.dir") != null) {
            songs = new File(System.getProperty("songs.dir"));
        } else {
            songs = Files.createTempDirectory("songs").toFile();
            Files.write(new File(songs, "Sample One.mp3").toPath(), new byte[]{1, 2, 3});
            Files.write(new File(songs, "Sample Two.mp3").toPath(), new byte[]{4, 5, 6});
        }
        HttpServer server = SongServer.start(songs, ApiConfig.baseUrl);
        System.out.println("song server: " + ApiConfig.baseUrl + " serving " + songs);
        Activity home = launch();
        System.out.println(home.getString(home.getApplicationInfo().labelRes) + ": " + home.getClass().getSimpleName());
        for (int i = 1; i <= 6; i++) {
            ViewGroup tile = home.findViewById(home.getResources().getIdentifier("img" + i, "id", home.getPackageName()));
            System.out.println("  tile img" + i + ": " + ((TextView) tile.getChildAt(0)).getText()
                    + " -> " + shadowOf(tile).getOnClickListener().getClass().getSimpleName());
        }
        server.stop(0);
    }
}
