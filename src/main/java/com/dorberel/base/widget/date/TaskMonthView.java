package com.dorberel.base.widget.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dorberel.base.R;

import java.util.Calendar;

/**
 * The grid of one month: six rows of seven days, weeks starting on Sunday. It draws the day
 * numbers, rings today (when setTodayDisplay(true)), fills a circle behind the picked day and lets
 * the DPDecor mark the days listed in DPCManager. A tap on a day picks it; a swipe left or up shows
 * the next month, right or down the previous one.
 */
public class TaskMonthView extends View {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private int year;
    /**
     * 1 to 12.
     */
    private int month;
    private DPMode mode = DPMode.SINGLE;
    private boolean todayDisplay;
    /**
     * The picked day as "yyyy-M-d", or null.
     */
    private String pickedDate;
    private DPDecor decor;
    private DatePicker.OnDatePickedListener onDatePickedListener;
    private OnDateScrollChangeListener onDateScrollChangeListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint decorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect cellRect = new Rect();
    private final int touchSlop;
    private float downX;
    private float downY;

    public TaskMonthView(Context context) {
        this(context, null);
    }

    public TaskMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
    }

    /**
     * Shows the month (1 to 12) of the year.
     */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    /**
     * Whether today is ringed.
     */
    public void setTodayDisplay(boolean todayDisplay) {
        this.todayDisplay = todayDisplay;
        invalidate();
    }

    /**
     * Whether festivals would be named under the days. This grid holds no festival data, so it
     * draws none either way and the call changes nothing.
     */
    public void setFestivalDisplay(boolean festivalDisplay) {
    }

    public void setDPDecor(DPDecor decor) {
        this.decor = decor;
        invalidate();
    }

    public void setOnDatePickedListener(DatePicker.OnDatePickedListener listener) {
        this.onDatePickedListener = listener;
    }

    public void setOnDateScrollChangeListener(OnDateScrollChangeListener listener) {
        this.onDateScrollChangeListener = listener;
    }

    /**
     * Square-ish cells when the height is free: six rows of four fifths of a column's width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width / COLUMNS * ROWS * 4 / 5;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private float cellWidth() {
        return getWidth() / (float) COLUMNS;
    }

    private float cellHeight() {
        return getHeight() / (float) ROWS;
    }

    /**
     * Column of the 1st: 0 for Sunday to 6 for Saturday.
     */
    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private String dateOf(int day) {
        return year + "-" + month + "-" + day;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = cellWidth();
        float cellH = cellHeight();
        float radius = Math.min(cellW, cellH) * 0.42f;
        textPaint.setTextSize(Math.min(cellW, cellH) * 0.32f);
        // Numbers sit a little above the centre, leaving the cell's lower part to the decor.
        float textLift = cellH * 0.08f;

        Calendar now = Calendar.getInstance();
        String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        int textMain = ContextCompat.getColor(getContext(), R.color.base_text_main);
        int todayColor = ContextCompat.getColor(getContext(), R.color.base_calendar_today);
        int pickedColor = ContextCompat.getColor(getContext(), R.color.base_calendar_picked);
        int pickedText = ContextCompat.getColor(getContext(), R.color.base_white);

        int first = firstColumn();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            int index = first + day - 1;
            int row = index / COLUMNS;
            int column = index % COLUMNS;
            cellRect.set((int) (column * cellW), (int) (row * cellH), (int) ((column + 1) * cellW), (int) ((row + 1) * cellH));
            String date = dateOf(day);
            boolean picked = date.equals(pickedDate);
            boolean isToday = todayDisplay && date.equals(today);

            if (picked) {
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setColor(pickedColor);
                canvas.drawCircle(cellRect.exactCenterX(), cellRect.exactCenterY(), radius, circlePaint);
            } else if (isToday) {
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setStrokeWidth(Math.max(2f, radius / 12f));
                circlePaint.setColor(todayColor);
                canvas.drawCircle(cellRect.exactCenterX(), cellRect.exactCenterY(), radius, circlePaint);
            }

            if (decor != null && DPCManager.getInstance().isDecorBG(date)) {
                decorPaint.reset();
                decorPaint.setAntiAlias(true);
                decorPaint.setStyle(Paint.Style.FILL);
                decor.drawDecorBG(canvas, cellRect, decorPaint, date);
            }

            textPaint.setColor(picked ? pickedText : isToday ? todayColor : textMain);
            textPaint.setFakeBoldText(isToday);
            float baseline = cellRect.exactCenterY() - textLift - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(day), cellRect.exactCenterX(), baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    performClick();
                    pickAt(downX, downY);
                } else if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        moveMonth(1);
                        if (onDateScrollChangeListener != null) {
                            onDateScrollChangeListener.scrollLeft(year, month);
                        }
                    } else {
                        moveMonth(-1);
                        if (onDateScrollChangeListener != null) {
                            onDateScrollChangeListener.scrollRight(year, month);
                        }
                    }
                } else {
                    if (dy < 0) {
                        moveMonth(1);
                        if (onDateScrollChangeListener != null) {
                            onDateScrollChangeListener.scrollTop(year, month);
                        }
                    } else {
                        moveMonth(-1);
                        if (onDateScrollChangeListener != null) {
                            onDateScrollChangeListener.scrollBottom(year, month);
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Picks the day under the point, if there is one there.
     */
    private void pickAt(float x, float y) {
        int column = (int) (x / cellWidth());
        int row = (int) (y / cellHeight());
        if (column < 0 || column >= COLUMNS || row < 0 || row >= ROWS) {
            return;
        }
        int day = row * COLUMNS + column - firstColumn() + 1;
        if (day < 1 || day > daysInMonth() || mode != DPMode.SINGLE) {
            return;
        }
        pickedDate = dateOf(day);
        invalidate();
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(pickedDate);
        }
    }

    /**
     * Shows the month delta months on (1 next, -1 previous), across years.
     */
    private void moveMonth(int delta) {
        int index = year * 12 + (month - 1) + delta;
        year = index / 12;
        month = index % 12 + 1;
        invalidate();
    }

    /**
     * Told after a swipe has moved the grid to another month, with the month now shown (1 to 12).
     */
    public interface OnDateScrollChangeListener {

        /**
         * Swiped left: the next month.
         */
        void scrollLeft(int year, int month);

        /**
         * Swiped right: the previous month.
         */
        void scrollRight(int year, int month);

        /**
         * Swiped up: the next month.
         */
        void scrollTop(int year, int month);

        /**
         * Swiped down: the previous month.
         */
        void scrollBottom(int year, int month);
    }
}
