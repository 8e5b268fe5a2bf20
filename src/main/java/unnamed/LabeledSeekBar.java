package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorlavia.android.util.Style;

/**
 * A setting's title and value above a seek bar with a label at each end.
 */
public final class LabeledSeekBar extends LinearLayout {

    private final TextView title;
    private final TextView center;
    private final TextView left;
    private final TextView right;
    private final SeekBar seekBar;

    public LabeledSeekBar(Context context, CharSequence titleText) {
        super(context);
        setOrientation(VERTICAL);
        title = label(context);
        title.setText(titleText);
        center = label(context);
        left = label(context);
        right = label(context);
        seekBar = new SeekBar(context);
        addView(title);
        addView(center);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(left);
        row.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(right);
        addView(row);
    }

    static TextView label(Context context) {
        TextView view = Style.createStyledTextView(context, "style.text.size", "style.text.color", "style.text.disabled.color");
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public void setTextLeft(CharSequence text) {
        left.setText(text);
    }

    public void setTextRight(CharSequence text) {
        right.setText(text);
    }

    public void setTextCenter(CharSequence text) {
        center.setText(text);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        title.setEnabled(enabled);
        center.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }
}
