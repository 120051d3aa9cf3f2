// Stand-in for the ad service's banner view (not the real ad SDK): an empty View that the
// configuration screens add into their layout. It loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /**
     * The id is dropped here; the SDK's AdView keeps it and allows setting it only once.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
