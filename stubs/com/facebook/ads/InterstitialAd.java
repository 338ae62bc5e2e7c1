/* Stand-in for the ad service com.facebook.ads: only the members the app calls. No ad is fetched. */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * loadAd() answers onAdLoaded on the main thread; show() logs and reports onInterstitialDisplayed.
 */
public class InterstitialAd extends NativeAd {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        super.setAdListener(listener);
        this.listener = listener;
    }

    /**
     * Always returns true and reports a display, even if no ad was loaded. The SDK's show()
     * returns false in that case.
     */
    public boolean show() {
        Log.i("InterstitialAd", "shown");
        listener.onInterstitialDisplayed(this);
        return true;
    }
}
