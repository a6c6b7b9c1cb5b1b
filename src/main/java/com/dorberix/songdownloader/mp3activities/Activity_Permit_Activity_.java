package com.dorberix.songdownloader.mp3activities;

import android.support.v7.app.AppCompatActivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * Asks for READ_EXTERNAL_STORAGE and closes the screen when it is not granted.
 */
public class Activity_Permit_Activity_ extends AppCompatActivity {

  public boolean permissionGranted;

  /**
   * The same code must be passed to requestPermissions and checked in onRequestPermissionsResult.
   */
  public static int permissionRequestCode = 123;

  public Activity_Permit_Activity_() {
    super();

    permissionGranted = false;
  }

  public void checkPermission() {
    // Below API 23, permissions are granted at install time, so no runtime request is made.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(),
          Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        // ask user manually
        // request permission
        requestPermissions(new String[] {
          Manifest.permission.READ_EXTERNAL_STORAGE
        }, permissionRequestCode);
        // end request
        permissionGranted = false;

      } else {
        // yay permission granted
        permissionGranted = true;
      }
    } else {
      permissionGranted = true;
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    checkPermission();
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    // onPostCreate runs right after onCreate. A request still awaiting an answer keeps the
    // screen; onRequestPermissionsResult ends it if the user denies.
    super.onPostCreate(savedInstanceState);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
      String[] permissions, int[] grantResults) {
    if ( requestCode == permissionRequestCode ) {
      // an interrupted request delivers no results
      if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
        // user has granted runtime permission trigger continue the flow
        permissionGranted = true;
      } else {
        // user denied, finish
        finish();
      }
    } else {
      // Results for other codes belong to the support library, which routes them to its fragments.
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }
  
}
