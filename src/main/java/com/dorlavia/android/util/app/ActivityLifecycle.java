package com.dorlavia.android.util.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Turns the activity's lifecycle into calls on its Listener: services on create, ads paused and
 * resumed with it and released on destroy.
 */
public final class ActivityLifecycle {

	public interface Listener {
		void initServices();

		void releaseAds();

		void onPauseAds();

		void onResumeAds();

		boolean shouldShowPartnerAds();
	}

	private final Activity activity;
	private final Listener listener;

	public ActivityLifecycle(PActivity activity) {
		this.activity = activity;
		this.listener = activity;
	}

	public SharedPreferences loadPrefs() {
		return PreferenceManager.getDefaultSharedPreferences(activity);
	}

	public void create() {
		listener.initServices();
	}

	public void configurationChanged() {
	}

	public void pause() {
		listener.onPauseAds();
	}

	public void resume() {
		listener.onResumeAds();
	}

	public void destroy() {
		listener.releaseAds();
	}
}
