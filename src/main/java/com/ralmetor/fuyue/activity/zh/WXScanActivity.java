package com.ralmetor.fuyue.activity.zh;

import android.content.Context;
import android.content.Intent;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.BaseActivity;
import com.ralmetor.fuyue.fragment.WXCleanFragment;

/** The WeChat clean screen: hosts WXCleanFragment on its voice page. */
public class WXScanActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_scan;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.tool_wechat_name));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.wx_container, new WXCleanFragment(getString(R.string.tool_wechat_name), 0))
                .commitNow();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, WXScanActivity.class));
    }
}
