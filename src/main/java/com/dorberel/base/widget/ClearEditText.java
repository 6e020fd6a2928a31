/*
 * A tinted clear drawable is built once and put in the right compound-drawable slot by
 * updateClearIcon, which runs at construction and after every text change. onTouchEvent treats a
 * finger lifted inside the right drawable's horizontal band as a tap on the icon and empties the
 * text. That change goes back through the watcher, which removes the icon again.
 */
package com.dorberel.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dorberel.base.R;

/**
 * An EditText with a clear icon at its right end. The icon shows while there is text, and a tap
 * on it empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mutate gives this drawable its own state, so the tint does not spread to other users of
        // the same resource.
        Drawable clear = DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.abc_ic_clear_material)).mutate();
        DrawableCompat.setTint(clear, ContextCompat.getColor(context, R.color.base_text_hint));
        // setCompoundDrawables uses the drawable's own bounds, so without these the icon would
        // have zero size.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        mClearDrawable = clear;
        // The watcher is not attached yet, so this call is what shows the icon for text set during
        // the super constructor.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    /**
     * Shows the clear icon when the field holds text, keeping the other compound drawables.
     */
    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = length() > 0 ? mClearDrawable : null;
        // Only replaces the drawables when the icon's presence actually changes, not on every
        // keystroke.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            float x = event.getX();
            // The band runs from the start of the right padding area, which includes the drawable,
            // to the plain right padding; with width 300, total right padding 60 and padding 10, x
            // must lie between 240 and 290.
            boolean onIcon = x >= getWidth() - getTotalPaddingRight() && x <= getWidth() - getPaddingRight();
            if (onIcon) {
                setText("");
            }
        }
        // The event still goes to the EditText so focus and cursor handling stay the same.
        return super.onTouchEvent(event);
    }
}
