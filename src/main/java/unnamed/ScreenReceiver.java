/*
 * Turns screen broadcasts into MainService actions, checking the keyguard for every action except
 * screen off.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorlavia.whistleme.service.MainService;

/**
 * Listening follows the lock state: the screen going off starts it, unlocking stops it.
 */
public final class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // String.valueOf logs "null" for an intent without an action.
        Log.i(ScreenReceiverManager.TAG, String.valueOf(action));
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            MainService.startAction(context, MainService.Action.START_DETECT);
        } else if (Intent.ACTION_USER_PRESENT.equals(action)
                || !((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked()) {
            // Any action other than screen off reaches the keyguard check, so a broadcast that
            // arrives while the device is unlocked also stops detection.
            MainService.startAction(context, MainService.Action.STOP_DETECT);
        }
    }
}
