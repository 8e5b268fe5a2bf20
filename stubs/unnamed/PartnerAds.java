package unnamed;

import android.content.res.Configuration;

/**
 * STAND-IN for the partner ads, which can't be had here: it holds no ad and shows nothing.
 */
public final class PartnerAds {

    public void attach(HeaderFooterLayout layout, boolean top) {
    }

    public void show() {
    }

    public boolean consumeBack() {
        return false;
    }

    public void onConfigurationChanged(Configuration config) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
    }
}
