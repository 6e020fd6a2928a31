package com.dalberix.fengcai.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorberel.base.entity.notepad.SingleSelectEntity;
import com.dalberix.fengcai.R;

import java.util.List;

/**
 * Popup menu shown under an anchor at its right edge, one row per entity title. A tap hands the
 * list's own entity to the listener, so the listener may change it in place.
 */
public class CmRightMorePop extends PopupWindow {

    private OnItemClickLinstener mOnItemClickLinstener;

    public CmRightMorePop(Context context, List<SingleSelectEntity> entities) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_cm_right_more, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        LinearLayout llContent = (LinearLayout) getContentView();
        for (int i = 0; i < entities.size(); i++) {
            final int position = i;
            final SingleSelectEntity entity = entities.get(i);
            TextView tvTitle = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.pop_cm_right_more_item, llContent, false);
            tvTitle.setText(entity.getTitle());
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLinstener != null) {
                        mOnItemClickLinstener.onItemClick(v, position, entity);
                    }
                }
            });
            llContent.addView(tvTitle);
        }
    }

    public void setmOnItemClickLinstener(OnItemClickLinstener listener) {
        this.mOnItemClickLinstener = listener;
    }

    /**
     * Shows the menu just below the anchor, its right edge on the anchor's right edge.
     */
    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    public interface OnItemClickLinstener {
        void onItemClick(View view, int position, SingleSelectEntity entity);
    }
}
