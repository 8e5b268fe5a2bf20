package unnamed;

/**
 * The whistle detector. It takes microphone frames (mono 16-bit PCM at SAMPLE_RATE) and counts a
 * whistle when one narrow, strong tone in the whistling band holds for a short while. When
 * whistleCount whistles come in a row, onWhistles runs.
 */
public class BaseHolder {

    public static final int SAMPLE_RATE = 44100;
    /** Samples analysed at a time, about 23 ms. */
    public static final int FRAME = 1024;
    public static final int MIN_HZ = 1000;
    public static final int MAX_HZ = 4000;
    /** A tone shorter than this many frames (about 140 ms) is no whistle. */
    public static final int MIN_TONE_FRAMES = 6;
    /** A tone longer than this (about 3 s) is a held note or a beep, not a whistle. */
    public static final int MAX_TONE_FRAMES = 130;
    /** Whistles further apart than this (about 2.5 s) don't make a row. */
    public static final int MAX_GAP_FRAMES = 108;
    /** How far the pitch may slide from one frame to the next. */
    public static final double MAX_SLIDE_HZ = 250;

    /** The Hann window each frame is weighed by. */
    private static final double[] WINDOW = new double[FRAME];

    public static volatile int whistleCount = 2;
    /** Share of the frame's energy the tone must hold, and its least amplitude (RMS). */
    static volatile double minPurity;
    static volatile double minAmplitude;

    static {
        setDetectionLevel(0.5F);
        for (int i = 0; i < FRAME; i++) {
            WINDOW[i] = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / (FRAME - 1));
        }
    }

    /**
     * 0 is easy, 1 hard: the harder the level, the stronger and cleaner the tone must be.
     */
    public static void setDetectionLevel(float level) {
        float clamped = Math.max(0F, Math.min(1F, level));
        minPurity = 0.4 + 0.45 * clamped;
        minAmplitude = 150 + 1850 * clamped;
    }

    private final short[] frame = new short[FRAME];
    private final double[] re = new double[FRAME];
    private final double[] im = new double[FRAME];
    private int filled;
    private long frameIndex;
    private int toneFrames;
    private double lastHz;
    private int heard;
    private long lastWhistleEnd = -MAX_GAP_FRAMES - 1;

    public final synchronized void reset() {
        filled = 0;
        toneFrames = 0;
        heard = 0;
    }

    /**
     * Feeds count samples; they are analysed a whole frame at a time.
     */
    public final synchronized void process(short[] samples, int count) {
        for (int i = 0; i < count; i++) {
            frame[filled++] = samples[i];
            if (filled == FRAME) {
                filled = 0;
                analyse();
            }
        }
    }

    /**
     * Runs when whistleCount whistles were heard in a row.
     */
    protected void onWhistles() {
    }

    private void analyse() {
        frameIndex++;
        double sum = 0;
        for (int i = 0; i < FRAME; i++) {
            re[i] = frame[i] * WINDOW[i];
            im[i] = 0;
            sum += (double) frame[i] * frame[i];
        }
        double rms = Math.sqrt(sum / FRAME);
        fft(re, im);
        double total = 0;
        int peak = 0;
        double peakPower = -1;
        int low = MIN_HZ * FRAME / SAMPLE_RATE;
        int high = MAX_HZ * FRAME / SAMPLE_RATE;
        for (int k = 1; k < FRAME / 2; k++) {
            double power = re[k] * re[k] + im[k] * im[k];
            total += power;
            if (k >= low && k <= high && power > peakPower) {
                peakPower = power;
                peak = k;
            }
        }
        double tone = 0;
        for (int k = peak - 2; k <= peak + 2; k++) {
            tone += re[k] * re[k] + im[k] * im[k];
        }
        double hz = peak * (double) SAMPLE_RATE / FRAME;
        boolean tonal = total > 0 && rms >= minAmplitude && tone / total >= minPurity
                && (toneFrames == 0 || Math.abs(hz - lastHz) <= MAX_SLIDE_HZ);
        if (tonal) {
            toneFrames++;
            lastHz = hz;
            return;
        }
        if (toneFrames >= MIN_TONE_FRAMES && toneFrames <= MAX_TONE_FRAMES) {
            if (frameIndex - lastWhistleEnd > MAX_GAP_FRAMES) {
                heard = 0;
            }
            heard++;
            lastWhistleEnd = frameIndex;
            if (heard >= whistleCount) {
                heard = 0;
                onWhistles();
            }
        }
        toneFrames = 0;
    }

    /** In-place radix-2 FFT; the length is a power of two. */
    static void fft(double[] re, double[] im) {
        int n = re.length;
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
                t = im[i]; im[i] = im[j]; im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            for (int k = 0; k < len / 2; k++) {
                double wr = Math.cos(angle * k), wi = Math.sin(angle * k);
                for (int i = 0; i < n; i += len) {
                    int a = i + k, b = i + k + len / 2;
                    double xr = re[b] * wr - im[b] * wi, xi = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - xr; im[b] = im[a] - xi;
                    re[a] += xr; im[a] += xi;
                }
            }
        }
    }
}
