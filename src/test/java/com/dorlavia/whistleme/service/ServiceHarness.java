/*
 * Sets global Robolectric state in its constructor: it grants the microphone permission, gives
 * every media player a 60 s length with no preparation delay, routes every AudioRecord read to the
 * sound and position fields, and locks the keyguard. Tests then call create, which builds the
 * service and delivers whatever it sent itself. hear swaps in a new buffer and waits in real time
 * until the reads have used it up. destroy does nothing when no service exists, so a test may
 * destroy the service and still let @After call destroy again.
 */
package com.dorlavia.whistleme.service;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Drives MainService as the system does: the intents it is sent go through its controller, and the
 * microphone hears what a test feeds it.
 */
public class ServiceHarness {

    public final Application app = RuntimeEnvironment.getApplication();
    public ServiceController<MainService> controller;
    /**
     * Volatile because reads happen on whichever thread calls AudioRecord.read, while the test
     * thread swaps the buffer and polls position.
     */
    public volatile short[] sound = new short[0];
    public volatile int position;
    /**
     * Counts delivered intents so that each startCommand gets a new id, starting at 1.
     */
    private int startId;

    public ServiceHarness() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Reads the field once, so the length check and the reads use the same array; past
                // its end the reader returns zeros, which is silence, and it always reports a full
                // read of size samples.
                short[] current = sound;
                for (int i = 0; i < size; i++) {
                    data[offset + i] = position < current.length ? current[position++] : 0;
                }
                return size;
            }
        });
        setLocked(true);
    }

    public void setLocked(boolean locked) {
        KeyguardManager keyguard = app.getSystemService(KeyguardManager.class);
        // Sets both the restricted-input flag and the keyguard-locked flag that KeyguardManager
        // reports, so either query sees the same lock state.
        shadowOf(keyguard).setinRestrictedInputMode(locked);
        shadowOf(keyguard).setKeyguardLocked(locked);
    }

    public MainService create() {
        // create() runs only onCreate; deliver then passes on any intents the service sent itself
        // while starting.
        controller = Robolectric.buildService(MainService.class).create();
        deliver();
        return controller.get();
    }

    /** Hands every intent sent to the service to it, in order. */
    public void deliver() {
        // Idles the main looper first so that posted work and broadcasts run and can queue
        // intents, then idles again after each one, because handling an intent may queue more;
        // intents are handled in the order they were sent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            controller.withIntent(intent).startCommand(0, ++startId);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Feeds the microphone and waits until it has all been heard. */
    public void hear(short[] samples) {
        position = 0;
        sound = samples;
        // A 20 s cap keeps the test from hanging if the recorder stops reading; after that, 300 ms
        // lets the last chunk be processed, and idle runs whatever it posted.
        long deadline = System.currentTimeMillis() + 20000;
        while (position < samples.length && System.currentTimeMillis() < deadline) {
            sleep(20);
        }
        sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void destroy() {
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupted sleep is rethrown as an AssertionError so the test fails.
            throw new AssertionError(e);
        }
    }
}
