package com.ralmetor.fuyue.activity.video;

import android.content.Context;
import android.content.Intent;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.PlainActivity;

/** A plain screen with its title. */
public class TikTokActivity extends PlainActivity {

    public TikTokActivity() {
        super(R.string.tiktok_title);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, TikTokActivity.class));
    }
}
