/*
 * Tells whether the device maker's name equals one fixed brand name, ignoring case.
 */
package com.ralmetor.fuyue.utils.common.utils;

import android.os.Build;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
