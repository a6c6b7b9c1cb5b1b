/*
 * Main menu screen with six tappable tiles, each wired to its own click listener in onCreate. Back
 * press opens a confirmation dialog that only its Yes or No buttons can close.
 * checkStoragePermission and onRequestPermissionsResult work as a pair linked by request code 100.
 * A denied permission is either asked for again, or, when the system will no longer show the
 * prompt, answered with a snackbar whose action leads toward settings.
 */
package com.dorberix.songdownloader.mp3activities;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.widget.RelativeLayout;

import app.player.listeners.DialogCancelClick;
import app.player.listeners.ScreenSecondDownloadClick;
import app.player.listeners.ScreenSecondExitClick;
import app.player.listeners.ScreenSecondItemLayoutClick;
import app.player.listeners.ScreenSecondPlayerClick;
import app.player.listeners.ScreenSecondPlaylistClick;
import app.player.listeners.ScreenSecondSearchClick;
import app.player.listeners.ScreenSecondSettingClick;
import app.player.listeners.SettingsSnackbarListener;

import com.mp3downloaderong.songdownloader.R;

public class Activity_Screensecond extends Activity {
    public RelativeLayout imageLayout1;

    public RelativeLayout imageLayout2;

    public RelativeLayout imageLayout3;

    public RelativeLayout imageLayout4;

    public RelativeLayout imageLayout5;

    public RelativeLayout imageLayout6;

    /**
     * Returns true when either storage permission is already granted. Otherwise it asks
     * for both under request code 100 and returns false; the answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        // Either permission alone is enough: with read granted and write denied this returns true
        // and asks for nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Code 100 must match the check in onRequestPermissionsResult, or the answer is ignored
        // there.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        return false;
    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so back press or an outside touch cannot dismiss it.
        builder.setCancelable(false);
        builder.setMessage("Do you want to exit?");
        // The button labels are colored through HTML font tags; Yes goes to ScreenSecondExitClick
        // and No to DialogCancelClick.
        builder.setPositiveButton(Html.fromHtml("<font color='#A643F3'>Yes</font>"), new ScreenSecondExitClick(this));
        builder.setNegativeButton(Html.fromHtml("<font color='#A643F3'>No</font>"), new DialogCancelClick(this));
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.mp3screensecond);
        this.imageLayout1 = (RelativeLayout)this.findViewById(R.id.img1);
        this.imageLayout2 = (RelativeLayout)this.findViewById(R.id.img2);
        this.imageLayout3 = (RelativeLayout)this.findViewById(R.id.img3);
        this.imageLayout4 = (RelativeLayout)this.findViewById(R.id.img4);
        this.imageLayout5 = (RelativeLayout)this.findViewById(R.id.img5);
        this.imageLayout6 = (RelativeLayout)this.findViewById(R.id.img6);
        // Tiles map to listeners in order: search, item layout, download, player, playlist,
        // settings.
        this.imageLayout1.setOnClickListener(new ScreenSecondSearchClick(this));
        this.imageLayout2.setOnClickListener(new ScreenSecondItemLayoutClick(this));
        this.imageLayout3.setOnClickListener(new ScreenSecondDownloadClick(this));
        this.imageLayout4.setOnClickListener(new ScreenSecondPlayerClick(this));
        this.imageLayout5.setOnClickListener(new ScreenSecondPlaylistClick(this));
        this.imageLayout6.setOnClickListener(new ScreenSecondSettingClick(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults lines up by index with permissions.
        if (requestCode == 100) {
            // Every entry is checked, so two denials can raise two snackbars or two new requests.
            int count = permissions.length;

            for(int index = 0; index < count; ++index) {
                String permission = permissions[index];
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    // Denied for good: offer a way to the settings, otherwise ask again
                    if (!this.shouldShowRequestPermissionRationale(permission)) {
                        // 90000 is taken as milliseconds, so the snackbar stays about 90 seconds.
                        Snackbar snackbar = Snackbar.make(this.findViewById(android.R.id.content), "Storage Permission", 90000);
                        snackbar.show();
                        snackbar.setAction("settings", new SettingsSnackbarListener(this));
                    } else {
                        // If the other permission was granted meanwhile, this returns true without
                        // asking again. Each further denial with a rationale repeats the request.
                        this.checkStoragePermission();
                    }
                }
            }
        }
    }
}
