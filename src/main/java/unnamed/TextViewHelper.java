/*
 * Wraps a FilterHelper and forwards input-filter, all-caps and enabled calls to it only while
 * TextCompat.instance is set. Otherwise filters pass through unchanged and all-caps requests are
 * ignored.
 */
package unnamed;

import android.text.InputFilter;

public final class TextViewHelper extends CompatHelper {
    public final FilterHelper helper;

    public TextViewHelper(BaseTextView view) {
        this.helper = new FilterHelper(view);
    }

    @Override
    public final InputFilter[] applyFilters(InputFilter[] filters) {
        if (TextCompat.instance != null) {
            return this.helper.applyFilters(filters);
        }
        return filters;
    }

    @Override
    public final void setAllCaps(boolean allCaps) {
        if (TextCompat.instance != null) {
            this.helper.setAllCaps(allCaps);
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (TextCompat.instance != null) {
            this.helper.setEnabled(enabled);
        } else {
            // Without the instance, the flag is still stored on the helper, so the enabled state
            // is not lost.
            this.helper.enabled = enabled;
        }
    }
}
