/*
 * Base screen for a playing sound. It keeps its window flags and swallows volume keys, and it asks
 * the service to stop the sound whenever it finishes. It finishes itself on stop unless the stop
 * comes within a second of the last recorded pause.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.dorlavia.whistleme.service.MainService;

public abstract class SoundActivity extends BaseActivity {


    /**
     * Wall-clock time in milliseconds, compared in onStop against the current time.
     */
    public long lastPauseMillis;

    public SoundController controller;
    public HeaderFooterLayout panel;
    public WakeUpImageView wakeUpView;

    @Override
    public final void finish() {
        Log.i(tag, "finish");
        // The stop request goes out before super.finish, so the sound ends even when finish is
        // reached through onStop.
        MainService.startAction(this, MainService.Action.STOP_SOUND);
        super.finish();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window flags are added before super.onCreate runs.
        this.getWindow().addFlags(WindowOptions.flags);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                // Returning true consumes the volume keys, so they do not change the volume while
                // this screen is in front.
                return true;
            default:
                return super.onKeyDown(keyCode, event);

        }

    }

    @Override
    public final void onStop() {
        Log.i(tag, "stop");
        super.onStop();
        final long now = System.currentTimeMillis();
        // Example: with lastPauseMillis at 5000, a stop at 5800 keeps the activity, while a stop
        // at 6200 finishes it.
        if (now > lastPauseMillis + 1000) {
            finish();
        }
    }

}
