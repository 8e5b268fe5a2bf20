/*
 * A clickable row whose tap is dispatched on its fixed action code. Codes 0 to 3 open the
 * follow-us page, the about screen, the paid version from the package.paid config key, or a
 * help-video click handler. Any other value opens the system text-to-speech settings. The label
 * comes from LabeledSeekBar's factory.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavia.android.util.social.SocialLinks;
import com.dorlavia.whistleme.free.AboutActivity;

/**
 * A row that acts when tapped: 0 follow us, 1 about, 2 paid version, 3 help video, 4 the
 * text-to-speech settings.
 */
public class ActionRow extends LinearLayout implements View.OnClickListener {

    public final int action;
    public final TextView label;

    public ActionRow(Context context, CharSequence title, int action) {
        super(context);
        this.action = action;
        label = LabeledSeekBar.label(context);
        label.setText(title);
        addView(label, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The cast requires the row to be built with an Activity context; otherwise it throws
        // ClassCastException.
        Activity activity = (Activity) getContext();
        switch (action) {
            case 0:
                SocialLinks.openFacebook(activity);
                break;
            case 1:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
            case 2:
                SocialLinks.openPaid(activity, AppConfig.getInstance().getString("package.paid"));
                break;
            case 3:
                // Hands the tap to a ViewClickListener built with 0, passing this row as the
                // clicked view.
                new ViewClickListener(activity, 0).onClick(view);
                break;
            default:
                activity.startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
                break;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // LinearLayout's setEnabled does not reach its children, so the label is greyed out here
        // explicitly.
        super.setEnabled(enabled);
        label.setEnabled(enabled);
    }
}
