package com.ralmetor.fuyue.fragment;

import android.widget.TextView;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.BaseFragment;

/** The main screen's news tab: a plain screen with its title. */
public class NewsFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plain;
    }

    @Override
    protected void attachFragment() {
        requireView().<TextView>findViewById(R.id.plain_text).setText(R.string.tab3);
    }
}
