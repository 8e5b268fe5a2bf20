package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class LayoutWrapper {

    /**
     * The view, filling a new RelativeLayout.
     */
    public static RelativeLayout wrap(View view) {
        RelativeLayout layout = new RelativeLayout(view.getContext());
        layout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }
}
