/*
 * String key constants, all but one prefixed SP_, each equal to its own constant name. Because key
 * and name match, two constants can only map to the same key if they share a name. Changing a
 * value changes the key that any reader and writer use.
 */
package com.ralmetor.fuyue.utils.common

object Constant {
    const val SP_RED_ENVELOPE_SWITCH = "SP_RED_ENVELOPE_SWITCH"
    const val SP_RED_ENVELOPE_NUMBER = "SP_RED_ENVELOPE_NUMBER"

    const val SP_SHOW_LOCK_TIME = "SP_SHOW_LOCK_TIME"
    const val SP_IS_SHOW_LOCK = "SP_IS_SHOW_LOCK"
    const val SP_IS_SHOW_HAND_CLICK = "SP_IS_SHOW_HAND_CLICK"
    const val SP_MAIN_RED_CIRCLE = "SP_MAIN_RED_CIRCLE"


    const val SP_CACHE_SETTING_SIZE = "SP_CACHE_SETTING_SIZE"
    const val SP_CACHE_30_MINUTE = "SP_CACHE_30_MINUTE"
    const val SP_BATTERY_30_MINUTE = "SP_BATTERY_30_MINUTE"
    const val SP_WATER_MELON_30_MINUTE = "SP_WATER_MELON_30_MINUTE"
    const val SP_WATER_MELON_30_MINUTE_FLAG = "SP_WATER_MELON_30_MINUTE_FLAG"

    const val SP_TIK_TOK_SIZE = "SP_TIK_TOK_SIZE"
    const val SP_CACHE_DOWNLOAD_SPEED = "SP_CACHE_DOWNLOAD_SPEED"
    const val SP_NOTIFICATION_CLEAN_NUM = "SP_NOTIFICATION_CLEAN_NUM"


    const val SP_NOTIFICATION_WHITE_LIST = "SP_NOTIFICATION_WHITE_LIST"
    const val SP_FIRST_TODAY = "SP_FIRST_TODAY"
    const val SP_FIRST_ENTER = "SP_FIRST_ENTER"
    const val SP_FIRST_NET_SPEED = "SP_FIRST_NET_SPEED"
    const val SP_FIRST_DAILY_BOOSTER = "SP_FIRST_DAILY_BOOSTER"
    const val SP_FIRST_DEEP_CLEAN = "SP_FIRST_DEEP_CLEAN"
    const val SP_FIRST_VIRUS_KILL = "SP_FIRST_VIRUS_KILL"
    const val SP_FIRST_INTER = "SP_FIRST_INTER"
    const val SP_FIRST = "SP_FIRST"
    const val SP_FIRST_NOTIFICATION = "SP_FIRST_NOTIFICATION"

    /**
     * OAID is the only key without the SP_ prefix; its value is still its own name.
     */
    const val OAID = "OAID"
}
