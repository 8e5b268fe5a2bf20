package com.dorlavia.android.util.gps;

/**
 * STAND-IN for the ad service's placements, which can't be had here.
 */
public enum AdPlacement {
	BANNER, INTERSTITIAL
}
