/*
 * Carries one message and repeat count until the engine reports its start-up status, then hands
 * them to the holder.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

/**
 * Speaks once the engine is ready.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final TtsHolder holder;
    public final String message;
    public final int repeat;

    public TtsInitListener(TtsHolder holder, String message, int repeat) {
        this.holder = holder;
        this.message = message;
        this.repeat = repeat;
    }

    @Override
    public void onInit(int status) {
        // Something is spoken only on SUCCESS; any other status is logged and the message is
        // dropped.
        if (status == TextToSpeech.SUCCESS) {
            holder.speak(repeat, message);
        } else {
            LogHub.logger.error("text to speech failed to start: " + status);
        }
    }
}
