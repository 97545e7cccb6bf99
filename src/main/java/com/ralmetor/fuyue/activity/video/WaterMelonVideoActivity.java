package com.ralmetor.fuyue.activity.video;

import android.content.Context;
import android.content.Intent;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.PlainActivity;

/** A plain screen with its title. */
public class WaterMelonVideoActivity extends PlainActivity {

    public WaterMelonVideoActivity() {
        super(R.string.water_melon_title);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, WaterMelonVideoActivity.class));
    }
}
