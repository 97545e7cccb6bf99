/* Stand-in for the ad SDK (not served by any registry): ad services are not rebuilt, so no ad is ever filled. */
package com.library.ads;

public abstract class FAdsInterstitialListenerImpl implements FAdsInterstitialListener {
    @Override
    public void onInterstitialAdClosed() {
    }

    @Override
    public void onInterstitialAdShowFailed(String msg) {
    }
}
