/*
 * Builds a scrollable, centered about screen from the sections a subclass returns through
 * getSections. initServices makes a CenterLayout the content view. For each section it adds an
 * optional title view and then a TableLayout of rows to a vertical layout inside a ScrollView.
 * Each block becomes one row, shaped by its type: text alone, a number label before the text, or
 * an icon before the text. Icon bitmaps decoded here are kept in a list that releaseAds recycles.
 */
package com.dorlavia.android.util.about;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.app.PActivity;
import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.android.util.widget.CenterLayout;

import java.util.ArrayList;

import unnamed.ActivityHelper;

public abstract class PAboutActivity extends PActivity {

	protected CenterLayout contentView;

	/**
	 * These paddings are in dp and are converted with GraphicsUtil.toPixels only when views are
	 * built, so a subclass must set them before initServices runs.
	 */
	protected int verticalPadding = 5;
	protected int horizontalPadding = 5;
	protected int iconPadding = 10;
	/**
	 * Holds every icon bitmap decoded for ICONIFIED blocks until releaseAds recycles them and
	 * empties the list.
	 */
	private final ArrayList<Bitmap> iconBitmaps = new ArrayList<Bitmap>();
	protected int titleVerticalPadding = 10;
	protected int titleHorizontalPadding = 5;

	/**
	 * This method is final, so subclasses cannot replace the layout and can shape it only through
	 * getSections and the padding fields.
	 */
	@Override
	public final void initServices() {
		super.initServices();
		// A new CenterLayout replaces the content view on each call, and ll is set as its center
		// only after all sections are built.
		this.contentView = new CenterLayout(this);
		setContentView(this.contentView);
		LinearLayout ll = Style.createLinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER);
		// ll2 holds titles and tables in section order and is the ScrollView's single child, as
		// ScrollView requires; ll wraps the ScrollView so the CenterLayout can center it.
		LinearLayout ll2 = Style.createLinearLayout(this);
		ll2.setOrientation(LinearLayout.VERTICAL);
		ll2.setGravity(Gravity.CENTER);
		ScrollView scrollView = new ScrollView(this);
		ArrayList<AboutSection> sections = getSections();
		// A null or empty list gives an empty ScrollView instead of an error.
		if (sections != null && !sections.isEmpty()) {
			for (AboutSection section : sections) {
				// There is one table per section, so the column shrink settings below apply only
				// within that section.
				TableLayout tl = new TableLayout(this);

				String title = section.getTitle();
				// A null or empty title adds no title view, but the section's table is still
				// added.
				if (title != null && title.length() > 0) {
					TextView tvTitle = Style.createTitleView(this);
					tvTitle.setGravity(Gravity.CENTER);

					tvTitle.setText(title);
					tvTitle.setPadding(GraphicsUtil.toPixels(this, this.titleHorizontalPadding),
							GraphicsUtil.toPixels(this, this.titleVerticalPadding),
							GraphicsUtil.toPixels(this, this.titleHorizontalPadding),
							GraphicsUtil.toPixels(this, this.titleVerticalPadding));
					ll2.addView(tvTitle);
				}

				ArrayList<PAboutBlock> blocks = section.getBlocks();
				if (blocks != null && !blocks.isEmpty()) {
					for (PAboutBlock block : blocks) {
						TextView tv = Style.createBodyView(this);
						tv.setPadding(GraphicsUtil.toPixels(this, this.horizontalPadding),
								GraphicsUtil.toPixels(this, this.verticalPadding),
								GraphicsUtil.toPixels(this, this.horizontalPadding),
								GraphicsUtil.toPixels(this, this.verticalPadding));
						tv.setText(block.getText());
						switch (block.getType()) {
						case SIMPLE:
							// SIMPLE rows have only column 0; making it shrinkable lets long text
							// wrap instead of widening the table past the screen.
							tl.setColumnShrinkable(0, true);
							TableRow row = new TableRow(this);
							row.addView(tv);
							tl.addView(row);
							break;
						case NUMBERED:
							// Here the text sits in column 1 after the number label, so column 1
							// shrinks; a section that mixes block types can end up with both
							// columns shrinkable.
							tl.setColumnShrinkable(1, true);
							TextView tvTemp = Style.createTextView(this, "style.text.size", "style.text.title.color");
							// With a null or empty number the label stays blank but still fills
							// column 0, keeping the text aligned. For number "2" the label reads
							// "2) ".
							if (block.getNumber() != null && block.getNumber().length() > 0) {
								tvTemp.setText(block.getNumber() + ") ");
							}
							row = new TableRow(this);
							// TOP gravity keeps the label level with the first line of wrapped
							// text.
							row.setGravity(Gravity.TOP);
							row.addView(tvTemp);
							row.addView(tv);
							tl.addView(row);
							break;
						case ICONIFIED:
							tl.setColumnShrinkable(1, true);
							ImageView ivTemp = new ImageView(this);
							ivTemp.setPadding(GraphicsUtil.toPixels(this, this.iconPadding), 0, GraphicsUtil.toPixels(this, this.iconPadding), 0);
							// Icon width and height are in dp and the bitmap is decoded at their
							// pixel size. Each one is kept in the list so releaseAds can recycle it.
							Bitmap iconBitmap = GraphicsUtil.loadScaledBitmap(getResources(), block.getIconRes(), GraphicsUtil.toPixels(this, block.getIconWidth()),
									GraphicsUtil.toPixels(this, block.getIconHeight()));
							this.iconBitmaps.add(iconBitmap);
							ivTemp.setImageBitmap(iconBitmap);
							row = new TableRow(this);
							// The icon is centered against the height of the text beside it.
							row.setGravity(Gravity.CENTER_VERTICAL);
							row.addView(ivTemp);
							row.addView(tv);
							tl.addView(row);
							break;
						}
					}
				}

				ll2.addView(tl);
			}
		}
		scrollView.addView(ll2);
		ll.addView(scrollView);
		this.contentView.setCenter(ll);
	}

	protected abstract ArrayList<AboutSection> getSections();

	/**
	 * ActivityHelper is initialized and portrait orientation requested before super.onCreate, so
	 * both are in place when PActivity.onCreate runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ActivityHelper.getInstance().init(this);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void releaseAds() {
		super.releaseAds();
		// The icon bitmaps are recycled after the ads are released. The list is cleared so a second
		// call does nothing.
		for (Bitmap iconBitmap : this.iconBitmaps) {
			if (iconBitmap != null) {
				iconBitmap.recycle();
			}
		}
		this.iconBitmaps.clear();
	}
}
