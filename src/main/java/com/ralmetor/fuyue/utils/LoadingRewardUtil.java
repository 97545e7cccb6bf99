package com.ralmetor.fuyue.utils;

import android.content.Context;

/** Keeps the time of the app's first open. */
public final class LoadingRewardUtil {
    private LoadingRewardUtil() {
    }

    public static void firstOpen(Context context) {
        if ((long) SharePreferenceUtil.get(context, "SP_FIRST", 0L) == 0L) {
            SharePreferenceUtil.put(context, "SP_FIRST", System.currentTimeMillis());
        }
    }
}
