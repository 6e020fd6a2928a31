package com.dorberel.base.widget.date;

/**
 * How days of the month grid are picked.
 */
public enum DPMode {
    /**
     * One day at a time: a tap picks the day and drops the earlier pick.
     */
    SINGLE
}
