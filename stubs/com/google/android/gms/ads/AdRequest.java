/*
 * Stand-in for AdMob's AdRequest, which this project cannot fetch: a request carries nothing, and
 * its builder accepts the calls the screens make.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final class Builder {
        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
