/*
 * Routes a click on a settings entry by the mode fixed at construction, either through the
 * AdConsent singleton for consent and the ad inspector, or by starting the about screen.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.dorlavia.whistleme.free.AboutActivity;

/**
 * The settings entries: 0 consent, 1 ad inspector, 2 about.
 */
public final class SettingsClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity activity;
    public final int mode;

    public SettingsClickListener(SettingsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (mode) {
            case 0:
                AdConsent.getInstance().showConsentForm(activity);
                break;
            case 1:
                AdConsent.getInstance().openAdInspector(activity);
                break;
            // Any mode other than 0 or 1 opens the about screen.
            default:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
        }
        // True tells the preference framework the click was handled.
        return true;
    }
}
