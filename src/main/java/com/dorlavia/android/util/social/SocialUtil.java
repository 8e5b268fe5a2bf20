/*
 * Asks the package manager whether any installed app can handle the market link for a package,
 * without starting that app.
 */
package com.dorlavia.android.util.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class SocialUtil {

	/**
	 * Whether the store can show this package's page.
	 */
	public static boolean isPackageAvailable(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		return intent.resolveActivity(context.getPackageManager()) != null;
	}
}
