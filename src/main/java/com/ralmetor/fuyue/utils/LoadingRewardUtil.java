/*
 * Writes the current time under SP_FIRST only while the stored value is still 0.
 */
package com.ralmetor.fuyue.utils;

import android.content.Context;

import com.ralmetor.fuyue.utils.common.Constant;

/** Keeps the time of the app's first open. */
public final class LoadingRewardUtil {
    private LoadingRewardUtil() {
    }

    public static void firstOpen(Context context) {
        // The 0L default makes get read a long, so the cast holds.
        if ((long) SharePreferenceUtil.get(context, Constant.SP_FIRST, 0L) == 0L) {
            SharePreferenceUtil.put(context, Constant.SP_FIRST, System.currentTimeMillis());
        }
    }
}
