package com.ralmetor.fuyue.activity.battery;

import android.content.Context;
import android.content.Intent;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.BaseActivity;

/** A plain screen with its title. */
public class BatteryOptimizationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.tool_battery));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BatteryOptimizationActivity.class));
    }
}
