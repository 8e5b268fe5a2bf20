package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * For modes 0 to 2 the target is a SharedPreferences and the switch stores one boolean key. Any
 * other mode expects a MainBaseActivity as the target.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

  public final int mode;
  public final Object target;

  public CheckedChangeListener(final Object target, final int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    switch (mode) {
      case 0: {
        SharedPreferences prefs = (SharedPreferences) target;
        // While the app is disabled the change is not stored.
        if (SettingsActivity.isAppEnabled(prefs)) {
          prefs.edit()
            .putBoolean("force.volume.max", isChecked).apply();
        }
        break;
      }

      case 1: {
        SharedPreferences prefs = (SharedPreferences) target;
        if (SettingsActivity.isAppEnabled(prefs)) {
          prefs.edit().putBoolean("silent.mode",
            isChecked).apply();
        }
        break;
      }

      case 2: {
        SharedPreferences prefs = (SharedPreferences) target;
        if (SettingsActivity.isAppEnabled(prefs)) {
          prefs.edit().putBoolean("vibrator", isChecked).apply();
        }
        break;
      }

      default: {
        // Turning the switch off needs no permission check.
        MainBaseActivity activity = (MainBaseActivity) target;
        if (isChecked) {
          // Without the needed permissions the switch is reset and they are requested instead.
          if (!activity.missingPermissions().isEmpty()) {
            activity.toggleButton.setChecked(false);
            activity.requestMissingPermissions();
            // Returns so that applyEnabled(true) never runs without the permissions.
            return;
          }
        }
        activity.applyEnabled(isChecked);
        break;
      }
    }
  }
}
