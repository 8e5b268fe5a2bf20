/*
 * Timer task that gathers every player from both tables of the alert's pool, lowers their volume
 * in equal steps with short sleeps on the timer thread, then asks the main service to stop the
 * sound.
 */
package unnamed;

import android.media.MediaPlayer;

import com.dorlavia.whistleme.service.MainService;

import java.util.ArrayList;
import java.util.TimerTask;

/**
 * Runs when the ring time is over: the players fade out, then the alert ends.
 */
public final class VolumeFadeTask extends TimerTask {

    public static final int FADE_STEPS = 10;
    public static final long STEP_MILLIS = 50;

    public final AlertPlayer ringer;

    public VolumeFadeTask(AlertPlayer ringer) {
        this.ringer = ringer;
    }

    @Override
    public void run() {
        ArrayList<MediaPlayer> players = new ArrayList<MediaPlayer>();
        SoundPoolHolder pool = ringer.soundPool;
        if (pool != null) {
            players.addAll(pool.uriPlayers.values());
            for (int i = 0; i < pool.resPlayers.size(); i++) {
                players.add(pool.resPlayers.valueAt(i));
            }
        }
        // Volumes run 0.9, 0.8 and so on down to 0.0, with a 50 ms sleep after each, so the stop
        // request comes about 500 ms after the task starts.
        for (int step = FADE_STEPS - 1; step >= 0; step--) {
            float volume = step / (float) FADE_STEPS;
            for (MediaPlayer player : players) {
                try {
                    if (player != null) {
                        player.setVolume(volume, volume);
                    }
                } catch (IllegalStateException released) {
                    // If a player was released meanwhile, the fade ends without sending the stop
                    // request.
                    return;
                }
            }
            try {
                Thread.sleep(STEP_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
        MainService.startAction(ringer.service, MainService.Action.STOP_SOUND);
    }
}
