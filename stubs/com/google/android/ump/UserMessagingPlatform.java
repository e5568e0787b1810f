// Stand-in for Google's UMP SDK (not served here): consent is not required; every call succeeds, called back on the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation() {
        @Override
        public int getConsentStatus() {
            // Unlike the UMP SDK, which asks a server and may report REQUIRED, the status here is
            // always NOT_REQUIRED.
            return ConsentStatus.NOT_REQUIRED;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            postToMain(onSuccess::onConsentInfoUpdateSuccess);
        }
    };

    /**
     * The form shows nothing and reports its dismissal with a null error.
     */
    private static final ConsentForm CONSENT_FORM =
        (activity, onDismissed) -> postToMain(() -> onDismissed.onConsentFormDismissed(null));

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        postToMain(() -> onSuccess.onConsentFormLoadSuccess(CONSENT_FORM));
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
