/* Stand-in for the ad SDK (not served by any registry): ad services are not rebuilt, so no ad is ever filled. */
package com.library.ads;

import android.app.Activity;
import android.view.ViewGroup;

public class FAdsSplash {
    public void show(Activity activity, String placementId, ViewGroup container, FAdsSplashListenerImpl listener) {
        listener.onSplashAdFailed(FAdsInterstitial.NO_FILL);
    }
}
