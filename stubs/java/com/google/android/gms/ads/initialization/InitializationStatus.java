/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: only the members
 * that the app calls, enough to let its code run.
 */
package com.google.android.gms.ads.initialization;

/** What initialisation reports; the stand-in has no adapters to describe. */
public class InitializationStatus {
}
