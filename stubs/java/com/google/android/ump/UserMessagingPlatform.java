/*
 * Stand-in for the Google User Messaging Platform (consent for ads), an ad service that is not
 * rebuilt here: only the members that the app calls, enough to let its code run.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * The stand-in asks for no consent form: an update answers on the main thread that none is
 * required and stores that, so canRequestAds is true from then on, in later sessions too.
 */
public class UserMessagingPlatform {
    private UserMessagingPlatform() { }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        final SharedPreferences estado = context.getSharedPreferences("consentimiento", Context.MODE_PRIVATE);
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    estado.edit().putBoolean("obtenido", true).commit();
                    success.onConsentInfoUpdateSuccess();
                });
            }

            @Override
            public boolean canRequestAds() {
                return estado.getBoolean("obtenido", false);
            }
        };
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
