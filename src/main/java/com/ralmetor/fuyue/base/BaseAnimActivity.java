package com.ralmetor.fuyue.base;

import androidx.core.content.ContextCompat;

import com.ralmetor.fuyue.R;

/** A BaseActivity whose screen turns to the warning or the safe colour as its task runs. */
public abstract class BaseAnimActivity extends BaseActivity {

    protected void adaptWarn() {
        adaptColor(R.color.warn_bg);
    }

    protected void adaptSafe() {
        adaptColor(R.color.permission_bg);
    }

    private void adaptColor(int colorRes) {
        int color = ContextCompat.getColor(this, colorRes);
        mToolbar.setBackgroundColor(color);
        getWindow().getDecorView().setBackgroundColor(color);
    }
}
