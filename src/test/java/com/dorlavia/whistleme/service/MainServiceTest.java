/*
 * Tests MainService end to end through ServiceHarness: whistles are fed to the microphone,
 * settings are written to the default SharedPreferences, broadcasts are sent, and the intents the
 * service sends itself are delivered through its controller. Each test starts locked with music
 * volume 3. The helper alert() skips detection and starts ringing straight away. The checks look
 * at the ringer's sound pool and speech, the vibrator, the wake locks, notification 5678 and
 * whether the recorder is listening, since listening and ringing take turns. Tests that create the
 * service twice destroy it in between, because the harness holds only one controller.
 */
package com.dorlavia.whistleme.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;

import com.dorlavia.whistleme.free.R;
import com.dorlavia.whistleme.free.WakeUpActivity;
import com.dorlavia.whistleme.receiver.PlayStateReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

import unnamed.Sounds;

@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

    ServiceHarness harness;
    SharedPreferences prefs;
    AudioManager audio;

    @Before
    public void setUp() {
        harness = new ServiceHarness();
        prefs = PreferenceManager.getDefaultSharedPreferences(harness.app);
        audio = harness.app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
    }

    @After
    public void tearDown() {
        harness.destroy();
    }

    /**
     * Creates the service, sends START_SOUND directly and delivers it, so the returned service is
     * already ringing with the current settings.
     */
    MainService alert() {
        MainService service = harness.create();
        MainService.startAction(harness.app, MainService.Action.START_SOUND);
        harness.deliver();
        return service;
    }

    /**
     * Pops the next intent sent to the service, or null if none is queued; deliver also pops
     * these, so the two must not be mixed up in one step.
     */
    Intent nextServiceIntent() {
        return shadowOf(harness.app).getNextStartedService();
    }

    @Test
    public void whistlesWhileLockedRingTheBundledSoundAndOpenTheWakeUpScreen() {
        MainService service = harness.create();
        // Created while locked, the service listens at once and holds the detection wake lock.
        assertTrue(service.detector.recorder.isStarted());
        assertTrue(service.wakeLockManager.detectWakeLock.isHeld());

        // Two 2000 Hz tones, each 400 ms long with a 300 ms gap, at amplitude 8000 with noise 50:
        // a clean pair that the default settings accept.
        harness.hear(Sounds.whistles(2, 2000, 400, 300, 8000, 50));
        // Detection opens WakeUpActivity first; the ring itself starts only when deliver passes on
        // the intent the detection queued.
        Intent wakeUp = shadowOf(harness.app).getNextStartedActivity();
        assertEquals(WakeUpActivity.class.getName(), wakeUp.getComponent().getClassName());
        harness.deliver();

        MediaPlayer player = service.ringer.soundPool.resPlayers.get(R.raw.wakup);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // While ringing, the music stream is raised to its maximum; the baseline of 3 lets other
        // tests check that it is put back.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(shadowOf(harness.app.getSystemService(Vibrator.class)).isVibrating());
        assertTrue(service.wakeLockManager.soundWakeLock.isHeld());
        assertNotNull(shadowOf(harness.app.getSystemService(NotificationManager.class)).getNotification(5678));
        // The recorder is stopped for as long as the alert rings.
        assertFalse(service.detector.recorder.isStarted());
    }

    @Test
    public void silenceNoiseAndVoiceWhileListeningStartNoAlert() {
        MainService service = harness.create();
        // A count of 0 gives only the 500 ms tail, so this is half a second of Gaussian noise with
        // a spread of 5000, followed by 2000 ms of voice.
        harness.hear(Sounds.whistles(0, 0, 0, 0, 0, 5000));
        harness.hear(Sounds.voice(2000));
        assertNull(shadowOf(harness.app).getNextStartedActivity());
        // Beyond no activity, the service must not have queued any intent to itself.
        assertNull(nextServiceIntent());
        harness.destroy();
        // Destroying the service releases the detection wake lock.
        assertFalse(service.wakeLockManager.detectWakeLock.isHeld());
    }

    @Test
    public void whistleCountAndLevelFromTheSettingsAreObeyed() {
        // With these stored settings, the checks below show that two clean whistles are not enough
        // while three are, and that three noisy whistles at amplitude 3000 with noise 1500 fail at
        // level 1.
        prefs.edit().putInt("detection.nb.whistle", 2).putFloat("detection.level", 1F).commit();
        harness.create();
        harness.hear(Sounds.whistles(2, 2000, 400, 300, 8000, 50));
        assertNull(shadowOf(harness.app).getNextStartedActivity());
        harness.hear(Sounds.whistles(3, 2000, 400, 300, 3000, 1500));
        assertNull(shadowOf(harness.app).getNextStartedActivity());
        harness.hear(Sounds.whistles(3, 2000, 400, 300, 8000, 50));
        assertNotNull(shadowOf(harness.app).getNextStartedActivity());
    }

    @Test
    public void ringPlaysTheChosenRingtoneOrNothingWhenSilenced() {
        String tone = "content://media/internal/audio/media/7";
        // A content URI as the ringtone, with vibration turned off.
        prefs.edit().putString("uriringtone", tone).putBoolean("vibrator", false).commit();
        MainService service = alert();
        // A chosen ringtone is played by a player kept in uriPlayers under the URI string, and the
        // bundled sound is never loaded.
        assertTrue(service.ringer.soundPool.uriPlayers.get(tone).isPlaying());
        assertNull(service.ringer.soundPool.resPlayers.get(R.raw.wakup));
        assertFalse(shadowOf(harness.app.getSystemService(Vibrator.class)).isVibrating());
        // Destroyed before each further alert() so that a new service reads the changed settings.
        harness.destroy();

        prefs.edit().putString("uriringtone", "").commit();
        assertNull(alert().ringer.soundPool);
        harness.destroy();

        // With no stored ringtone, silent.mode false and the device ringer set to silent, the
        // ringer again gets no sound pool.
        prefs.edit().remove("uriringtone").putBoolean("silent.mode", false).commit();
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        assertNull(alert().ringer.soundPool);
    }

    @Test
    public void timeAndTextModesSpeakTheSetNumberOfTimesThenEndTheAlert() {
        // Text mode with "Over here" and a repetition count of 2.
        prefs.edit().putString("mode", "mode.text").putString("mode.text.value", "Over here").putInt("mode.text.nb.repetition", 2).commit();
        MainService service = alert();
        TextToSpeech tts = service.ringer.ttsHolder.tts;
        // The shadow never calls onInit by itself; reporting SUCCESS here is what lets the speech
        // start.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // A repetition count of 2 gives three utterances of the text.
        assertEquals(Arrays.asList("Over here", "Over here", "Over here"), shadowOf(tts).getSpokenTextList());
        shadowOf(tts).getUtteranceProgressListener().onDone("whistleme.1");
        // The end of utterance "whistleme.1" must not stop the alert, but the end of "whistleme.2"
        // queues STOP_SOUND.
        assertNull(nextServiceIntent());
        shadowOf(tts).getUtteranceProgressListener().onDone("whistleme.2");
        assertEquals(MainService.Action.STOP_SOUND, nextServiceIntent().getSerializableExtra("action"));
        harness.destroy();

        // Clears the shadow's static record, so the list read below holds only the second
        // service's speech.
        ShadowTextToSpeech.reset();
        prefs.edit().putString("mode", "mode.time").putInt("mode.time.nb.repetition", 0).commit();
        service = alert();
        tts = service.ringer.ttsHolder.tts;
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        String time = android.text.format.DateFormat.getTimeFormat(harness.app).format(new java.util.Date());
        // In time mode a repetition count of 0 still speaks once: the current time in the device's
        // time format.
        assertEquals(Arrays.asList(time), shadowOf(tts).getSpokenTextList());
    }

    @Test
    public void ringTimeEndsTheRing() {
        prefs.edit().putInt("ring.time.index", 0).commit();
        MainService service = alert();
        MediaPlayer player = service.ringer.soundPool.resPlayers.get(R.raw.wakup);
        // This runs in real time: there is no STOP_SOUND after 4 s, then the loop polls every 50
        // ms for up to 100 rounds, so the stop must come within about 9 s in all.
        ServiceHarness.sleep(4000);
        assertNull(nextServiceIntent());
        Intent stop = null;
        for (int wait = 0; stop == null && wait < 100; wait++) {
            ServiceHarness.sleep(50);
            stop = nextServiceIntent();
        }
        assertEquals(MainService.Action.STOP_SOUND, stop.getSerializableExtra("action"));
        // Delivered by hand with start id 99, then checked: the player is stopped and released
        // from resPlayers, the volume is back at 3, and listening has resumed.
        harness.controller.withIntent(stop).startCommand(0, 99);
        assertFalse(shadowOf(player).isReallyPlaying());
        assertEquals(0, service.ringer.soundPool.resPlayers.size());
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(service.detector.recorder.isStarted());
    }

    @Test
    public void anotherPlayersMusicPausesListening() {
        MainService service = harness.create();
        // A play-state broadcast with playing true pauses listening, and playing false resumes it.
        harness.app.sendBroadcast(new Intent("com.android.music.playstatechanged").putExtra("playing", true));
        harness.deliver();
        assertFalse(service.detector.recorder.isStarted());
        harness.app.sendBroadcast(new Intent("com.android.music.playstatechanged").putExtra("playing", false));
        harness.deliver();
        assertTrue(service.detector.recorder.isStarted());
        // The receiver also honours an "isPlaying" extra when it is called directly; deliver
        // passes on what it queued.
        new PlayStateReceiver().onReceive(harness.app, new Intent().putExtra("isPlaying", true));
        harness.deliver();
        assertFalse(service.detector.recorder.isStarted());
    }

    @Test
    public void listeningFollowsTheLockState() {
        // Unlocked at creation, so the service does not listen until SCREEN_OFF, and USER_PRESENT
        // stops listening again and releases the wake lock.
        harness.setLocked(false);
        MainService service = harness.create();
        assertFalse(service.detector.recorder.isStarted());
        harness.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        harness.deliver();
        assertTrue(service.detector.recorder.isStarted());
        harness.app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        harness.deliver();
        assertFalse(service.detector.recorder.isStarted());
        assertFalse(service.wakeLockManager.detectWakeLock.isHeld());
        // no alert was played, so stopping leaves the music volume as it was
        harness.destroy();
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void foregroundNotificationFollowsTheSettings() {
        MainService service = harness.create();
        // By default the service runs in the foreground with a notification; after
        // notification.visible is set to false, a new service is expected to leave the foreground.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertFalse(shadowOf(service).isForegroundStopped());
        harness.destroy();

        prefs.edit().putBoolean("notification.visible", false).commit();
        service = harness.create();
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
