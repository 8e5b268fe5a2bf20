package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Notification channels: a loud one for the alert, a quiet one for the listening notice.
 */
public final class ChannelHelper {

    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * The alert's channel stays silent: the ringer plays the sound.
     */
    public static void setDefaults(NotificationChannel channel) {
        channel.setSound(null, null);
        channel.enableVibration(false);
    }

    public static void setBypassDnd(NotificationChannel channel) {
        channel.setBypassDnd(true);
    }

    public static NotificationChannel getChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }
}
