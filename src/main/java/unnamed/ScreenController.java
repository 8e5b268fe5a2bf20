package unnamed;

import android.app.Activity;

/**
 * Builds its screen on create and forwards pause; a screen that is finishing is destroyed on its
 * last pause, and released.
 */
public final class ScreenController {

    public final ManagedScreen screen;
    public boolean finished;
    public boolean released;

    public ScreenController(ManagedScreen screen) {
        this.screen = screen;
    }

    public void onCreate() {
        screen.buildScreen();
        screen.onReady();
    }

    public void onPause() {
        screen.pause();
        if (((Activity) screen).isFinishing()) {
            finished = true;
            screen.destroy();
            released = true;
        }
    }

    public void onResume() {
        screen.onReady();
    }

    public void onConfigurationChanged() {
    }
}
