/*
 * Checks the settings screen and the about screen under Robolectric. The first test builds the
 * Preferences activity and fires the About entry's click listener. It then builds AboutActivity
 * from the intent that was started and scans every text view in its window for the app name and
 * version. The second test turns on the shared AdConsent flag, so a consent entry must appear
 * ahead of About, and the @After hook turns it off again. The third test picks options-menu items
 * by id and checks the intent that each one starts.
 */
package com.dorlavia.whistleme.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

import unnamed.AdConsent;

@RunWith(RobolectricTestRunner.class)
public class PreferencesAboutTest {

    @After
    public void resetConsent() {
        // AdConsent.getInstance() always returns the same object, so a flag set by one test would
        // still be set in the next test of the same run; false brings back the case where About is
        // the only entry.
        AdConsent.getInstance().consentRequired = false;
    }

    /**
     * Walks the view tree depth first: a TextView adds its text and a newline, a ViewGroup
     * recurses into its children in order, and any other view adds nothing. The result is only
     * searched with contains and is also used as the assertion message, so a failure prints every
     * text on screen.
     */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void aboutEntryOpensAboutScreenWithNameAndVersion() {
        Preferences preferences = Robolectric.setupActivity(Preferences.class);
        PreferenceScreen screen = preferences.getPreferenceScreen();
        // With consent not required, the screen is expected to hold exactly one entry, About.
        assertEquals(1, screen.getPreferenceCount());
        Preference about = screen.getPreference(0);
        assertEquals("About", about.getTitle());
        // Calls the listener directly instead of clicking a laid-out list row; if no listener were
        // set this line would throw NullPointerException.
        about.getOnPreferenceClickListener().onPreferenceClick(about);
        // getNextStartedActivity pops the intent that the shadow recorded, so it can be read only
        // once.
        Intent next = shadowOf(preferences).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent gives AboutActivity the same extras it would get in
        // the app; setup() takes it through create, start and resume so its views exist.
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        String shown = texts(aboutActivity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Whistle Me"));
        assertTrue(shown, shown.contains("Version whistleme-16.0"));
    }

    @Test
    public void consentEntryAppearsWhenConsentIsRequired() {
        AdConsent.getInstance().consentRequired = true;
        PreferenceScreen screen = Robolectric.setupActivity(Preferences.class).getPreferenceScreen();
        // Order matters: the consent entry is at index 0 and About moves to index 1.
        assertEquals(2, screen.getPreferenceCount());
        assertEquals("Privacy and consent", screen.getPreference(0).getTitle());
        assertEquals("About", screen.getPreference(1).getTitle());
    }

    @Test
    public void menuItemsRouteToTheirPages() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        // A flat list of pairs, each made of a menu item id as text followed by the data URI that
        // the resulting ACTION_VIEW intent must carry.
        String[] expected = {
                "106", "https://www.facebook.com/whistleme",
                "104", "market://details?id=com.dorlavia.whistleme",
                "101", "market://search?q=pub:Dorlavia",
        };
        // Steps by 2 so that i points at an id and i + 1 at its URI, giving three menu items in
        // all.
        for (int i = 0; i < expected.length; i += 2) {
            // onOptionsItemSelected must return true, meaning the activity handled the item
            // itself.
            assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(Integer.parseInt(expected[i]))));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(expected[i + 1], intent.getDataString());
        }
        // Item 102 is checked separately because it starts a chooser, and the shared text lives on
        // the inner intent stored under EXTRA_INTENT.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(102)));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.dorlavia.whistleme.free", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
