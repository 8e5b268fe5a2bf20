package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class PermissionHelper {

    /**
     * Logs each permission the user refused. When the main screen got all it asked for, its toggle
     * is turned on again, now with the permissions.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                LogHub.logger.warn("refused " + permissions[i]);
                granted = false;
            }
        }
        if (granted && activity instanceof MainBaseActivity && requestCode == MainBaseActivity.PERMISSION_REQUEST) {
            ((MainBaseActivity) activity).toggleButton.setChecked(true);
        }
    }
}
