/*
 * Stand-in for the Google User Messaging Platform (consent for ads), an ad service that is not
 * rebuilt here: only the members that the app calls, enough to let its code run.
 */
package com.google.android.ump;

/** Why a consent request or form failed. */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
