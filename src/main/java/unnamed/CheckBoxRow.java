package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dorlavia.android.util.Style;

/**
 * One check box on its own row.
 */
public final class CheckBoxRow extends LinearLayout {

    private final CheckBox checkBox;

    public CheckBoxRow(Context context) {
        super(context);
        checkBox = new CheckBox(context);
        Style.styleCheckBox(checkBox, "style.text.size", "style.text.color", "style.text.disabled.color");
        addView(checkBox, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }
}
