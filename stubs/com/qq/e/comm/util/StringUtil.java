/* Stand-in for the ad SDK's StringUtil (not served by any registry). */
package com.qq.e.comm.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
