/*
 * Robolectric tests of the publish/edit screen, PublishRecordActivity. A note is created from the
 * main screen's add button, checked on the server through repo().search and in the list, then
 * reopened by clicking its row, edited and marked complete. pick and pickDate find the newest
 * added dialog of the given type, change it and confirm it. The second test checks that empty
 * content and past dates are refused.
 */
package com.dalberix.fengcai;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalberix.fengcai.act.MainAcitivity;
import com.dalberix.fengcai.act.PublishRecordActivity;
import com.dalberix.fengcai.dialog.SelectDateTimeDialog;
import com.dalberix.fengcai.dialog.SingleSelectDialog;
import com.dorberel.base.entity.notepad.NotepadEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static com.dalberix.fengcai.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishRecordTest extends AppTest {

    @Test
    public void publishedNoteReachesServerAndListThenIsEditedAndCompleted() {
        TestServer.login("13810000011");
        MainAcitivity main = open(MainAcitivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.base_recycler_view);
        BaseQuickAdapter<NotepadEntity, ?> adapter = adapter(list);
        click(main.findViewById(R.id.base_iv_add));
        // The screen is built from the intent the main screen started, so it gets whatever extras
        // the add button set.
        PublishRecordActivity publish = open(PublishRecordActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("发布", text(publish, R.id.base_title_right));
        ((EditText) publish.findViewById(R.id.edt_content)).setText("交房租");
        click(publish.findViewById(R.id.ll_level));
        // Level row 2 shows 中 and is saved as type 3.
        pick(publish, SingleSelectDialog.class, 2);
        assertEquals("中", text(publish, R.id.tv_level));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        pickDate(publish, day);
        // The time row shows the chosen day as yyyy/MM/dd in the default locale.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(day.getTime()), text(publish, R.id.tv_time));
        click(publish.findViewById(R.id.base_title_right));
        TestServer.waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        NotepadEntity saved = await(repo().search("交房租")).getDatas().get(0);
        assertEquals(3, saved.getType());
        // A newly published note starts with completion 1, not done.
        assertEquals(1, saved.getComplete());
        // The saved time is the chosen day at 23:59:59, in seconds. Dividing by 1000 drops the
        // leftover milliseconds that Calendar carries from now.
        day.set(Calendar.HOUR_OF_DAY, 23);
        day.set(Calendar.MINUTE, 59);
        day.set(Calendar.SECOND, 59);
        assertEquals(day.getTimeInMillis() / 1000, saved.getCreate_time());
        // The list reloads to one note, shown as two children: the header and the row.
        TestServer.waitFor(() -> adapter.getData().size() == 1 && list.getChildCount() == 2);

        // Clicking the note row starts the same activity in edit mode for that note.
        click(list.getChildAt(1));
        PublishRecordActivity edit = open(PublishRecordActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("修改", text(edit, R.id.base_title_right));
        assertEquals("交房租", text(edit, R.id.edt_content));
        // In edit mode the date row is hidden, so the note's time cannot change.
        assertEquals(View.GONE, edit.findViewById(R.id.ll_time).getVisibility());
        ((EditText) edit.findViewById(R.id.edt_content)).setText("交房租和水费");
        click(edit.findViewById(R.id.ll_finish));
        // Completion row 1 shows 已完成 and is saved as completion 2.
        pick(edit, SingleSelectDialog.class, 1);
        assertEquals("已完成", text(edit, R.id.tv_finish));
        click(edit.findViewById(R.id.base_title_right));
        TestServer.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        NotepadEntity edited = await(repo().search("水费")).getDatas().get(0);
        // The edit updates the same note, keeping its id, type and time and changing only text and
        // completion.
        assertEquals(saved.getId(), edited.getId());
        assertEquals(2, edited.getComplete());
        assertEquals(3, edited.getType());
        assertEquals(saved.getCreate_time(), edited.getCreate_time());
        TestServer.waitFor(() -> "交房租和水费".equals(adapter.getItem(0).getText()) && list.getChildCount() == 2);
        assertEquals("已完成", ((TextView) list.getChildAt(1).findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void emptyContentAndPastDateAreRefused() {
        TestServer.login("13810000012");
        PublishRecordActivity publish = open(PublishRecordActivity.class, new Intent());
        // The time row starts on today's date, which is what the note is saved with if no date is
        // picked.
        String today = text(publish, R.id.tv_time);
        click(publish.findViewById(R.id.base_title_right));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(publish, yesterday);
        // Picking yesterday is refused with a toast, and the row keeps today's date.
        assertEquals("记录时间不能小于当前时间", ShadowToast.getTextOfLatestToast());
        assertEquals(today, text(publish, R.id.tv_time));

        ((EditText) publish.findViewById(R.id.edt_content)).setText("昨天的事");
        click(publish.findViewById(R.id.base_title_right));
        TestServer.waitFor(publish::isFinishing);
        List<NotepadEntity> notes = await(repo().getNoteList(0, 0, 0, 1)).getDatas();
        assertEquals(1, notes.size());
        // The saved seconds, multiplied back to milliseconds, format to today's label.
        assertEquals(today, new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(notes.get(0).getCreate_time() * 1000));
    }

    private static String text(PublishRecordActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View dialogView(PublishRecordActivity activity, Class<?> type) {
        Fragment dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The last added fragment of the type is kept, so a dialog opened later replaces an
            // earlier one.
            if (type.isInstance(f) && f.isAdded()) dialog = f;
        }
        return dialog.getView();
    }

    /**
     * Picks the row of the open choice dialog and confirms it.
     */
    private static void pick(PublishRecordActivity activity, Class<?> type, int row) {
        View view = dialogView(activity, type);
        click(((RecyclerView) view.findViewById(R.id.recycler_view)).getChildAt(row));
        click(view.findViewById(R.id.tv_sure));
    }

    /**
     * Opens the date row's dialog, sets the day and confirms it.
     */
    private static void pickDate(PublishRecordActivity activity, Calendar day) {
        click(activity.findViewById(R.id.ll_time));
        View view = dialogView(activity, SelectDateTimeDialog.class);
        ((DatePicker) view.findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(view.findViewById(R.id.tv_sure));
    }
}
