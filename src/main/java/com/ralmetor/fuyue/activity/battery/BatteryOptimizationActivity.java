package com.ralmetor.fuyue.activity.battery;

import android.content.Context;
import android.content.Intent;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.PlainActivity;

/** A plain screen with its title. */
public class BatteryOptimizationActivity extends PlainActivity {

    public BatteryOptimizationActivity() {
        super(R.string.tool_battery);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BatteryOptimizationActivity.class));
    }
}
