/*
 * Checks the fragment container that GameFragmentContainerUtils puts into the activity's content
 * view, and the loading page LoadingDialogFragment shows in it. The first test adds the container
 * twice and expects one copy. Removing it must then take the view, its fragments and the back
 * stack with it. The second test expects repeated shows to give one loading page that eats back
 * presses, and expects hiding to drop it so that the next show builds a new one. top() idles the
 * main looper first because fragment transactions run as posted work.
 */
package com.bririnix.gamesdk.component.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.ViewGroup;

import com.bririnix.gamesdk.component.base.utils.ResourcesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentContainerUtilsTest {

    private Activity mActivity;
    private int mContainerId;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // The container id is looked up by resource name at run time.
        mContainerId = ResourcesUtil.findViewIdWithName(mActivity, "com_bririnix_gamesdk_game_activity_fragment_container");
    }

    private Fragment top() {
        shadowOf(Looper.getMainLooper()).idle();
        return mActivity.getFragmentManager().findFragmentById(mContainerId);
    }

    @Test
    public void containerIsAddedOnceAndRemovedWithItsFragments() {
        GameFragmentContainerUtils.addFragmentContainerToGameActivity(mActivity);
        GameFragmentContainerUtils.addFragmentContainerToGameActivity(mActivity);
        GameFragmentContainerUtils.addFragmentToContainerLayout(mActivity, new Fragment(), "page");
        ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        int containers = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getId() == mContainerId) {
                containers++;
            }
        }
        assertEquals(1, containers);
        assertEquals("page", top().getTag());
        // One page added gives two back stack entries. The removal below must clear both.
        assertEquals(2, mActivity.getFragmentManager().getBackStackEntryCount());

        GameFragmentContainerUtils.removeFragmentContainerFromGameActivity(mActivity);
        assertNull(top());
        assertNull(mActivity.findViewById(mContainerId));
        assertNull(mActivity.getFragmentManager().findFragmentByTag("page"));
        assertEquals(0, mActivity.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void loadingShowsOnceAtATimeEatsBackAndHides() {
        LoadingDialogFragment.showLoading(mActivity);
        LoadingDialogFragment.showLoading(mActivity);
        Fragment loading = top();
        assertTrue(loading instanceof LoadingDialogFragment);
        int loadings = 0;
        for (Fragment fragment : mActivity.getFragmentManager().getFragments()) {
            if (fragment instanceof LoadingDialogFragment) {
                loadings++;
            }
        }
        assertEquals(1, loadings);
        // While loading shows, a back press is consumed and the loading page stays on top.
        assertTrue(GameFragmentContainerUtils.onFragmentBackPressed(mActivity));
        assertEquals(loading, top());

        LoadingDialogFragment.hideLoading(mActivity);
        assertFalse(top() instanceof LoadingDialogFragment);
        // With loading hidden and no other page, the back press is not consumed.
        assertFalse(GameFragmentContainerUtils.onFragmentBackPressed(mActivity));

        LoadingDialogFragment.showLoading(mActivity);
        assertTrue(top() instanceof LoadingDialogFragment);
        // A hidden loading page is not reused. The next show creates a new instance.
        assertNotSame(loading, top());
        LoadingDialogFragment.hideLoading(mActivity);
        assertFalse(top() instanceof LoadingDialogFragment);
    }
}
