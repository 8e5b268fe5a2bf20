/*
 * Main screen. Setup installs the bundled sound, storing its URI as the ringtone when none is set,
 * then builds a menu bar and the settings view with a logo underneath. It also starts MainService
 * if the app is enabled but the service is not running. The enable toggle saves the enabled flag,
 * starts or stops MainService and tells the settings view. Activity results go to the settings
 * view, and the help entries open the help video.
 */
package com.dorlavia.whistleme;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.app.MenuButtonHolder;
import com.dorlavia.android.util.app.PActivity;
import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.whistleme.free.R;
import com.dorlavia.whistleme.service.MainService;

import unnamed.ActivityHelper;
import unnamed.HeaderFooterLayout;
import unnamed.LocalizedStrings;
import unnamed.LogHub;
import unnamed.Logger2;
import unnamed.SoundFileInstaller;

/**
 * Deactivate app and configure the app
 */
public class WhistleMeActivity extends PActivity {

	private static final String LOG_TAG = Logger2.createTag(WhistleMeActivity.class, "max ");

	/**
	 * View containing settings and actions
	 */
	private ContentView contentView;

	/** button bar style */
	private MenuButtonHolder buttonStyle;

	/** the main layout */
	protected HeaderFooterLayout frameLayout;

	/** the toggle to activate or deactivate the app */
	private ToggleButton enableToggle;

	/**
	 * the chosen sound, accessible to everyone
	 */
	public static Uri soundUri = null;
	
	/**
	 * Bundled sounds to install; the loop numbers them from 1, so the single entry becomes
	 * sound1.ogg.
	 */
	private static final int[] soundResIds = {
		R.raw.wakup
	};

	@Override
	public void initServices() {
		super.initServices();

		// A mismatch between the calling UID and this process's UID is only logged, and setup
		// continues either way.
		int callerUID = Binder.getCallingUid();
		int myUID = android.os.Process.myUid();

		if (callerUID != myUID) {
			LogHub.logger.warn("caller uid " + callerUID + " is different than my uid " + myUID);
		}
		buttonStyle = new MenuButtonHolder(this, true);

		String ringtoneUri = Preferences.getRingtoneUri(prefs);
		// The installer may overwrite existing files only while no ringtone is stored.
		boolean override = (ringtoneUri == null);
		Uri uriTmp = null;
		int count = 0;
		// uriTmp keeps only the URI returned for the last sound, and that is the one saved below.
		for ( int soundRes : soundResIds ) {
			count++;
			uriTmp = SoundFileInstaller.install(this, soundRes, "WhistleMe", "acmesoft/whistleme", 
					"sound" + count + ".ogg",	"Acmesoft", override);
		}
		// The URI is saved only when no ringtone was stored and the install returned one, so a
		// stored choice is not replaced here.
		if ( ringtoneUri == null && uriTmp != null ) {
			Log.d(LOG_TAG, "set " + uriTmp + " in preference");
			Preferences.setRingtoneUri(prefs, uriTmp.toString());
		}

		contentView = new ContentView(this, prefs, buttonStyle);
		frameLayout = new HeaderFooterLayout(this);
		frameLayout.setTop(createMenuBar());
		frameLayout.getTopContainer().setBackgroundColor(Color.BLACK);
		frameLayout.setCenter(contentView);

		LinearLayout logoContainer = new LinearLayout(this);
		logoContainer.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
		ImageView logoLayout = new ImageView(this);
		logoLayout.setAdjustViewBounds(true);
		logoLayout.setImageResource(R.drawable.android);
		logoContainer.addView(logoLayout);

		FrameLayout mainContainer = new FrameLayout(this);
		mainContainer.addView(logoContainer);
		// Added after the logo container, so the main layout draws on top and the logo sits
		// underneath at the bottom right.
		mainContainer.addView(frameLayout);

		setContentView(mainContainer);

		if (!MainService.isRunning(this) && Preferences.isAppEnabled(prefs)) {
			Log.i(LOG_TAG, "auto start");
			MainService.start(this);
		}
	}

	@Override
	public final boolean shouldShowPartnerAds() {
		return true;
	}

	@Override
	public final int getButtonPadding() {
		return 5;
	}

	@Override
	protected final View createMiddleView() {

		LinearLayout l = Style.createLinearLayout(this);
		l.setOrientation(LinearLayout.VERTICAL);
		l.setGravity(Gravity.CENTER);

		enableToggle = Style.createToggleButton(this, buttonStyle.getPrimaryStyle(), buttonStyle
				.getSecondaryStyle(), buttonStyle.getTertiaryStyle());

		enableToggle.setGravity(Gravity.CENTER);
		enableToggle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		enableToggle.setHeight(GraphicsUtil.toPixels(this, 70));

		enableToggle.setTextOn(Html.fromHtml(LocalizedStrings.getLocalizedString("app.enabled")));
		enableToggle.setTextOff(Html.fromHtml(LocalizedStrings.getLocalizedString("app.disabled")));

		// Set before the listener is attached, so restoring the saved state does not start or stop
		// the service.
		enableToggle.setChecked(Preferences.isAppEnabled(prefs));

		enableToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// The flag is saved before the service is started or stopped.
				Preferences.setAppEnabled(prefs, isChecked);
				if (isChecked) {
					Log.i(LOG_TAG, "enable app");
					MainService.start(WhistleMeActivity.this);
				} else {
					Log.i(LOG_TAG, "disable app");
					MainService.stop(WhistleMeActivity.this);
				}

				// Skips the settings view while it has not been created yet.
				if (contentView != null) {
					contentView.onAppEnabledChanged(isChecked);
				}
			}
		});

		l.addView(enableToggle);

		enableToggle.setMinimumWidth(GraphicsUtil.toPixels(this, 300));

		return l;
	}

	@Override
	protected final View createSettingsButton() {
		return createHelpButton();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (contentView != null) {
			// Results reach the settings view before the base class sees them.
			contentView.onActivityResult(requestCode, resultCode, data);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle b) {
		ActivityHelper.getInstance().init(WhistleMeActivity.this);
		super.onCreate(b);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Adds a help item with id 105, then lets the base class add its own items.
		menu.add(0, 105, 0, LocalizedStrings.getLocalizedString("help")).setIcon(android.R.drawable.ic_menu_help);

		return super.onCreateOptionsMenu(menu);
	}
	@Override
	protected void onPreferencesSelected() {
		startActivity(new Intent(WhistleMeActivity.this, Preferences.class));
	}

	@Override
	protected void onHelpSelected() {
		WhistleMeApplication.startHelpVideo(WhistleMeActivity.this, WhistleMeActivity.class);
	}
}
