/*
 * Stand-in for the Google User Messaging Platform (consent for ads), an ad service that is not
 * rebuilt here: only the members that the app calls, enough to let its code run.
 */
package com.google.android.ump;

import android.app.Activity;

/** The consent state of this device. */
public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure);

    boolean canRequestAds();
}
