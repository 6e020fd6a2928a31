/*
 * Robolectric tests of the note list on the main screen, fed by notes added on the server before
 * the screen opens. Rows are read through titles, which skips children without a title, such as
 * the header. showing waits for an exact title order before each menu action runs. menu opens the
 * header's popup and returns a row. sort finds the newest added SingleSelectDialog and confirms a
 * choice in it.
 */
package com.dalberix.fengcai;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalberix.fengcai.act.MainAcitivity;
import com.dalberix.fengcai.act.NotepadLoginActivity;
import com.dalberix.fengcai.dialog.SingleSelectDialog;
import com.dalberix.fengcai.frag.IndexFragment;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;
import com.dorberel.base.entity.login.biz.UserStateManage;
import com.dorberel.base.entity.notepad.NotepadEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dalberix.fengcai.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotesListTest extends AppTest {

    @Test
    public void listLoadsAndPagesFromTheServer() {
        TestServer.login("13800000041");
        long now = System.currentTimeMillis();
        // Twelve notes are made an hour apart. The first page holds 10 of them, with the latest
        // time, 记录12, first; scrolling to the end loads the other 2.
        for (int i = 1; i <= 12; i++) addNote("记录" + i, 1, now + i * 3600000L);
        MainAcitivity main = open(MainAcitivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.base_recycler_view);
        BaseQuickAdapter<NotepadEntity, ?> adapter = adapter(list);
        TestServer.waitFor(() -> adapter.getData().size() == 10);
        assertEquals("记录12", adapter.getItem(0).getText());
        list.scrollToPosition(adapter.getItemCount() - 1);
        idle();
        TestServer.waitFor(() -> adapter.getData().size() == 12);
    }

    @Test
    public void moreMenuTogglesDetailsAndCompletedAndSorts() {
        TestServer.login("13810000001");
        long now = System.currentTimeMillis();
        // Three notes with (level, hours ahead): 近 (1, 1), 高 (4, 5), 新 (2, 3). By default they
        // show in reverse order of creation.
        addNote("近", 1, now + 3600000L);
        addNote("高", 4, now + 5 * 3600000L);
        addNote("新", 2, now + 3 * 3600000L);
        // The first note of the server's first page is 新, the last one added; saving it with
        // completion 2 marks it completed.
        NotepadEntity done = await(repo().getNoteList(0, 0, 0, 1)).getDatas().get(0);
        await(repo().editNote(done.getId(), done.getType(), 2, done.getText(), done.getCreate_time()));
        MainAcitivity main = open(MainAcitivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.base_recycler_view);
        showing(list, "新", "高", "近");
        // Child 0 is the list header, so child 1 is the first note row.
        assertEquals("已完成", ((TextView) list.getChildAt(1).findViewById(R.id.tv_state)).getText().toString());

        // Menu row 0 hides the detail block of each row; its label then offers to show details
        // again.
        click(menu(main, 0));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.ll_detail).getVisibility());
        TextView details = menu(main, 0);
        assertEquals("显示详情", details.getText().toString());
        click(details);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ll_detail).getVisibility());

        // Menu row 1 hides completed notes, which removes 新 until it is clicked again.
        click(menu(main, 1));
        showing(list, "高", "近");
        TextView completed = menu(main, 1);
        assertEquals("显示已完成", completed.getText().toString());
        click(completed);
        showing(list, "新", "高", "近");

        click(menu(main, 2));
        // Sort option 0 orders by level, highest first (4, 2, 1 gives 高, 新, 近). Option 1 orders by
        // time, nearest first (1h, 3h, 5h gives 近, 新, 高).
        sort(main, 0);
        showing(list, "高", "新", "近");
        click(menu(main, 2));
        sort(main, 1);
        showing(list, "近", "新", "高");
    }

    @Test
    public void guestGetsNoNotesAndTheLoginScreenThenTheDailyRemindOnce() {
        TestServer.login("13810000002");
        long now = System.currentTimeMillis();
        // Due in half an hour and in five hours: one note falls within an hour and both fall
        // within half a day, matching the counts in the remind toast.
        addNote("半小时后", 1, now + 1800000L);
        addNote("五小时后", 1, now + 5 * 3600000L);
        // Once the user is cleared, the screen opens as a guest with an empty list, and tapping
        // add starts the login screen instead of the editor.
        UserMgrImpl.getInstance().clear();
        MainAcitivity main = open(MainAcitivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.base_recycler_view);
        assertEquals(0, adapter(list).getData().size());
        assertEquals("暂无记录", ((TextView) list.findViewById(R.id.base_empty_content)).getText().toString());
        click(main.findViewById(R.id.base_iv_add));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotepadLoginActivity.class.getName(), next.getComponent().getClassName());

        // Logging in through UserStateManage makes the open list load both notes and triggers the
        // remind toast.
        UserStateManage.getInstance().login(TestServer.login("13810000002"));
        TestServer.waitFor(() -> adapter(list).getData().size() == 2);
        TestServer.waitFor(() -> "一小时内有1条待办记录，半天内有2条待办记录".equals(ShadowToast.getTextOfLatestToast()));

        ShadowToast.reset();
        // A second main screen loads the same notes. Awaiting remind directly lets the reminder
        // request finish, so a zero toast count shows that the reminder is not repeated.
        MainAcitivity again = open(MainAcitivity.class, new Intent());
        RecyclerView list2 = again.findViewById(R.id.base_recycler_view);
        TestServer.waitFor(() -> adapter(list2).getData().size() == 2);
        await(repo().remind());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /**
     * Opens the more-menu from the list's header and returns its row.
     */
    private static TextView menu(MainAcitivity main, int row) {
        click(main.findViewById(R.id.iv_more));
        // The popup's children are the menu rows in order, so row indexes match the menu's layout.
        ViewGroup content = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return (TextView) content.getChildAt(row);
    }

    /**
     * Picks the row of the open sort dialog and confirms it.
     */
    private static void sort(MainAcitivity main, int row) {
        DialogFragment dialog = null;
        // The loop keeps the last SingleSelectDialog that is still added, skipping dialogs that
        // were dismissed earlier.
        for (Fragment f : tab(main, IndexFragment.class).getFragmentManager().getFragments()) {
            if (f instanceof SingleSelectDialog && f.isAdded()) dialog = (DialogFragment) f;
        }
        RecyclerView options = dialog.getView().findViewById(R.id.recycler_view);
        click(options.getChildAt(row));
        click(dialog.getView().findViewById(R.id.tv_sure));
    }

    /**
     * Waits until the list shows these rows, then lets its load-more request for the next page
     * come back (the stand-in answers in order), so no page is in flight when the test goes on.
     */
    private static void showing(RecyclerView list, String... rows) {
        TestServer.waitFor(() -> titles(list).equals(Arrays.asList(rows)));
        await(repo().version());
        idle();
    }

    /**
     * The titles of the note rows the list shows, below its header.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Children without a title view, such as the header, are left out, so the list holds
            // only note titles.
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }
}
