/*
 * Wake-up screen that registers itself with ActivityTracker and gets the application-wide
 * WakeUpHelper. It shows the helper through a clickable WakeUpImageView in a black
 * HeaderFooterLayout and records itself on the Application. After marking itself ready, it hands
 * the layout to the ad controller when one exists.
 */
package com.dorlavia.whistleme.free;

import android.graphics.Color;

import com.dorlavia.whistleme.Application;

import unnamed.ActivityTracker;
import unnamed.AdController;
import unnamed.HeaderFooterLayout;
import unnamed.SoundActivity;
import unnamed.ViewClickListener;
import unnamed.WakeUpHelper;
import unnamed.WakeUpImageView;

public class WakeUpActivity extends SoundActivity {

    @Override
    public final void buildContent() {
        ActivityTracker.getInstance().track(this);

        headerFooterLayout = new HeaderFooterLayout(this);

        Application application = (Application)getApplicationContext();
        WakeUpHelper wakeUpHelper;
        // the helper is created lazily and shared through the application
        synchronized (application) {
            if (application.wakeUpHelper == null) {
                application.wakeUpHelper = new WakeUpHelper(application, true);
            }
            wakeUpHelper = application.wakeUpHelper;
        }

        wakeUpView = new WakeUpImageView(this, wakeUpHelper);
        wakeUpView.setAdjustViewBounds(true);

        wakeUpView.setOnClickListener(new ViewClickListener(this, 4));

        headerFooterLayout.setCenter(wakeUpView);
        setContentView(headerFooterLayout);
        headerFooterLayout.setBackgroundColor(Color.BLACK);

        ((Application)getApplicationContext()).wakeUpActivity = this;
        // This gives lastPauseMillis a real timestamp before any pause happens.
        lastPauseMillis = System.currentTimeMillis();

        setReady(true);

        AdController adController = this.adController;

        if (adController != null) {
            adController.setBannerPanel(headerFooterLayout);
        }
    }
}
