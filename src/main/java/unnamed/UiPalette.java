package unnamed;

import android.graphics.Color;

/**
 * The colours of the current version's screens.
 */
public final class UiPalette {

    public final int text = Color.WHITE;
    public final int accent = Color.rgb(61, 220, 132);
}
