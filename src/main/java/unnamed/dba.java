package unnamed;

import android.content.Context;

public final class dba {

    /**
     * The id of the app's drawable with this name, or 0 when there is none.
     */
    public static int a(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
