/*
 * Checks the calendar tab of the main screen against notes stored on the test server for a
 * logged-in user. The test seeds notes for this month and the next through TestServer, opens
 * MainAcitivity, switches to the calendar tab and reads the month grid by drawing it onto a
 * recording Canvas instead of looking up child views. marks fills a shared map with the spot where
 * each day number was drawn, and touch uses those spots to tap a day or swipe to the next month.
 * Every check after a load goes through TestServer.waitFor because the notes arrive
 * asynchronously.
 */
package com.dalberix.fengcai;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalberix.fengcai.act.MainAcitivity;
import com.dalberix.fengcai.frag.CalendarFrag;
import com.dorberel.base.entity.notepad.NotepadEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.dalberix.fengcai.Screens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest extends AppTest {

    @Test
    public void monthMarksEachNotedDayOncePickingListsTheDayAndScrollingLoadsTheNextMonth() {
        TestServer.login("13810000021");
        Calendar now = Calendar.getInstance();
        // next ends up as the first day of the following month; at reads only its year and month.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        // Two notes land on the 3rd, the afternoon one saved first; the list check below expects
        // the morning one first, so the day's list follows note time rather than save order.
        addNote("三号下午", 2, at(now, 3, 15));
        addNote("三号上午", 1, at(now, 3, 10));
        addNote("十七号", 1, at(now, 17, 9));
        addNote("下月五号", 1, at(next, 5, 9));
        MainAcitivity main = open(MainAcitivity.class, new Intent());
        // The tab row is reached through the parent of tv_index, so the tv_message inside the tab
        // bar is the one clicked.
        click(((View) main.findViewById(R.id.tv_index).getParent()).findViewById(R.id.tv_message));
        View screen = tab(main, CalendarFrag.class).getView();
        View grid = ((ViewGroup) screen.findViewById(R.id.month_view)).getChildAt(1);
        TextView title = screen.findViewById(R.id.tv_time);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Filled by marks on every draw, so after a month change it holds that month's positions.
        Map<String, float[]> days = new HashMap<>();
        // Two notes on the 3rd must still give a single "3" entry, since marks adds one entry per
        // drawn mark.
        TestServer.waitFor(() -> marks(grid, days).equals(Arrays.asList("3", "17")));

        // Down and up at the same spot is a tap on that day.
        touch(grid, days.get("3"), days.get("3"));
        // Calendar.MONTH is zero-based, hence the plus one; the title gains the day once a day is
        // picked.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月3日", title.getText().toString());
        TestServer.waitFor(() -> titles(list).equals(Arrays.asList("三号上午", "三号下午")));
        // Picking a day does not change which days are marked.
        assertEquals(Arrays.asList("3", "17"), marks(grid, days));

        // A leftward drag at mid height, from 80% to 20% of the width; on a grid 1000 wide that is
        // x 800 down and x 200 up.
        touch(grid, new float[]{grid.getWidth() * 0.8f, grid.getHeight() / 2f}, new float[]{grid.getWidth() * 0.2f, grid.getHeight() / 2f});
        // The title drops the day part after the month changes.
        assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月", title.getText().toString());
        TestServer.waitFor(() -> marks(grid, days).equals(Arrays.asList("5")));
        touch(grid, days.get("5"), days.get("5"));
        TestServer.waitFor(() -> titles(list).equals(Arrays.asList("下月五号")));
    }

    /**
     * clear() zeroes every field first, so the time is exactly on the hour; at(now, 3, 15) is
     * 15:00:00.000 on the 3rd of now's month in the default time zone.
     */
    private static long at(Calendar month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), day, hour, 0);
        return c.getTimeInMillis();
    }

    /**
     * Draws the month grid and returns the day numbers drawn with a mark, in drawing order, one
     * entry per mark; where gets the spot each day number was drawn at.
     */
    private static List<String> marks(View grid, Map<String, float[]> where) {
        // Marks are recognised as circles painted in this colour or in white.
        int decor = ContextCompat.getColor(grid.getContext(), R.color.sc_ff3e87);
        List<String> marks = new ArrayList<>();
        // A one-element array, because the anonymous Canvas below cannot assign a captured local.
        int[] pending = {0};
        grid.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                // Circles in other colours are ignored; each marking circle waits to be credited
                // to the next day number drawn.
                if (paint.getColor() == decor || paint.getColor() == Color.WHITE) pending[0]++;
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                where.put(text, new float[]{x, y - 1});
                // Each pending circle adds one copy of this text, then the count is back to zero;
                // two circles before "3" would give "3" twice.
                for (; pending[0] > 0; pending[0]--) marks.add(text);
            }
        });
        return marks;
    }

    /**
     * A finger put down at one spot of the view and lifted at another.
     */
    private static void touch(View view, float[] down, float[] up) {
        // Both events share down time 0; the lift comes 50 ms later.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, down[0], down[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, up[0], up[1], 0));
        // Runs what the grid posted to the main looper, so title changes are visible to the
        // caller's next assertion.
        idle();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Note texts in the adapter's order.
        for (NotepadEntity note : adapter(list).getData()) titles.add(note.getText());
        return titles;
    }
}
