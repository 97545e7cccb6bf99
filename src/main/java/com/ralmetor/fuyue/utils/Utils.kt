package com.ralmetor.fuyue.utils

import android.content.Context
import com.ralmetor.fuyue.utils.common.Constant

/** The deep-clean tool is marked while its stored time is from today (the day's first start stores it). */
fun checkDeepClean(context: Context): Boolean = isToday(SharePreferenceUtil.get(context, Constant.SP_FIRST_DEEP_CLEAN, 0L) as Long)

/** The notification tool is marked while its stored time is from today. */
fun checkNotification(context: Context): Boolean = isToday(SharePreferenceUtil.get(context, Constant.SP_FIRST_NOTIFICATION, 0L) as Long)
