package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * STAND-IN for the ad consent service, which can't be had here: no consent form is shown. It
 * answers that consent is not required and that the ad inspector is off; only a test's own call
 * sets these.
 */
public final class AdConsent {

    private static final AdConsent instance = new AdConsent();

    public boolean consentRequired;
    public boolean adInspectorEnabled;

    public static AdConsent getInstance() {
        return instance;
    }

    public boolean isConsentRequired(Context context) {
        return consentRequired;
    }

    public boolean isAdInspectorEnabled() {
        return adInspectorEnabled;
    }

    public void showConsentForm(Activity activity) {
        LogHub.logger.log("no consent form in this build", "max AdConsent");
    }

    public void openAdInspector(Activity activity) {
        LogHub.logger.log("no ad inspector in this build", "max AdConsent");
    }
}
