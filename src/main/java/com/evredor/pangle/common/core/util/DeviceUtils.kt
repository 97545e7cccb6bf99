@file:JvmName("DeviceUtilsKt")

package com.evredor.pangle.common.core.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.provider.Settings
import java.util.UUID

fun isMainProcess(context: Context): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val name = manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    return name == null || name == context.packageName
}

@SuppressLint("HardwareIds")
fun getAndroidId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

fun getManufacturer(): String = Build.MANUFACTURER ?: ""

fun getUniqueID(context: Context): String =
    UUID.nameUUIDFromBytes((getAndroidId(context) + Build.SERIAL).toByteArray()).toString()

/** The packages of the apps that the user installed (system apps left out). */
fun getFilterPackageName(context: Context): List<String> =
    context.packageManager.getInstalledApplications(0)
        .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
        .map { it.packageName }

/** Which short-video app is installed: 1 Douyin, 2 Xigua video, 3 Kuaishou, 0 none. */
fun filterVideoPlatform(context: Context): Int {
    val platforms = listOf("com.ss.android.ugc.aweme", "com.ss.android.article.video", "com.smile.gifmaker")
    val index = platforms.indexOfFirst { isInstalled(context, it) }
    return index + 1
}

private fun isInstalled(context: Context, packageName: String): Boolean = try {
    context.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
