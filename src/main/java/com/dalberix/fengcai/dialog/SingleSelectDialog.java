/*
 * Shows a full-width dialog with a one-column list of labels and lets the user pick exactly one of
 * them. The integer passed to newInstance picks which of four fixed label lists fills the list.
 * Tapping a row marks only that row as selected through setSelect. The confirm button looks up the
 * selected row with getSelectData and passes it to the callback set through setCallback, or shows
 * a prompt if nothing is selected. The close button only dismisses.
 */
package com.dalberix.fengcai.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorberel.base.entity.notepad.SingleSelectEntity;
import com.dorberel.base.view.CmToast;
import com.dalberix.fengcai.R;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Key under which newInstance stores the list type and onCreateView reads it back.
     */
    private static final String EXTRA_TYPE = "extra_type";

    /**
     * The type goes into the arguments bundle rather than a field, so it is kept when the system
     * recreates the fragment.
     */
    public static SingleSelectDialog newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);
        SingleSelectDialog fragment = new SingleSelectDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can return null when the fragment is used as a plain fragment, and the window
        // can be null before the dialog is shown, so sizing is skipped in those cases.
        if (dialog != null && dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout's own background and
            // corners show instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            // The width is the full display width in pixels, because a plain MATCH_PARENT width is
            // usually narrowed by the dialog theme.
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private BaseQuickAdapter<SingleSelectEntity, BaseViewHolder> mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to be removed before the dialog's content is set, so this runs here in
        // onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_notepad_single_select, container, false);
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
        int type = getArguments().getInt(EXTRA_TYPE);
        mAdapter = new BaseQuickAdapter<SingleSelectEntity, BaseViewHolder>(R.layout.notepad_dialog_single_select_item) {

            @Override
            protected void convert(BaseViewHolder helper, SingleSelectEntity item) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.getTitle());
                helper.getView(R.id.iv_select).setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not when the row is bound,
                        // so it stays correct after items move; a NO_POSITION value of -1 matches
                        // no index and clears every selection.
                        setSelect(helper.getAdapterPosition());
                    }
                });
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // Types 0 to 3 each pick one fixed list; any other value leaves the adapter empty, and
        // then confirming always shows the prompt.
        switch (type) {
            case 0:
                mAdapter.setNewData(getIndexData());
                break;
            case 1:
                mAdapter.setNewData(getLevelData());
                break;
            case 2:
                mAdapter.setNewData(getFinishData());
                break;
            case 3:
                mAdapter.setNewData(getTextSizeData());
                break;
        }
        view.findViewById(R.id.imgClose).setOnClickListener(this);
        view.findViewById(R.id.tv_sure).setOnClickListener(this);
        return view;
    }

    /**
     * Rewrites the flag on every item so that at most one is selected; for example, tapping
     * position 2 of four items leaves only index 2 true, and the full redraw also hides the old
     * row's check icon.
     */
    private void setSelect(int select) {
        if (null == mAdapter) {
            return;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).setSelect(select == i);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Scans the whole list and returns the last item whose flag is set, or null if none is set or
     * the view was never built.
     */
    private SingleSelectEntity getSelectData() {
        if (null == mAdapter) {
            return null;
        }

        SingleSelectEntity selectEntity = null;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).isSelect()) {
                selectEntity = mAdapter.getData().get(i);
            }
        }
        return selectEntity;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
            // Confirming does not dismiss the dialog, and with no callback set the tap does
            // nothing at all.
            case R.id.tv_sure:
                if (null != callback) {
                    SingleSelectEntity selectEntity = getSelectData();
                    if (null == selectEntity) {
                        CmToast.show(getContext(), "请选择");
                        return;
                    } else {
                        callback.onSure(selectEntity);
                    }
                }
                break;
        }
    }

    private OnClickCallback callback;

    public void setCallback(OnClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Each list pairs a display label with a number that goes into the entity along with it.
     */
    private List<SingleSelectEntity> getIndexData() {
        List<SingleSelectEntity> entities = new ArrayList<>();
        entities.add(new SingleSelectEntity("优先级-从高到低", 0));
        entities.add(new SingleSelectEntity("按时间-从近到远", 1));
        return entities;
    }

    private List<SingleSelectEntity> getLevelData() {
        List<SingleSelectEntity> entities = new ArrayList<>();
        entities.add(new SingleSelectEntity("无", 0));
        entities.add(new SingleSelectEntity("低", 1));
        entities.add(new SingleSelectEntity("中", 2));
        entities.add(new SingleSelectEntity("高", 3));
        return entities;
    }

    private List<SingleSelectEntity> getFinishData() {
        List<SingleSelectEntity> entities = new ArrayList<>();
        entities.add(new SingleSelectEntity("未完成", 0));
        entities.add(new SingleSelectEntity("已完成", 1));
        return entities;
    }

    private List<SingleSelectEntity> getTextSizeData() {
        List<SingleSelectEntity> entities = new ArrayList<>();
        entities.add(new SingleSelectEntity("标准", 0));
        entities.add(new SingleSelectEntity("大号", 1));
        return entities;
    }

    public interface OnClickCallback {
        void onSure(SingleSelectEntity entity);
    }
}
