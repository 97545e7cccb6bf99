/* Stand-in for the ad SDK (not served by any registry): ad services are not rebuilt, so no ad is ever filled. */
package com.library.ads;

public abstract class FAdsSplashListenerImpl {
    public void onSplashAdFailed(String msg) {
    }

    public void onSplashAdLoad() {
    }

    public void onSplashAdClicked() {
    }

    public void onSplashAdShowed() {
    }

    public void onSplashAdClosed() {
    }
}
