package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in (stubs/) for the ad service's full-screen ad: it never has an ad loaded.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit. */
    public void a(String adUnitId) {
    }

    /** Loads an ad: there is none to load. */
    public void a(AdRequest request) {
    }

    /** Sets the listener. */
    public void a(AdListener listener) {
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad. */
    public void b() {
    }
}
