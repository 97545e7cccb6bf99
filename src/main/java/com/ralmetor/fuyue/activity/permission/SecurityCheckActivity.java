package com.ralmetor.fuyue.activity.permission;

import android.content.Context;
import android.content.Intent;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.PlainActivity;

/** A plain screen with its title. */
public class SecurityCheckActivity extends PlainActivity {

    public SecurityCheckActivity() {
        super(R.string.security_check_title);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SecurityCheckActivity.class));
    }
}
