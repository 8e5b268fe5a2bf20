package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.dorlavia.whistleme.service.MainService;

/**
 * The CPU stays awake while listening; the screen turns on while the alert plays. Neither lock
 * counts references, so one release undoes any number of acquires.
 */
public final class WakeLockManager {

    public final PowerManager.WakeLock detectWakeLock;
    public final PowerManager.WakeLock soundWakeLock;
    public final KeyguardManager keyguardManager;

    public WakeLockManager(MainService service) {
        PowerManager powerManager = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
        detectWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "whistleme:detect");
        detectWakeLock.setReferenceCounted(false);
        soundWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "whistleme:sound");
        soundWakeLock.setReferenceCounted(false);
        keyguardManager = (KeyguardManager) service.getSystemService(Context.KEYGUARD_SERVICE);
    }
}
