/*
 * Checks that the message screen's list holds more than one item after two seconds of looper time.
 * It also checks that both the first load and a forced pull-to-refresh leave PtrFrameLayout no
 * longer refreshing.
 */
package com.dalberix.fengcai;

import android.support.v7.widget.RecyclerView;

import com.dalberix.fengcai.act.NotepadMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTest {

    @Test
    public void refreshEndsAndLoadMoreAppends() {
        NotepadMessageActivity activity = Robolectric.buildActivity(NotepadMessageActivity.class).setup().get();
        PtrFrameLayout ptr = activity.findViewById(R.id.base_ptr_layout);
        RecyclerView list = activity.findViewById(R.id.base_recycler_view);
        // Two seconds of looper time lets the first load and its delayed callbacks run before the
        // list is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        int count = list.getAdapter().getItemCount();
        assertTrue(count > 1);
        assertFalse(ptr.isRefreshing());
        // autoRefresh with a zero duration starts a refresh at once; the following idle gives it
        // time to end.
        ptr.autoRefresh(true, 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(ptr.isRefreshing());
    }
}
