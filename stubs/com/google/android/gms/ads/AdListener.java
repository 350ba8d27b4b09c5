package com.google.android.gms.ads;

/**
 * Stand-in (stubs/) for the ad service's listener: onAdClosed() is told when an ad closes, which
 * never happens here.
 */
public class AdListener {

    /** The ad was closed. */
    public void onAdClosed() {
    }
}
