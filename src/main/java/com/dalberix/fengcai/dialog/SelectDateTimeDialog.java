/*
 * A DialogFragment with a date picker and a 24-hour time picker. Callers set the date-only flag
 * and the result handler, then call show with a start moment. onCreateView sets the pickers to
 * that moment, and onClick builds a Calendar from their values. Both buttons dismiss, but only OK
 * with a handler set reports a result.
 */
package com.dalberix.fengcai.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.dalberix.fengcai.R;

import java.util.Calendar;

/**
 * Picks a date and a time of day, or only a date after switchYearMonthDay(). OK passes the
 * picked moment to the result handler and closes the dialog.
 */
public class SelectDateTimeDialog extends DialogFragment implements View.OnClickListener {

    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    /**
     * Must be set before show, because onCreateView reads it once to hide the time picker and
     * onClick reads it to skip the time fields.
     */
    private boolean isDateOnly;
    /**
     * Start moment in ms; any value of 0 or less opens on the current time.
     */
    private long mMillis;
    private DialogOKButtonClickListener mResultHandler;

    /**
     * Hides the time of day, so only year, month and day are picked.
     */
    public void switchYearMonthDay() {
        isDateOnly = true;
    }

    public void setResultHandler(DialogOKButtonClickListener handler) {
        this.mResultHandler = handler;
    }

    /**
     * Opens on the given moment in ms, or on now when it is 0.
     */
    public void show(FragmentManager manager, long millis) {
        mMillis = millis;
        show(manager, "SelectDateTimeDialog");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_select_date_time, container, false);
        mDatePicker = view.findViewById(R.id.date_picker);
        mTimePicker = view.findViewById(R.id.time_picker);
        // Defaults to now; it is replaced only when a positive moment was given.
        Calendar calendar = Calendar.getInstance();
        if (mMillis > 0) {
            calendar.setTimeInMillis(mMillis);
        }
        // Calendar.MONTH is zero-based, the same as DatePicker, so no offset is needed.
        mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        mTimePicker.setIs24HourView(true);
        // HOUR_OF_DAY runs from 0 to 23, matching the 24-hour view set just above.
        mTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        mTimePicker.setVisibility(isDateOnly ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_sure).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure && mResultHandler != null) {
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes every field, so seconds and ms are 0, and in date-only mode the time
            // is midnight: picking the 5th of a month gives 00:00:00.000 on the 5th.
            calendar.clear();
            calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
            if (!isDateOnly) {
                calendar.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
                calendar.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
            }
            // The handler gets the Calendar itself and may keep it or change it.
            mResultHandler.onConfirm(calendar);
        }
        // Cancel, and OK with no handler set, only close the dialog.
        dismiss();
    }

    public interface DialogOKButtonClickListener {
        void onConfirm(Calendar calendar);
    }
}
