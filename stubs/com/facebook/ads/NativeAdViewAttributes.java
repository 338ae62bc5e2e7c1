/* Stand-in for the ad service com.facebook.ads: only the members the app calls. No ad is fetched. */
package com.facebook.ads;

public class NativeAdViewAttributes {

    int backgroundColor;
    int titleTextColor;

    public NativeAdViewAttributes setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    /**
     * The colour is dropped in this stub, whereas the SDK applies it to the ad's button.
     */
    public NativeAdViewAttributes setButtonColor(int color) {
        return this;
    }
}
