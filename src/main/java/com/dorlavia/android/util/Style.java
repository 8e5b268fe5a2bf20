/*
 * Styles Android views from values in a properties file that is loaded once: text sizes, ARGB
 * colours, colour state lists for the enabled and disabled states, and fonts read from the fonts
 * asset folder through the TYPE_TYPEFACE constants. Factory methods create a widget and hand it to
 * private helpers, which read keys through getProperties, turn colour entries into ints with
 * parseColor and fetch cached fonts with getTypeface. Background drawable ids are resolved by name
 * once, in initResources, and colour state lists are cached in two maps keyed by the pair of
 * enabled and disabled colours. All of this state is static and shared by every caller.
 */
package com.dorlavia.android.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dorlavia.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import com.dorlavia.android.util.graphics.GraphicsUtil;
import unnamed.LogHub;
import unnamed.Logger2;
import unnamed.ResourceUtil;
import unnamed.PropertiesFile;

public class Style {
	
	private final static String tag = Logger2.createTag(Style.class, "max-u ");

	/**
	 * Reads a comma-separated alpha,red,green,blue entry; for example "255,0,128,0" splits into
	 * four parts and yields Color.argb(255, 0, 128, 0). A missing or empty key, or any count other
	 * than four parts, yields opaque black (255,0,0,0), and a non-numeric part throws
	 * NumberFormatException.
	 */
	public static int parseColor(final String key) {
		int[] codes;
		final String value = getProperties().getProperty(key);
		String[] codeInString;
		if (value != null && value.length() != 0) {
			codeInString = value.split(",");
		} else {
			codeInString = new String[0];
		}

		if (codeInString != null && codeInString.length == 4) {
			codes = new int[] { Integer.parseInt(codeInString[0]),
					Integer.parseInt(codeInString[1]),
					Integer.parseInt(codeInString[2]),
					Integer.parseInt(codeInString[3]) };
		} else {
			codes = new int[] { 255, 0, 0, 0};
		}
		return Color.argb(codes[0], codes[1], codes[2], codes[3]);
	}

	/**
	 * Each constant pairs a font file under fonts/ with a Typeface that loadTypeface fills in on
	 * first use; enum constants are single instances, so that cache lasts for the whole process.
	 */
	public static enum TYPE_TYPEFACE {

		DEFAULT("default.ttf"), LOADING("loading.ttf"), BUTTON("button.ttf"), TEXTVIEW("textview.ttf"), CHECKBOX("checkbox.ttf");

		private final String fileTTf;
		private Typeface typeface;

		private TYPE_TYPEFACE(final String fileTTf) {
			this.fileTTf = fileTTf;
			this.typeface = null;
		}
	}

	/**
	 * Loads the matching constant's typeface if needed and returns it; loadTypeface leaves a
	 * non-null value, so callers do not get null. Constants without their own case take the
	 * DEFAULT branch.
	 */
	private static Typeface getTypeface(final Context context, final TYPE_TYPEFACE typefaceType) {
		TYPE_TYPEFACE typeface;
		switch (typefaceType) {
		case LOADING:
			loadTypeface(context, TYPE_TYPEFACE.LOADING);
			typeface = TYPE_TYPEFACE.LOADING;
			break;
		case BUTTON:
			loadTypeface(context, TYPE_TYPEFACE.BUTTON);
			typeface = TYPE_TYPEFACE.BUTTON;
			break;
		case TEXTVIEW:
			loadTypeface(context, TYPE_TYPEFACE.TEXTVIEW);
			typeface = TYPE_TYPEFACE.TEXTVIEW;
			break;
		default:
			loadTypeface(context, TYPE_TYPEFACE.DEFAULT);
			typeface = TYPE_TYPEFACE.DEFAULT;
		}
		return typeface.typeface;
	}

	private static PropertiesFile properties;
	
	/**
	 * Drawable resource ids filled in by initResources; 0 means no usable pair was found, and the
	 * styling code then leaves the background alone.
	 */
	private static int buttonEnabledBg;
	private static int buttonDisabledBg;
	private static int dialogBg;
	private static int layoutEnabledBg;
	private static int layoutDisabledBg;
	
	/**
	 * Set before any lookup in initResources, so the lookups run only once per process even if one
	 * of them throws.
	 */
	private static boolean initialized;

	/**
	 * Shows the theme's selectableItemBackground while pressed and a flat neutralColor otherwise.
	 * Any Throwable is logged and null is returned, so callers must accept a null background.
	 */
	public static Drawable createSelectableBackgroundDrawable(final Context context,
			final int neutralColor) {
		try {
			final int selector = android.R.attr.selectableItemBackground;
			TypedArray a = context.obtainStyledAttributes(new int[] { selector });
			final Drawable d = a.getDrawable(0);
			a.recycle();
			final StateListDrawable states = new StateListDrawable();
			states.addState(new int[] { android.R.attr.state_pressed }, d);
			states.addState(new int[] { 0 }, new ColorDrawable(neutralColor));
			states.addState(new int[] { android.R.attr.stateNotNeeded }, new ColorDrawable(neutralColor));
			return states;
		} catch (Throwable ex) {
			LogHub.logger.error(tag + " " + ex);
			return null;
		}
	}

	public static Button createButton(final Context context,
			final String textSizeKey, final String enabledColorKey,
			final String disabledColorKey) {
		final Button button = new Button(context);
		styleButton(button, textSizeKey, enabledColorKey, disabledColorKey);

		return button;
	}

	public static LinearLayout createLinearLayout(final Context context) {
		return styleLayout(new LinearLayout(context));
	}

	public static LinearLayout styleLayout(final LinearLayout view) {
		return styleLayout(view, false);
	}

	/**
	 * With withBackground false the view comes back unchanged; otherwise it gets a state list for
	 * enabled and disabled, and if initResources found no layout pair (an id of 0) the background
	 * is left as it was.
	 */
	public static LinearLayout styleLayout(final LinearLayout view, final boolean withBackground) {
		if (withBackground) {
			final Context context = view.getContext();
			initResources(context);
			if (layoutEnabledBg == 0 || layoutDisabledBg == 0) {
				return view;
			}
			
			final Drawable enabled = context.getResources().getDrawable(layoutEnabledBg);
			final Drawable disabled = context.getResources().getDrawable(layoutDisabledBg);
			final StateListDrawable d = new StateListDrawable();
	
			d.addState(new int[] { -android.R.attr.state_enabled}, disabled);
			d.addState(new int[] { android.R.attr.state_enabled }, enabled);
	
			view.setBackgroundDrawable(d);
		}	
		return view;
	}


	/**
	 * Loads /style.properties on the first call only; every key lookup in this class goes through
	 * this cached instance.
	 */
	public static PropertiesFile getProperties() {
		if (properties == null) {
			properties = new PropertiesFile();
			properties.load("/style.properties");
		}
		return properties;
	}

	/**
	 * Finds the row's title, summary and icon by their standard platform ids; a child that is
	 * missing or is not a TextView is logged by applyTextStyle and skipped.
	 */
	public static void stylePreference(final View preference) {
		applyTextStyle(
				preference.findViewById(android.R.id.title),
				"style.preference.title.size", "style.preference.title.color");
		applyTextStyle(
				preference.findViewById(android.R.id.summary),
				"style.preference.summary.size",
				"style.preference.summary.color");
		
		ImageView preferenceIcon = (ImageView) preference.findViewById(android.R.id.icon);
		if (preferenceIcon != null) {
			final LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The icon gets equal width and height from GraphicsUtil.toPixels(context, 36).
			p.width = p.height = GraphicsUtil.toPixels(preference.getContext(), 36);
			preferenceIcon.setLayoutParams(p);
		}
	}

	/**
	 * Any TextView subclass qualifies, so buttons, check boxes and edit texts pass through here
	 * too; null, as returned by a failed findViewById, takes the logging branch.
	 */
	private static void applyTextStyle(final View view, final String stringSizeKey,
			final String stringColorKey) {
		if (view instanceof TextView) {
			final TextView textView = (TextView) view;
			applyTextSize(textView, stringSizeKey);
	
			if (getProperties().containsKey(stringColorKey)) {
				textView.setTextColor(parseColor(stringColorKey));
			}
	
			Typeface typeface = getTypeface(view.getContext(),
					TYPE_TYPEFACE.TEXTVIEW);
			textView.setTypeface(typeface);
	
		} else {
			Log.i(tag, "Can't be cast to TextView "
					+ (view == null ? "null" : view.toString()));
		}
	}

	/**
	 * Order matters: applyTextStyle sets a single colour, applyTextColor then replaces it with a
	 * state list, and the BUTTON typeface set last overrides the TEXTVIEW one applied earlier.
	 */
	private static void styleButton(final Button button, final String stringSizeKey,
			final String stringEnabledColorKey, final String stringDisabledColorKey) {

		applyTextStyle(button, stringSizeKey, stringEnabledColorKey);
		applyTextColor(button, stringEnabledColorKey, stringDisabledColorKey);

		final Context context = button.getContext();
		initResources(context);
		if (buttonEnabledBg != 0 && buttonDisabledBg != 0) {
			final Drawable enabled = context.getResources().getDrawable(buttonEnabledBg);
			final Drawable disabled = context.getResources().getDrawable(buttonDisabledBg);
			final StateListDrawable d = new StateListDrawable();
	
			// A StateListDrawable takes the first matching entry, so pressed must come first: a
			// pressed, enabled button would otherwise match the enabled entry, whereas here it
			// shows the disabled drawable.
			d.addState(new int[] { android.R.attr.state_pressed }, disabled);
			d.addState(new int[] { -android.R.attr.state_enabled}, disabled);
			d.addState(new int[] { android.R.attr.state_enabled }, enabled);
			
			button.setBackgroundDrawable(d);
		}	

		Typeface typeface = getTypeface(button.getContext(),
				TYPE_TYPEFACE.BUTTON);
		button.setTypeface(typeface);
	}

	/**
	 * Same sequence as styleButton without the background; applyTextColor sees a CheckBox and
	 * builds its state list on the checked state instead of the pressed state.
	 */
	public static void styleCheckBox(final CheckBox checkBox,
			final String stringSizeKey, final String stringEnabledColorKey,
			final String stringDisabledColorKey) {

		applyTextStyle(checkBox, stringSizeKey, stringEnabledColorKey);
		applyTextColor(checkBox, stringEnabledColorKey, stringDisabledColorKey);

		Typeface typeface = getTypeface(checkBox.getContext(),
				TYPE_TYPEFACE.CHECKBOX);
		checkBox.setTypeface(typeface);

	}

	public static void styleListView(final ListView listView) {
		listView.setCacheColorHint(0);
		// When a title colour is set, each divider becomes a horizontal gradient that is
		// transparent at both ends and has the title colour in the middle.
		if (getProperties().containsKey("style.text.title.color")) {
			int[] colorCodes = new int[] {
					0,
					Style.parseColor("style.text.title.color"),
					0 };
			GradientDrawable gradientDrawable = new GradientDrawable(
					GradientDrawable.Orientation.RIGHT_LEFT, colorCodes);
			
			listView.setDivider(gradientDrawable);
			// Called after setDivider, which otherwise takes the divider height from the drawable.
			listView.setDividerHeight(2);
		}
	}

	public static void setTextSizeSp(final TextView textView, final float textSize) {
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
	}

	/**
	 * A missing key leaves the size unchanged; a value that is not a number throws
	 * NumberFormatException.
	 */
	private static void applyTextSize(final TextView textView,
			final String stringSizeKey) {
		if (getProperties().containsKey(stringSizeKey)) {
			String style = getProperties().getProperty(stringSizeKey);
			Float value = Float.parseFloat(style);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, value);
		}
	}
	
	/**
	 * Holds one ColorStateList per pair of enabled and disabled colours, check boxes apart.
	 */
	private static final HashMap<Pair<Integer, Integer>, ColorStateList> colorStateCache = new HashMap<Pair<Integer, Integer>, ColorStateList>();
	private static final HashMap<Pair<Integer, Integer>, ColorStateList> checkBoxColorStateCache = new HashMap<Pair<Integer, Integer>, ColorStateList>();
	/**
	 * A lookup-only key that applyTextColor overwrites on every call, which saves allocating a
	 * Pair for each lookup; it must never be stored as a map key, because the next call would
	 * change a key already in the map.
	 */
	private static final Pair<Integer, Integer> reusableColorKey = new Pair<Integer, Integer>(0, 0);

	/**
	 * Does nothing unless the enabled key exists; the disabled colour defaults to Color.GRAY.
	 * Example: enabled "255,0,0,0" and no disabled key give the pair (black, gray), and a plain
	 * view gets a list that is gray while pressed or disabled and black otherwise.
	 */
	private static void applyTextColor(final TextView textView,
			final String stringEnabledColorKey, final String stringDisabledColorKey) {
		if (getProperties().containsKey(stringEnabledColorKey)) {
			final int colorEnabled = parseColor(stringEnabledColorKey);
			
			final int defaultDisabledColor = Color.GRAY;
			int colorDisabled = defaultDisabledColor;
			if (getProperties().containsKey(stringDisabledColorKey)) {
				colorDisabled = parseColor(stringDisabledColorKey);
			}
			
			reusableColorKey.key = colorEnabled;
			reusableColorKey.value = colorDisabled;
			final HashMap<Pair<Integer, Integer>, ColorStateList> cache = textView instanceof CheckBox ? checkBoxColorStateCache : colorStateCache;
			ColorStateList colorStateList = cache.get(reusableColorKey);
			
			if (colorStateList == null) {
				if (textView instanceof CheckBox) {
					// ColorStateList uses the first state set that matches, so the empty set must
					// stay last as the catch-all; a box that is unchecked or disabled shows the
					// disabled colour, and only one that is checked and enabled shows the enabled
					// colour.
					final int[][] stateCheckBox = new int[][] { { -android.R.attr.state_checked }, { -android.R.attr.state_enabled },
							new int[] { } };
		
					final int[] colorsCheckBox = new int[] { colorDisabled, colorDisabled, colorEnabled };
		
					colorStateList = new ColorStateList(stateCheckBox, colorsCheckBox);
				} else {
					final int[][] states = new int[][] { { android.R.attr.state_pressed }, { -android.R.attr.state_enabled },
							new int[] { } };
		
					final int[] colors = new int[] { colorDisabled, colorDisabled, colorEnabled };
		
					colorStateList = new ColorStateList(states, colors);
				}
				
				cache.put(new Pair<Integer, Integer>(colorEnabled, colorDisabled), colorStateList);
			}

			textView.setTextColor(colorStateList);
		}
	}

	/**
	 * Looks for /assets/<fileName> through the class loader of the context's class and closes the
	 * stream at once; the result is true only if a stream came back.
	 */
	private static boolean assetExists(final Context context, final String fileName) {
		boolean isAssetExists = false;
		InputStream is = null;
		try {
			is = context.getClass().getResourceAsStream("/assets/" + fileName);
			if (is != null) {
				is.close();
				is = null;
				isAssetExists = true;
			}
		} catch (IOException e) {
			isAssetExists = false;
		}
		return isAssetExists;
	}


	public static TextView createTextView(final Context context) {
		final TextView view = new TextView(context);
		applyTextStyle(view, "style.text.size", "style.text.color");
		return view;
	}

	public static TextView createTextView(final Context context, final String sizeKey, final String colorKey) {
		final TextView view = new TextView(context);
		applyTextStyle(view, sizeKey, colorKey);
		return view;
	}

	public static TextView createTitleView(final Context context) {
		return createTextView(context, "style.text.title.size", "style.text.title.color");
	}

	public static TextView createBodyView(final Context context) {
		return createTextView(context);
	}

	/**
	 * ToggleButton is a Button, so it gets the same text, state colour, background and typeface
	 * handling as createButton.
	 */
	public static ToggleButton createToggleButton(final Context context,
			final String textSizeKey, final String enabledColorKey,
			final String disabledColorKey) {
		final ToggleButton button = new ToggleButton(context);
		styleButton(button, textSizeKey, enabledColorKey, disabledColorKey);
		return button;
	}

	private static void loadTypeface(final Context context, final TYPE_TYPEFACE typefaceType) {
		if (typefaceType.typeface == null) {
			String typefaceFilePath = null;
			try {
				final String fileName = typefaceType.fileTTf;
				typefaceFilePath = "fonts/" + fileName;
				if (assetExists(context, typefaceFilePath)) {
					Typeface typeface = Typeface.createFromAsset(context.getAssets(), typefaceFilePath);
					typefaceType.typeface = typeface;
					typeface = null;
				}
			} catch (Throwable t) {
				// falls back to the default typeface below
			}

			if (typefaceType.typeface == null) {
				if (typefaceType != Style.TYPE_TYPEFACE.DEFAULT) {
					// DEFAULT never enters this branch, so the recursion goes at most one call
					// deep.
					loadTypeface(context, Style.TYPE_TYPEFACE.DEFAULT);
				}
				if (Style.TYPE_TYPEFACE.DEFAULT.typeface == null) {
					typefaceType.typeface = Typeface.DEFAULT;
				} else {
					typefaceType.typeface = Style.TYPE_TYPEFACE.DEFAULT.typeface;
				}
			}
		}
	}

	public static EditText createEditText(final Context context) {
		final EditText editText = new EditText(context);
		applyTextStyle(editText, "style.edit.text.size", "style.edit.text.color");
		return editText;
	}

	/**
	 * Unlike createTextView, applies colour as a state list for enabled and disabled, so the text
	 * colour follows the view's enabled and pressed state.
	 */
	public static TextView createStyledTextView(final Context context, final String stringSizeKey,
			final String stringEnabledColorKey, final String stringDisabledColorKey) {
		final TextView textView = new TextView(context);
		
		applyTextSize(textView, stringSizeKey);
		applyTextColor(textView, stringEnabledColorKey, stringDisabledColorKey);

		Typeface typeface = getTypeface(textView.getContext(), TYPE_TYPEFACE.TEXTVIEW);
		
		textView.setTypeface(typeface);
		
		return textView;
	}
	
	/**
	 * Resolves drawables by name through the application context. The layout background first
	 * copies the button pair when both button drawables exist, then is replaced by the
	 * linear_layout pair when both of those exist; each assignment sets both halves, so an enabled
	 * id and a disabled id never come from different pairs.
	 */
	private static void initResources(final Context context) {
		final Context applicationContext = context.getApplicationContext();
		if (!initialized) {
			initialized = true;
			final int tempButtonEnabledBg = ResourceUtil.getDrawableId(applicationContext, "button_enabled");
			if (tempButtonEnabledBg != 0) {
				final int tempButtonDisabledBg = ResourceUtil.getDrawableId(applicationContext, "button_disabled");
				if (tempButtonDisabledBg != 0) {
					buttonEnabledBg = tempButtonEnabledBg;
					buttonDisabledBg = tempButtonDisabledBg;
					
					layoutEnabledBg = buttonEnabledBg;
					layoutDisabledBg = buttonDisabledBg;
				}
			}
			
			final int tempLayoutEnabledBg = ResourceUtil.getDrawableId(applicationContext, "linear_layout_enabled");
			if (tempLayoutEnabledBg != 0) {
				final int tempLayoutDisabledBg = ResourceUtil.getDrawableId(applicationContext, "linear_layout_disabled");
				if (tempLayoutDisabledBg != 0) {
					layoutEnabledBg = tempLayoutEnabledBg;
					layoutDisabledBg = tempLayoutDisabledBg;
				}
			}
			
			dialogBg = ResourceUtil.getDrawableId(applicationContext, "dialog");
		}
	}
}
