/*
 * Base activity for a menu screen: a MenuButtonHolder's view in a FrameLayout, centered by a
 * CenterLayout, with ads attached to that layout while the activity is resumed. initServices
 * creates and styles the holder before calling buildLayout, which subclasses may override and
 * which adds the holder's view. Before a dialog is created or another activity is started, every
 * leaf view under contentLayout is made unclickable. onResumeAds makes them clickable again.
 */
package com.dorlavia.android.util.app;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.android.util.widget.CenterLayout;

public class MenuActivity extends PActivity {

	protected CenterLayout contentLayout;

	protected FrameLayout rootFrame;
	
	protected MenuButtonHolder menuHolder;
	
	/**
	 * These bitmaps are recycled and set to null by releaseAds, and the logo also by
	 * releaseLogoBitmap, so a second call does nothing.
	 */
	protected Bitmap logoBitmap;
	protected Bitmap backgroundBitmap;

	protected FrameLayout menuFrame;
	private ImageView logoView;

	
	/**
	 * The holder must exist before buildLayout runs, because buildLayout adds the holder's view.
	 */
	@Override
	public final void initServices() {
		super.initServices();
		this.menuHolder = new MenuButtonHolder(this);
		this.menuHolder.applyTextSize("style.menu.button.text.size");
		this.menuHolder.applyTextColor("style.menu.button.text.color");
		buildLayout();
	}
	
	@Override
	public final void releaseAds() {
		super.releaseAds();
		if (this.backgroundBitmap != null) {
			this.backgroundBitmap.recycle();
			this.backgroundBitmap = null;
		}
		if (this.logoBitmap != null) {
			this.logoBitmap.recycle();
			this.logoBitmap = null;
		}
	}
	
	/**
	 * The default tree is contentLayout, then rootFrame, then menuFrame, then the holder's view.
	 * Any stored logo bitmap is recycled first, so the menu is built without a logo.
	 */
	protected void buildLayout() {
		this.contentLayout = new CenterLayout(this);
		
		setContentView(this.contentLayout);
		
		this.rootFrame = new FrameLayout(this);
		
		this.menuFrame = new FrameLayout(this);

		releaseLogoBitmap();
		this.menuFrame.addView(this.menuHolder.getView());
		this.menuFrame.setPadding(0, 0, 0, 0);
		this.rootFrame.addView(this.menuFrame);
		this.contentLayout.setCenter(this.rootFrame);
	}
	
	/**
	 * Ads are detached from contentLayout here and attached again in onResumeAds.
	 */
	@Override
	public final void onPauseAds() {
		super.onPauseAds();
		AdManager.detach(this, this.contentLayout);
	}
	
	@Override
	public final void onResumeAds() {
		super.onResumeAds();
		// The null check skips the refresh when initServices has not yet created the holder.
		if (this.menuHolder != null) {
			this.menuHolder.refresh();
		}
		AdManager.attach(this, this.contentLayout);
		setViewsClickable(this.contentLayout, true);
	}

	@Override
	public void finish() {
		// super.finish is PActivity.finish, which calls AdManager.onFinish again after finishing.
		AdManager.onFinish(this);
		super.finish();
	}
	
	public final void releaseLogoBitmap() {
		if (this.logoBitmap != null) {
			this.logoBitmap.recycle();
			this.logoBitmap = null;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The menu is built without a logo, so there may be no logo view to resize.
		if (this.logoView == null) {
			return;
		}
		Point screenPoint = GraphicsUtil.getScreenSize(this);
		if (screenPoint != null) {
			// The logo is capped at a quarter of the screen height: a 1920-pixel-tall screen gives
			// 1920 * 25 / 100 = 480.
			int maxHeight = screenPoint.y * 25 / 100;
			this.logoView.setMaxHeight(maxHeight);
		}
		this.logoView.invalidate();
	}	

	/**
	 * Recurses through the tree and sets the flag only on leaf views; ViewGroups keep their own
	 * clickable state.
	 */
	private static void setViewsClickable(View view, boolean b) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setViewsClickable(group.getChildAt(i), b);
			}
		}
		else {
			view.setClickable(b);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		setViewsClickable(this.contentLayout, false);
		return super.onCreateDialog(id);
	}

	@Override
	public void startActivity(Intent intent) {
		setViewsClickable(this.contentLayout, false);
		super.startActivity(intent);
	}
}
