package unnamed;

import android.os.Looper;

public final class ThreadChecker {

    /**
     * Logs a call made off the main thread.
     */
    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            LogHub.logger.warn("not on the main thread: " + Thread.currentThread().getName());
        }
    }
}
