package unnamed;

import android.app.Activity;
import android.view.View;

import com.dorlavia.whistleme.Application;

/**
 * Click actions of the screens: 0 plays the help video and comes back, 4 closes the screen.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int mode;

    public ViewClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            Application.startHelpVideo(activity, activity.getClass());
        } else {
            activity.finish();
        }
    }
}
