package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * The turning image of the loading screen.
 */
public final class SpinnerView extends ImageView {

    public SpinnerView(Context context) {
        super(context);
    }
}
