/*
 * Listener that Act_Main registers on its Facebook interstitial; every callback is empty except e,
 * which hands control back to Act_Main.showFacebookInterstitial.
 */
package com.lib.blender;

class FacebookAdListener implements com.facebook.ads.y {
    final Act_Main activity;

    FacebookAdListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.h error) {
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void e(com.facebook.ads.a_2 ad) {
        // Act_Main calls a() on the interstitial only when it is non-null and its b() check
        // returns false.
        activity.showFacebookInterstitial();
    }
}
