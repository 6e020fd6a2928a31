/*
 * Robolectric tests of the main screen's three tabs, each starting from a guest MainAcitivity.
 * Tabs change through clicks on the tab bar or through a posted MainToIndexEvent. assertShown then
 * checks that only the chosen tab is selected and only its fragment's view is visible. TABS and
 * SCREENS are parallel arrays: index i pairs a tab id with the fragment class it shows.
 */
package com.dalberix.fengcai;

import android.content.Intent;
import android.view.View;

import com.dalberix.fengcai.act.MainAcitivity;
import com.dalberix.fengcai.frag.CalendarFrag;
import com.dalberix.fengcai.frag.IndexFragment;
import com.dalberix.fengcai.frag.MainFragment;
import com.dalberix.fengcai.frag.PersonalFragment;
import com.dorberel.base.event.MainToIndexEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dalberix.fengcai.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {

    /**
     * The order must match SCREENS and the index MainToIndexEvent selects; here the calendar
     * screen is index 1.
     */
    private static final int[] TABS = {R.id.tv_index, R.id.tv_message, R.id.tv_finder};
    private static final Class<?>[] SCREENS = {IndexFragment.class, CalendarFrag.class, PersonalFragment.class};

    private MainAcitivity main;

    @Before
    public void openAsGuest() {
        main = open(MainAcitivity.class, new Intent());
    }

    @Test
    public void tabsAndTheEventShowOneScreenEach() {
        assertShown(0);
        click(tabBar().findViewById(R.id.tv_message));
        assertShown(1);
        click(tabBar().findViewById(R.id.tv_finder));
        assertShown(2);
        // The event asks for the calendar index; idle lets the posted event reach the activity
        // before the check.
        EventBus.getDefault().post(new MainToIndexEvent(MainFragment.INDEX_CALENDAR));
        idle();
        assertShown(1);
    }

    @Test
    public void recreationKeepsTheShownTab() {
        click(tabBar().findViewById(R.id.tv_finder));
        // After recreation tab 2 must still be shown, and the later click checks that the new
        // instance's tab listeners work.
        main = recreate(main);
        assertShown(2);
        click(tabBar().findViewById(R.id.tv_message));
        assertShown(1);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Sleeping past two seconds makes the second press count as a first press again, so it
        // only shows a second toast. The third press falls within the window and finishes the
        // screen.
        Thread.sleep(2100);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private View tabBar() {
        // The bar is found as the parent of the first tab, so all three tab ids must share that
        // parent.
        return (View) main.findViewById(R.id.tv_index).getParent();
    }

    private void assertShown(int shown) {
        for (int i = 0; i < TABS.length; i++) {
            assertEquals(i == shown, tabBar().findViewById(TABS[i]).isSelected());
            // A fragment counts as shown only when its root view is VISIBLE; GONE and INVISIBLE
            // both count as hidden.
            assertEquals(i == shown, tab(main, SCREENS[i]).getView().getVisibility() == View.VISIBLE);
        }
    }
}
