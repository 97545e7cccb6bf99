package com.ralmetor.fuyue.activity.wifi;

import android.content.Context;
import android.content.Intent;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.PlainActivity;

/** A plain screen with its title. */
public class WifiSpeedScannerActivity extends PlainActivity {

    public WifiSpeedScannerActivity() {
        super(R.string.wifi_speed_title);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, WifiSpeedScannerActivity.class));
    }
}
