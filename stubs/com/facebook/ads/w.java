/*
 * Stand-in for the Facebook Audience Network interstitial, under the name the project's code
 * calls. It never serves an ad: a() asks for nothing, b() answers false, no callback is made.
 */
package com.facebook.ads;

import android.content.Context;

public class w implements a_2 {

    public w(Context context, String placementId) {
    }

    public void a(y listener) {
    }

    public void a() {
    }

    public boolean b() {
        return false;
    }
}
