package com.ralmetor.fuyue.activity.video;

import android.content.Context;
import android.content.Intent;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.BaseActivity;

/** A plain screen with its title. */
public class KSActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.ks_title));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, KSActivity.class));
    }
}
