/*
 * Re-runs filtering on a view's current text from a task run later. The view and the filter are
 * held weakly; run does nothing once either is collected, when the filter is no longer installed,
 * or when the view is detached.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Task which runs the text of the View through the filter again once the filter is still
 * attached, restoring the selection on the filtered text.
 */
public final class TextFilterUpdater extends Action {
    /**
     * Weak so that a pending task does not keep the view or filter alive.
     */
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public TextFilterUpdater(FilteredTextView view, TextInputFilter filter) {
        viewRef = new WeakReference<>(view);
        filterRef = new WeakReference<>(filter);
    }

    @Override
    public final void run() {
        final TextView view = (TextView) viewRef.get();
        final InputFilter filter = (InputFilter) filterRef.get();
        if ( filter == null || view == null ) {
            return;
        }

        final InputFilter[] filters = view.getFilters();
        if( filters == null ) {
            return;
        }

        for( int i = 0 ; i < filters.length ; i++ ) {
            // Identity comparison: an equal but distinct filter does not count as installed.
            if( filters[i] == filter ) {
                if( view.isAttachedToWindow() ) {
                    applyFilter(view);
                }
                break;
            }
        }
    }

    private void applyFilter(final TextView view) {
        final CharSequence originalText = view.getText();
        final SettingsPanel factory = SettingsPanel.getInstance();
        // A null text is processed over the empty range 0 to 0.
        final int length = originalText == null ? 0 : originalText.length();
        final CharSequence filteredText =
                factory.process(originalText, 0, length);
        // If the filters changed the provided text, we also want to preserve the cursor location
        if( originalText != filteredText ) {
            // Read before setText, so the positions come from the returned text itself.
            final int selectionStart = Selection.getSelectionStart(filteredText);
            final int selectionEnd = Selection.getSelectionEnd(filteredText);

            view.setText(filteredText);
            if (filteredText instanceof Spannable) {
                final Spannable editable = (Spannable)filteredText;

                // A negative offset means that end has no selection span; with one end present the
                // cursor collapses to it, and with neither, the selection stays as setText left
                // it.
                if( selectionStart >= 0 && selectionEnd >= 0 ) {
                    Selection.setSelection(editable, selectionStart, selectionEnd);
                } else if (selectionStart >= 0) {
                    Selection.setSelection(editable, selectionStart);
                } else if (selectionEnd >= 0) {
                    Selection.setSelection(editable, selectionEnd);
                }
            }
        }
    }
}
