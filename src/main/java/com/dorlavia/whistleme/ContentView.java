/*
 * Scrollable settings form. The constructor stacks seek bars, check boxes, a mode chooser, a
 * message field and a ringtone picker in one vertical column. load copies the stored values into
 * these rows, and each listener writes a single change back through Preferences. Most seek bars
 * store an index into an options table and show the mapped value as their centre text, so after a
 * user move load runs again to refresh the labels. Rows are enabled or disabled together from the
 * app-enabled setting.
 */
package com.dorlavia.whistleme;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import com.dorlavia.android.util.app.MenuButtonHolder;
import com.dorlavia.android.util.widget.ChoiceContainer;

import unnamed.CheckBoxRow;
import unnamed.LabeledSeekBar;
import unnamed.LocalizedStrings;
import unnamed.RingtonePicker;

/**
 * The earlier main screen's settings: the same rows as the current one, saved through the
 * earlier Preferences helpers.
 */
public final class ContentView extends ScrollView implements SeekBar.OnSeekBarChangeListener,
		CompoundButton.OnCheckedChangeListener, ChoiceContainer.AbstractOnChoiceChangeListener, TextWatcher {

	private final SharedPreferences prefs;
	/**
	 * This is the ScrollView's only child. bar and box append to it in call order, which sets the
	 * on-screen order of the rows.
	 */
	private final LinearLayout rows;
	private final LabeledSeekBar level;
	private final LabeledSeekBar whistles;
	private final ChoiceContainer mode;
	private final unnamed.TextInputRow message;
	private final LabeledSeekBar textRepetition;
	private final LabeledSeekBar timeRepetition;
	private final CheckBoxRow defaultSound;
	private final RingtonePicker ringtone;
	private final LabeledSeekBar ringTime;
	private final CheckBoxRow vibrator;
	private final CheckBoxRow silentMode;
	private final CheckBoxRow forceVolume;

	public ContentView(WhistleMeActivity activity, SharedPreferences prefs, MenuButtonHolder buttonStyle) {
		super(activity);
		this.prefs = prefs;
		rows = new LinearLayout(activity);
		rows.setOrientation(LinearLayout.VERTICAL);
		addView(rows);
		// The level bar runs from 0 to 100, in hundredths of the stored float level.
		level = bar(activity, "detection.level.title", 100);
		level.setTextLeft(LocalizedStrings.getStringOrEmpty("easy", "android-util"));
		level.setTextRight(LocalizedStrings.getStringOrEmpty("hard", "android-util"));
		// The maximum is the last index of detectionCountOptions, so progress is an index. For
		// example, four options give a range of 0 to 3.
		whistles = bar(activity, "detection.nb.whistle.title", Preferences.detectionCountOptions.length - 1);
		mode = new ChoiceContainer(activity, LocalizedStrings.getLocalizedString("mode.title"), buttonStyle.getPrimaryStyle(),
				buttonStyle.getSecondaryStyle(), buttonStyle.getTertiaryStyle(), Preferences.modeNames);
		rows.addView(mode);
		message = new unnamed.TextInputRow(activity, LocalizedStrings.getLocalizedString("your.message"));
		rows.addView(message);
		textRepetition = bar(activity, "nb.repetition", Preferences.textRepetitionOptions.length - 1);
		timeRepetition = bar(activity, "nb.repetition", Preferences.timeRepetitionOptions.length - 1);
		defaultSound = box(activity, "default.sound");
		ringtone = new RingtonePicker(activity, Preferences.getRingtoneUri(prefs));
		rows.addView(ringtone);
		ringTime = bar(activity, "ring.time.title", Preferences.ringTimeOptions.length - 1);
		vibrator = box(activity, "vibrator");
		silentMode = box(activity, "silent.mode");
		forceVolume = box(activity, "force.volume.max");
		// load runs before the choice and text listeners are attached, so filling in the rows
		// writes nothing back. Seek bars ignore changes not made by the user, and check boxes are
		// set through check.
		load();
		mode.setOnChoiceChangeListener(this);
		message.setTextChangedListener(this);
		// Applies the stored enabled state once every row exists.
		onAppEnabledChanged(Preferences.isAppEnabled(prefs));
	}

	private LabeledSeekBar bar(WhistleMeActivity activity, String titleKey, int max) {
		LabeledSeekBar bar = new LabeledSeekBar(activity, LocalizedStrings.getLocalizedString(titleKey));
		bar.getSeekBar().setMax(max);
		bar.setOnSeekBarChangeListener(this);
		rows.addView(bar);
		return bar;
	}

	/**
	 * The box's listener is not set here; check attaches it in load.
	 */
	private CheckBoxRow box(WhistleMeActivity activity, String titleKey) {
		CheckBoxRow box = new CheckBoxRow(activity);
		box.getCheckBox().setText(LocalizedStrings.getLocalizedString(titleKey));
		rows.addView(box);
		return box;
	}

	/**
	 * Shows the stored settings; the listeners are off meanwhile.
	 */
	public void load() {
		// The stored level from 0.0 to 1.0 becomes progress from 0 to 100 by truncation; for
		// example, 0.5 becomes 50.
		level.setProgress((int) (Preferences.getDetectionLevel(prefs) * 100));
		whistles.setProgress(Preferences.getDetectionNbWhistle(prefs));
		// The centre text shows the option value that the stored index maps to, not the index
		// itself.
		whistles.setTextCenter(String.valueOf(Preferences.getDetectionCount(Preferences.getDetectionNbWhistle(prefs))));
		mode.setChoice(Preferences.getMode(prefs));
		message.setText(Preferences.getModeTextValue(prefs));
		textRepetition.setProgress(Preferences.getModeTextRepetition(prefs));
		textRepetition.setTextCenter(String.valueOf(Preferences.getTextRepetitionCount(Preferences.getModeTextRepetition(prefs))));
		timeRepetition.setProgress(Preferences.getModeTimeRepetition(prefs));
		timeRepetition.setTextCenter(String.valueOf(Preferences.getTimeRepetitionCount(Preferences.getModeTimeRepetition(prefs))));
		ringTime.setProgress(Preferences.getRingTimeIndex(prefs));
		ringTime.setTextCenter(Preferences.getRingTimeSeconds(Preferences.getRingTimeIndex(prefs)) + "s");
		// The default-sound box is checked exactly when no ringtone URI is stored.
		check(defaultSound, Preferences.getRingtoneUri(prefs) == null);
		check(vibrator, Preferences.isVibrator(prefs));
		check(silentMode, Preferences.isSilentMode(prefs));
		check(forceVolume, Preferences.isForceVolumeMax(prefs));
	}

	private void check(CheckBoxRow box, boolean checked) {
		// Detaching the listener keeps this programmatic change from writing back to the
		// preferences.
		box.getCheckBox().setOnCheckedChangeListener(null);
		box.getCheckBox().setChecked(checked);
		box.getCheckBox().setOnCheckedChangeListener(this);
	}

	/**
	 * Enables or disables every row, then each check box itself. The ringtone picker is on only
	 * while the app is enabled and the default-sound box is unchecked.
	 */
	public void onAppEnabledChanged(boolean enabled) {
		for (int i = 0; i < rows.getChildCount(); i++) {
			rows.getChildAt(i).setEnabled(enabled);
		}
		for (CheckBoxRow box : new CheckBoxRow[]{defaultSound, vibrator, silentMode, forceVolume}) {
			box.getCheckBox().setEnabled(enabled);
		}
		ringtone.setEnabled(enabled && !defaultSound.getCheckBox().isChecked());
	}

	/**
	 * Acts only when the picker consumes the result. The reload rederives the default-sound box
	 * from the new URI, and the enabled state is then applied again.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (ringtone.takeResult(requestCode, resultCode, data)) {
			load();
			onAppEnabledChanged(Preferences.isAppEnabled(prefs));
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Changes made by setProgress inside load arrive with fromUser false. Skipping them
		// prevents a store-and-reload loop.
		if (!fromUser) {
			return;
		}
		if (seekBar == level.getSeekBar()) {
			Preferences.setDetectionLevel(prefs, progress / 100F);
		} else if (seekBar == whistles.getSeekBar()) {
			Preferences.setDetectionNbWhistle(prefs, progress);
		} else if (seekBar == textRepetition.getSeekBar()) {
			Preferences.setModeTextRepetition(prefs, progress);
		} else if (seekBar == timeRepetition.getSeekBar()) {
			Preferences.setModeTimeRepetition(prefs, progress);
		} else {
			Preferences.setRingTimeIndex(prefs, progress);
		}
		// Reloads so the centre labels show the value mapped from the new index.
		load();
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (button == defaultSound.getCheckBox()) {
			// Checking the box clears the stored URI. Unchecking stores nothing and only enables
			// the picker.
			if (isChecked) {
				Preferences.setRingtoneUri(prefs, null);
			}
			ringtone.setEnabled(!isChecked);
		} else if (button == vibrator.getCheckBox()) {
			Preferences.setVibrator(prefs, isChecked);
		} else if (button == silentMode.getCheckBox()) {
			Preferences.setSilentMode(prefs, isChecked);
		} else {
			Preferences.setForceVolumeMax(prefs, isChecked);
		}
	}

	@Override
	public void onChoiceChanged(String newChoice) {
		Preferences.setMode(prefs, newChoice);
	}

	@Override
	public void afterTextChanged(Editable text) {
		// The message is stored after every edit, not only when editing ends.
		Preferences.setModeTextValue(prefs, text.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
