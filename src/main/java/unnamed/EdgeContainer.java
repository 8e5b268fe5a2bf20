package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * The top (0) or bottom (1) edge of a HeaderFooterLayout.
 */
public final class EdgeContainer extends LinearLayout {

    public final HeaderFooterLayout layout;
    public final int side;

    public EdgeContainer(HeaderFooterLayout layout, Context context, int side) {
        super(context);
        this.layout = layout;
        this.side = side;
        setGravity(Gravity.CENTER);
    }
}
