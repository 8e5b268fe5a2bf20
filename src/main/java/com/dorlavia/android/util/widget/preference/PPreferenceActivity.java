package com.dorlavia.android.util.widget.preference;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Window;

import unnamed.ActivityHelper;

/**
 * Base of the earlier preference screens: the subclass builds its screen on create, and says
 * whether the title bar shows.
 */
public abstract class PPreferenceActivity extends PreferenceActivity {

	public abstract boolean isTitleBarVisible();

	protected abstract void buildPreferenceScreen();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityHelper.getInstance().init(this);
		if (!isTitleBarVisible()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
		buildPreferenceScreen();
	}
}
