/*
 * Builds the week-day row from a string array, one equal-width centred label per name, then adds
 * the TaskMonthView below it. Apart from the reference to that grid it holds no state, and each
 * setter simply forwards its value to the grid.
 */
package com.dorberel.base.widget.date;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorberel.base.R;

/**
 * The month calendar of the task screens: a row of week-day names above a TaskMonthView, which
 * fills the rest of the height. The setters pass on to the month grid.
 */
public class TaskDatePicker extends LinearLayout {

    private TaskMonthView mMonthView;

    public TaskDatePicker(Context context) {
        this(context, null);
    }

    public TaskDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout week = new LinearLayout(context);
        week.setOrientation(HORIZONTAL);
        // 32dp turned into pixels for the screen's density, e.g. 64 pixels at density 2.
        int weekHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        for (String name : getResources().getStringArray(R.array.base_week_days)) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText(name);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(ContextCompat.getColor(context, R.color.base_calendar_week));
            // Zero width with weight 1 gives each name an equal share of the row, so the labels
            // line up with the grid's seven columns when the array holds seven names.
            week.addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        addView(week, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, weekHeight));

        mMonthView = new TaskMonthView(context);
        // Zero height with weight 1 lets the grid take the height left under the week row.
        addView(mMonthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Shows the month (1 to 12) of the year.
     */
    public void setDate(int year, int month) {
        mMonthView.setDate(year, month);
    }

    public void setFestivalDisplay(boolean festivalDisplay) {
        mMonthView.setFestivalDisplay(festivalDisplay);
    }

    public void setMode(DPMode mode) {
        mMonthView.setMode(mode);
    }

    public void setTodayDisplay(boolean todayDisplay) {
        mMonthView.setTodayDisplay(todayDisplay);
    }

    public void setOnDatePickedListener(DatePicker.OnDatePickedListener listener) {
        mMonthView.setOnDatePickedListener(listener);
    }

    public void setDPDecor(DPDecor decor) {
        mMonthView.setDPDecor(decor);
    }

    public void setOnDateScrollChangeListener(TaskMonthView.OnDateScrollChangeListener listener) {
        mMonthView.setOnDateScrollChangeListener(listener);
    }

    /**
     * Redraws the month grid too, so a change of the marked days shows.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        // The check covers calls made before the constructor has created the month grid.
        if (mMonthView != null) {
            mMonthView.invalidate();
        }
    }
}
