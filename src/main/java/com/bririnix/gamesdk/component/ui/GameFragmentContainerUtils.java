/*
 * Manages a full-screen FrameLayout overlaid on a game Activity, which hosts SDK fragments through
 * the platform FragmentManager. Adding the container also pushes an empty root fragment as the
 * first back-stack entry. Removing the container can then pop that root and everything above it in
 * one call before detaching the view. Fragments added through addFragmentToContainerLayout go on
 * the back stack under their tag, and back presses are offered to the fragment currently in the
 * container.
 */
package com.bririnix.gamesdk.component.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririnix.gamesdk.component.base.fragment.BaseFragment;
import com.bririnix.gamesdk.component.base.utils.LogUtil;
import com.bririnix.gamesdk.component.base.utils.ResourcesUtil;

public class GameFragmentContainerUtils {

    private static final String TAG = "GameFragmentContainerUtils";
    private static final String FRAGMENT_STACK_ROOT_NAME = "fragment_stack_root_name";

    static int getContainerId(Activity gameActivity) {
        return ResourcesUtil.findViewIdWithName(gameActivity, "com_bririnix_gamesdk_game_activity_fragment_container");
    }

    /**
     * Idempotent: an existing container means the root fragment is already in place, so a second
     * call does nothing.
     */
    public static void addFragmentContainerToGameActivity(Activity gameActivity) {
        FrameLayout fragmentContainer = gameActivity.findViewById(getContainerId(gameActivity));
        if (fragmentContainer != null) {
            return;
        }
        int layoutId = ResourcesUtil.findLayoutIdWithName(gameActivity, "com_bririnix_gamesdk_component_game_fragment_container_layout");
        fragmentContainer = (FrameLayout)LayoutInflater.from(gameActivity).inflate(layoutId, null);
        gameActivity.addContentView(fragmentContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LogUtil.debug_d(TAG, "addFragmentContainerToGameActivity: addContentView");

        Fragment rootFragment = new Fragment();
        addFragmentToContainerLayout(gameActivity, rootFragment, FRAGMENT_STACK_ROOT_NAME);
    }

    public static void removeFragmentContainerFromGameActivity(Activity gameActivity) {
        FrameLayout fragmentContainer = gameActivity.findViewById(getContainerId(gameActivity));
        if (fragmentContainer != null) {
            // Popping inclusively to the root name removes the root and every fragment added after
            // it. For example, with root, A and B on the stack, all three go.
            gameActivity.getFragmentManager().popBackStack(FRAGMENT_STACK_ROOT_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            ViewGroup gameParent = (ViewGroup)fragmentContainer.getParent();
            LogUtil.debug_d(TAG, "removeFragmentContainerFromGameActivity: removeView");
            if (gameParent != null) {
                gameParent.removeView(fragmentContainer);
            }
        }
    }

    /**
     * Leaves the container view and the back stack in place, and removes only the fragment with
     * this tag, if one exists.
     */
    public static void removeFragmentContainerFromGameActivity(Activity gameActivity, String tag) {
        FrameLayout fragmentContainer = gameActivity.findViewById(getContainerId(gameActivity));
        if (fragmentContainer != null) {
            Fragment remove = gameActivity.getFragmentManager().findFragmentByTag(tag);
            if (remove != null) {
                gameActivity.getFragmentManager().beginTransaction().remove(remove).commitAllowingStateLoss();
            }
        }
    }

    /**
     * When a fragment already exists under the tag, it is just shown and the passed instance goes
     * unused. Otherwise the fragment is added and recorded on the back stack under the tag.
     * commitAllowingStateLoss lets this run after the Activity has saved its state, at the cost of
     * the change being lost on restore.
     */
    public static void addFragmentToContainerLayout(Activity gameActivity, Fragment fragment, String tag) {
        FragmentManager fragmentManager = gameActivity.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment curFragment = fragmentManager.findFragmentByTag(tag);
        if (curFragment != null) {
            fragmentTransaction.show(curFragment);
        } else {
            fragmentTransaction.add(getContainerId(gameActivity), fragment, tag);
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static boolean onFragmentBackPressed(Activity gameActivity) {
        FragmentManager fragmentManager = gameActivity.getFragmentManager();
        int topId = getContainerId(gameActivity);
        // findFragmentById returns the fragment most recently added to the container, so the top
        // one handles the back press first. A plain Fragment, such as the root, yields false.
        Fragment topFragment = fragmentManager.findFragmentById(topId);
        if (topFragment != null) {
            LogUtil.debug_d(TAG, "current top fragment is " + topFragment.getClass().getSimpleName());
            if (topFragment instanceof BaseFragment) {
                return ((BaseFragment)topFragment).onBackPressed();
            }
        }
        return false;
    }
}
