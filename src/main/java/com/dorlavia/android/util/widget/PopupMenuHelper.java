package com.dorlavia.android.util.widget;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;

public final class PopupMenuHelper {

	/**
	 * Shows the items the activity's onCreateOptionsMenu adds in a popup at the anchor, and hands
	 * a choice to its onOptionsItemSelected.
	 */
	public static PopupMenu show(final Activity activity, View anchor) {
		PopupMenu popup = new PopupMenu(activity, anchor);
		activity.onCreateOptionsMenu(popup.getMenu());
		popup.setOnMenuItemClickListener(activity::onOptionsItemSelected);
		popup.show();
		return popup;
	}
}
