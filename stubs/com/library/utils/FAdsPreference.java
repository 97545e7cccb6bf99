/* Stand-in for the ad library's preference store (not served by any registry): kept in SharedPreferences. */
package com.library.utils;

import android.content.Context;

import com.evredor.pangle.common.core.util.ApplicationInfos;

public final class FAdsPreference {
    private FAdsPreference() {
    }

    public static boolean getBoolean(String key) {
        return ApplicationInfos.getInstance().getApplication()
                .getSharedPreferences("fads_preference", Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
