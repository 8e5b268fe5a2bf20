package unnamed;

import android.graphics.Color;

public final class Logger2 {

    /**
     * A log tag: the prefix and the class's simple name, cut to the 23 characters Android allows.
     */
    public static String createTag(Class type, String prefix) {
        String tag = prefix + type.getSimpleName();
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void logClass(Class type) {
        LogHub.logger.log(type.getName(), createTag(type, "max "));
    }

    /**
     * The colour with its alpha multiplied by factor.
     */
    public static int blendAlpha(int color, float factor) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }
}
