/* Stand-in for the user-guide module (not served by any registry): the features its guide dialog offers. */
package com.niubi.guide.manager

enum class UserGuideId {
    CPU_COOLING, GARBAGE_CLEAN, POWER_SAVING, MEMORY_ACCELERATION, NOTIFICATION_CLEANING, VIRUS_KILL, WECHAT_CLEAN,
    WIFI_ACCELERATION, VIDEO_CLEAN
}
