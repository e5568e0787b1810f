// Stand-in for Google's UMP SDK (not served here): the consent state; consent is never required here.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    /** One of the ConsentStatus values; always NOT_REQUIRED here. */
    int getConsentStatus();

    /** Always succeeds, on the main looper. */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);

    @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
