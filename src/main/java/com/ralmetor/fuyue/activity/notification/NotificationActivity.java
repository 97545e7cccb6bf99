package com.ralmetor.fuyue.activity.notification;

import android.content.Context;
import android.content.Intent;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.PlainActivity;

/** A plain screen with its title. */
public class NotificationActivity extends PlainActivity {

    public NotificationActivity() {
        super(R.string.tool_notify_manager);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, NotificationActivity.class));
    }
}
