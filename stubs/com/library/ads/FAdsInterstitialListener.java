/* Stand-in for the ad SDK (not served by any registry): ad services are not rebuilt, so no ad is ever filled. */
package com.library.ads;

public interface FAdsInterstitialListener {
    void onInterstitialAdClosed();

    void onInterstitialAdShowFailed(String msg);

    default void onInterstitialAdAvailabilityChanged(boolean isReady) {
    }

    default void onInterstitialAdShowed() {
    }

    default void onInterstitialAdClicked() {
    }
}
