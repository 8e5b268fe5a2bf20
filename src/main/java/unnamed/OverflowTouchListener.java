package unnamed;

import android.speech.tts.UtteranceProgressListener;

import com.dorlavia.whistleme.service.MainService;

/**
 * The spoken alert's utterance listener: once the last repetition is spoken, the alert ends, as
 * the ring does when its time is over.
 */
public final class OverflowTouchListener extends UtteranceProgressListener {

    public final AlertPlayer player;

    public OverflowTouchListener(AlertPlayer player) {
        this.player = player;
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        TtsHolder holder = player.ttsHolder;
        if (holder != null && (TtsHolder.UTTERANCE + holder.lastUtterance).equals(utteranceId)) {
            MainService.startAction(player.service, MainService.Action.STOP_SOUND);
        }
    }

    @Override
    public void onError(String utteranceId) {
        LogHub.logger.error("could not speak " + utteranceId);
    }
}
