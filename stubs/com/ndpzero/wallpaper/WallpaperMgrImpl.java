/* Stand-in for the live-wallpaper module (not served by any registry): the preview settings and the jump to the system live-wallpaper chooser. */
package com.ndpzero.wallpaper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import java.util.List;

public class WallpaperMgrImpl extends BaseWallpaperMgr {
    private final Context context;

    WallpaperMgrImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    /** This app's live wallpaper runs while one of its wallpaper services runs. */
    @Override
    public boolean isLiveWallpaperRunning() {
        Intent wallpaper = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(wallpaper, 0);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo running : am.getRunningServices(Integer.MAX_VALUE)) {
            for (ResolveInfo service : services) {
                if (service.serviceInfo.name.equals(running.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void startSetWallPage(Activity activity) {
        activity.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        for (IWallpaperMgrListener listener : listeners) {
            listener.onJump(activity);
        }
    }
}
