package unnamed;

import android.content.SharedPreferences;

import com.dorlavia.whistleme.service.MainService;

public final class Detector {

    public static final String TAG = Logger2.createTag(Detector.class, "max ");

    public final SharedPreferences prefs;
    public final Recorder recorder;

    public Detector(MainService service, SharedPreferences prefs) {
        this.prefs = prefs;
        this.recorder = new Recorder(service);
    }

    /**
     * Stops recording and forgets the whistles heard so far.
     */
    public void reset() {
        synchronized (recorder) {
            if (recorder.started) {
                recorder.audioRecord.stop();
                recorder.started = false;
            }
        }
        recorder.listener.reset();
    }
}
