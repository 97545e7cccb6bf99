package com.ralmetor.fuyue.activity.other;

import android.content.Context;
import android.content.Intent;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.PlainActivity;

/** A plain screen with its title. */
public class CustomLackPermissionActivity extends PlainActivity {

    public CustomLackPermissionActivity() {
        super(R.string.lack_permission_title);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomLackPermissionActivity.class));
    }
}
