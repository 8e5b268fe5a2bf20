package com.dorlavia.android.util.app;

import android.app.Activity;
import android.view.View;

/**
 * STAND-IN for the interstitial ad manager, which can't be had here: it shows no ad.
 */
public final class AdManager {

	public static void attach(Activity activity, View view) {
	}

	public static void detach(Activity activity, View view) {
	}

	public static void onFinish(Activity activity) {
	}
}
