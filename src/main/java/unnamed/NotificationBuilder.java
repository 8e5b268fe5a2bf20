/*
 * Collects a notification's content fields, then build() hands them to a platform
 * Notification.Builder and copies the flags and sound settings from the notification field onto
 * the result.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Builds a notification from its parts; notification holds the icon, flags and sound settings.
 */
public final class NotificationBuilder {

    /** Longer texts are cut, as the system does. */
    public static final int MAX_LENGTH = 5 * 1024;

    public final Context context;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int priority;
    public String category;
    public String channelId;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Null passes through; a 6000-character text comes back as its first 5120 characters, and a
     * shorter one comes back unchanged.
     */
    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > MAX_LENGTH ? text.subSequence(0, MAX_LENGTH) : text;
    }

    public void addFlags(int flags) {
        notification.flags |= flags;
    }

    public Notification build() {
        // Without a channel id the context-only constructor is used; with one, the notification is
        // tied to that channel.
        Notification.Builder builder = channelId == null ? new Notification.Builder(context) : new Notification.Builder(context, channelId);
        Notification built = builder.setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setPriority(priority)
                .setCategory(category)
                .setWhen(System.currentTimeMillis())
                .build();
        // OR keeps the flags that build() set and adds those collected through addFlags.
        built.flags |= notification.flags;
        built.sound = notification.sound;
        built.audioStreamType = notification.audioStreamType;
        // Null attributes leave whatever build() chose in place.
        if (notification.audioAttributes != null) {
            built.audioAttributes = notification.audioAttributes;
        }
        return built;
    }
}
