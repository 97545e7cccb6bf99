/* Stand-in for the ad SDK (not served by any registry): ad services are not rebuilt, so no ad is ever filled. */
package com.library.ads;

import android.content.Context;

/** Keeps the settings that the core SDK hands to the ad SDK. */
public final class FAds {
    static boolean enable;
    static boolean inAppAd;
    static boolean downloadConfirm;
    static String subChannel;
    static String baiduId;

    private FAds() {
    }

    public static void initBaidu(Context context, String id) {
        baiduId = id;
    }

    public static void initDownloadConfirm(boolean confirm) {
        downloadConfirm = confirm;
    }

    public static void initEnable(boolean enabled) {
        enable = enabled;
    }

    public static void initInAppAd(boolean enabled) {
        inAppAd = enabled;
    }

    public static void initSubChannel(String channel) {
        subChannel = channel;
    }
}
