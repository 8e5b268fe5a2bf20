package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class PermissionHelper {

    /**
     * Logs each permission the user refused.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                LogHub.logger.warn("refused " + permissions[i]);
            }
        }
    }
}
