/*
 * Runs the note search flow against the test server. Notes are added through the repository; the
 * search screen checks its keyword box, stores each searched keyword in its history and starts the
 * result screen, which loads the matching notes. A second test fills the history through
 * SearchUtils to check its cap of ten, newest first, and deleting one row.
 */
package com.dalberix.fengcai;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberix.fengcai.act.NotepadSearchActivity;
import com.dalberix.fengcai.act.NotepadSearchResultActivity;
import com.dalberix.fengcai.util.SearchUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.dalberix.fengcai.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    @Test
    public void searchKeepsKeywordAndListsMatches() {
        TestServer.login("13900000701");
        // The due time is an hour ahead in milliseconds, and addNote hands the repository seconds
        // (millis / 1000).
        addNote("买牛奶和面包", 2, System.currentTimeMillis() + 3600000L);
        addNote("开会", 1, System.currentTimeMillis() + 3600000L);
        NotepadSearchActivity activity = open(NotepadSearchActivity.class, new Intent());
        // With the keyword box empty, search only shows a toast and starts no screen.
        click(activity.findViewById(R.id.tv_search));
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.edt_search)).setText("牛奶");
        click(activity.findViewById(R.id.tv_search));
        assertEquals(Arrays.asList("牛奶"), SearchUtils.getSearchList(activity));
        RecyclerView history = activity.findViewById(R.id.recycler_view);
        assertEquals(1, history.getAdapter().getItemCount());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotepadSearchResultActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent is reused, so the result screen receives exactly what the search
        // screen sent.
        NotepadSearchResultActivity result = open(NotepadSearchResultActivity.class, intent);
        RecyclerView list = result.findViewById(R.id.recycler_view);
        // Rows arrive after the server answers, so the looper runs until one row with a title
        // exists; only the first note's text contains the keyword.
        TestServer.waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_title) != null);
        assertEquals("买牛奶和面包", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void historyKeepsTenAndDeletesOneByOne() {
        // Eleven keywords, k0 to k10, are stored in order. The history keeps ten, newest first, so
        // k10 is at index 0, k1 at index 9 and k0 is gone.
        for (int i = 0; i < 11; i++) SearchUtils.addSearch(RuntimeEnvironment.getApplication(), "k" + i);
        NotepadSearchActivity activity = open(NotepadSearchActivity.class, new Intent());
        RecyclerView history = activity.findViewById(R.id.recycler_view);
        assertEquals(10, history.getAdapter().getItemCount());
        assertEquals("k10", SearchUtils.getSearchList(activity).get(0));
        assertEquals("k1", SearchUtils.getSearchList(activity).get(9));

        // Row 1 holds k9; deleting it leaves nine rows, k10 followed by k8.
        click(history.getChildAt(1).findViewById(R.id.iv_delete));
        assertEquals(9, history.getAdapter().getItemCount());
        assertEquals(Arrays.asList("k10", "k8"), SearchUtils.getSearchList(activity).subList(0, 2));
        // Index 9 is past the end of the nine remaining entries, and the size stays 9.
        SearchUtils.deleteSearch(activity, false, 9);
        assertEquals(9, SearchUtils.getSearchList(activity).size());
    }
}
