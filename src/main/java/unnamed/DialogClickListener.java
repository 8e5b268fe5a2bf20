/*
 * One click listener serving three dialogs, with action choosing the branch; target must match it.
 * Action 0 needs a ConfirmPrompt, 1 a PlaybackPrompt, and any other value a RatingPrompt; a
 * mismatched target throws ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                ((ConfirmPrompt) this.target).dialog.dismiss();
                break;
            case 1:
                // This branch leaves the dialog open and calls the player's completion listener
                // directly with its MediaPlayer, if a listener is set.
                final SoundPlayer player = ((PlaybackPrompt) this.target).player;
                final MediaPlayer.OnCompletionListener completionListener = player.completionListener;
                if (completionListener != null)
                    completionListener.onCompletion(player.mediaPlayer);
                break;

            default: {
                Analytics.tracker.logEvent("rating", "no");
                final RatingPrompt holder = (RatingPrompt) this.target;
                // Mode 0 is MODE_PRIVATE; apply writes the opt-out asynchronously before the
                // dialog is dismissed.
                final SharedPreferences.Editor editor = holder.context.getSharedPreferences("RatingService", 0).edit();
                editor.putBoolean("RATING_OPT_OUT", true);
                editor.apply();
                holder.dialog.dismiss();
                break;
            }
        }
    }
}
