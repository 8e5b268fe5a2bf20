/*
 * Tests the BaseHolder whistle detector on its own, without Android. alerts() sets the static
 * whistle count and detection level, makes an anonymous subclass that counts onWhistles calls, and
 * feeds it the sound in 700-sample chunks. Because those settings are static and shared, @After
 * puts them back to 2 and 0.5.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class BaseHolderTest {

    /**
     * Each call makes a new detector so no state carries over between cases; the last chunk may be
     * shorter than 700 samples, and its real length is passed to process.
     */
    static int alerts(short[] sound, int whistleCount, float level) {
        BaseHolder.whistleCount = whistleCount;
        BaseHolder.setDetectionLevel(level);
        final int[] alerts = {0};
        BaseHolder detector = new BaseHolder() {
            @Override
            protected void onWhistles() {
                alerts[0]++;
            }
        };
        for (int i = 0; i < sound.length; i += 700) {
            short[] chunk = java.util.Arrays.copyOfRange(sound, i, Math.min(sound.length, i + 700));
            detector.process(chunk, chunk.length);
        }
        return alerts[0];
    }

    @After
    public void defaults() {
        BaseHolder.whistleCount = 2;
        BaseHolder.setDetectionLevel(0.5F);
    }

    @Test
    public void countsWhistlesInARow() {
        // With a count of 3, two whistles give 0 alerts and three give 1; with a count of 2, four
        // whistles give 2, so the count restarts after each alert.
        assertEquals(0, alerts(Sounds.whistles(2, 2000, 400, 300, 8000, 50), 3, 0.5F));
        assertEquals(1, alerts(Sounds.whistles(3, 2000, 400, 300, 8000, 50), 3, 0.5F));
        assertEquals(2, alerts(Sounds.whistles(4, 1500, 400, 300, 8000, 50), 2, 0.5F));
        // whistles too far apart start the row again
        assertEquals(0, alerts(Sounds.whistles(2, 2000, 400, 3500, 8000, 50), 2, 0.5F));
    }

    @Test
    public void levelSetsHowStrongAndCleanTheToneMustBe() {
        // Noisy tones at amplitude 3000 with noise 900 pass at level 0 but not at level 1; faint
        // tones at 800 with noise 20 pass at 0.2 but not at 0.9.
        short[] noisy = Sounds.whistles(2, 2500, 400, 300, 3000, 900);
        assertEquals(1, alerts(noisy, 2, 0F));
        assertEquals(0, alerts(noisy, 2, 1F));
        short[] faint = Sounds.whistles(2, 2500, 400, 300, 800, 20);
        assertEquals(1, alerts(faint, 2, 0.2F));
        assertEquals(0, alerts(faint, 2, 0.9F));
    }

    @Test
    public void silenceNoiseVoiceAndOtherTonesDoNotCount() {
        // A count of 1 at level 0 is the most lenient setting, so any alert here would come from
        // the sound itself: 3000 ms of silence, noise, or voice.
        assertEquals(0, alerts(new short[Sounds.ms(3000)], 1, 0F));
        assertEquals(0, alerts(Sounds.whistles(0, 0, 0, 0, 0, 6000), 1, 0F));
        assertEquals(0, alerts(Sounds.voice(3000), 1, 0F));
        // too short a chirp, too long a beep, too low a hum
        assertEquals(0, alerts(Sounds.whistles(3, 2000, 60, 300, 8000, 50), 1, 0F));
        assertEquals(0, alerts(Sounds.whistles(1, 2000, 4000, 300, 8000, 50), 1, 0F));
        assertEquals(0, alerts(Sounds.whistles(3, 400, 400, 300, 8000, 50), 1, 0F));
    }
}
