/*
 * Builds a centered vertical stack with a spinning sync icon above a message, filling the view.
 * showLoading sets the localized loading text, starts the rotation, paints the background and
 * reveals the stack. While the spinner has an animation, showLoading does nothing, so repeated
 * calls do not restart it. onConfigurationChanged resets the animation when the orientation
 * changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Full-size container holding a spinner and a message. It stays INVISIBLE until showLoading.
 */
public final class LoadingView extends LinearLayout {
    public final TextView messageView;
    public final LinearLayout container;
    public final SpinnerView spinner;
    public int orientation;
    /**
     * Used as the container background, not a spinner tint, and read only in showLoading, so
     * setLoadingColor takes effect only if called before that.
     */
    public int spinnerColor = Color.BLACK;
    public LoadingView(Context context) {
        super(context);
        container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER);
        container.setOrientation(LinearLayout.VERTICAL);
        spinner = new SpinnerView(getContext());
        spinner.setImageResource(android.R.drawable.ic_popup_sync);
        container.addView(spinner);
        addView(container, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        messageView = new TextView(getContext());
        messageView.setGravity(Gravity.CENTER);
        container.addView(messageView);
        container.setVisibility(INVISIBLE);

        // The starting orientation is recorded so the first configuration change has something to
        // compare against.
        orientation = context.getResources().getConfiguration().orientation;

    }
    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        final int orientation = newConfig.orientation;
        if (this.orientation != orientation) {
            // Resetting puts the running rotation back to its start.
            final Animation spinnerAnimation = spinner.getAnimation();
            if (spinnerAnimation != null)
                spinnerAnimation.reset();
        }
        this.orientation = orientation;
    }

    public final void showLoading() {
        final String loadingText = LocalizedStrings.getStringOrEmpty("loading", "android-util");
        final View spinner = this.spinner;
        if (spinner.getAnimation() == null) {
            messageView.setText(loadingText);
            // Spins about its own center, one turn every 600 ms, forever.
            final Animation anim = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            anim.setDuration(600);
            anim.setRepeatMode(Animation.RESTART);
            anim.setRepeatCount(Animation.INFINITE);
            spinner.startAnimation(anim);
            container.setBackgroundColor(spinnerColor);
            container.setVisibility(VISIBLE);
        }
    }

    public void setLoadingColor(int color) {
        spinnerColor = color;
    }
}
