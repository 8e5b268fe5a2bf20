/*
 * Creates, caches and drives the lifecycle of ad instances, at most one per Ad kind, for a single
 * Activity. loadAd asks the subclass once per kind whether that kind is enabled and caches the
 * answer in checkedTypes until clearChecks. It then reuses the instance in loadedAds or creates
 * one through createAd. pauseAll, resumeAll, destroyAll and removeAd pass lifecycle calls to the
 * stored instances. The availability helpers combine an SDK level check with a reflective class
 * lookup whose result is cached for the whole process.
 */
package com.dorlavia.android.util.ad;

import android.app.Activity;
import android.util.Log;

import com.dorlavia.android.util.infosapps.InfosDef;
import com.dorlavia.android.util.infosapps.InfosReader;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.LogHub;
import unnamed.SdkVersion;

public abstract class AdFactory {

	public enum Ad {

		ADMOB, FACEBOOK, AMAZON, DORLAVIA, REGISTER, RATING
	};

	/**
	 * This map is static, so it is shared by every factory, and a cached result, true or false, is
	 * never checked again.
	 */
	private final static HashMap<String, Boolean> supportedClasses = new HashMap<String, Boolean>();

	/**
	 * Class.forName runs at most once per name; a missing class is logged and cached as false.
	 */
	private static boolean isClassAvailable(String className) {
		Boolean res = supportedClasses.get(className);
		if (res == null) {
			try {
				Class.forName(className);
				res = Boolean.TRUE;
			} catch (ClassNotFoundException e) {
				Log.d(AdInstance.TAG, "not supported class : " + className);
				res = Boolean.FALSE;
			}
			supportedClasses.put(className, res);
		}
		return res;
	}

	protected final Activity activity;
	protected final HashMap<Ad, AdInstance> loadedAds = new HashMap<AdFactory.Ad, AdInstance>();
	private final HashMap<Ad, Boolean> checkedTypes = new HashMap<AdFactory.Ad, Boolean>();

	public AdFactory(Activity activity) {
		this.activity = activity;
	}

	protected abstract AdInstance createAd(Ad ad, AdListener listener);

	public final AdInstance getAd(Ad ad) {
		return this.loadedAds.get(ad);
	}

	protected abstract boolean isAdEnabled(Ad ad);

	protected boolean isAdMobAvailable() {
		return SdkVersion.SDK_INT >= 9 && isClassAvailable("com.google.android.gms.ads.AdActivity");
	}

	/**
	 * Amazon ads need three things: the default locale's country in the AMAZON_COUNTRIES list when
	 * that list is non-blank, a non-blank amazon.ads.id setting, and SDK 4 or later with the
	 * Amazon activity class present. A null or blank list allows every country.
	 */
	protected boolean isAmazonAvailable() {
		try {
			String countriesString = InfosReader.read(InfosDef.AMAZON_COUNTRIES);
			if (countriesString != null && countriesString.trim().length() > 0) {
				String countryCode = Locale.getDefault().getCountry();
				String[] countries = countriesString.split(",");
				boolean countryOk = false;
				for (String country : countries) {
					// The compare ignores case: with list "US,FR" and locale country "fr", the
					// second entry matches and the country check passes.
					if (country.equalsIgnoreCase(countryCode)) {
						countryOk = true;
						break;
					}
				}
				if (!countryOk) {
					return false;
				}
			}
		} catch (Throwable e) {
			LogHub.logger.error(e.getMessage());
			return false;
		}
		String idString = AppConfig.get().getString("amazon.ads.id");
		if (idString == null || idString.trim().length() <= 0) {
			return false;
		}
		return SdkVersion.SDK_INT >= 4 && isClassAvailable("com.amazon.device.ads.AdActivity");
	}

	protected boolean isFacebookAvailable() {
		return SdkVersion.SDK_INT >= 9 && isClassAvailable("com.facebook.ads.InterstitialAdActivity");
	}

	/**
	 * Returns the instance for an enabled kind, creating it on the first request; the listener is
	 * passed to createAd only at creation. For a disabled kind, any stored instance is destroyed
	 * and removed, onAdUnavailable is called, and null is returned. Because the answer is cached,
	 * a kind stays enabled or disabled until clearChecks.
	 */
	public final AdInstance loadAd(Ad ad, AdListener listener) {
		Boolean b = this.checkedTypes.get(ad);
		if (b == null) {
			b = this.isAdEnabled(ad);
			this.checkedTypes.put(ad, b);
		}
		if (b) {
			AdInstance res = this.loadedAds.get(ad);
			if (res == null) {
				res = this.createAd(ad, listener);
				this.loadedAds.put(ad, res);
			}
			return res;
		}
		this.removeAd(ad);
		if (listener != null) {
			listener.onAdUnavailable(ad);
		}
		return null;
	}

	/**
	 * Destroys every stored instance and empties the map, so the next loadAd for any kind creates
	 * a new one.
	 */
	public final void destroyAll() {
		for (Map.Entry<Ad, AdInstance> entry : this.loadedAds.entrySet()) {
			AdInstance ai = entry.getValue();
			if (ai != null) {
				ai.destroy();
			}
		}
		this.loadedAds.clear();
	}
	
	public final void resumeAll() {
		for (Map.Entry<Ad, AdInstance> entry : this.loadedAds.entrySet()) {
			AdInstance ai = entry.getValue();
			if (ai != null) {
				ai.resume();
			}
		}
	}

	public final void removeAd(Ad ad) {
		AdInstance res = this.loadedAds.remove(ad);
		if (res != null) {
			res.destroy();
		}
	}

	public final void pauseAll() {
		for (Map.Entry<Ad, AdInstance> entry : this.loadedAds.entrySet()) {
			AdInstance ai = entry.getValue();
			if (ai != null) {
				ai.pause();
			}
		}
	}

	/**
	 * Drops the cached answers so the next loadAd asks isAdEnabled again; instances already loaded
	 * are kept.
	 */
	public final void clearChecks() {
		this.checkedTypes.clear();
	}
}
