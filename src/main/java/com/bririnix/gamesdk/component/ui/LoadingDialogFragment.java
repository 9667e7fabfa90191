/*
 * Shows a blocking loading fragment in the SDK container on a game Activity, tracking at most one
 * instance in a static field. showLoading creates the container if needed and adds the fragment
 * without a back-stack entry. hideLoading removes it and clears the field, which allows the next
 * show.
 */
package com.bririnix.gamesdk.component.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bririnix.gamesdk.component.base.fragment.BaseFragment;

public class LoadingDialogFragment extends BaseFragment {

    private static final String FRAGMENT_TAG = "com_bririnix_gamesdk_component_ui_LoadingDialogFragment";
    /**
     * Non-null exactly while a loading fragment is shown. Because it is static, it is shared
     * across activities.
     */
    private static LoadingDialogFragment sLoadingDialogFragment;

    @Override
    protected String getLayoutName() {
        return "com_bririnix_gamesdk_component_fragment_loading";
    }

    @Override
    protected void initViews(View rootView) {

    }

    /**
     * Consumes every back press, so the back key cannot dismiss the loading screen.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    public static LoadingDialogFragment newInstance() {
        Bundle args = new Bundle();

        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void showLoading(Activity gameActivity) {
        if (gameActivity == null) {
            return;
        }
        if (sLoadingDialogFragment != null) {
            return;
        }
        sLoadingDialogFragment = LoadingDialogFragment.newInstance();
        GameFragmentContainerUtils.addFragmentContainerToGameActivity(gameActivity);
        // No back stack entry: hideLoading's plain remove would leave it behind for the next pop.
        gameActivity.getFragmentManager().beginTransaction()
                .add(GameFragmentContainerUtils.getContainerId(gameActivity), sLoadingDialogFragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Does nothing when no loading fragment is shown, so calling it twice is harmless.
     */
    public static void hideLoading(Activity gameActivity) {
        if (gameActivity == null) {
            return;
        }
        if (sLoadingDialogFragment != null) {
            gameActivity.getFragmentManager().beginTransaction().remove(sLoadingDialogFragment).commitAllowingStateLoss();
            sLoadingDialogFragment = null;
        }
    }

}
