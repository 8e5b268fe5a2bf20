/*
 * Reacts to the consent form being dismissed by logging the reason and the current consent status,
 * then loading the form again. The reload goes through the consent SDK with a
 * ConsentFormLoadListener bound to the same manager, activity and loading manager, and a
 * ConsentFailureListener that takes load errors.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zza;
import com.dorlavia.android.util.consent.ConsentManager;
import com.dorlavia.android.util.loading.LoadingManager;

public final class ConsentDismissalHandler implements ConsentFormDismissedListener{
    public final ConsentManager consentManager;
    public final Activity activity;
    public final LoadingManager loadingManager;
    public ConsentDismissalHandler(ConsentManager consentManager, Activity activity, LoadingManager loadingManager) {
        this.consentManager = consentManager;
        this.activity = activity;
        this.loadingManager = loadingManager;
    }
    @Override
    public final void onDismissed(final ConsentFormError formError) {

        ConsentManager consentManager = this.consentManager;
        // consentManager must be non-null; getClass() throws NullPointerException otherwise.
        consentManager.getClass();
        String message;
        Activity activity;

        // A null error logs only the fixed prefix.
        message = new StringBuilder("Handle dismissal by reloading form. ").append(formError == null ? "" : formError.message).toString();
        Log.i(ConsentLog.TAG, message);
        activity = this.activity;
        message = "ConsentStatus = ".concat(ConsentManager.statusName(ConsentSdk.getConsentInformation(activity).getConsentStatus()));
        Log.i(ConsentLog.TAG, message);

        Log.i(ConsentLog.TAG, "loadForm");
        ConsentFormLoadListener formLoadListener = new ConsentFormLoadListener(consentManager, false, activity, loadingManager);
        ConsentFailureListener formLoadFailureListener = new ConsentFailureListener(loadingManager, 1);
        zza.zza(activity).zzc().zzb(formLoadListener, formLoadFailureListener);
    }
}
