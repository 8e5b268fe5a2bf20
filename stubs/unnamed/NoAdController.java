package unnamed;

import android.app.Activity;
import android.content.res.Configuration;

import com.dorlavia.android.util.gps.AdPlacement;

/**
 * STAND-IN for the ad controller, as the ad service can't be had here: it serves no ad. The
 * banner panel stays empty and nothing is ever loaded or shown.
 */
public final class NoAdController implements AdController {

    @Override
    public void load() {
    }

    @Override
    public void setBannerPanel(HeaderFooterLayout panel) {
    }

    @Override
    public boolean show(Activity activity, AdPlacement placement, AdCallback callback) {
        return false;
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void setBannerVisible(HeaderFooterLayout panel, boolean visible) {
    }
}
