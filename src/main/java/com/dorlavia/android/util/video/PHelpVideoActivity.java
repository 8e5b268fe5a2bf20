/*
 * Plays a raw-resource help video inside a bordered frame on a black background, sized from the
 * intent extras and the screen width. Completion and playback errors both lead to done. done
 * records that the video was shown, starts the requested activity unless it is the caller, and
 * finishes.
 */
package com.dorlavia.android.util.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.dorlavia.android.util.graphics.GraphicsUtil;

import unnamed.HelpVideoShownChecker;

/**
 * Plays the help video named by the extras inside its border, at most the given size (dp), then
 * opens the activity to start unless that is the caller, and finishes.
 */
public class PHelpVideoActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	public VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The extras' maximum width in dp (default 640) is converted to pixels and capped at the
		// screen width.
		int maxWidth = Math.min(GraphicsUtil.toPixels(this, intent.getIntExtra("VIDEO_WIDTH_MAX", 640)),
				getResources().getDisplayMetrics().widthPixels);
		// The height keeps the extras' aspect ratio. At density 2 on a 1080-pixel-wide screen, 640
		// dp gives 1280 pixels, which is capped to 1080. The height is then 1080*360/640 = 607,
		// since integer division truncates 607.5. Multiplying before dividing keeps precision.
		int maxHeight = maxWidth * intent.getIntExtra("VIDEO_HEIGHT_MAX", 360) / intent.getIntExtra("VIDEO_WIDTH_MAX", 640);

		videoView = new VideoView(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		// An android.resource URI of the app's own package and the RESOURCE_ID extra names the raw
		// video.
		videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + intent.getIntExtra("RESOURCE_ID", 0)));

		FrameLayout border = new FrameLayout(this);
		border.setBackgroundResource(intent.getIntExtra("VIDEO_BORDER", 0));
		// The 4 dp padding leaves the border's background visible around the video.
		int padding = GraphicsUtil.toPixels(this, 4);
		border.setPadding(padding, padding, padding, padding);
		border.addView(videoView, new FrameLayout.LayoutParams(maxWidth, maxHeight, Gravity.CENTER));

		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		root.addView(border, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setContentView(root);
		videoView.start();
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		done();
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		done();
		// Returning true marks the error as handled, so the player does not also call
		// onCompletion, and done runs once.
		return true;
	}

	protected void done() {
		// The video counts as shown whether it finished or failed.
		HelpVideoShownChecker.markShown(PreferenceManager.getDefaultSharedPreferences(this));
		Class<?> toStart = (Class<?>) getIntent().getSerializableExtra("ACTIVITY_TO_START_CLASS");
		// Class objects are compared by identity. Nothing new starts when the target is missing or
		// equals the ACTIVITY_CALLER extra.
		if (toStart != null && toStart != getIntent().getSerializableExtra("ACTIVITY_CALLER")) {
			startActivity(new Intent(this, toStart));
		}
		finish();
	}
}
