package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Prepares a screen before it is created: the app's screens draw light text on black.
 */
public final class ActivityHelper {

    private static final ActivityHelper instance = new ActivityHelper();

    public static ActivityHelper getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }
}
