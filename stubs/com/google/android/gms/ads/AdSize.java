// Stand-in for the ad service's banner size (not the real ad SDK).
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * In this stub BANNER has no width or height, unlike the SDK's 320x50 banner.
     */
    public static final AdSize BANNER = new AdSize();
}
