package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

/**
 * Stand-in for the Fragmentation library's SupportActivity: an AppCompatActivity that loads a root
 * fragment into a container on the support FragmentManager and hands the back key to the visible
 * fragments before handling it itself.
 */
public class SupportActivity extends AppCompatActivity {

    /**
     * Adds the fragment to the container, tagged with its class name.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * Asks the top visible fragment, its visible child first, through onBackPressedSupport. When
     * none of them takes the press, onBackPressedSupport of the activity handles it.
     */
    @Override
    public void onBackPressed() {
        if (!dispatchBackPressed(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /**
     * Called when no fragment took the back press. By default it does what a normal back press
     * does: pops the fragment back stack if there is one, otherwise finishes the activity.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    static boolean dispatchBackPressed(FragmentManager fm) {
        Fragment top = topVisibleFragment(fm);
        if (top == null) {
            return false;
        }
        if (dispatchBackPressed(top.getChildFragmentManager())) {
            return true;
        }
        return top instanceof ISupportFragment && ((ISupportFragment) top).onBackPressedSupport();
    }

    /**
     * The last added fragment that is added, not hidden and has a view; null when there is none.
     */
    private static Fragment topVisibleFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.isAdded() && !f.isHidden() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}
