/*
 * Application subclass that swaps in a LogPrinter as the shared LogHub logger on creation and
 * offers a static launcher for the help video screen. It also holds the WakeUpHelper and the
 * current WakeUpActivity, which WakeUpActivity fills in.
 */
package com.dorlavia.whistleme;

import android.app.Activity;
import android.content.Intent;

import com.dorlavia.android.util.video.PHelpVideoActivity;
import com.dorlavia.whistleme.free.R;
import com.dorlavia.whistleme.free.WakeUpActivity;

import unnamed.LogHub;
import unnamed.LogPrinter;
import unnamed.WakeUpHelper;

public class Application extends WhistleMeApplication {

//--------------------- Fields ---------------------

    public WakeUpHelper wakeUpHelper;

    public WakeUpActivity wakeUpActivity;
    
//--------------------- Static Fields ---------------------


    public static final int defaultMode = 0;
//--------------------- Methods ---------------------

    @Override
    public final void onCreate() {
        super.onCreate();
        // Runs after the superclass setup, so later LogHub.logger calls go to this printer.
        LogHub.logger = new LogPrinter(1);
    }

    public static void startHelpVideo(Activity activity, Class activityToStartClass){
        // The intent passes the bundled video and border resource ids, the requested class, the
        // caller's class and a 640x360 size cap as extras.
        Intent intent = new Intent(activity, PHelpVideoActivity.class);
        intent.putExtra("RESOURCE_ID", R.raw.help_video);
        intent.putExtra("VIDEO_BORDER", R.drawable.help_video_border);
        intent.putExtra("ACTIVITY_TO_START_CLASS", activityToStartClass);
        intent.putExtra("ACTIVITY_CALLER",activity.getClass());
        intent.putExtra("VIDEO_WIDTH_MAX",640);
        intent.putExtra("VIDEO_HEIGHT_MAX",360);
        activity.startActivity(intent);
    }
}
