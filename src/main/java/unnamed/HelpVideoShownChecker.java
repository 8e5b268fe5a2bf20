package unnamed;

import android.content.SharedPreferences;

/**
 * The help video plays on first run only: it is marked once it has played.
 */
public final class HelpVideoShownChecker {

    public static final String KEY = "help.video.shown";

    public static boolean shouldShowHelpVideo(SharedPreferences prefs) {
        return !prefs.getBoolean(KEY, false);
    }

    public static void markShown(SharedPreferences prefs) {
        prefs.edit().putBoolean(KEY, true).apply();
    }
}
