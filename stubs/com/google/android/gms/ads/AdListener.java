package com.google.android.gms.ads;

/** Stand-in for the mobile-ads SDK's AdListener: empty methods to override. */
public class AdListener {

    /** Failed to load, with an error code (3: no fill). */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
