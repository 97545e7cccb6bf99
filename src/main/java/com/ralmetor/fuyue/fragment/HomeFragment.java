package com.ralmetor.fuyue.fragment;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.PlainFragment;

/** The main screen's home tab: a plain screen with its title. */
public class HomeFragment extends PlainFragment {

    public HomeFragment() {
        super(R.string.tab1);
    }
}
