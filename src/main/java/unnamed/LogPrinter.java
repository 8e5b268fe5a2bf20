package unnamed;

import android.util.Log;

/**
 * Prints log lines at or above its level: 1 log, 2 warn, 3 error.
 */
public final class LogPrinter {

    public static final String TAG = "max ";

    public final int level;

    public LogPrinter(int level) {
        this.level = level;
    }

    public void log(Object message) {
        log(String.valueOf(message), TAG);
    }

    public void log(String message, String tag) {
        if (level <= 1) {
            Log.i(tag, message);
        }
    }

    public void warn(String message) {
        if (level <= 2) {
            Log.w(TAG, message);
        }
    }

    public void error(String message) {
        if (level <= 3) {
            Log.e(TAG, message);
        }
    }
}
