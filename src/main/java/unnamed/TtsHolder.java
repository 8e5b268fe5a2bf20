package unnamed;

import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * The text-to-speech engine of one alert and the listener of its utterances.
 */
public final class TtsHolder {

    public static final String UTTERANCE = "whistleme.";

    public TextToSpeech tts;
    public UtteranceProgressListener listener;
    public int firstUtterance;
    public int lastUtterance;

    public TtsHolder(int firstUtterance) {
        this.firstUtterance = firstUtterance;
    }

    /**
     * Speaks the message repeat times in a row on the music stream.
     */
    public void speak(int repeat, String message) {
        TextToSpeech textToSpeech = tts;
        textToSpeech.setOnUtteranceProgressListener(listener);
        Bundle params = new Bundle();
        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC);
        lastUtterance = firstUtterance + repeat - 1;
        for (int i = firstUtterance; i <= lastUtterance; i++) {
            textToSpeech.speak(message, i == firstUtterance ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, params, UTTERANCE + i);
        }
    }
}
