package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public final class ForegroundCompat {

    /**
     * Foreground with the microphone type, as the listening service needs from API 33 on.
     */
    public static void startForeground(Service service, Notification notification) {
        service.startForeground(1234, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
    }
}
