/*
 * Resolves the current ad rights for the adapter's context in loadInBackground, then passes the
 * resulting list to the adapter's load. If getting the result or loading throws, the error is
 * logged, the mediation callback (when present) gets an AdError with code 0 and the exception
 * message, and the adapter's loading flag is cleared.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

import java.util.List;

public final class AdLoadTask extends BackgroundTask {
    public final MaxAdsAdapter adapter;
    public final MediationAdLoadCallback loadCallback;

    public AdLoadTask(MaxAdsAdapter adapter, MediationAdLoadCallback loadCallback) {
        super();
        this.adapter = adapter;
        this.loadCallback = loadCallback;
    }
    @Override
    public final Object loadInBackground() {
        final Context context = adapter.getContext();
        return AdRights.resolve(context, AdRights.current(context), false, true);
    }
    @Override
    public final void onPostExecute() {
        final MediationAdLoadCallback mediationAdLoadCallback = loadCallback;
        final MaxAdsAdapter adapter = this.adapter;
        try {
            adapter.load((List) future.get(), mediationAdLoadCallback);
        } catch (Throwable t) {
            Logger.error("max-ads", t);
            if (mediationAdLoadCallback != null)
                mediationAdLoadCallback.onFailure(new AdError(0, t.getMessage(), "mediation.example"));
            adapter.loading = false;
        }
    }
}
