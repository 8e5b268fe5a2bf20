/*
 * Holds an about section's title and its blocks in order. The constructor copies the varargs into
 * its own list, and getBlocks returns that same list rather than a copy.
 */
package com.dorlavia.android.util.about;

import java.util.ArrayList;

public final class AboutSection {

	private final String title;
	private final ArrayList<PAboutBlock> blocks = new ArrayList<PAboutBlock>();

	public AboutSection(String title, PAboutBlock... blocks) {
		this.title = title;
		java.util.Collections.addAll(this.blocks, blocks);
	}

	public String getTitle() {
		return title;
	}

	public ArrayList<PAboutBlock> getBlocks() {
		return blocks;
	}
}
