package unnamed;

import android.content.Context;

public final class ResourceUtil {

    /**
     * The id of the app's drawable with this name, or 0 when there is none.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
