/* Stand-in for the ad SDK (not served by any registry): ad services are not rebuilt, so no ad is ever filled. */
package com.library.ads;

import android.app.Activity;
import android.view.ViewGroup;

public class FAdsNative {
    public void show(Activity activity, String placementId, FAdsNativeSize size, ViewGroup container, FAdsNativeListenerImpl listener) {
        listener.onAdFailed(FAdsInterstitial.NO_FILL);
    }
}
