package com.dorberel.base.widget.date;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws a mark on the days listed in DPCManager. The month grid calls it for each such day of the
 * shown month, after the day's background and before its number.
 */
public abstract class DPDecor {

    /**
     * Draws the mark of one day: rect is the day's cell, paint a filling anti-aliased paint free
     * to change, data the day as "yyyy-M-d".
     */
    public void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String data) {
    }
}
