package unnamed;

import android.content.Context;

public final class v4 {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
