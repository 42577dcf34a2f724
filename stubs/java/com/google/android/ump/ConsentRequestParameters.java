/*
 * Stand-in for the Google User Messaging Platform (consent for ads), an ad service that is not
 * rebuilt here: only the members that the app calls, enough to let its code run.
 */
package com.google.android.ump;

/** Parameters of a consent update; the stand-in needs none. */
public class ConsentRequestParameters {
    private ConsentRequestParameters() { }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
