/*
 * Bridges one seek bar to shared preferences: each user move is written under the key picked by
 * the setting index, then the settings view reloads so its labels follow the stored value.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.SeekBar;

/**
 * Saves the index the user sets and shows its value: 0 ring time, 1 whistle count, 2 text
 * repetition, 3 time repetition.
 */
public final class SeekBarSaveListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * The order matches the setting indices; a setting outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException on the first user move.
     */
    public static final String[] KEYS = {"ring.time.index", "detection.nb.whistle", "mode.text.nb.repetition", "mode.time.nb.repetition"};

    public final WhistleSettingsView view;
    public final SharedPreferences prefs;
    public final int setting;

    public SeekBarSaveListener(WhistleSettingsView view, SharedPreferences prefs, int setting) {
        this.view = view;
        this.prefs = prefs;
        this.setting = setting;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Moves made by code, such as setProgress, report fromUser false and are neither saved nor
        // reloaded.
        if (fromUser) {
            prefs.edit().putInt(KEYS[setting], progress).commit();
            view.loadSettings();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
