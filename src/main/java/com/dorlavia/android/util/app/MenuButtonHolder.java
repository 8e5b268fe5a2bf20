package com.dorlavia.android.util.app;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.dorlavia.android.util.Style;

import unnamed.LocalizedStrings;

/**
 * The style keys of a screen's buttons (size, colour, disabled colour) and, on a menu screen, its
 * buttons: one for each menu entry PActivity routes (help, follow us, share, other apps), handed
 * to the activity's onOptionsItemSelected. A button bar's holder keeps only the style.
 */
public final class MenuButtonHolder {

	public static final int[] ITEMS = {105, 106, 102, 101};
	public static final String[] LABELS = {"help", "follow.us", "share", "other.apps"};

	private final PActivity activity;
	private final boolean bar;
	private final LinearLayout view;
	private String sizeKey = "style.menu.button.text.size";
	private String colorKey = "style.menu.button.text.color";
	private String disabledColorKey = "style.text.disabled.color";

	public MenuButtonHolder(PActivity activity) {
		this(activity, false);
	}

	public MenuButtonHolder(PActivity activity, boolean bar) {
		this.activity = activity;
		this.bar = bar;
		this.view = Style.createLinearLayout(activity);
		view.setOrientation(LinearLayout.VERTICAL);
		refresh();
	}

	public String getPrimaryStyle() {
		return sizeKey;
	}

	public String getSecondaryStyle() {
		return colorKey;
	}

	public String getTertiaryStyle() {
		return disabledColorKey;
	}

	public void applyTextSize(String key) {
		sizeKey = key;
		refresh();
	}

	public void applyTextColor(String key) {
		colorKey = key;
		refresh();
	}

	public View getView() {
		return view;
	}

	/**
	 * Builds the buttons again with the current style.
	 */
	public void refresh() {
		view.removeAllViews();
		if (bar) {
			return;
		}
		Menu menu = new PopupMenu(activity, view).getMenu();
		for (int i = 0; i < ITEMS.length; i++) {
			final MenuItem item = menu.add(Menu.NONE, ITEMS[i], i, LocalizedStrings.getLocalizedString(LABELS[i]));
			Button button = Style.createButton(activity, sizeKey, colorKey, disabledColorKey);
			button.setText(item.getTitle());
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.onOptionsItemSelected(item);
				}
			});
			view.addView(button);
		}
	}
}
