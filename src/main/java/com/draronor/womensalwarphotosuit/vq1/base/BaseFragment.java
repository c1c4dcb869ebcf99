/*
 * A fragment template: onCreateView inflates getLayoutId() without attaching it and passes the
 * view to setupViews before returning it. TabbedActivity sends back presses here. By default a
 * back press pops one screen or finishes the activity.
 */
package com.draronor.womensalwarphotosuit.vq1.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A screen of a TabbedActivity: shows the layout getLayoutId() names, wired by setupViews.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void setupViews(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        setupViews(view);
        return view;
    }

    public void onBackPressed() {
        goBack();
    }

    public void goBack() {
        getNavigator().goBack();
    }

    /**
     * The cast assumes the host is a TabbedActivity; getActivity returns null while the fragment
     * is detached.
     */
    public TabbedActivity getNavigator() {
        return (TabbedActivity) getActivity();
    }
}
