/*
 * Holds untyped references to UI objects and builds padded, styled groups of form rows inside the
 * shared container.
 */
package unnamed;

import android.widget.LinearLayout;

import com.dorlavia.whistleme.free.MainActivity;
import com.dorlavia.whistleme.free.R;

public final class DependencyRegistry {

    public Object  layoutContainer;
    public Object activity;
    public Object relativeLayout;
    public Object frameLayout;

    public DependencyRegistry() {
    }


    /**
     * Precondition: activity must already hold a MainActivity and layoutContainer a LinearLayout,
     * or the casts throw. Null forms are skipped, so an empty or all-null call still appends an
     * empty group. Each form gets 5dp top and bottom margins inside a 10dp-padded group, and the
     * group is added to the container before being returned.
     */
    public LinearLayout addGroup(LinearLayout... forms) {
        LinearLayout layout = new LinearLayout(((MainActivity)activity));
        layout.setBackgroundResource(R.drawable.shape_group);
        int p = DimenUtils.dpToPx(10);
        layout.setPadding(p,p,p,p);

        for (LinearLayout form : forms) {
            if (form == null) {
                continue;
            }
            LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p2.setMargins(0,DimenUtils.dpToPx(5),0,DimenUtils.dpToPx(5));
            layout.addView(form, p2);
        }

        layout.setOrientation(LinearLayout.VERTICAL);
        ((LinearLayout)(this.layoutContainer)).addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

}
