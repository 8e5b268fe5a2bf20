/*
 * Splash screen. It shows the loading view and, SHOW_MILLIS later, starts the activity called
 * MainActivity in the app's own package, then finishes itself so that Back does not return to the
 * spinner.
 */
package com.dorlavia.android.util.loading;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import unnamed.ActivityHelper;
import unnamed.LoadingView;

/**
 * Shows the spinner, then opens the package's MainActivity and finishes.
 */
public class LoadingActivity extends Activity {

	public static final long SHOW_MILLIS = 800;

	public LoadingView loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityHelper.getInstance().init(this);
		super.onCreate(savedInstanceState);
		loadingView = new LoadingView(this);
		setContentView(loadingView);
		loadingView.showLoading();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				String pkg = getPackageName();
				// The class name is built from the package name: package com.example gives
				// com.example.MainActivity.
				startActivity(new Intent().setComponent(new ComponentName(pkg, pkg + ".MainActivity")));
				finish();
			}
		}, SHOW_MILLIS);
	}
}
