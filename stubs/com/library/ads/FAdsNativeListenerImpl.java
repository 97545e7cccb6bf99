/* Stand-in for the ad SDK (not served by any registry): ad services are not rebuilt, so no ad is ever filled. */
package com.library.ads;

public abstract class FAdsNativeListenerImpl {
    public void onAdLoad() {
    }

    public void onAdReady() {
    }

    public void onAdClicked() {
    }

    public void onAdClose() {
    }

    public void onAdFailed(String msg) {
    }
}
