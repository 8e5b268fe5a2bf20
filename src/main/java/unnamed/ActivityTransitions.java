/*
 * Applies the platform's fade-in and fade-out pair as the pending transition.
 */
package unnamed;

import android.app.Activity;

public final class ActivityTransitions {

    /**
     * A closing screen fades out.
     */
    public static void onFinish(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
