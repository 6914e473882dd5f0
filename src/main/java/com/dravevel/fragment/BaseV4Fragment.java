/*
 * Base of the main screen's tab fragments: builds the view with getView(inflater), binds it, then initView().
 */
package com.dravevel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseV4Fragment extends Fragment {

    public abstract View getView(LayoutInflater inflater);

    public abstract void initView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getView(inflater);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }
}
