/*
 * Relays full-screen ad events to a mediation listener: dismissal becomes onAdClosed and showing
 * becomes onAdOpened, each passing the stored adapter as the source.
 */
package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

/** Forwards full-screen content callbacks to a MediationInterstitialListener. */
public final class InterstitialCallbackForwarder extends FullScreenContentCallback {
    public final AbstractAdViewAdapter adapter;
    public final MediationInterstitialListener listener;

    public InterstitialCallbackForwarder(
            AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Closing is reported only on dismissal, so the listener sees open and close paired around
        // one showing.
        listener.onAdClosed(adapter);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        listener.onAdOpened(adapter);
    }
}
