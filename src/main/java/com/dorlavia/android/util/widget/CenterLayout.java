/*
 * A LinearLayout with centre gravity that holds at most one child. setCenter removes the current
 * child and adds the new view at its wrapped size, so the view sits centred both ways.
 */
package com.dorlavia.android.util.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Shows one view in its centre.
 */
public final class CenterLayout extends LinearLayout {

	public CenterLayout(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	public void setCenter(View view) {
		removeAllViews();
		addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
