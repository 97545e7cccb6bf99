package com.ralmetor.fuyue.activity.virus;

import android.content.Context;
import android.content.Intent;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.PlainActivity;

/** A plain screen with its title. */
public class VirusScanningActivity extends PlainActivity {

    public VirusScanningActivity() {
        super(R.string.virus_title);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, VirusScanningActivity.class));
    }
}
