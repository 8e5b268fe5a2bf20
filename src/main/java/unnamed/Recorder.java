package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.dorlavia.whistleme.service.DetectionListener;
import com.dorlavia.whistleme.service.MainService;

/**
 * The microphone and the detector its frames go to. Fields are guarded by this object's lock.
 */
public final class Recorder {

    public final DetectionListener listener;
    public AudioRecord audioRecord;
    public boolean started;
    public DetectionThread thread;

    public Recorder(MainService service) {
        listener = new DetectionListener(service);
        init();
    }

    /**
     * A new AudioRecord in place of the old one; without the microphone permission it stays
     * uninitialized.
     */
    public synchronized void init() {
        if (audioRecord != null) {
            audioRecord.release();
        }
        int minSize = AudioRecord.getMinBufferSize(BaseHolder.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, BaseHolder.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, BaseHolder.FRAME * 2 * 4));
    }

    public synchronized boolean isStarted() {
        return started;
    }
}
