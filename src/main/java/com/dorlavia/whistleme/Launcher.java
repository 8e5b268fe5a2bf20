/*
 * Routes the app's entry point: once base services are up, it opens either the help video, which
 * is told to continue to WhistleMeActivity, or WhistleMeActivity directly, as the stored
 * preferences decide. It then finishes itself so it stays out of the back stack.
 */
package com.dorlavia.whistleme;

import android.content.Intent;
import android.os.Bundle;

import com.dorlavia.android.util.app.PActivity;

import unnamed.ActivityHelper;
import unnamed.HelpVideoShownChecker;

/**
 * Launch the main activity or start video help if needed
 */
public class Launcher extends PActivity {

	@Override
	public final void initServices() {
		super.initServices();
		isPrefUnlocked();
		finish();
	}

	protected void isPrefUnlocked() {

		if (HelpVideoShownChecker.shouldShowHelpVideo(prefs)) {
			WhistleMeApplication.startHelpVideo(Launcher.this, WhistleMeActivity.class);
		} else {
			startActivity(new Intent(this, WhistleMeActivity.class));
		}
	}

	@Override
	public final boolean shouldShowPartnerAds() {
		return true;
	}

	@Override
	public void onCreate(Bundle b) {
		ActivityHelper.getInstance().init(Launcher.this);
		super.onCreate(b);
	}
}
