/*
 * Immutable value with every field set once in the constructor: a type, the text, a number label
 * and an icon resource with a width and a height. The type decides which of these fields a line
 * uses. For example, AboutActivity passes a null number and a 48 by 48 icon for an ICONIFIED line.
 */
package com.dorlavia.android.util.about;

/**
 * One line of an about section: plain, numbered, or with an icon.
 */
public final class PAboutBlock {

	public enum Type {
		SIMPLE, NUMBERED, ICONIFIED
	}

	private final Type type;
	private final String text;
	private final String number;
	private final int iconRes;
	private final int iconWidth;
	private final int iconHeight;

	public PAboutBlock(Type type, String text, String number, int iconRes, int iconWidth, int iconHeight) {
		this.type = type;
		this.text = text;
		this.number = number;
		this.iconRes = iconRes;
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
	}

	public Type getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public String getNumber() {
		return number;
	}

	public int getIconRes() {
		return iconRes;
	}

	public int getIconWidth() {
		return iconWidth;
	}

	public int getIconHeight() {
		return iconHeight;
	}
}
