/*
 * Stores the app's settings in SharedPreferences behind static getter and setter pairs, each tied
 * to one fixed key and to a default that is returned while the key is unset. Setters write through
 * commit(), so the value is on disk when they return. Some settings are stored as indexes, and the
 * option arrays with their clamping lookups turn an index into the real number of seconds or
 * repetitions. The activity itself shows an empty preference screen under a localized title.
 */
package com.dorlavia.whistleme;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.dorlavia.android.util.widget.preference.PPreferenceActivity;

import unnamed.LocalizedStrings;

public class Preferences extends PPreferenceActivity {

    /**
     * Clamps the index into the table instead of throwing: -2 reads slot 0 and gives 5 seconds, 9
     * reads the last slot and gives 60, and the default index 3 gives 30.
     */
    public static int getRingTimeSeconds(int index) {
        if ( index < 0 ) {
            index = 0;
        }
        if (index>=ringTimeOptions.length) {
            index = ringTimeOptions.length-1;
        }
        return ringTimeOptions[index];
    }

    /**
     * Lookup tables for the index-based settings; each table's length bounds the clamping in its
     * getter, so adding an entry widens the accepted index range.
     */
    public static final int[] detectionCountOptions = { 1, 2, 3, 4, 5 };
    public static final int[] ringTimeOptions = { 5, 10, 20, 30, 40, 50, 60 };
    public static final int[] textRepetitionOptions = { 1, 2, 3, 4, 5 };
    public static final int[] timeRepetitionOptions = { 1, 2, 3, 4, 5 };
    /**
     * Allowed values of the mode setting; getMode falls back to the first one.
     */
    public static final String[] modeNames = { "mode.ring", "mode.time", "mode.text" };
    
    /**
     * Null default, so getRingtoneUri returns null until a URI is stored; WhistleMeActivity treats
     * that null as the cue to install the bundled sound and save its URI.
     */
    public static final String defaultRingtoneUri = null;

    public static void setAppEnabled(SharedPreferences p, boolean value) {
        // commit() writes synchronously, and its boolean result is ignored here as in every other
        // setter.
        p.edit().putBoolean("app.enabled", value).commit();
    }
    public static boolean isAppEnabled(SharedPreferences p) {
        // Unset means enabled, so on first launch WhistleMeActivity starts the service.
        return p.getBoolean("app.enabled", true);
    }
    public static void setSilentMode(SharedPreferences p, boolean value) {
        p.edit().putBoolean("silent.mode", value).commit();
    }
    public static boolean isSilentMode(SharedPreferences p) {
        return p.getBoolean("silent.mode", true);
    }
    public static void setVibrator(SharedPreferences p, boolean value) {
        p.edit().putBoolean("vibrator", value).commit();
    }
    public static boolean isVibrator(SharedPreferences p) {
        return p.getBoolean("vibrator", true);
    }
    public static void setForceVolumeMax(SharedPreferences p, boolean value) {
        p.edit().putBoolean("force.volume.max", value).commit();
    }
    public static boolean isForceVolumeMax(SharedPreferences p) {
        return p.getBoolean("force.volume.max", true);
    }
    public static void setNotificationVisible(SharedPreferences p, boolean value) {
        p.edit().putBoolean("notification.visible", value).commit();
    }
    public static boolean isNotificationVisible(SharedPreferences p) {
        return p.getBoolean("notification.visible", true);
    }
    public static void setLaunchOnBoot(SharedPreferences p, boolean value) {
        p.edit().putBoolean("launch.boot", value).commit();
    }
    public static boolean isLaunchOnBoot(SharedPreferences p) {
        return p.getBoolean("launch.boot", true);
    }
    public static void setRingtoneUri(SharedPreferences p, String value) {
        p.edit().putString("uriringtone", value).commit();
    }
    public static String getRingtoneUri(SharedPreferences p) {
        return p.getString("uriringtone", defaultRingtoneUri);
    }
    public static void setMode(SharedPreferences p, String value) {
        p.edit().putString("mode", value).commit();
    }
    public static String getMode(SharedPreferences p) {
        return p.getString("mode", "mode.ring");
    }
    
    
    public static void setModeTextValue(SharedPreferences p, String value) {
        p.edit().putString("mode.text.value", value).commit();
    }
    public static String getModeTextValue(SharedPreferences p) {
        return p.getString("mode.text.value", "Acmesoft");
    }
    
    public static void setDetectionLevel(SharedPreferences p, float value) {
        p.edit().putFloat("detection.level", value).commit();
    }
    public static float getDetectionLevel(SharedPreferences p) {
        return p.getFloat("detection.level", 0.5f);
    }
    public static void setRingTimeIndex(SharedPreferences p, int value) {
        p.edit().putInt("ring.time.index", value).commit();
    }
    
    public static int getRingTimeIndex(SharedPreferences p) {
        // Stored as an index into ringTimeOptions, not as seconds; pass it through
        // getRingTimeSeconds, which turns the default 3 into 30 seconds.
        return p.getInt("ring.time.index", 3);
    }
    public static void setDetectionNbWhistle(SharedPreferences p, int value) {
        p.edit().putInt("detection.nb.whistle", value).commit();
    }
    public static int getDetectionNbWhistle(SharedPreferences p) {
        // Default 1 means one whistle if read directly, but used as an index into
        // getDetectionCount it gives 2.
        return p.getInt("detection.nb.whistle", 1);
    }
    public static int getDetectionCount(int index) {
        if ( index < 0 ) {
            index = 0;
        }
        if (index>=detectionCountOptions.length) {
            index = detectionCountOptions.length-1;
        }
        return detectionCountOptions[index];
    }
    public static void setModeTextRepetition(SharedPreferences p, int value) {
        p.edit().putInt("mode.text.nb.repetition", value).commit();
    }
    public static int getModeTextRepetition(SharedPreferences p) {
        // Default 3 means three if read directly, but used as an index into getTextRepetitionCount
        // it gives 4.
        return p.getInt("mode.text.nb.repetition", 3);
    }
    public static int getTextRepetitionCount(int index) {
        if ( index < 0 ) {
            index = 0;
        }
        if (index>=textRepetitionOptions.length) {
            index = textRepetitionOptions.length-1;
        }
        return textRepetitionOptions[index];
    }
    
    
    public static void setModeTimeRepetition(SharedPreferences p, int value) {
        p.edit().putInt("mode.time.nb.repetition", value).commit();
    }
    public static int getModeTimeRepetition(SharedPreferences p) {
        // Same default and the same index-versus-count rule as the text repetition setting.
        return p.getInt("mode.time.nb.repetition", 3);
    }
    public static int getTimeRepetitionCount(int index) {
        if ( index < 0 ) {
            index = 0;
        }
        if (index>=timeRepetitionOptions.length) {
            index = timeRepetitionOptions.length-1;
        }
        return timeRepetitionOptions[index];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(LocalizedStrings.getLocalizedString("preferences.title"));

    }

    @Override
    public final boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected final void buildPreferenceScreen() {
        // Builds an empty screen, so the activity shows only the title set in onCreate.
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(this));

    }

}
