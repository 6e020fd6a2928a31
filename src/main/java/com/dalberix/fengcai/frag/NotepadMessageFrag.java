/*
 * Shows a message list with pull-to-refresh and load-more, filled locally rather than from a
 * server. Each refresh clears the list and adds one fixed message, and each load-more appends
 * another copy of it.
 */
package com.dalberix.fengcai.frag;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorberel.base.entity.mine.MessageEntity;
import com.dorberel.base.frag.BaseRVFragment;
import com.dorberel.base.view.EmptyViewCompt;
import com.dalberix.fengcai.R;

public class NotepadMessageFrag extends BaseRVFragment {

    private int type = 0;

    @Override
    protected String getTitle() {
        return "消息";
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Each row shows only the message title.
        return new BaseQuickAdapter<MessageEntity, BaseViewHolder>(R.layout.notepad_message_item) {
            @Override
            protected void convert(BaseViewHolder helper, MessageEntity item) {
                // A null item leaves the row unchanged.
                if (item == null) {
                    return;
                }

                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.getTitle());
            }
        };
    }

    @Override
    protected void initData() {
        // The empty view appears whenever the adapter holds no items.
        EmptyViewCompt compt = new EmptyViewCompt(getContext());
        compt.setEmptyIcon(R.mipmap.ic_empty_record).setEmptyContent("暂无消息");
        mAdapter.setEmptyView(compt);

        // 自动刷新
        mPtrLayout.autoRefresh(true, 500);
    }

    @Override
    protected void onLoadMore() {
        // mPage advances on each load-more and resets to 1 on refresh. requestData appends one
        // fixed entry per call, after clearing the list on page 1.
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        // Page 1 makes requestData clear the list before adding.
        mPage = 1;
        requestData();
    }

    private void requestData() {
        MessageEntity entity = new MessageEntity("您的任务消息到了！！！");
        // Example: a refresh leaves one row, and two load-mores after it leave three identical
        // rows.
        if (mPage == 1) mAdapter.setNewData(null);
        mAdapter.addData(entity);
    }
}
