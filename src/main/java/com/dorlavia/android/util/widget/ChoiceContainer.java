/*
 * Shows a control that steps through a fixed list of strings: an optional title sits above
 * previous and next buttons, with the current value centred between them. Each step wraps around
 * at the ends and fades the value out; when the fade ends, the listener gets the raw string, the
 * localized text is shown and the value fades back in. Colours come from Style property keys, and
 * setEnabled passes the enabled state to every child and tints the buttons.
 */
package com.dorlavia.android.util.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavia.android.util.Style;

import unnamed.HeaderFooterLayout;
import unnamed.LocalizedStrings;

public final class ChoiceContainer extends LinearLayout {

	public interface AbstractOnChoiceChangeListener {

		public void onChoiceChanged(String newChoice);

	}

	/**
	 * Key into choices; keys run from 0 to size-1, so the key also serves as the position.
	 */
	private int currentIndex = 0;
	private final SparseArray<String> choices;

	private final ImageButton previousButton;
	private final ImageButton nextButton;

	private final TextView valueView;

	private AbstractOnChoiceChangeListener choiceListener;

	private final AlphaAnimation fadeOut;

	private final TextView titleView;

	/**
	 * Holds property keys, not colours; setEnabled parses them each time it is called.
	 */
	private final String enabledColor;

	private final String disabledColor;

	/**
	 * Searches linearly for an equal string, and leaves the state unchanged if none matches. A
	 * match runs move(0), which replays the fade and notifies the listener even if that value was
	 * already showing.
	 */
	public void setChoice(final String value) {
		int key;
		for (int i = 0; i < choices.size(); i++) {
			key = choices.keyAt(i);
			if (choices.get(key).equals(value)) {
				currentIndex = key;
				move(0);
				return;
			}
		}
	}

	public ChoiceContainer(final Context context, final String title, final String textSizeKey,
			final String enabledColorKey, final String disabledColorKey, String... vChoices) {
		super(context);
		enabledColor = enabledColorKey;
		disabledColor = disabledColorKey;
		Style.styleLayout(this, true);
		// The cast requires an Activity context; any other Context throws ClassCastException.
		final HeaderFooterLayout layout = new HeaderFooterLayout((Activity) context);

		// Keeps at least one choice, so the wrap in move always yields a valid key.
		if (vChoices == null || vChoices.length == 0) {
			vChoices = new String[] { "empty" };
		}
		choices = new SparseArray<String>();
		for (int i = 0; i < vChoices.length; i++) {
			choices.put(i, vChoices[i]);
		}

		valueView = Style.createStyledTextView(context, textSizeKey, enabledColorKey, disabledColorKey);
		
		valueView.setGravity(Gravity.CENTER);

		previousButton = new ImageButton(context);
		previousButton.setImageResource(android.R.drawable.ic_media_rew);
		previousButton.setBackgroundDrawable(null);

		previousButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				move(-1);
			}

		});
		nextButton = new ImageButton(context);
		nextButton.setImageResource(android.R.drawable.ic_media_ff);
		nextButton.setBackgroundDrawable(null);

		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				move(1);
			}

		});

		layout.setLeft(previousButton);
		layout.setCenter(valueView);
		layout.setRight(nextButton);

		final LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(lp);

		setOrientation(LinearLayout.VERTICAL);

		if (title != null) {
			titleView = Style.createStyledTextView(context, textSizeKey, enabledColorKey, disabledColorKey);
			titleView.setGravity(Gravity.CENTER);
			titleView.setText(title);
			addView(titleView);
		} else {
			titleView = null;
		}

		fadeOut = new AlphaAnimation(1, 0);
		final AlphaAnimation fadeIn = new AlphaAnimation(0, 1);

		fadeOut.setDuration(200);
		fadeIn.setDuration(200);

		fadeOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(final Animation animation) {
				// Reads currentIndex when the fade ends, not when move was called. The listener
				// receives the unlocalized string before the view text is set.
				final String value = choices.get(currentIndex);
				if (value != null) {
					if (choiceListener != null) {
						choiceListener.onChoiceChanged(value);
					}
					valueView.setText(LocalizedStrings.getLocalizedString(value));
					valueView.startAnimation(fadeIn);
				}

			}

			@Override
			public void onAnimationRepeat(final Animation animation) {

			}

			@Override
			public void onAnimationStart(final Animation animation) {

			}

		});

		addView(layout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

	}

	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		
		previousButton.setEnabled(enabled);
		nextButton.setEnabled(enabled);
		valueView.setEnabled(enabled);
		if (titleView != null) {
			titleView.setEnabled(enabled);
		}
		
		// Tints the icons by multiplying them with the parsed colour; a missing key parses to
		// opaque black.
		if (enabled) {
			previousButton.setColorFilter(Style.parseColor(enabledColor), PorterDuff.Mode.MULTIPLY);
			nextButton.setColorFilter(Style.parseColor(enabledColor), PorterDuff.Mode.MULTIPLY);
		} else {
			previousButton.setColorFilter(Style.parseColor(disabledColor), PorterDuff.Mode.MULTIPLY);
			nextButton.setColorFilter(Style.parseColor(disabledColor), PorterDuff.Mode.MULTIPLY);
		}
	}

	/**
	 * Wraps at both ends: with three choices, 2 + 1 becomes 0 and 0 - 1 becomes 2. Callers pass
	 * only -1, 0 or 1, so a single wrap is enough.
	 */
	private void move(final int move) {
		currentIndex += move;
		if (currentIndex < 0) {
			currentIndex = choices.size() - 1;
		} else if (currentIndex > choices.size() - 1) {
			currentIndex = 0;
		}
		valueView.startAnimation(fadeOut);
	}

	public void setOnChoiceChangeListener(final AbstractOnChoiceChangeListener listener) {
		choiceListener = listener;
	}
}
