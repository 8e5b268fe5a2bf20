package unnamed;

import android.os.Build;

public final class SdkVersion {

    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
