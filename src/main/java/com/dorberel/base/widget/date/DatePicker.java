package com.dorberel.base.widget.date;

/**
 * Callbacks of the date pickers.
 */
public final class DatePicker {

    private DatePicker() {
    }

    public interface OnDatePickedListener {

        /**
         * A day was picked, given as "yyyy-M-d" (no zero padding, e.g. "2024-3-5").
         */
        void onDatePicked(String date);
    }
}
