package com.bririnix.gamesdk.component.base.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.gamesdk.component.base.utils.ResourcesUtil;

/**
 * SDK page in the fragment container. The layout is looked up by name, so subclasses need no R
 * class.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract String getLayoutName();

    protected abstract void initViews(View rootView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResourcesUtil.findLayoutIdWithName(getActivity(), getLayoutName()), container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Returns true when the back press was handled here; by default it is left to the caller.
     */
    public boolean onBackPressed() {
        return false;
    }
}
