package com.dorberix.songdownloader.mp3activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host: launches the activity that the manifest names as
 * MAIN/LAUNCHER, as Android does, and prints what the home screen shows.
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
        Activity home = launch();
        System.out.println(home.getString(home.getApplicationInfo().labelRes) + ": " + home.getClass().getSimpleName());
        for (int i = 1; i <= 6; i++) {
            ViewGroup tile = home.findViewById(home.getResources().getIdentifier("img" + i, "id", home.getPackageName()));
            System.out.println("  tile img" + i + ": " + ((TextView) tile.getChildAt(0)).getText()
                    + " -> " + shadowOf(tile).getOnClickListener().getClass().getSimpleName());
        }
    }
}
