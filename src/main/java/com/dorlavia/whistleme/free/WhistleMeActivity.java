/*
 * Free-edition main screen built on the shared activity. It sets up the helper, loads ads, and
 * attaches them to the frame with a black bottom container. It adds a follow-us menu item and a
 * paid-version item, and opens this edition's preferences and help screens.
 */
package com.dorlavia.whistleme.free;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MenuItem;

import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.android.util.social.SocialUtil;
import com.dorlavia.whistleme.WhistleMeApplication;

import unnamed.ActivityHelper;
import unnamed.AppConfig;
import unnamed.LocalizedStrings;

public class WhistleMeActivity extends com.dorlavia.whistleme.WhistleMeActivity {

	@Override
	public final void initServices() {
		// Runs before super.initServices(), so the helper is set up before the base services
		// start.
		ActivityHelper.getInstance().init(this);
		
		super.initServices();
		logActivityStart();
		
		loadAds();
		
		// loadAds() can leave ads null; then nothing is attached, but the bottom container still
		// turns black.
		if (ads != null) {
			ads.attach(frameLayout, false);
		}
		frameLayout.getBottomContainer().setBackgroundColor(Color.BLACK);
			
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		MenuItem menuItemVideos = menu.add(Menu.NONE, 106, 0, LocalizedStrings.getLocalizedString("follow.us"));
		// At density exactly 2.0 the drawable is used as is; every other density gets a copy
		// scaled to 48dp by 48dp.
		if (this.getResources().getDisplayMetrics().density == 2.0f) {
			menuItemVideos.setIcon(com.dorlavia.android.util.R.drawable.facebook);
		} else {
			// scale the icon to 48dp on screens where the drawable is not used as is
			Bitmap bitmap = GraphicsUtil.loadScaledBitmap(getResources(), com.dorlavia.android.util.R.drawable.facebook, GraphicsUtil.toPixels(this, 48), GraphicsUtil.toPixels(this, 48));
			menuItemVideos.setIcon(new BitmapDrawable(getResources(), bitmap));
		}
		
		// The paid-version item (id 104) shows only when ads were loaded and the package named by
		// the config key package.paid is available.
		if (ads != null && SocialUtil.isPackageAvailable(this, AppConfig.getInstance().getString("package.paid"))) {
			menu.add(Menu.NONE, 104, 0, LocalizedStrings.getLocalizedString("paid.version")).setIcon(android.R.drawable.star_on);
		}
		
		// Items added above come before the base class's items, and its return value decides
		// whether the menu shows.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	final protected void onPreferencesSelected() {
		startActivity(new Intent(this, Preferences.class));
	}

	@Override
	final protected void onHelpSelected() {
		WhistleMeApplication.startHelpVideo(this, WhistleMeActivity.class);
	}
	
}
