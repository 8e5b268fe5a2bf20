/*
 * Builds and runs a settings screen for whistle detection and for what happens on detection,
 * backed by SharedPreferences. The constructor creates the rows and puts the detection bars and
 * check rows straight into the registry's container. It groups the ring options and the about
 * links through addGroup and gives each control a listener built with the preferences. It then
 * calls loadSettings before attaching the registry's frame, or its relative layout. loadSettings
 * reads the stored values back into the controls and enables them according to
 * SettingsActivity.isAppEnabled. updateMode shows only the rows that belong to the chosen mode.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.Html;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorlavia.android.util.widget.ChoiceContainer;
import com.dorlavia.whistleme.free.MainActivity;

public final class WhistleSettingsView extends LinearLayout {

    public final MainActivity mainActivity;
    public final SharedPreferences preferences;
    public final ChoiceContainer modeChoice;
    public final TextInputRow messageField;
    public final LabeledSeekBar timeRepetitionBar;
    public final LabeledSeekBar textRepetitionBar;
    public final CheckBoxRow defaultSoundItem;
    public final RingtonePicker ringtonePicker;
    public final CheckBoxRow vibratorItem;
    public final CheckBoxRow silentModeItem;
    public final CheckBoxRow forceVolumeItem;
    public final LabeledSeekBar detectionLevelBar;
    public final LabeledSeekBar ringTimeBar;
    public final LabeledSeekBar whistleCountBar;
    public final LinearLayout aboutSection;
    public final SynthesisRow synthesisSetup;
    public final LinearLayout ringSection;

    /**
     * mainActivity is only stored, while context builds the ring and about rows. The registry
     * passed as layout supplies a separate activity, container, frame and relative layout.
     * isPaidVersion picks the middle row of the about group.
     */
    public WhistleSettingsView(MainActivity mainActivity, MainActivity context,
                        SharedPreferences preferences,
                        DependencyRegistry layout,
                        final boolean isPaidVersion) {
        super(context);

        this.mainActivity = mainActivity;
        this.preferences = preferences;

        // Both casts require the registry to hold a MainActivity and a LinearLayout, or a
        // ClassCastException is thrown.
        final MainActivity layoutActivity = (MainActivity) layout.activity;
        final LinearLayout container = (LinearLayout) layout.layoutContainer;

        detectionLevelBar = new LabeledSeekBar(layoutActivity, LocalizedStrings.getStringOrEmpty("detection.level.title", "structure"));
        container.addView(detectionLevelBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        detectionLevelBar.setTextLeft(LocalizedStrings.getStringOrEmpty("easy", "android-util"));
        detectionLevelBar.setTextRight(LocalizedStrings.getStringOrEmpty("hard", "android-util"));

        whistleCountBar = new LabeledSeekBar(layoutActivity, Html.fromHtml(LocalizedStrings.getStringOrEmpty("detection.nb.whistle.title", "structure")));
        container.addView(whistleCountBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A max of 4 gives five positions, 0 to 4, which matches the clamp to five table entries
        // in loadSettings.
        whistleCountBar.getSeekBar().setMax(4);

        modeChoice = new ChoiceContainer(context, LocalizedStrings.getStringOrEmpty("mode.title", "structure"), "style.text.size", "style.text.color", "style.text.disabled.color", SettingsActivity.modeNames);
        messageField = new TextInputRow(context, LocalizedStrings.getStringOrEmpty("your.message", "structure"));
        textRepetitionBar = new LabeledSeekBar(context, LocalizedStrings.getStringOrEmpty("nb.repetition", "structure"));
        textRepetitionBar.getSeekBar().setMax(4);
        timeRepetitionBar = new LabeledSeekBar(context, LocalizedStrings.getStringOrEmpty("nb.repetition", "structure"));
        timeRepetitionBar.getSeekBar().setMax(4);
        synthesisSetup = new SynthesisRow(context, LocalizedStrings.getStringOrEmpty("synthesis.setup", "structure"));
        defaultSoundItem = new CheckBoxRow(context);
        ringtonePicker = new RingtonePicker(context, preferences.getString("uriringtone", null));
        ringTimeBar = new LabeledSeekBar(context, LocalizedStrings.getStringOrEmpty("ring.time.title", "structure"));
        // A max of 6 gives seven positions, 0 to 6, which matches the ring time clamp in
        // loadSettings.
        ringTimeBar.getSeekBar().setMax(6);
        vibratorItem = new CheckBoxRow(context);
        // The ring rows go through addGroup in this order instead of into the container. The
        // returned section is what loadSettings enables as a whole and what updateMode
        // invalidates.
        ringSection = layout.addGroup(modeChoice, defaultSoundItem, ringtonePicker, messageField, textRepetitionBar, timeRepetitionBar, synthesisSetup, ringTimeBar, vibratorItem);

        silentModeItem = new CheckBoxRow(layoutActivity);
        container.addView(silentModeItem, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        forceVolumeItem = new CheckBoxRow(layoutActivity);
        container.addView(forceVolumeItem, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The third argument differs per row: 0 for follow, 1 for about, and 2 for the paid row.
        // The free build puts a HelpLink in the middle slot instead.
        final ActionRow followUs = new ActionRow(context, LocalizedStrings.getLocalizedString("follow.us"), 0);
        final ActionRow openAbout = new ActionRow(context, LocalizedStrings.getLocalizedString("about"), 1);
        if (isPaidVersion) {
            aboutSection = layout.addGroup(followUs, new ActionRow(context, LocalizedStrings.getLocalizedString("paid.version"), 2), openAbout);
        } else {
            aboutSection = layout.addGroup(followUs, new HelpLink(this, context, LocalizedStrings.getLocalizedString("help")), openAbout);
        }

        detectionLevelBar.setOnSeekBarChangeListener(new DetectionLevelListener(preferences));

        // Four bars share one listener class and are told apart only by the index passed, 0 to 3.
        ringTimeBar.setOnSeekBarChangeListener(new SeekBarSaveListener(this, preferences, 0));
        whistleCountBar.setOnSeekBarChangeListener(new SeekBarSaveListener(this, preferences, 1));
        textRepetitionBar.setOnSeekBarChangeListener(new SeekBarSaveListener(this, preferences, 2));
        timeRepetitionBar.setOnSeekBarChangeListener(new SeekBarSaveListener(this, preferences, 3));

        messageField.setTextChangedListener(new SavingTextWatcher(this, preferences));

        // The stored mode, mode.ring by default, is set while no listener is attached yet, so this
        // initial value is not reported to ModeChoiceListener.
        modeChoice.setChoice(preferences.getString("mode", "mode.ring"));
        modeChoice.setOnChoiceChangeListener(new ModeChoiceListener(this, preferences));

        forceVolumeItem.getCheckBox().setText(LocalizedStrings.getStringOrEmpty("force.volume.max", "structure"));
        forceVolumeItem.getCheckBox().setOnCheckedChangeListener(new CheckedChangeListener(preferences, 0));

        silentModeItem.getCheckBox().setText(LocalizedStrings.getStringOrEmpty("silent.mode", "structure"));
        silentModeItem.getCheckBox().setOnCheckedChangeListener(new CheckedChangeListener(preferences, 1));

        vibratorItem.getCheckBox().setText(LocalizedStrings.getStringOrEmpty("vibrator", "android-util"));
        vibratorItem.getCheckBox().setOnCheckedChangeListener(new CheckedChangeListener(preferences, 2));

        defaultSoundItem.getCheckBox().setText(LocalizedStrings.getStringOrEmpty("default.sound", "structure"));
        defaultSoundItem.getCheckBox().setOnCheckedChangeListener(new DefaultSoundListener(this, preferences));

        // The listeners are already attached at this point. Any setChecked call in loadSettings
        // that actually changes a box's state therefore also reaches that box's listener.
        loadSettings();

        setGravity(Gravity.CENTER);
        container.setOrientation(LinearLayout.VERTICAL);
        // The frame is used when it is non-null, otherwise the relative layout, and this centred
        // LinearLayout wraps it.
        final ViewGroup frame = (FrameLayout) layout.frameLayout;
        addView(frame == null ? (RelativeLayout) layout.relativeLayout : frame);
    }

    /**
     * First hides all eight mode-dependent rows, then shows the ones for the given mode. The mode
     * at index 0 of modeNames shows the sound, picker, vibrator and ring time rows. Index 1 shows
     * the time repetition bar, and index 2 shows the message field and text repetition bar. Every
     * mode except index 0, including an unknown one, also shows the synthesis row.
     */
    public final void updateMode(final String mode) {
        setLayoutsVisible(false,
                timeRepetitionBar, defaultSoundItem, vibratorItem,
                ringTimeBar, ringtonePicker, textRepetitionBar, messageField, synthesisSetup);

        final String[] modeValues = SettingsActivity.modeNames;
        // mode must not be null, because equals is called on it.
        if (mode.equals(modeValues[0])) {
            setLayoutsVisible(true, defaultSoundItem, ringtonePicker, vibratorItem, ringTimeBar);
            // The picker is greyed out while the default sound box is checked.
            ringtonePicker.setEnabled(!defaultSoundItem.getCheckBox().isChecked());
        } else {
            if (mode.equals(modeValues[1])) {
                setLayoutsVisible(true, timeRepetitionBar);
            } else if (mode.equals(modeValues[2])) {
                setLayoutsVisible(true, messageField, textRepetitionBar);
            }
            setLayoutsVisible(true, synthesisSetup);
        }

        ringSection.invalidate();
        aboutSection.invalidate();
    }

    /**
     * Shown rows become VISIBLE and enabled with 5 dp of margin above and below. Hidden rows
     * become GONE and disabled with zero margin. Null entries are skipped. Each row must already
     * carry LinearLayout.LayoutParams, since a null or different params object throws.
     */
    public final void setLayoutsVisible(final boolean visible, final LinearLayout... layouts) {
        for (final LinearLayout layout : layouts) {
            if (layout != null) {
                layout.setVisibility(visible ? VISIBLE : GONE);
                layout.setEnabled(visible);
                final ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                final int marginSize = visible ? DimenUtils.dpToPx(5) : 0;
                layoutParams.setMargins(0, marginSize, 0, marginSize);
            }
        }
    }

    public final void loadSettings() {
        final SharedPreferences sp = preferences;
        final boolean enabled = SettingsActivity.isAppEnabled(sp);
        // Visibility is settled first. The picker state that updateMode sets is later overwritten,
        // now taking the app-enabled flag into account.
        updateMode(sp.getString("mode", "mode.ring"));
        ringSection.setEnabled(enabled);
        detectionLevelBar.setEnabled(enabled);
        // The level is stored as a float, 0.5 by default, then multiplied by 100 and truncated.
        // For example, 0.5 gives progress 50 and 0.337 gives 33.
        detectionLevelBar.setProgress((int) (sp.getFloat("detection.level", 0.5F) * 100.0F));
        ringTimeBar.setEnabled(enabled);
        ringTimeBar.setProgress(sp.getInt("ring.time.index", 3));
        whistleCountBar.setEnabled(enabled);
        whistleCountBar.setProgress(sp.getInt("detection.nb.whistle", 1));
        textRepetitionBar.setEnabled(enabled);
        textRepetitionBar.setProgress(sp.getInt("mode.text.nb.repetition", 3));
        timeRepetitionBar.setEnabled(enabled);
        timeRepetitionBar.setProgress(sp.getInt("mode.time.nb.repetition", 3));
        messageField.setEnabled(enabled);
        modeChoice.setEnabled(enabled);
        synthesisSetup.setEnabled(enabled);

        // stored indexes are clamped to the bounds of the value tables
        int ringTimeIndex = sp.getInt("ring.time.index", 3);
        if (ringTimeIndex < 0) {
            ringTimeIndex = 0;
        }
        if (ringTimeIndex >= 7) {
            ringTimeIndex = 6;
        }
        // A stored index of 9 is clamped to 6, and the label then shows ringTimes[6] followed by
        // "s"; the default 3 shows ringTimes[3]. The bar's progress above takes the raw stored
        // value, and only this label uses the clamped one.
        ringTimeBar.setTextCenter(new StringBuilder()
                .append(String.valueOf(SettingsActivity.ringTimes[ringTimeIndex]))
                .append("s")
                .toString());

        int whistleIndex = sp.getInt("detection.nb.whistle", 1);
        if (whistleIndex < 0) {
            whistleIndex = 0;
        }
        if (whistleIndex >= 5) {
            whistleIndex = 4;
        }
        // Same clamp as above with five entries, so a stored 7 shows whistleCounts[4].
        whistleCountBar.setTextCenter(String.valueOf(SettingsActivity.whistleCounts[whistleIndex]));

        // The text and time repetition indexes use the same five-entry clamp, so the default 3
        // shows entry 3 of each table.
        int textRepetitionIndex = sp.getInt("mode.text.nb.repetition", 3);
        if (textRepetitionIndex < 0) {
            textRepetitionIndex = 0;
        }
        if (textRepetitionIndex >= 5) {
            textRepetitionIndex = 4;
        }
        textRepetitionBar.setTextCenter(String.valueOf(SettingsActivity.textRepetitions[textRepetitionIndex]));

        int timeRepetitionIndex = sp.getInt("mode.time.nb.repetition", 3);
        if (timeRepetitionIndex < 0) {
            timeRepetitionIndex = 0;
        }
        if (timeRepetitionIndex >= 5) {
            timeRepetitionIndex = 4;
        }
        timeRepetitionBar.setTextCenter(String.valueOf(SettingsActivity.timeRepetitions[timeRepetitionIndex]));

        defaultSoundItem.getCheckBox().setEnabled(enabled);
        // With no stored ringtone URI the default sound box is ticked, and with any stored URI it
        // is cleared.
        defaultSoundItem.getCheckBox().setChecked(sp.getString("uriringtone", null) == null);
        defaultSoundItem.setEnabled(enabled);
        // The picker is usable only while the default sound box, loaded just above, is unchecked.
        ringtonePicker.setEnabled(enabled && !defaultSoundItem.getCheckBox().isChecked());
        // The vibrator, silent mode and force volume boxes are all checked when nothing is stored.
        vibratorItem.getCheckBox().setChecked(sp.getBoolean("vibrator", true));
        vibratorItem.getCheckBox().setEnabled(enabled);
        vibratorItem.setEnabled(enabled);
        silentModeItem.getCheckBox().setChecked(sp.getBoolean("silent.mode", true));
        silentModeItem.getCheckBox().setEnabled(enabled);
        silentModeItem.setEnabled(enabled);
        forceVolumeItem.getCheckBox().setChecked(sp.getBoolean("force.volume.max", true));
        forceVolumeItem.getCheckBox().setEnabled(enabled);
        forceVolumeItem.setEnabled(enabled);
        // The stored message is used when present, otherwise the fixed default text.
        messageField.setText(sp.getString("mode.text.value", "Acme"));
    }
}
