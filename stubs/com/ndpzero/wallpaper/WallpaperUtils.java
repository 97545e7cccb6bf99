/* Stand-in for the live-wallpaper module (not served by any registry): the preview settings and the jump to the system live-wallpaper chooser. */
package com.ndpzero.wallpaper;

import android.content.Context;
import android.content.pm.PackageManager;

public final class WallpaperUtils {
    private WallpaperUtils() {
    }

    /** Whether the device can show live wallpapers at all. */
    public static boolean checkCalendar(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER);
    }
}
