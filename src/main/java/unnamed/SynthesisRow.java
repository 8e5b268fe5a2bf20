package unnamed;

import android.content.Context;

/**
 * The row that opens the system's text-to-speech settings.
 */
public final class SynthesisRow extends ActionRow {

    public SynthesisRow(Context context, CharSequence title) {
        super(context, title, 4);
    }
}
