/* Stand-in for the ad SDK (not served by any registry): ad services are not rebuilt, so no ad is ever filled. */
package com.library.ads;

public abstract class FAdsRewardedVideoListenerImpl {
    public void onRewardedVideoAdShowed() {
    }

    public void onRewardedVideoAdShowFailed(String msg) {
    }

    public void onRewardedVideoAdClicked() {
    }

    public void onRewardedVideoAvailabilityChanged(boolean isReady) {
    }

    public void onRewardedVideoAdStarted() {
    }

    public void onRewardedVideoAdEnded() {
    }

    public void onRewardedVideoAdRewarded() {
    }

    public void onRewardedVideoAdClosed() {
    }
}
