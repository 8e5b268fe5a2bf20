package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Checked, the bundled sound rings (no ringtone saved); unchecked, the ringtone picker is usable.
 */
public final class DefaultSoundListener implements CompoundButton.OnCheckedChangeListener {

    public final WhistleSettingsView view;
    public final SharedPreferences prefs;

    public DefaultSoundListener(WhistleSettingsView view, SharedPreferences prefs) {
        this.view = view;
        this.prefs = prefs;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            prefs.edit().remove("uriringtone").apply();
        }
        view.ringtonePicker.setEnabled(!isChecked);
    }
}
