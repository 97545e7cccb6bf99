/* Stand-in for the live-wallpaper module (not served by any registry): the preview settings and the jump to the system live-wallpaper chooser. */
package com.ndpzero.wallpaper;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;

public class C15220b extends AbstractC15219a {
    private final android.content.Context context;

    C15220b(android.content.Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isLiveWallpaperRunning() {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && context.getPackageName().equals(info.getPackageName());
    }

    @Override
    public void startSetWallPage(Activity activity) {
        activity.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        for (IWallpaperMgrListener listener : listeners) {
            listener.onJump(activity);
        }
    }
}
