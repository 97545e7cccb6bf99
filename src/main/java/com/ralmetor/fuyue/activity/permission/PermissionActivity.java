package com.ralmetor.fuyue.activity.permission;

import android.content.Context;
import android.content.Intent;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.PlainActivity;

/** A plain screen with its title. */
public class PermissionActivity extends PlainActivity {

    public PermissionActivity() {
        super(R.string.permission_title);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PermissionActivity.class));
    }
}
