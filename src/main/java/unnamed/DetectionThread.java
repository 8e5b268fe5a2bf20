package unnamed;

import android.media.AudioRecord;

/**
 * Reads microphone frames into the detector while the recorder is started, and waits while it is
 * not.
 */
public final class DetectionThread extends Thread {

    public final Recorder recorder;

    public DetectionThread(Recorder recorder) {
        super("whistle detection");
        this.recorder = recorder;
    }

    @Override
    public void run() {
        short[] buffer = new short[BaseHolder.FRAME];
        while (true) {
            AudioRecord record;
            synchronized (recorder) {
                record = recorder.started ? recorder.audioRecord : null;
            }
            int read = record == null ? 0 : record.read(buffer, 0, buffer.length);
            if (read > 0) {
                recorder.listener.process(buffer, read);
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
