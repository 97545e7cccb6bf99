package com.ralmetor.fuyue.base;

import com.ralmetor.fuyue.R;

/** A plain screen: the toolbar with its title, above an empty layout. */
public abstract class PlainActivity extends BaseActivity {
    private final int titleRes;

    protected PlainActivity(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(titleRes));
    }
}
