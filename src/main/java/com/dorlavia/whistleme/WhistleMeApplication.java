/*
 * Application object that holds state shared between activities: a lazily built AnimationFrames
 * cache and the WakeUpActivity currently shown, so finishWakeUp can close it from anywhere. Static
 * helpers reach it through the context's application context and build intents, including the help
 * video launch that names the activity to open next.
 */
package com.dorlavia.whistleme;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dorlavia.android.util.app.PApplication;
import com.dorlavia.android.util.video.PHelpVideoActivity;
import com.dorlavia.whistleme.free.R;

import unnamed.AnimationFrames;

/**
 * Application and context for this app
 */
public class WhistleMeApplication extends PApplication {

	private AnimationFrames animationFrames;

	private WakeUpActivity wakeUpActivity;

	public static Intent createComponentIntent(Context context, Class<?> activityClass) {

		Intent intent = new Intent();
		String myPackage = context.getPackageName();

		// The class name is the package name plus the simple name; with package a.b and
		// WakeUpActivity.class it becomes a.b.WakeUpActivity.
		String cl = myPackage + "." + activityClass.getSimpleName();

		intent.setComponent(new ComponentName(myPackage, cl));
		return intent;
	}

	public static WhistleMeApplication getInstance(Context context) {

		// The cast throws ClassCastException unless this class is the app's declared Application.
		WhistleMeApplication application = (WhistleMeApplication) context.getApplicationContext();

		return application;
	}

	public static void startHelpVideo(Activity activity, Class<?> nextActivityClass) {
		Intent intent = new Intent(activity, PHelpVideoActivity.class);
		intent.putExtra("RESOURCE_ID", R.raw.help_video);
		intent.putExtra("VIDEO_BORDER", R.drawable.help_video_border);
		intent.putExtra("ACTIVITY_TO_START_CLASS", nextActivityClass);
		intent.putExtra("ACTIVITY_CALLER", activity.getClass());
		intent.putExtra("VIDEO_WIDTH_MAX", 640);
		intent.putExtra("VIDEO_HEIGHT_MAX", 360);
		activity.startActivity(intent);
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance.
	 */
	private synchronized AnimationFrames getAnimationFrames() {

		if (animationFrames == null) {
			animationFrames = new AnimationFrames(this);

		}

		return animationFrames;
	}

	public static AnimationFrames getAnimationFrames(Context context) {

		return getInstance(context).getAnimationFrames();

	}
	public final void finishWakeUp() {
		if (wakeUpActivity != null) {
			wakeUpActivity.finish();
			// Cleared after finishing, so a second call does nothing.
			wakeUpActivity = null;
		}
	}
	
	public final void setWakeUpActivity(WakeUpActivity wakeUpActivity) {
		this.wakeUpActivity = wakeUpActivity;
	}
}
