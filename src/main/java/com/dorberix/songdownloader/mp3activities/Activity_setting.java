/*
 * Settings screen with three tappable rows, for feedback, privacy and rate us. onCreate binds each
 * row from the layout and attaches its own listener, which receives this activity. onResume adds
 * no work of its own.
 */
package com.dorberix.songdownloader.mp3activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.player.listeners.FeedbackClickListener;
import app.player.listeners.PrivacyClickListener;
import app.player.listeners.RateUsClickListener;

import com.mp3downloaderong.songdownloader.R;

public class Activity_setting extends Activity {
    public LinearLayout feedbackLayout;

    public LinearLayout privacyLayout;

    public LinearLayout rateUsLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.mp3settingfragment);
        this.feedbackLayout = (LinearLayout)this.findViewById(R.id.layout_feedback);
        this.privacyLayout = (LinearLayout)this.findViewById(R.id.layout_privacy);
        this.rateUsLayout = (LinearLayout)this.findViewById(R.id.layout_rate_us);
        // Each listener gets the activity as its context; the rows are bound once here and not
        // refreshed later.
        this.feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
        this.privacyLayout.setOnClickListener(new PrivacyClickListener(this));
        this.rateUsLayout.setOnClickListener(new RateUsClickListener(this));
    }

    @Override
    public void onResume() {
        // Nothing is reloaded on resume, so the rows keep the listeners set in onCreate.
        super.onResume();
    }
}
