/*
 * Stacks a title label above a single-line edit field that fills the width; the setters forward
 * text, watchers and the enabled state to the field.
 */
package unnamed;

import android.content.Context;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavia.android.util.Style;

/**
 * A title above a text field.
 */
public final class TextInputRow extends LinearLayout {

    private final EditText editText;

    public TextInputRow(Context context, CharSequence title) {
        super(context);
        setOrientation(VERTICAL);
        TextView titleView = LabeledSeekBar.label(context);
        titleView.setText(title);
        addView(titleView);
        editText = Style.createEditText(context);
        editText.setSingleLine(true);
        addView(editText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds rather than replaces: each call leaves earlier watchers attached, so all of them see
     * every edit.
     */
    public void setTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    /**
     * Disabling only the layout would leave the field editable, so the state is passed on to it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }
}
