/*
 * An animated level image view built from the wake-up activity and a frame-loading helper.
 */
package unnamed;

import com.dorlavia.whistleme.free.WakeUpActivity;

/**
 * The wake-up screen's animated figure.
 */
public final class WakeUpImageView extends AnimatedLevelImageView {

    public WakeUpImageView(WakeUpActivity activity, WakeUpHelper helper) {
        super(activity, helper);
    }
}
