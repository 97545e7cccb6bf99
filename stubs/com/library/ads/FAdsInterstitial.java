/* Stand-in for the ad SDK (not served by any registry): ad services are not rebuilt, so no ad is ever filled. */
package com.library.ads;

import android.app.Activity;
import android.content.Context;

public final class FAdsInterstitial {
    public static final String NO_FILL = "no fill";

    private FAdsInterstitial() {
    }

    public static void load(Context context, String placementId) {
    }

    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity, String placementId, FAdsInterstitialListener listener) {
        show(activity, placementId, listener, null);
    }

    public static void show(Activity activity, String placementId, FAdsInterstitialListener listener, String scenario) {
        show(activity, placementId, listener, scenario, false, false);
    }

    public static void show(Activity activity, String placementId, FAdsInterstitialListener listener, String scenario,
                            boolean video, boolean anim) {
        if (listener != null) {
            listener.onInterstitialAdShowFailed(NO_FILL);
        }
    }

    public static void onDestroy() {
    }
}
