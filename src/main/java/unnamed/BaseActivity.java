/*
 * Base screen. onCreate paints the window black, installs a NoAdController, and passes the
 * activity itself, as a ManagedScreen, to a new ScreenController. Resume, pause and configuration
 * changes are forwarded to that controller. The ad controller loads in onReady once the subclass
 * has called setReady(true). destroy releases it and sets it to null.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Base of the current version's screens: a ScreenController builds the content on create, and
 * the ad controller follows the screen's life.
 */
public abstract class BaseActivity extends Activity implements ManagedScreen {

    public final String tag = Logger2.createTag(getClass(), "max ");
    public HeaderFooterLayout headerFooterLayout;
    public AdController adController;
    public ScreenController screenController;
    /**
     * The subclass sets this through setReady; onReady loads ads only after it is true.
     */
    public boolean ready;

    public abstract void buildContent();

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().init(this);
        super.onCreate(savedInstanceState);
        adController = new NoAdController();
        screenController = new ScreenController(this);
        screenController.onCreate();
    }

    @Override
    public void buildScreen() {
        buildContent();
    }

    /**
     * Once the content is ready, the ad controller may load.
     */
    @Override
    public void onReady() {
        // Loads at most once. It is skipped after destroy, because the controller is then null.
        if (ready && adController != null && !adController.isLoaded()) {
            adController.load();
        }
    }

    @Override
    public void pause() {
        if (adController != null) {
            adController.pause();
        }
    }

    @Override
    public void destroy() {
        if (adController != null) {
            adController.destroy();
            // Setting it to null makes later pause, configuration and onReady calls skip it. A
            // second destroy finds it null and does nothing.
            adController = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        screenController.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        screenController.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        screenController.onConfigurationChanged();
        if (adController != null) {
            adController.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the screen controller has already finished or released, destroy is not called from
        // here.
        if (!screenController.finished && !screenController.released) {
            destroy();
        }
    }
}
