/*
 * Runs a frame animation inside an ImageView. The constructor loads the configured frames as one
 * level-list drawable and shows it. Each draw then picks the level from the time since the first
 * draw and posts another draw until the run ends, or forever when repeat is set.
 */
package com.dorlavia.android.util.image;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.widget.ImageView;

import unnamed.AnimationFrames;

/**
 * Shows the frames its Configuration names, one after another, every durationMillis, and again
 * while repeat is set.
 */
public abstract class AnimatedView extends ImageView {

	public static class Configuration {
		public String resourcePrefix;
		public int frameCount;
		public int durationMillis;
		public boolean repeat;
	}

	public final AnimationFrames frames;
	public final Configuration configuration;
	private long startTime;

	/**
	 * createConfiguration is called here, inside the base constructor, so it runs before the
	 * subclass's own constructor body and field initialisers.
	 */
	public AnimatedView(Activity activity, AnimationFrames frames) {
		super(activity);
		this.frames = frames;
		this.configuration = createConfiguration();
		setImageDrawable(frames.load(configuration.resourcePrefix, configuration.frameCount).first());
	}

	public abstract Configuration createConfiguration();

	@Override
	protected void onDraw(Canvas canvas) {
		long now = SystemClock.uptimeMillis();
		// Zero means nothing has been drawn yet, so the clock starts at the first draw rather than
		// at construction.
		if (startTime == 0) {
			startTime = now;
		}
		long elapsed = now - startTime;
		// For example, 10 frames over 1000 ms at 250 ms elapsed give frame 2. Without repeat, 1500
		// ms give 15, which is clamped to 9.
		int frame = (int) (elapsed * configuration.frameCount / configuration.durationMillis);
		if (configuration.repeat) {
			frame %= configuration.frameCount;
		} else {
			frame = Math.min(frame, configuration.frameCount - 1);
		}
		setImageLevel(frame);
		super.onDraw(canvas);
		if (configuration.repeat || elapsed < configuration.durationMillis) {
			postInvalidateOnAnimation();
		}
	}
}
