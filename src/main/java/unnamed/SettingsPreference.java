/*
 * A plain preference whose row view is restyled by Style.stylePreference each time it is bound.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;
import android.view.View;

import com.dorlavia.android.util.Style;

/**
 * A preference row drawn with the app's style.
 */
public final class SettingsPreference extends Preference {

    public SettingsPreference(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        // The base binding runs first, so the row's title and summary are filled in before
        // styling.
        super.onBindView(view);
        Style.stylePreference(view);
    }
}
