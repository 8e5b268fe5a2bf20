package unnamed;

import android.view.WindowManager;

public final class WindowOptions {

    /** Keep the screen on, show when locked, turn the screen on, dismiss the keyguard. */
    public static final int flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
}
