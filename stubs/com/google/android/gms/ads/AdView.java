// Plain stand-in for the ad service's banner (the service is not served here): a view that
// fetches nothing and shows an empty strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Does nothing here, unlike the real banner, which requests an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
