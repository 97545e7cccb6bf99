/* Stand-in for the ad SDK (not served by any registry): ad services are not rebuilt, so no ad is ever filled. */
package com.library.ads;

import android.app.Activity;
import android.content.Context;

public final class FAdsRewardedVideo {
    private FAdsRewardedVideo() {
    }

    public static boolean isReady() {
        return false;
    }

    public static void load(Context context, String placementId) {
    }

    public static void show(Activity activity, String placementId, FAdsRewardedVideoListenerImpl listener) {
        listener.onRewardedVideoAdShowFailed(FAdsInterstitial.NO_FILL);
    }
}
