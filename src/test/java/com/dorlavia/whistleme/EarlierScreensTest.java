/*
 * Robolectric tests that drive the launcher, main, wake-up, preferences and menu screens through
 * real clicks, then read what each one started, stopped or saved. Started activities and services
 * are read from the shadow queues. Each check consumes one entry, so the checks must follow the
 * order in which the code started them. Preferences are the test application's default shared
 * preferences, which Robolectric resets between tests but keeps within one.
 */
package com.dorlavia.whistleme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.LevelListDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.dorlavia.android.util.app.MenuActivity;
import com.dorlavia.android.util.app.MenuActivityGLSurfaceView;
import com.dorlavia.android.util.video.PHelpVideoActivity;
import com.dorlavia.whistleme.service.MainService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EarlierScreensTest {

    final android.app.Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Depth-first, pre-order search that returns the first view of the given type, the root itself
     * included, or null when none matches.
     */
    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Pops the next activity intent the given activity started; null when none is queued.
     */
    Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherPlaysTheHelpVideoOnFirstRunOnly() {
        // On the first run the launcher hands off to the help video and finishes.
        Launcher launcher = Robolectric.setupActivity(Launcher.class);
        Intent help = next(launcher);
        assertEquals(PHelpVideoActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        PHelpVideoActivity video = Robolectric.buildActivity(PHelpVideoActivity.class, help).setup().get();
        // The video's completion listener is fired by hand, since no media plays here; it must
        // lead to the main screen.
        shadowOf(video.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(WhistleMeActivity.class.getName(), next(video).getComponent().getClassName());

        // A second launch within the same test goes straight to the main screen.
        assertEquals(WhistleMeActivity.class.getName(), next(Robolectric.setupActivity(Launcher.class)).getComponent().getClassName());
    }

    @Test
    public void mainScreenInstallsTheSoundTogglesTheServiceAndShowsItsMenu() {
        com.dorlavia.whistleme.free.WhistleMeActivity activity = Robolectric.setupActivity(com.dorlavia.whistleme.free.WhistleMeActivity.class);
        String sound = prefs.getString("uriringtone", null);
        // The bundled sound must have been copied to a non-empty file whose path is stored under
        // uriringtone.
        assertTrue(sound, new File(Uri.parse(sound).getPath()).length() > 0);
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ToggleButton toggle = (ToggleButton) find(activity.getWindow().getDecorView(), ToggleButton.class);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(Preferences.isAppEnabled(prefs));
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        ContentView settings = (ContentView) find(activity.getWindow().getDecorView(), ContentView.class);
        // With the app off, the first row of the settings view is disabled.
        assertFalse(((ViewGroup) settings.getChildAt(0)).getChildAt(0).isEnabled());

        toggle.performClick();
        find(settings, unnamed.RingtonePicker.class).performClick();
        Intent picker = next(activity);
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // A picker result without a URI is stored as an empty string.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, (Uri) null));
        assertEquals("", prefs.getString("uriringtone", null));

        // 1234 is the id the main screen gives its menu button; the popup must hold two entries,
        // and the first opens the follow page.
        activity.findViewById(1234).performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertEquals(2, menu.size());
        assertEquals("Help", menu.getItem(1).getTitle().toString());
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(0));
        assertEquals("https://www.facebook.com/whistleme", next(activity).getDataString());
    }

    @Test
    public void wakeUpScreenAnimatesAndATapStopsTheSound() {
        WakeUpActivity activity = Robolectric.setupActivity(WakeUpActivity.class);
        ImageView figure = (ImageView) find(activity.getWindow().getDecorView(), ImageView.class);
        assertTrue(figure.getDrawable() instanceof LevelListDrawable);
        figure.performClick();
        assertTrue(activity.isFinishing());
        // The tap must send STOP_SOUND to the service as the serializable action extra.
        assertEquals(MainService.Action.STOP_SOUND, shadowOf(app).getNextStartedService().getSerializableExtra("action"));
    }

    @Test
    public void preferencesAreTitled() {
        assertEquals("Preferences", Robolectric.setupActivity(Preferences.class).getTitle().toString());
    }

    @Test
    public void menuScreensShowButtonsThatRoute() {
        // Both menu activity variants must show the same routed button.
        for (Class<? extends MenuActivity> type : java.util.Arrays.asList(MenuActivity.class, MenuActivityGLSurfaceView.class)) {
            ActivityController<? extends MenuActivity> controller = Robolectric.buildActivity(type).setup();
            MenuActivity menu = controller.get();
            // Follow us is found as the second sibling of the first button in the view tree.
            Button followUs = (Button) ((ViewGroup) find(menu.getWindow().getDecorView(), Button.class).getParent()).getChildAt(1);
            assertEquals("Follow us", followUs.getText().toString());
            followUs.performClick();
            assertEquals("https://www.facebook.com/whistleme", next(menu).getDataString());
            // Only checks that a configuration change goes through without throwing.
            controller.configurationChange(new Configuration(menu.getResources().getConfiguration()));
        }
    }
}
