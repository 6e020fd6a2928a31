/*
 * Inflates the empty-view layout straight into this vertical, centred LinearLayout, keeps its icon
 * and text views, and offers setters that return the view so calls can chain.
 */
package com.dorberel.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorberel.base.R;

/**
 * The view a list shows while it is empty: an icon above a line of text, centred.
 */
public class EmptyViewCompt extends LinearLayout {

    private ImageView ivIcon;
    private TextView tvContent;

    public EmptyViewCompt(Context context) {
        this(context, null);
    }

    public EmptyViewCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Passing this as the root attaches the layout's views as children, so the findViewById
        // calls below find them directly.
        inflate(context, R.layout.base_empty_view, this);
        ivIcon = (ImageView) findViewById(R.id.base_empty_icon);
        tvContent = (TextView) findViewById(R.id.base_empty_content);
    }

    /**
     * Also forces the icon visible, whatever visibility it had before, so setting an icon always
     * shows it.
     */
    public EmptyViewCompt setEmptyIcon(int resId) {
        ivIcon.setImageResource(resId);
        ivIcon.setVisibility(VISIBLE);
        return this;
    }

    public EmptyViewCompt setEmptyContent(String content) {
        tvContent.setText(content);
        return this;
    }
}
