// Stand-in for the ad service's request (not the real ad SDK): it carries nothing and asks for
// no ad.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
