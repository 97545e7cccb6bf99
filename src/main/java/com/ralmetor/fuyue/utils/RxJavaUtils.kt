package com.ralmetor.fuyue.utils

import android.content.Context
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Counts down on the main thread: every period (ms) it emits 1 - i / count for i = 0 .. count + 1,
 * so from 1 down to a negative value that ends the run.
 */
fun timeNext(context: Context, count: Int, period: Long, observer: Observer<Double>) {
    Observable.intervalRange(0, count + 2L, 0, period, TimeUnit.MILLISECONDS)
        .map { 1.0 - it.toDouble() / count }
        .observeOn(Schedulers.from(ContextCompat.getMainExecutor(context)))
        .subscribe(observer)
}
