package com.ralmetor.fuyue.activity.ads;

import android.content.Context;
import android.content.Intent;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.PlainActivity;

/** A plain screen with its title. */
public class VerticalNativeActivity extends PlainActivity {

    public VerticalNativeActivity() {
        super(R.string.vertical_native_title);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, VerticalNativeActivity.class));
    }
}
