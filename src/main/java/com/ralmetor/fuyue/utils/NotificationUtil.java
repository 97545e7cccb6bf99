package com.ralmetor.fuyue.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;

import com.evredor.pangle.common.core.publish.CoreCacheManagerKt;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ralmetor.fuyue.utils.common.Constant;

/** The notification cleaning service: whether it is on, its restart and the packages it leaves alone. */
public final class NotificationUtil {
    private NotificationUtil() {
    }

    public static boolean isNotificationListenerServiceEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** Disables and enables the service component so that the system binds it again. */
    public static void toggleNotificationListenerService(Context context, Class<?> service) {
        PackageManager pm = context.getPackageManager();
        ComponentName component = new ComponentName(context, service);
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Stores the white list once: this app, then the package names of the core SDK's cached white
     * list (a JSON array). A cached value that is no such array adds nothing.
     */
    public static void initWhiteList(Context context) {
        if (!((String) SharePreferenceUtil.get(context, Constant.SP_NOTIFICATION_WHITE_LIST, "")).isEmpty()) {
            return;
        }
        StringBuilder whiteList = new StringBuilder(context.getPackageName());
        try {
            String[] names = new Gson().fromJson(CoreCacheManagerKt.getWhitelistConfig(), String[].class);
            for (String name : names == null ? new String[0] : names) {
                whiteList.append(',').append(name);
            }
        } catch (JsonParseException e) {
            // not a list of package names
        }
        SharePreferenceUtil.put(context, Constant.SP_NOTIFICATION_WHITE_LIST, whiteList.toString());
    }
}
