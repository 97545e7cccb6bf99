/*
 * Int event codes, kept as compile-time constants in a companion object and loosely grouped by
 * feature into numeric ranges: 1xxx one-click cleaning and progress, 2xxx security actions, 4xxx
 * and 6xxx IM cleaning, 7xxx cleaner, 8xxx speed test, 9xxx tools. The codes are compared only as
 * plain numbers, so two names with the same value are one event to any receiver.
 */
package com.ralmetor.fuyue.utils.bus

/**
 * The private constructor blocks normal instantiation, and the throwing init block also makes a
 * reflective constructor call fail, so the class only ever serves as a holder for the companion
 * constants.
 */
class EventType private constructor() {
    init {
        throw IllegalStateException("Utility class: ${EventType::class.java.name}")
    }

    companion object {
        //IM清理标记已清理状态为保留
        const val IM_CLEAN_ASSURED_DONE: Int = 6001

        //IM清理正在删除标记为保留的图片视频等
        const val IM_DELETING_ASSURED: Int = 6002

        //IM清理正在删除状态改为为非保留
        const val IM_DELETING_SELECTED_CHANGED: Int = 6003

        //点击IM清理条目恢复选中状态
        const val IM_ITEM_CLICK: Int = 5001

        //IM清理条目状态发生变化
        const val IM_ITEM_ACTION: Int = 3001

        //cleaner
        const val CLEANER_COPY_SELECTED_DONE: Int = 7001
        /**
         * The cleaner codes 7001 and 7002 are the only values in the 7xxx range.
         */
        const val CLEANER_DELETE_SELECTED_DONE: Int = 7002


        //IM清理图片完成,更新UI
        const val IM_IMAGE_DONE_ACTION: Int = 4002

        //IM清理视频完成,更新UI
        const val IM_VIDEO_DONE_ACTION: Int = 4003

        //IM清理下载完成,更新UI
        const val IM_DOWNLOAD_DONE_ACTION: Int = 4004

        //IM清理语音完成,更新UI
        const val IM_VOICE_DONE_ACTION: Int = 4005

        //IM清理表情完成,更新UI
        const val IM_EMOJI_DONE_ACTION: Int = 4006

        /**
         * The scan and update codes continue the 4xxx IM sequence after the per-category done
         * codes, from 4007 up to 4011.
         */
        const val IM_SCANNED_FILE: Int = 4007
        const val IM_ASSURED_SCANNED_FILE: Int = 4008

        const val IM_UPDATE_ITEM_WHEN_DELETED: Int = 4009
        const val IM_UPDATE_ITEM_WHEN_ALL_DELETED: Int = 4010
        const val IM_DEEP_SCAN_DONE: Int = 4011

        //oneClean
        const val COOLED: Int = 1001
        const val VIRUS_KILLED: Int = 1002
        const val CACHE: Int = 1003
        const val NETWORK_KILLED: Int = 1005
        const val PRIVACY_KILLED: Int = 1004
        const val SECURITY_KILLED: Int = 1006
        const val MEMORY_CLEANED: Int = 1007
        const val ME_UPDATE: Int = 1011
        /**
         * FINISH_ADS has the same value 1011 as ME_UPDATE, so code matching on the number cannot
         * tell the two apart; in a `when` that lists both, the first branch wins.
         */
        const val FINISH_ADS: Int = 1011
        const val NOTIFY_LIST: Int = 1013
        const val MAIN_UPDATE: Int = 1014
        const val MAIN_PERMISSION: Int = 1015

        /**
         * The speed-test codes are not ordered by name: upload is 8005 and exit is 8006, after
         * success 8003 and failure 8004.
         */
        const val PING_TESTING: Int = 8001
        const val SPEED_DOWNLOAD_TESTING: Int = 8002
        const val SPEED_UPLOAD_TESTING: Int = 8005
        const val SPEED_TEST_SUCCESS: Int = 8003
        const val SPEED_TEST_FAILED: Int = 8004
        const val SPEED_TEST_EXIT: Int = 8006

        const val RUBBISH_PROGRESS: Int = 1010
        /**
         * TIKTOK_PROGRESS shares 1010 with RUBBISH_PROGRESS, so either name produces the same
         * event.
         */
        const val TIKTOK_PROGRESS: Int = 1010
        const val PROGRESS: Int = 1008
        const val SEARCH: Int = 1009
        const val RUBBISH_UI: Int = 1017
        const val WATER_MELON_UI: Int = 1018
        const val RED_ENVELOP_UI: Int = 1019
        const val TOOL_NOTIFICATION_BUBBLE: Int = 1020
        /**
         * This code has five digits (10022), outside the 1xxx block it is listed with, next to
         * SECURITY_SUGGEST_ITEM_CLICK at 10021.
         */
        const val REWARD_LOAD_ING: Int = 10022
        const val APP_UNINSTALL: Int = 1012

        //security
        const val SECURITY_SUGGEST_ITEM_CLICK: Int = 10021
        const val SECURITY_ACTION: Int = 2003
        const val VOLUME_SUGGEST_ITEM_CLICK: Int = 10011
        const val VOLUME_MAX_ITEM_CLICK: Int = 10012
        const val PRIVACY_ACTION: Int = 2001
        const val NETWORK_ACTION: Int = 2002

        //tool
        const val TOOL_ITEM_CLICK: Int = 9001

        /**
         * KS_PROGRESS at 1016 fills the gap between MAIN_PERMISSION 1015 and RUBBISH_UI 1017.
         */
        const val KS_PROGRESS: Int = 1016
    }
}
