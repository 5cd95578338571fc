/*
 * Stand-in for the Facebook Audience Network interstitial listener, under the name the project's
 * code calls: the six callbacks that FacebookAdListener implements.
 */
package com.facebook.ads;

public interface y {
    void a(a_2 ad);

    void a(a_2 ad, h error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
