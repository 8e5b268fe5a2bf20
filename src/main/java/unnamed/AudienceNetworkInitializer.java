/*
 * Receives the Audience Network SDK's init result, records success in initialized and clears
 * initializing, then settles every queued callback. Each callback gets success, or a failure with
 * the SDK message wrapped as AdError code 104. The queue is cleared afterwards, so each callback
 * fires once per result.
 */
package unnamed;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;

import java.util.ArrayList;

public final class AudienceNetworkInitializer implements AudienceNetworkAds.InitListener {
    public static AudienceNetworkInitializer instance;
    public boolean initialized = false;
    public boolean initializing = false;
    public final ArrayList<PendingInitCallback> pendingCallbacks = new ArrayList<>();
    @Override
    public final void onInitialized(final AudienceNetworkAds.InitResult result) {
        initializing = false;
        initialized = result.isSuccess();
        for (final PendingInitCallback pendingCallback : pendingCallbacks)
            if (result.isSuccess())
                pendingCallback.callback.onInitializationSucceeded();
            else {
                final AdError adError = new AdError(104, result.getMessage(), "com.google.ads.mediation.facebook");
                pendingCallback.callback.onInitializationFailed(adError.getMessage());
            }
        pendingCallbacks.clear();
    }
}
