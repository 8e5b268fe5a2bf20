/*
 * Builds store and page links and starts activities for them. share sends the store page as plain
 * text through a chooser titled with the localised "share" string. The open variants hand a URI to
 * whatever app handles ACTION_VIEW.
 */
package com.dorlavia.android.util.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import unnamed.LocalizedStrings;

/**
 * Opens the app's pages: the store page to share, the follow-us page and the paid version.
 */
public final class SocialLinks {

	public static final String FACEBOOK_PAGE = "https://www.facebook.com/whistleme";

	/**
	 * Web address of the store page, with the package name as the id parameter.
	 */
	public static String storePage(String packageName) {
		return "https://play.google.com/store/apps/details?id=" + packageName;
	}

	public static void share(Activity activity) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, storePage(activity.getPackageName()));
		activity.startActivity(Intent.createChooser(send, LocalizedStrings.getLocalizedString("share")));
	}

	public static void openFacebook(Activity activity) {
		open(activity, FACEBOOK_PAGE);
	}

	public static void openPaid(Activity activity, String paidPackage) {
		// Uses the market scheme for the paid package, not the web address that storePage builds.
		open(activity, "market://details?id=" + paidPackage);
	}

	public static void open(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
