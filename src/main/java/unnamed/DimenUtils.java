package unnamed;

import android.content.res.Resources;

public final class DimenUtils {

    /**
     * dp to pixels at the screen's density, rounded.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
