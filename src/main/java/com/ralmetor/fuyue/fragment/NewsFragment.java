package com.ralmetor.fuyue.fragment;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.PlainFragment;

/** The main screen's news tab: a plain screen with its title. */
public class NewsFragment extends PlainFragment {

    public NewsFragment() {
        super(R.string.tab3);
    }
}
