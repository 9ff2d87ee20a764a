/*
 * Stand-in for the ad service's AdRequest (the ads SDK is not served and there is no ad server here).
 * Only the members this app calls.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /** Test devices only matter to a real ad server, and there is none to tell. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
