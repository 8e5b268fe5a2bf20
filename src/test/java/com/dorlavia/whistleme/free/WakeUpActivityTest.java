/*
 * Checks the screen shown while an alert rings, running against a live MainService driven by
 * ServiceHarness. Before each test the device is locked, which is the harness default, and music
 * volume is set to 3. START_SOUND is then sent and delivered so the bundled sound plays, and only
 * after that is WakeUpActivity built. One test taps the animated image and checks that every
 * effect of the alert is undone. The other leaves the screen and then unlocks. tearDown destroys
 * the service so the next test builds a fresh one.
 */
package com.dorlavia.whistleme.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.LevelListDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.dorlavia.whistleme.Application;
import com.dorlavia.whistleme.service.MainService;
import com.dorlavia.whistleme.service.ServiceHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WakeUpActivityTest {

    ServiceHarness harness;
    AudioManager audio;
    MainService service;
    MediaPlayer player;
    /**
     * The controller is kept, not just the activity, so a test can drive pause and stop itself.
     */
    ActivityController<WakeUpActivity> screen;

    @Before
    public void ringing() {
        harness = new ServiceHarness();
        audio = harness.app.getSystemService(AudioManager.class);
        // Volume 3 is the baseline; the alert raises it to the maximum, so later checks for 3
        // prove it was put back.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        service = harness.create();
        MainService.startAction(harness.app, MainService.Action.START_SOUND);
        harness.deliver();
        // Read only after delivery, because the bundled sound's player is created when the service
        // handles START_SOUND.
        player = service.ringer.soundPool.resPlayers.get(R.raw.wakup);
        screen = Robolectric.buildActivity(WakeUpActivity.class).setup();
    }

    @After
    public void tearDown() {
        harness.destroy();
    }

    @Test
    public void animatesAndATapStopsTheAlert() {
        WakeUpActivity activity = screen.get();
        // While it is shown, the activity must be the one registered in the Application's
        // wakeUpActivity field.
        assertSame(activity, ((Application) harness.app).wakeUpActivity);
        assertTrue(activity.wakeUpView.getDrawable() instanceof LevelListDrawable);
        // An off-screen 50 by 50 bitmap gives the view something to draw on, since drawing is what
        // lets the animation read the clock and move on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        activity.wakeUpView.draw(canvas);
        // SystemClock.sleep advances Robolectric's clock, so the level read after 200 ms and the
        // one read 150 ms later must differ if the level list is animating.
        SystemClock.sleep(200);
        activity.wakeUpView.draw(canvas);
        int level = activity.wakeUpView.getImageLevel();
        SystemClock.sleep(150);
        activity.wakeUpView.draw(canvas);
        assertNotEquals(level, activity.wakeUpView.getImageLevel());
        // The activity has to report volume-up as handled while the alert is on screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        activity.wakeUpView.performClick();
        assertTrue(activity.isFinishing());
        // The tap only queues work for the service; deliver hands it over so the checks below see
        // its effects.
        harness.deliver();
        assertFalse(shadowOf(player).isReallyPlaying());
        // The music volume is back at the value set in ringing(), not left at the maximum.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(shadowOf(harness.app.getSystemService(Vibrator.class)).isVibrating());
        // The notification with id 5678, which is posted while ringing, must have been cancelled.
        assertNull(shadowOf(harness.app.getSystemService(NotificationManager.class)).getNotification(5678));
        assertNull(((Application) harness.app).wakeUpActivity);
        // still locked a second later, so listening goes on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(service.detector.recorder.isStarted());
    }

    @Test
    public void leavingTheScreenStopsTheAlertOnceUnlocked() {
        // Moves lastPauseMillis 2000 ms into the past before pausing, so the activity's check of
        // that field counts the pause as already old, without real time passing.
        screen.get().lastPauseMillis -= 2000;
        screen.pause().stop();
        // The alert is expected to end only once the device is unlocked after the screen was left.
        harness.setLocked(false);
        harness.deliver();
        assertFalse(shadowOf(player).isReallyPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Unlike the tap case, the device is now unlocked, so listening must stay off.
        assertFalse(service.detector.recorder.isStarted());
    }
}
