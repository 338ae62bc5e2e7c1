/* Stand-in for the ad service com.facebook.ads: only the members the app calls. No ad is fetched. */
package com.facebook.ads;

/**
 * Holds no error code or message in this stub, unlike the SDK's AdError.
 */
public class AdError {
}
