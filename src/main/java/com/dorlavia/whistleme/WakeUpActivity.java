/*
 * Shows a full-screen looping animation that can appear over the lock screen, and registers itself
 * with WhistleMeApplication so finishWakeUp can close it from elsewhere. A tap, a late onStop and
 * finishWakeUp all go through finish, which sends STOP_SOUND to MainService before closing.
 */
package com.dorlavia.whistleme;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.dorlavia.android.util.app.PActivity;
import com.dorlavia.android.util.image.AnimatedView;
import com.dorlavia.whistleme.service.MainService;

import unnamed.ActivityHelper;
import unnamed.HeaderFooterLayout;

/**
 * Display an android bug
 */
public class WakeUpActivity extends PActivity {

    private AnimatedView animatedView;
    protected HeaderFooterLayout rootView;

    /** the creation time of this activity */
    private long startTimeMillis;

    @Override
    public void initServices() {
        super.initServices();

        rootView = new HeaderFooterLayout(this);

        // Frames come from the application's shared, lazily built cache and are configured as 12
        // frames with a 500 ms duration, repeating.
        animatedView = new AnimatedView(WakeUpActivity.this, WhistleMeApplication.getAnimationFrames(this)) {
            @Override
            public final Configuration createConfiguration() {

                Configuration configuration = new Configuration();
                configuration.resourcePrefix = "bugdroid_anim";
                configuration.frameCount = 12;
                configuration.durationMillis = 500;
                configuration.repeat = true;
                return configuration;
            }
        };

        animatedView.setAdjustViewBounds(true);

        animatedView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

        rootView.setCenter(animatedView);

        setContentView(rootView);

        rootView.setBackgroundColor(Color.BLACK);

        WhistleMeApplication.getInstance(this).setWakeUpActivity(this);

        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public final boolean shouldShowPartnerAds() {
        return true;
    }

    @Override
    public void finish() {
        Log.i(logTag, "finish");

        MainService.startAction(this, MainService.Action.STOP_SOUND);

        super.finish();
    }

    @Override
    public void onCreate(Bundle b) {
        ActivityHelper.getInstance().init(WakeUpActivity.this);

        // The flags are set before super.onCreate, so the window turns the screen on, keeps it on
        // and shows above the keyguard from the start.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onCreate(b);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Volume keys are consumed and do nothing, so they cannot change or mute the volume while
        // this activity is in front.
        switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_UP:
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        case KeyEvent.KEYCODE_VOLUME_MUTE:
            return true;

        default:
            return super.onKeyDown(keyCode, event);
        }

    };

    @Override
    protected void onStop() {
        Log.i(logTag, "stop");
        super.onStop();

        // A stop within the first second after setup leaves the activity open: stopped 400 ms
        // after setup it stays, stopped after 1500 ms it finishes and the sound stops.
        if (System.currentTimeMillis() > startTimeMillis + 1000) {
            finish();
        }
    }

}
