/*
 * Base activity that ties shared services into the Android lifecycle. onCreate lets the volume
 * keys control music volume, loads preferences through ActivityLifecycle and then passes create,
 * pause, resume, destroy and configuration changes to it. Partner ads are held in ads: loadAds
 * creates them unless a preference holds the unlock value, and the ActivityLifecycle.Listener
 * callbacks pause, resume or release them. The class also builds a top menu bar whose buttons
 * depend on whether the package name ends in ".free", maps options-menu item ids to logged
 * actions, and tracks a MENU plus volume-key sequence that flips a developer-mode flag.
 */
package com.dorlavia.android.util.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.android.util.social.SocialLinks;
import com.dorlavia.android.util.widget.PopupMenuHelper;

import unnamed.AdRegistry;
import unnamed.AppConfig;
import unnamed.Logger2;
import unnamed.DeviceUtil;
import unnamed.LogHub;
import unnamed.PartnerAds;

public class PActivity extends Activity implements ActivityLifecycle.Listener {

	protected SharedPreferences prefs;
	protected PartnerAds ads;
	private ActivityLifecycle lifecycleHelper;
	/**
	 * getClass() gives the runtime subclass, so the tag is computed for the actual activity.
	 */
	protected final String logTag = Logger2.createTag(getClass(), "max ");
	/**
	 * createMenuBar sets this when it adds the popup menu button; after that the options menu is
	 * suppressed and releasing MENU opens the popup instead.
	 */
	protected boolean useCustomMenuButton;

	private boolean menuDirty;
	/**
	 * menuHeld and the two counts track the key sequence in onKeyDown; developerModeUnlocked is
	 * the flag that sequence flips.
	 */
	private boolean menuHeld;
	private int volumeDownCount;
	private int volumeUpCount;
	private boolean developerModeUnlocked;

	private View shareButton;

	/**
	 * Builds a 48 dp square button. On tablets the icon is set as the background, which stretches
	 * to the button size; on other devices it is the image content.
	 */
	private ImageView createIconButton(int icon) {
		ImageView backButton = new ImageView(this);
		int size = GraphicsUtil.toPixels(this, 48);
		if (DeviceUtil.isTablet(this)) {
			backButton.setBackgroundResource(icon);
			backButton.setMinimumHeight(size);
			backButton.setMinimumWidth(size);
		} else {
			backButton.setImageResource(icon);
		}
		backButton.setLayoutParams(new LayoutParams(size, size));
		return backButton;
	}

	/**
	 * Only a change from not held to held resets volumeDownCount, so the sequence starts over each
	 * time MENU is pressed again.
	 */
	private void setMenuHeld(boolean b) {
		if (this.menuHeld != b) {
			this.menuHeld = b;
			if (this.menuHeld) {
				this.volumeDownCount = 0;
			}
		}
	}

	protected final void logIconClick(String idTarget) {
		LogHub.logger.log(idTarget + " from Icon", this.logTag);
	}

	private void logMenuItem(String idTarget) {
		LogHub.logger.log(idTarget + " from MenuItem", this.logTag);
	}

	@Override
	public void initServices() {
		AdRegistry.get().init(this);
	}

	/**
	 * Returns true only when the stored int equals 3644; with no stored value the default 623
	 * reads as locked.
	 */
	private boolean isPrefUnlocked() {
		return this.prefs.getInt("pref.pactivity", 623) == 3644;
	}

	private boolean isFreeVersion() {
		return getPackageName().endsWith(".free");
	}

	@Override
	public void releaseAds() {
		if (this.ads != null) {
			this.ads.release();
			this.ads = null;
		}
	}

	@Override
	public void onPauseAds() {
		if (this.ads != null) {
			this.ads.pause();
		}
	}

	/**
	 * When the preference is unlocked, existing ads are released and the field is set to null
	 * here, so nothing is resumed.
	 */
	@Override
	public void onResumeAds() {
		if (isPrefUnlocked() && this.ads != null) {
			this.ads.release();
			this.ads = null;
		}
		if (this.ads != null) {
			this.ads.resume();
		}
	}

	@Override
	public boolean shouldShowPartnerAds() {
		return false;
	}

	@Override
	public void finish() {
		super.finish();
		AdManager.onFinish(this);
	}

	protected final void logActivityStart() {
		LogHub.logger.log(this);
	}

	/**
	 * Creates partner ads at most once while locked; after releaseAds sets the field to null, a
	 * new call creates them again.
	 */
	protected final void loadAds() {
		if (this.ads == null && !isPrefUnlocked()) {
			this.ads = AdRegistry.get().createPartnerAds(this);
		}
	}

	protected final void showPopupMenu() {
		// 1234 is the id createMenuBar gives the custom menu button, so the popup anchors on it;
		// if no view has that id, findViewById returns null.
		PopupMenuHelper.show(this, findViewById(1234));
		logIconClick("PopupMenu");
	}

	/**
	 * Lays out, from left to right, a menu button, a middle view that takes the remaining width,
	 * and a right button. On Honeycomb or later in the free package the menu button opens the
	 * popup; otherwise it comes from createSettingsButton, which a subclass may override, and a
	 * null result adds no button. The right button shows other apps in the free package and shares
	 * the app in any other package.
	 */
	protected final LinearLayout createMenuBar() {
		int buttonPadding = getButtonPadding();
		int paddingTop = GraphicsUtil.toPixels(this, 5);
		int paddingBottom = GraphicsUtil.toPixels(this, 5);
		int paddingSmall = GraphicsUtil.toPixels(this, 5);
		// getButtonPadding is in dp and pads the side of each outer button that faces the middle;
		// the default 10 becomes GraphicsUtil.toPixels(this, 10).
		int paddingBig = GraphicsUtil.toPixels(this, buttonPadding);
		LinearLayout menuBarPanel = Style.createLinearLayout(this);
		menuBarPanel.setGravity(Gravity.CENTER_VERTICAL);
		View menuButton;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && isFreeVersion()) {
			ImageView imageView = createIconButton(android.R.drawable.ic_menu_more);
			menuButton = imageView;
			imageView.setId(1234);
			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					PActivity.this.showPopupMenu();
				}
			});
			imageView.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View view, MotionEvent event) {
					// Held is true only on ACTION_DOWN, and any other action, such as UP or MOVE,
					// clears it. Returning false leaves the event unconsumed, so the click
					// listener still fires.
					PActivity.this.setMenuHeld(event.getAction() == MotionEvent.ACTION_DOWN);
					return false;
				}
			});
			this.useCustomMenuButton = true;
		} else {
			menuButton = createSettingsButton();
		}
		if (menuButton != null) {
			menuButton.setPadding(paddingSmall, paddingTop, paddingBig, paddingBottom);
			menuButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			menuBarPanel.addView(menuButton);
		}

		View menuBarPanelCenter = createMiddleView();
		if (menuBarPanelCenter == null) {
			menuBarPanelCenter = Style.createLinearLayout(this);
		}
		// FILL_PARENT with weight 1.0 lets the middle view take the leftover width, pushing the
		// two buttons to the edges.
		menuBarPanelCenter.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
		menuBarPanel.addView(menuBarPanelCenter);

		View resButton = null;
		if (isFreeVersion()) {
			ImageView imageView = createIconButton(android.R.drawable.ic_menu_add);
			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					PActivity.this.showOtherApps();
					PActivity.this.logIconClick("Other Apps");
				}
			});
			resButton = imageView;
		}
		// resButton is still null here only outside the free package.
		if (resButton == null) {
			resButton = createIconButton(android.R.drawable.ic_menu_share);
			resButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SocialLinks.share(PActivity.this);
					PActivity.this.logIconClick("Share");
				}
			});
		}
		this.shareButton = resButton;
		if (this.shareButton != null) {
			this.shareButton.setPadding(paddingBig, paddingTop, paddingSmall, paddingBottom);
			this.shareButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			menuBarPanel.addView(this.shareButton);
		}
		menuBarPanel.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		return menuBarPanel;
	}

	public int getButtonPadding() {
		return 10;
	}

	protected View createMiddleView() {
		return null;
	}

	protected View createSettingsButton() {
		ImageView settingsButton = createIconButton(android.R.drawable.ic_menu_preferences);
		settingsButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PActivity.this.onPreferencesSelected();
				PActivity.this.logIconClick("Preferences");
			}
		});
		return settingsButton;
	}

	protected final ImageView createHelpButton() {
		ImageView settingsButton = createIconButton(android.R.drawable.ic_menu_help);
		settingsButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PActivity.this.onHelpSelected();
				PActivity.this.logIconClick("Help");
			}
		});
		return settingsButton;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The lifecycle helper is told first; ads receive the new configuration and the registry
		// refreshes only when ads exist.
		this.lifecycleHelper.configurationChanged();
		if (this.ads != null) {
			this.ads.onConfigurationChanged(newConfig);
			AdRegistry.get().refresh();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// this is needed to control the volume with the volume control key.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// prefs is loaded before lifecycleHelper.create runs, and isPrefUnlocked needs prefs to be
		// set.
		this.lifecycleHelper = new ActivityLifecycle(this);
		this.prefs = this.lifecycleHelper.loadPrefs();
		this.lifecycleHelper.create();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// With the custom menu button in use, returning false shows no options menu; the popup
		// takes its place.
		if (this.useCustomMenuButton) {
			return false;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.lifecycleHelper.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While MENU is held, three VOLUME_DOWN presses bring volumeDownCount to exactly 3 and
		// reset volumeUpCount. Then three VOLUME_UP presses bring volumeUpCount to 3, and
		// developerModeUnlocked is flipped on that event. For example: MENU down, then DOWN, DOWN,
		// DOWN, UP, UP, UP. A fourth DOWN press moves the count past 3 and blocks the UP phase.
		int keyCodeActivated = event.getKeyCode();
		if (keyCodeActivated == KeyEvent.KEYCODE_MENU) {
			setMenuHeld(event.getAction() == KeyEvent.ACTION_DOWN);
		}
		if (this.menuHeld == true) {
			if (keyCodeActivated == KeyEvent.KEYCODE_VOLUME_DOWN) {
				this.volumeDownCount++;
				if (this.volumeDownCount == 3) {
					this.volumeUpCount = 0;
				}
			}

			if (this.volumeDownCount == 3) {
				if (keyCodeActivated == KeyEvent.KEYCODE_VOLUME_UP) {
					this.volumeUpCount++;
				}
				if (this.volumeUpCount == 3) {
					boolean unlock = false;
					if (!this.developerModeUnlocked) {
						unlock = true;
					}
					if (this.developerModeUnlocked != unlock) {
						this.developerModeUnlocked = unlock;
					}
				}
			}
		}
		// Consommer BACK si nécessaire
		if (keyCode == KeyEvent.KEYCODE_BACK && this.ads != null && this.ads.consumeBack()) {
			// Suppression de la gestion par défaut du BACK
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Releasing MENU opens the popup when the custom button is in use; in a package not ending
		// in ".free", MENU is consumed with no action.
		if (keyCode == KeyEvent.KEYCODE_MENU && this.useCustomMenuButton) {
			showPopupMenu();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_MENU && !isFreeVersion()) {
			// do nothing
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	protected void onPreferencesSelected() {
	}

	protected void onHelpSelected() {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item ids 100 to 106 map to actions, and each returns true; 103 returns true even when
		// there are no ads to show.
		switch (item.getItemId()) {
		case 100:
			logMenuItem("Preferences");
			onPreferencesSelected();
			return true;
		case 106:
			logMenuItem("Facebook");
			SocialLinks.openFacebook(this);
			return true;
		case 102:
			logMenuItem("Share");
			SocialLinks.share(this);
			return true;
		case 101:
			logMenuItem("Other Apps");
			showOtherApps();
			return true;
		case 105:
			logMenuItem("Help");
			onHelpSelected();
			return true;
		case 104:
			logMenuItem("Paid");
			SocialLinks.openPaid(this, AppConfig.getInstance().getString("package.paid"));
			return true;
		case 103:
			if (this.ads != null) {
				logMenuItem("Partners");
				this.ads.show();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.lifecycleHelper.pause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (this.menuDirty) {
			menu.clear();
			onCreateOptionsMenu(menu);
			this.menuDirty = false;
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.lifecycleHelper.resume();
	}

	/**
	 * The simple class name is logged before the base onStart runs.
	 */
	@Override
	protected void onStart() {
		LogHub.logger.log(getClass().getSimpleName());
		super.onStart();
	}

	protected final void showOtherApps() {
		AdRegistry.get().showOtherApps(this);
	}
}
