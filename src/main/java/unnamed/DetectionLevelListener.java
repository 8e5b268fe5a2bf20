package unnamed;

import android.content.SharedPreferences;
import android.widget.SeekBar;

/**
 * Saves the detection level the user sets, 0..100 as 0..1.
 */
public final class DetectionLevelListener implements SeekBar.OnSeekBarChangeListener {

    public final SharedPreferences prefs;

    public DetectionLevelListener(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            prefs.edit().putFloat("detection.level", progress / 100F).apply();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
