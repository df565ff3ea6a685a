// Stand-in for the maker's ad helper (not served by any registry): joins the screens to the ad
// stand-ins in com.google.android.gms.ads.
package common.helper.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdHelper {

    public static AdRequest buildAdRequest(Activity activity) {
        return new AdRequest();
    }

    /**
     * Puts a banner into the container and loads it.
     */
    public static AdView loadBanner(Activity activity, int containerId, int adUnitId,
                                    AdRequest request) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(adUnitId));
        ((ViewGroup) activity.findViewById(containerId)).addView(adView);
        adView.loadAd(request);
        return adView;
    }

    public static InterstitialAd loadInterstitial(Activity activity, int adUnitId,
                                                  AdRequest request) {
        InterstitialAd interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(activity.getString(adUnitId));
        interstitial.loadAd(request);
        return interstitial;
    }
}
