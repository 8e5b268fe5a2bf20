/*
 * Contract for an ad component: load it, show it at a placement with a callback, hide it, toggle a
 * banner panel, and forward pause, configuration changes and destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;

import com.dorlavia.android.util.gps.AdPlacement;

public interface AdController   {
    void load();
    void setBannerPanel(HeaderFooterLayout panel);
    boolean show(Activity activity, AdPlacement placement, AdCallback callback);
    void hide();
    boolean isShowing();
    void pause();

    void onConfigurationChanged(Configuration config);
    void destroy();
    boolean isLoaded();
    void setBannerVisible(HeaderFooterLayout panel, boolean visible);
}
