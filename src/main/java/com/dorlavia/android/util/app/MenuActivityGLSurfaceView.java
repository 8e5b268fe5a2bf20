/*
 * Rearranges the menu layout so that rootFrame, not the CenterLayout, is the content view. The
 * CenterLayout sits inside rootFrame, and the holder's view is wrapped in a centered vertical
 * LinearLayout; as in the base layout, any logo bitmap is recycled first.
 */
package com.dorlavia.android.util.app;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.widget.CenterLayout;

public class MenuActivityGLSurfaceView extends MenuActivity {

	@Override
	protected final void buildLayout() {
		this.rootFrame = new FrameLayout(this);
		setContentView(this.rootFrame);
		this.contentLayout = new CenterLayout(this);

		releaseLogoBitmap();
		this.menuFrame = new FrameLayout(this);

		LinearLayout ll = Style.createLinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER);
		ll.addView(this.menuHolder.getView());
		this.menuFrame.addView(ll);
		
	    this.contentLayout.setCenter(this.menuFrame);
		this.rootFrame.addView(this.contentLayout);
	}
	
}
