/*
 * Saves each change of an edited text to the "mode.text.value" preference and asks the settings
 * view to lay itself out again. Only afterTextChanged acts.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

public final class SavingTextWatcher implements TextWatcher {
    public final WhistleSettingsView view;
    public final SharedPreferences prefs;

    public SavingTextWatcher(WhistleSettingsView view, SharedPreferences prefs) {
        this.view = view;
        this.prefs = prefs;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A new layout pass is requested for every edit, so size changes from the text show up.
        view.requestLayout();
        final String newText = editable.toString();
        // apply() commits in memory at once and writes to disk asynchronously, so typing does not
        // wait on storage.
        prefs.edit().putString("mode.text.value", newText).apply();
    }
}
