package com.evredor.pangle.common.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Listens to the minute tick while the SDK runs; SdkInitializer keeps one registered at a time. */
public class TimerReceiver extends BroadcastReceiver {
    private long ticks;

    public static TimerReceiver registerReceiver(Context context) {
        TimerReceiver receiver = new TimerReceiver();
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ticks++;
    }

    public String describe() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " ticks=" + ticks;
    }
}
