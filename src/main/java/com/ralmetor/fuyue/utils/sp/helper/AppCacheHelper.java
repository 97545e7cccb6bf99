package com.ralmetor.fuyue.utils.sp.helper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.ralmetor.fuyue.utils.SharePreferenceUtil;

import java.util.concurrent.TimeUnit;

/** Values the screens keep between runs. */
public final class AppCacheHelper {
    private static final long INTERVAL = TimeUnit.MINUTES.toMillis(30);

    private AppCacheHelper() {
    }

    /** The battery's temperature (°C) when the system reports one, else the last one kept. */
    public static float getCurrentTemperature(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int tenths = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        if (tenths > 0) {
            SharePreferenceUtil.put(context, "SP_CURRENT_TEMPERATURE", tenths / 10f);
        }
        return (float) SharePreferenceUtil.get(context, "SP_CURRENT_TEMPERATURE", 40f);
    }

    /** The next cooling is due one interval from now. */
    public static void updateNextCoolingTime(Context context) {
        SharePreferenceUtil.put(context, "SP_NEXT_COOLING_TIME", System.currentTimeMillis() + INTERVAL);
    }

    public static boolean isReducedMemory(Context context) {
        return getLastReducedMemory(context) > 0;
    }

    /** Bytes freed by the last memory clean. */
    public static long getLastReducedMemory(Context context) {
        return (long) SharePreferenceUtil.get(context, "SP_LAST_REDUCED_MEMORY", 0L);
    }

    /** The WeChat clean interstitial is shown at most once an interval. */
    public static boolean needShowWechatAds(Context context) {
        return System.currentTimeMillis() - (long) SharePreferenceUtil.get(context, "SP_WX_CLEAN_INTERSTITIAL_TIME", 0L) >= INTERVAL;
    }

    public static void updateWXCleanInterstitialTime(Context context) {
        SharePreferenceUtil.put(context, "SP_WX_CLEAN_INTERSTITIAL_TIME", System.currentTimeMillis());
    }
}
