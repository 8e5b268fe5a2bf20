/*
 * Shows or removes the service's foreground notification from two stored flags,
 * "notification.visible" and "app.enabled", both true by default. When shown, the notification
 * uses title and message text from the "structure" bundle and a tap intent that opens the
 * package's MainActivity. On API 26 and later it goes on its own channel.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.dorlavia.whistleme.free.R;
import com.dorlavia.whistleme.service.MainService;

public final class NotificationController {

    public static final String TAG = Logger2.createTag(NotificationController.class, "max ");
    public final SharedPreferences prefs;
    public final MainService service;

    public NotificationController(MainService service, SharedPreferences prefs) {
        this.prefs = prefs;
        this.service = service;
    }

    public final void refreshForeground() {
        // Both flags must be true, and either one being false stops the foreground state.
        boolean visible = prefs.getBoolean("notification.visible", true) && prefs.getBoolean("app.enabled", true);
        if (visible) {
            Log.i(TAG, "start");
            NotificationBuilder b = new NotificationBuilder(service, null);
            b.notification.icon = R.mipmap.ic_launcher;
            b.contentTitle = NotificationBuilder.limitLength(LocalizedStrings.getStringOrEmpty("notification.title", "structure"));
            b.contentText = NotificationBuilder.limitLength(LocalizedStrings.getStringOrEmpty("notification.message", "structure"));
            b.addFlags(Notification.FLAG_AUTO_CANCEL);
            b.addFlags(Notification.FLAG_ONGOING_EVENT);

            Intent intent = new Intent();
            final String pkg = service.getPackageName();
            // The activity name comes from the runtime package name, so the target follows
            // whatever package the service runs under.
            final String activityName = pkg + ".MainActivity";
            intent.setComponent(new ComponentName(pkg, activityName));
            // NEW_TASK is needed because the activity is started from a service context, and
            // CLEAR_TASK replaces any existing task of the app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes it on
            // each call.
            b.contentIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            if (Build.VERSION.SDK_INT >= 26) {
                // Concatenating the class object adds its toString, giving "WhistlemeChannelclass
                // unnamed.NotificationController".
                String channelId = "WhistlemeChannel" + NotificationController.class;
                final NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel chan = ChannelHelper.getChannel(channelId, service.getString(R.string.app_name));
                ChannelCompat.configure(chan);
                // Creating a channel whose ID already exists does not duplicate it, so this is
                // safe to repeat on every refresh.
                notificationManager.createNotificationChannel(chan);
                b.channelId = channelId;
            }
            Notification notification = b.build();

            // Below API 33 the service calls startForeground directly with notification ID 1234.
            if (Build.VERSION.SDK_INT < 33) {
                service.startForeground(1234, notification);
            } else {
                ForegroundCompat.startForeground(service, notification);
            }
        } else {
            Log.i(TAG, "stop");
            // Passing true also removes the notification that was posted.
            service.stopForeground(true);
        }
    }

}
