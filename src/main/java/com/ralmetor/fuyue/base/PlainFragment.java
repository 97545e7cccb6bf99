package com.ralmetor.fuyue.base;

import android.widget.TextView;

import com.ralmetor.fuyue.R;

/** A plain tab of the main screen: its title in the middle. */
public abstract class PlainFragment extends BaseFragment {
    private final int titleRes;

    protected PlainFragment(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plain;
    }

    @Override
    protected void attachFragment() {
        requireView().<TextView>findViewById(R.id.plain_text).setText(titleRes);
    }
}
