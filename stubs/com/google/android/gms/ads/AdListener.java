/*
 * Stand-in for AdMob's AdListener: the callback that the screens' interstitial listeners override.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
