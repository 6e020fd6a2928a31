/*
 * Shows the user's notepad records as a paged list with a header whose more menu can hide details,
 * hide completed records or open a sort choice. Every reload goes through requestData(), which
 * passes the current priority flag, time flag, completion filter and page number to the notepad
 * repository. Menu actions, the sort dialog, pull-to-refresh, login and an EventBus
 * UpdateNotepadEvent all reset to page 1 before reloading, while load-more moves on one page. Once
 * per calendar day a signed-in user gets a reminder toast, tracked by a date string kept under the
 * TODAY preference key.
 */
package com.dalberix.fengcai.frag;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorberel.base.entity.ListEntity;
import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.login.UserEntity;
import com.dorberel.base.entity.notepad.NotepadEntity;
import com.dorberel.base.entity.notepad.SingleSelectEntity;
import com.dorberel.base.entity.notepad.UpdateNotepadEvent;
import com.dorberel.base.frag.BaseRVFragment;
import com.dorberel.base.utils.SharePreferenceUtil;
import com.dorberel.base.utils.TimeUtils;
import com.dorberel.base.view.CmToast;
import com.dorberel.base.view.EmptyViewCompt;
import com.dalberix.fengcai.R;
import com.dalberix.fengcai.act.PublishRecordActivity;
import com.dalberix.fengcai.dialog.CmRightMorePop;
import com.dalberix.fengcai.dialog.SingleSelectDialog;
import com.dalberix.fengcai.network.RxSubscribe;
import com.dalberix.fengcai.repo.ZMRepo;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexFragment extends BaseRVFragment {
    /**
     * Sort flags for getNoteList: the sort dialog sets exactly one of them to 1 and the other to
     * 0; both start at 0.
     */
    private int time;
    private ArrayList<SingleSelectEntity> mListMore;
    private CmRightMorePop mMorePop;
    /**
     * Completion filter sent to getNoteList; starts at 0 and is switched between 0 and 1 by the
     * second menu item.
     */
    private int complete;
    private int youxianji;
    /**
     * Preference key holding the last day a reminder was shown, as a "yyyy-M-d" string.
     */
    public final String TODAY = "today";
    private View headView;
    private boolean isShowDetail = true;
    public static IndexFragment newInstance() {
        return new IndexFragment();
    }


    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<NotepadEntity, BaseViewHolder>(R.layout.notepad_item_index) {
            @Override
            protected void convert(BaseViewHolder helper, NotepadEntity item) {
                if (item == null) return;

                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvTime = helper.getView(R.id.tv_time);
                TextView tvState = helper.getView(R.id.tv_state);
                TextView tvLevel = helper.getView(R.id.tv_level);


                tvTitle.setText(item.getText());
                // create_time is read in seconds; the 1000L makes the multiplication long, so a
                // seconds value above 2,147,483 does not overflow int on its way to milliseconds.
                String date = TimeUtils.transferLongToDate("yyyy/MM/dd", item.getCreate_time() * 1000L);
                tvTime.setText(date);
                // Only complete == 2 counts as finished and gets the 已完成 label with the txt_959595
                // color; any other value shows 未完成.
                tvState.setTextColor(getResources().getColor(item.getComplete() == 2 ? R.color.txt_959595 : R.color.sc_3cb878));
                tvState.setText(item.getComplete() == 2 ? "已完成" : "未完成");
                setLevel(tvLevel, item.getType());
                // Both detail views follow the shared isShowDetail flag, which is why the menu
                // toggle only needs notifyDataSetChanged().
                helper.getView(R.id.view_detail).setVisibility(isShowDetail ? View.VISIBLE : View.GONE);
                helper.getView(R.id.ll_detail).setVisibility(isShowDetail ? View.VISIBLE : View.GONE);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the editor with the tapped record as "extra_data"; the add button
                        // opens it without that extra.
                        startActivity(new Intent(getContext(), PublishRecordActivity.class).putExtra("extra_data", item));
                    }
                });
            }
        };
    }

    @Override
    protected void initData() {
        mListMore = new ArrayList<>();
        mListMore.add(new SingleSelectEntity("隐藏详情"));
        mListMore.add(new SingleSelectEntity("隐藏已完成"));
        mListMore.add(new SingleSelectEntity("筛选"));
        addHead();
        mRecyclerView.setBackgroundColor(Color.WHITE);
        // Guests get the empty view at once and no request; signed-in users get the daily reminder
        // check and an automatic refresh.
        if (!UserMgrImpl.getInstance().isGuest()) {
            String today= (String) SharePreferenceUtil.getPreference(_mActivity,TODAY,"");
      // Compares today's date string with the stored one, so the reminder request is sent only
      // when no reminder was recorded today.
      if (!TimeUtils.transferLongToDate("yyyy-M-d", System.currentTimeMillis()).equals(today)) {
          remind();
      }

            mPtrLayout.autoRefresh(true,500);
        } else {
            EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
            emptyViewCompt.setEmptyIcon(R.mipmap.ic_empty_record).setEmptyContent("暂无记录");
            mAdapter.setEmptyView(emptyViewCompt);
        }
        // EventBus rejects registering the same subscriber twice, so registration is guarded in
        // case initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setIvAdd(R.mipmap.notepad_ic_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in get no response from the add button.
                if (UserMgrImpl.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), PublishRecordActivity.class));
                }
            }
        });
    }

    private void addHead() {
        headView = getLayoutInflater().inflate(R.layout.notepad_head_index, null);
        addHeaderView(headView);
        headView.findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMorePop();
            }
        });
    }

    private void showMorePop() {
        mMorePop  = new CmRightMorePop(_mActivity, mListMore);
        mMorePop.setmOnItemClickLinstener(new CmRightMorePop.OnItemClickLinstener() {
            @Override
            public void onItemClick(View view, int position, SingleSelectEntity entity) {
                mMorePop.dismiss();
                if (entity == null) return;
                switch (position) {
                    case 0:
                        // The menu label is flipped before entity's title is read on the next
                        // line, so isShowDetail is true exactly when that title reads 隐藏详情 at this
                        // point.
                        mListMore.get(0).setTitle("隐藏详情".equals(entity.getTitle()) ? "显示详情" : "隐藏详情");
                        isShowDetail = "隐藏详情".equals(entity.getTitle());
                        mAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        mListMore.get(1).setTitle("隐藏已完成".equals(entity.getTitle()) ? "显示已完成" : "隐藏已完成");
                        // Reloads from page 1 with complete set to 0 when the title reads 隐藏已完成
                        // and to 1 otherwise.
                        complete = "隐藏已完成".equals(entity.getTitle()) ? 0 : 1;
                        mPage = 1;
                        requestData();
                        break;
                    case 2:
                        showSortDialog();

                        break;
                }
            }
        });
        mMorePop.showPopupWindow(headView);
    }

    private void showSortDialog() {
        SingleSelectDialog dialog = SingleSelectDialog.newInstance(0);
        dialog.setCallback(new SingleSelectDialog.OnClickCallback() {
            @Override
            public void onSure(SingleSelectEntity entity) {
                dialog.dismiss();

                if (entity == null) return;
                // Position 0 selects the priority sort and position 1 the time sort; any other
                // position keeps the flags as they were but still reloads page 1.
                switch (entity.getPosition()) {
                    case 0:
                        youxianji = 1;
                        time = 0;
                        break;
                    case 1:
                        youxianji = 0;
                        time = 1;

                        break;
                }
                mPage = 1;
                requestData();
            }
        });
        dialog.show(getFragmentManager(), "");

    }

    @Override
    protected void onLoadMore() {
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        mPage = 1;
        requestData();
    }

    private void requestData() {

        // Each subscription is registered with addSubscription so the base fragment can manage it;
        // page 1 versus later pages is decided by mPage, which the callers set beforehand.
        ZMRepo.getInstance().getNotepadRepo().getNoteList(youxianji, time, complete, mPage).subscribe(new RxSubscribe<ListEntity<NotepadEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);

            }

            @Override
            protected void _onNext(ListEntity<NotepadEntity> listEntity) {
                if (listEntity == null) return;
                // A null result is ignored; otherwise the page's items go to loadMoreSuccess.
                loadMoreSuccess(listEntity.getDatas());
            }

            @Override
            protected void _onError(String errorCode, String errorMessage) {
                loadMoreFail();
                CmToast.show(getContext(), errorMessage);
            }

            @Override
            protected void _onComplete() {
                // The empty view is created only once; the guest path in initData may already have
                // installed one.
                if (mAdapter.getEmptyView() == null) {
                    EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
                    emptyViewCompt.setEmptyIcon(R.mipmap.ic_empty_record).setEmptyContent("暂无记录");
                    mAdapter.setEmptyView(emptyViewCompt);
                }
            }
        });

    }

    private void remind() {
        ZMRepo.getInstance().getNotepadRepo().remind().subscribe(new RxSubscribe<StateEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(StateEntity stateEntity) {
                // The date is stored only after a non-null reply, so a failed request leaves the
                // key unchanged and the reminder is tried again on the next check.
                if (stateEntity != null){
                    SharePreferenceUtil.savePreference(_mActivity,TODAY,TimeUtils.transferLongToDate("yyyy-M-d", System.currentTimeMillis()));
                    CmToast.show(getContext() , stateEntity.getRemind());
                }

            }

            @Override
            protected void _onError(String errorCode, String errorMessage) {

            }

            @Override
            protected void _onComplete() {

            }

        });
    }

    /**
     * 设置等级 (also the rows of the search results)
     */
    public static void setLevel(TextView view, int type) {
        switch (type) {
            case 1:
                view.setText("无");
                view.setTextColor(view.getResources().getColor(R.color.txt_959595));
                break;
            case 2:
                view.setText("低");
                view.setTextColor(view.getResources().getColor(R.color.sc_f26c4f));
                break;
            case 3:
                view.setText("中");
                view.setTextColor(view.getResources().getColor(R.color.sc_5091d5));
                break;
            case 4:
                view.setText("高");
                view.setTextColor(view.getResources().getColor(R.color.sc_ff3e87));
                break;
        }
    }


    @Subscribe
    public void onSubscribe(UpdateNotepadEvent event) {
        mPage = 1;
        requestData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, matching the registration in initData, so a destroyed fragment
        // receives no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLogin(UserEntity user) {
        super.onLogin(user);

        // After login the list reloads from page 1, and the same once-a-day reminder check as in
        // initData runs.
        mPage = 1;
        requestData();
        String today= (String) SharePreferenceUtil.getPreference(_mActivity,TODAY,"");
        if (!TimeUtils.transferLongToDate("yyyy-M-d", System.currentTimeMillis()).equals(today)) {
            remind();
        }
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // Clears the shown records when the user logs out.
        mAdapter.setNewData(null);
    }

    @Override
    protected String getTitle() {
        return null;
    }
}
