package com.dorlavia.android.util.graphics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

public final class GraphicsUtil {

	/**
	 * dp to pixels at the context's density, rounded.
	 */
	public static int toPixels(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Decodes the drawable resource and scales it to width x height pixels.
	 */
	public static Bitmap loadScaledBitmap(Resources resources, int resId, int width, int height) {
		Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
		if (bitmap == null) {
			return null;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}

	public static Point getScreenSize(Activity activity) {
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		return size;
	}
}
