package unnamed;

import android.app.NotificationChannel;

public final class ChannelCompat {

    /**
     * The listening notice makes no sound and shows no badge.
     */
    public static void configure(NotificationChannel channel) {
        channel.setSound(null, null);
        channel.setShowBadge(false);
    }
}
