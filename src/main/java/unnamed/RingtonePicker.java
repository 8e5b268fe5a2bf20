/*
 * A settings row that launches the system ringtone picker with the current choice preselected;
 * takeResult stores the pick in uri and in the default shared preferences. The hosting activity
 * must pass its activity results to takeResult, and the row's context must be an Activity because
 * onClick casts it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * Opens the system ringtone picker; the ringtone picked is saved as "uriringtone" (empty for
 * silence).
 */
public final class RingtonePicker extends ActionRow {

    /**
     * takeResult accepts only results that carry this request code.
     */
    public static final int REQUEST_CODE = 7;

    public String uri;

    public RingtonePicker(Context context, String uri) {
        super(context, LocalizedStrings.getLocalizedString("ringtone"), 5);
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
        // A null or empty uri (silence) opens the picker with nothing preselected.
        if (uri != null && !uri.isEmpty()) {
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(uri));
        }
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Takes the picker's result; true when it was one.
     */
    public boolean takeResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return false;
        }
        Uri picked = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
        uri = picked == null ? "" : picked.toString();
        // commit() writes synchronously, so the preference is saved before true is returned.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString("uriringtone", uri).commit();
        return true;
    }
}
