package com.ralmetor.fuyue.activity.clean;

import android.content.Context;
import android.content.Intent;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.PlainActivity;

/** A plain screen with its title. */
public class MemoryCleanActivity extends PlainActivity {

    public MemoryCleanActivity() {
        super(R.string.memory_clean_title);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MemoryCleanActivity.class));
    }
}
