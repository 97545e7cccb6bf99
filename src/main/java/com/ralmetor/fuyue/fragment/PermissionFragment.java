package com.ralmetor.fuyue.fragment;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.PlainFragment;

/** The main screen's permission tab: a plain screen with its title. */
public class PermissionFragment extends PlainFragment {

    public PermissionFragment() {
        super(R.string.tab4);
    }
}
