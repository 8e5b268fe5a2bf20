/*
 * Base preference-screen activity. It builds a screen of consent, ad-inspector and about entries
 * and forwards lifecycle events to a ScreenController created in onCreate. It also offers static
 * option tables and a shared check for whether the app is enabled. Because setContentView records
 * the layout id that buildScreen later inflates, these two calls must run in that order.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.dorlavia.android.util.Style;

public abstract class SettingsActivity extends PreferenceActivity implements ManagedScreen {

  /**
   * Created in onCreate. Every later lifecycle callback dereferences it, so none may run before
   * onCreate.
   */
  public ScreenController controller;

  public int layoutRes;


  public static final int[] whistleCounts = {1, 2, 3, 4, 5};
  public static final int[] ringTimes = {5, 10, 20, 30, 40, 50, 60};
  public static final String[] modeNames = {"mode.ring", "mode.time", "mode.text"};
  public static final int[] textRepetitions = {1, 2, 3, 4, 5};
  public static final int[] timeRepetitions = {1, 2, 3, 4, 5};

  /**
   * A missing key counts as enabled. The switch listeners consult this before saving their
   * settings.
   */
  public static boolean isAppEnabled(SharedPreferences prefs) {
    return prefs.getBoolean("app.enabled", true);
  }

  @Override
  public final void onReady() {
  }

  @Override
  public final void buildScreen() {
    // Inflates the layout recorded by the last setContentView. The result is not attached to
    // anything.
    getLayoutInflater().inflate(layoutRes, null);
    final PreferenceManager pm = getPreferenceManager();
    // Replaces any existing screen with an empty one, which addPreference needs before it can
    // append entries.
    setPreferenceScreen(pm.createPreferenceScreen(this));

    if (AdConsent.getInstance().isConsentRequired(this)) {
      // Listener modes 0, 1 and 2 tell the consent, ad-inspector and about entries apart.
      addPreference("consent").setOnPreferenceClickListener(new SettingsClickListener(this, 0));
    }
    if (AdConsent.getInstance().isAdInspectorEnabled()) {
      addPreference("adinspector").setOnPreferenceClickListener(new SettingsClickListener(this, 1));
    }

    addPreference("about").setOnPreferenceClickListener(new SettingsClickListener(this, 2));

    final ListView lv = getListView();
    // A transparent cache hint keeps the list background from flashing while it scrolls.
    lv.setCacheColorHint(0);
    if (Style.getProperties().containsKey("style.text.title.color")) {
      // A 2-pixel divider that fades from transparent to the style's title colour and back. It is
      // drawn only when the style defines that colour.
      lv.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
        new int[]{0, Style.parseColor("style.text.title.color"), 0}));
      lv.setDividerHeight(2);
    }
  }

  @Override
  public final void finish() {
    super.finish();
    // The transition hook runs after the superclass has finished the activity.
    ActivityTransitions.onFinish(this);
  }

  @Override
  public final void pause() {
  }

  /**
   * The key is used both to look up the localized title and as the entry's identity in
   * buildScreen.
   */
  public final SettingsPreference addPreference(final String resId) {
    final SettingsPreference preference = new SettingsPreference(this);
    preference.setTitle(LocalizedStrings.getLocalizedString(resId));
    getPreferenceScreen().addPreference(preference);
    return preference;
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    controller.onConfigurationChanged();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Volume keys on this screen adjust the music stream.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    controller = new ScreenController(this);
    controller.onCreate();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The screen is destroyed here only when the controller has neither finished nor released it.
    if (!controller.finished && !controller.released) {
      controller.screen.destroy();
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    controller.onPause();
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }

  @Override
  public final void onResume() {
    super.onResume();
    controller.onResume();
  }

  @Override
  public final void onStart() {
    super.onStart();
  }

  @Override
  public final void setContentView(int layoutResID) {
    // Kept so buildScreen can inflate the same layout again.
    layoutRes = layoutResID;
    super.setContentView(layoutResID);
  }

  @Override
  public final void destroy() {
  }
}
