package unnamed;

import android.widget.ToggleButton;

public final class UiStyle {

    public static final UiPalette current = new UiPalette();

    /**
     * Large text in the palette's colours: the accent while on, plain text while off.
     */
    public static void styleToggleButton(ToggleButton button) {
        button.setTextSize(20);
        button.setTextColor(new android.content.res.ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{current.accent, current.text}));
    }
}
