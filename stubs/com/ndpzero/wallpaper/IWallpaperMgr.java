/* Stand-in for the live-wallpaper module (not served by any registry): the preview settings and the jump to the system live-wallpaper chooser. */
package com.ndpzero.wallpaper;

import android.app.Activity;

public interface IWallpaperMgr {
    boolean isLiveWallpaperRunning();

    void setPreviewSize(int width, int height);

    void setPreviewRes(int resId);

    void startSetWallPage(Activity activity);

    void addListener(IWallpaperMgrListener listener);
}
