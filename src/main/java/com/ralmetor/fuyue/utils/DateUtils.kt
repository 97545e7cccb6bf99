package com.ralmetor.fuyue.utils

import java.util.Calendar

/** True when the time (ms) falls on today's calendar day. */
fun isToday(time: Long): Boolean {
    val day = Calendar.getInstance().apply { timeInMillis = time }
    val now = Calendar.getInstance()
    return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
}
