/*
 * Robolectric tests of the free edition's launcher and main screen. They cover the timed launcher
 * hand-off, the permission-gated toggle and its service, the round trip of the settings through
 * default shared preferences, and the help, store and about links. Views are reached through the
 * activity's public fields or by child index paths, so the tests depend on the layout order.
 * Started and stopped services and activities come from Robolectric's shadow queues, one entry per
 * read.
 */
package com.dorlavia.whistleme.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.video.PHelpVideoActivity;
import com.dorlavia.whistleme.service.MainService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import unnamed.HeaderFooterLayout;
import unnamed.LabeledSeekBar;
import unnamed.WhistleSettingsView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The two permissions the toggle must request together, in this order.
     */
    static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS};

    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * setProgress alone reports fromUser false, and listeners such as SeekBarSaveListener save
     * only user moves, so the change listener is called by hand with true.
     */
    static void slide(LabeledSeekBar bar, int progress) {
        SeekBar seekBar = bar.getSeekBar();
        seekBar.setProgress(progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, progress, true);
    }

    /**
     * Follows child indexes from the given view; each step casts to ViewGroup, so a path through a
     * leaf view throws ClassCastException.
     */
    static View child(View view, int... path) {
        for (int index : path) {
            view = ((ViewGroup) view).getChildAt(index);
        }
        return view;
    }

    Intent nextActivity(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherShowsItsSpinnerThenOpensTheMainScreen() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, Launcher.class);
        Launcher launcher = Robolectric.buildActivity(Launcher.class, launch).setup().get();
        // Until a second of main-looper time passes, the spinner shows and no activity has been
        // started.
        assertEquals(View.VISIBLE, launcher.loadingView.container.getVisibility());
        assertNull(nextActivity(launcher));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), nextActivity(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void toggleAsksForMissingPermissionsThenStartsAndStopsTheService() {
        // The test starts disabled with no permissions granted, so the first toggle click must ask
        // for them.
        prefs.edit().putBoolean("app.enabled", false).commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertFalse(activity.toggleButton.isChecked());
        assertFalse(activity.settingsView.whistleCountBar.getSeekBar().isEnabled());

        activity.toggleButton.performClick();
        // The toggle stays off and no service starts while the request is pending.
        assertFalse(activity.toggleButton.isChecked());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(app).grantPermissions(PERMISSIONS);
        // The result is delivered by hand, since the shadow only records the request.
        activity.onRequestPermissionsResult(request.requestCode, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // A full grant switches the toggle on, saves app.enabled, starts the service and enables
        // the whistle count slider.
        assertTrue(activity.toggleButton.isChecked());
        assertTrue(prefs.getBoolean("app.enabled", false));
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.settingsView.whistleCountBar.getSeekBar().isEnabled());

        // Switching off clears app.enabled and stops the service.
        activity.toggleButton.performClick();
        assertFalse(prefs.getBoolean("app.enabled", true));
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // enabled, with the permissions: opening the main screen starts the service
        prefs.edit().putBoolean("app.enabled", true).commit();
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void eachSettingIsSavedAndShownAgain() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        WhistleSettingsView view = activity.settingsView;
        // Detection 80 is saved as the float 0.8; the other sliders save their raw progress under
        // the keys of SeekBarSaveListener.
        slide(view.detectionLevelBar, 80);
        slide(view.whistleCountBar, 3);
        slide(view.ringTimeBar, 0);
        slide(view.textRepetitionBar, 4);
        slide(view.timeRepetitionBar, 2);
        // One click on each box must leave its stored setting false.
        view.vibratorItem.getCheckBox().performClick();
        view.silentModeItem.getCheckBox().performClick();
        view.forceVolumeItem.getCheckBox().performClick();
        view.messageField.setText("Over here");

        // The ringtone picker stays disabled while the default sound box is checked and turns on
        // once the box is cleared.
        assertFalse(view.ringtonePicker.isEnabled());
        view.defaultSoundItem.getCheckBox().performClick();
        assertTrue(view.ringtonePicker.isEnabled());
        view.ringtonePicker.performClick();
        Intent picker = nextActivity(activity);
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));

        // Two clicks on the first entry of the mode row's right side must leave mode.text saved; a
        // second of looper time then lets posted work run.
        HeaderFooterLayout choiceRow = (HeaderFooterLayout) view.modeChoice.getChildAt(1);
        choiceRow.getRightContainer().getChildAt(0).performClick();
        choiceRow.getRightContainer().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The synthesis row must open the system text-to-speech settings.
        view.synthesisSetup.performClick();
        assertEquals("com.android.settings.TTS_SETTINGS", nextActivity(activity).getAction());

        assertEquals(0.8F, prefs.getFloat("detection.level", 0), 0.001F);
        assertEquals(3, prefs.getInt("detection.nb.whistle", -1));
        assertEquals(0, prefs.getInt("ring.time.index", -1));
        assertEquals(4, prefs.getInt("mode.text.nb.repetition", -1));
        assertEquals(2, prefs.getInt("mode.time.nb.repetition", -1));
        assertFalse(prefs.getBoolean("vibrator", true));
        assertFalse(prefs.getBoolean("silent.mode", true));
        assertFalse(prefs.getBoolean("force.volume.max", true));
        assertEquals("Over here", prefs.getString("mode.text.value", null));
        assertEquals(tone.toString(), prefs.getString("uriringtone", null));
        assertEquals("mode.text", prefs.getString("mode", null));

        // The activity is torn down and a fresh one built, so every assertion below reads values
        // loaded back from preferences.
        controller.pause().stop().destroy();
        view = Robolectric.setupActivity(MainActivity.class).settingsView;
        assertEquals(80, view.detectionLevelBar.getSeekBar().getProgress());
        assertEquals(3, view.whistleCountBar.getSeekBar().getProgress());
        // Labels show derived values: ring-time index 0 reads 5s and whistle count progress 3
        // reads 4.
        assertEquals("5s", ((android.widget.TextView) child(view.ringTimeBar, 1)).getText().toString());
        assertEquals("4", ((android.widget.TextView) child(view.whistleCountBar, 1)).getText().toString());
        assertFalse(view.vibratorItem.getCheckBox().isChecked());
        // an unchecked box is drawn in the disabled colour, a label in the enabled one
        assertEquals(Style.parseColor("style.text.disabled.color"), view.vibratorItem.getCheckBox().getCurrentTextColor());
        assertEquals(Style.parseColor("style.text.color"), ((android.widget.TextView) child(view.whistleCountBar, 1)).getCurrentTextColor());
        assertFalse(view.silentModeItem.getCheckBox().isChecked());
        assertFalse(view.forceVolumeItem.getCheckBox().isChecked());
        assertFalse(view.defaultSoundItem.getCheckBox().isChecked());
        assertEquals("Over here", ((android.widget.TextView) child(view.messageField, 1)).getText().toString());
        // Text mode shows the message field and hides the ring time slider.
        assertEquals(View.VISIBLE, view.messageField.getVisibility());
        assertEquals(View.GONE, view.ringTimeBar.getVisibility());
    }

    @Test
    public void helpPlaysTheVideoAndLinksOpenTheirPages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View top = child(activity.headerFooterLayout.getTopContainer(), 0);
        // The help button is the first child of the first child of the top container.
        child(top, 0).performClick();
        Intent help = nextActivity(activity);
        assertEquals(PHelpVideoActivity.class.getName(), help.getComponent().getClassName());
        // The help intent names the help video by raw resource id under RESOURCE_ID.
        assertEquals(R.raw.help_video, help.getIntExtra("RESOURCE_ID", 0));
        PHelpVideoActivity video = Robolectric.buildActivity(PHelpVideoActivity.class, help).setup().get();
        shadowOf(video.videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
        // Reached from the main screen, the finished video starts nothing, unlike the launcher's
        // first-run path.
        assertNull(nextActivity(video));

        activity.appsButton.performClick();
        // The apps button opens the store search for the publisher's apps.
        assertEquals("market://search?q=pub:Dorlavia", nextActivity(activity).getDataString());
        View about = activity.settingsView.aboutSection;
        // The about section's three children open the follow page, the app's store page and the
        // about screen, in that order.
        child(about, 0).performClick();
        assertEquals("https://www.facebook.com/whistleme", nextActivity(activity).getDataString());
        child(about, 1).performClick();
        assertEquals("market://details?id=com.dorlavia.whistleme", nextActivity(activity).getDataString());
        child(about, 2).performClick();
        assertEquals(AboutActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
    }
}
