package com.ralmetor.fuyue.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment that inflates getLayoutId, binds its views and then calls attachFragment, once: when
 * its view is destroyed (a tab out of the pager's range), the same view comes back with it.
 */
public abstract class BaseFragment extends Fragment {
    private View rootView;
    private boolean attached;

    protected abstract int getLayoutId();

    protected abstract void attachFragment();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!attached) {
            attached = true;
            attachFragment();
        }
    }
}
