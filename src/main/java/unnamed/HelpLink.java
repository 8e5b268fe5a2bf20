package unnamed;

import android.content.Context;

/**
 * The row that plays the help video.
 */
public final class HelpLink extends ActionRow {

    public final WhistleSettingsView view;

    public HelpLink(WhistleSettingsView view, Context context, CharSequence title) {
        super(context, title, 3);
        this.view = view;
    }
}
