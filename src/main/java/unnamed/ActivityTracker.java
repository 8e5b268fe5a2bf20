/*
 * Process-wide singleton that keeps the last tracked activity through a weak reference, so holding
 * it does not keep a closed screen in memory.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the screen shown last.
 */
public final class ActivityTracker {

    private static final ActivityTracker instance = new ActivityTracker();

    private WeakReference<Activity> current = new WeakReference<Activity>(null);

    public static ActivityTracker getInstance() {
        return instance;
    }

    public void track(Activity activity) {
        current = new WeakReference<Activity>(activity);
    }
}
