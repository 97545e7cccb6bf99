package com.ralmetor.fuyue.activity.manager;

import android.content.Context;
import android.content.Intent;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.PlainActivity;

/** A plain screen with its title. */
public class AppManagerActivity extends PlainActivity {

    public AppManagerActivity() {
        super(R.string.tool_share_wifi);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AppManagerActivity.class));
    }
}
