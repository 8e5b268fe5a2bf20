package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * STAND-IN for the ad service, which can't be had here: it serves no ad. "Other apps" opens the
 * store's list of the maker's apps.
 */
public final class AdRegistry {

    private static final AdRegistry instance = new AdRegistry();

    public static AdRegistry get() {
        return instance;
    }

    public void init(Activity activity) {
    }

    public PartnerAds createPartnerAds(Activity activity) {
        return new PartnerAds();
    }

    public void refresh() {
    }

    public void showOtherApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Dorlavia")));
    }
}
