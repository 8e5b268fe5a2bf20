package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Menu icon actions; 4 shows the maker's other apps.
 */
public final class MenuClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int mode;

    public MenuClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        AdRegistry.get().showOtherApps(activity);
    }
}
