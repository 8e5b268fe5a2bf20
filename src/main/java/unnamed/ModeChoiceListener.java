package unnamed;

import android.content.SharedPreferences;

import com.dorlavia.android.util.widget.ChoiceContainer;

/**
 * Saves the alert mode chosen and shows its rows.
 */
public final class ModeChoiceListener implements ChoiceContainer.AbstractOnChoiceChangeListener {

    public final WhistleSettingsView view;
    public final SharedPreferences prefs;

    public ModeChoiceListener(WhistleSettingsView view, SharedPreferences prefs) {
        this.view = view;
        this.prefs = prefs;
    }

    @Override
    public void onChoiceChanged(String newChoice) {
        prefs.edit().putString("mode", newChoice).apply();
        view.updateMode(newChoice);
    }
}
