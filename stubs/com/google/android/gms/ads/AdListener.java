/*
 * Stand-in for the ad service's AdListener (the ads SDK is not served). Callbacks of an ad load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
