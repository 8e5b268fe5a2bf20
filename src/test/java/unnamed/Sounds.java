package unnamed;

import java.util.Random;

/**
 * Synthesised microphone input at the detector's sample rate.
 */
public final class Sounds {

    public static final Random random = new Random(7);

    /** count tones of hz, toneMs long with gapMs of silence after each, plus white noise. */
    public static short[] whistles(int count, double hz, int toneMs, int gapMs, double amplitude, double noise) {
        int tone = ms(toneMs), gap = ms(gapMs);
        short[] out = new short[count * (tone + gap) + ms(500)];
        for (int w = 0; w < count; w++) {
            for (int i = 0; i < tone; i++) {
                out[w * (tone + gap) + i] = (short) (amplitude * Math.sin(2 * Math.PI * hz * i / BaseHolder.SAMPLE_RATE));
            }
        }
        for (int i = 0; i < out.length; i++) {
            out[i] = (short) Math.max(-32768, Math.min(32767, out[i] + noise * random.nextGaussian()));
        }
        return out;
    }

    /** A voice-like sound: a 150 Hz buzz with its harmonics, each weaker than the last. */
    public static short[] voice(int totalMs) {
        short[] out = new short[ms(totalMs)];
        for (int i = 0; i < out.length; i++) {
            double v = 0;
            for (int h = 1; h <= 20; h++) {
                v += 4000.0 / h * Math.sin(2 * Math.PI * 150 * h * i / BaseHolder.SAMPLE_RATE);
            }
            out[i] = (short) Math.max(-32768, Math.min(32767, v));
        }
        return out;
    }

    public static int ms(int millis) {
        return BaseHolder.SAMPLE_RATE * millis / 1000;
    }
}
