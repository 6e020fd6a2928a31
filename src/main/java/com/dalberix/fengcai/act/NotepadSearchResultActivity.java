/*
 * Shows the notes matching the intent's keyword in its own layout rather than a hosted fragment.
 * onCreate builds the adapter and the list, registers with EventBus and runs the first search.
 * search subscribes to the notepad repository and replaces the adapter's data with each result,
 * and every UpdateNotepadEvent runs it again. The EventBus registration and the Disposable of the
 * latest search are released in onDestroy.
 */
package com.dalberix.fengcai.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorberel.base.entity.ListEntity;
import com.dorberel.base.entity.notepad.NotepadEntity;
import com.dorberel.base.entity.notepad.UpdateNotepadEvent;
import com.dorberel.base.utils.TimeUtils;
import com.dorberel.base.view.CmToast;
import com.dorberel.base.view.EmptyViewCompt;
import com.dalberix.fengcai.R;
import com.dalberix.fengcai.frag.IndexFragment;
import com.dalberix.fengcai.network.RxSubscribe;
import com.dalberix.fengcai.repo.ZMRepo;

import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the notes matching the "extra_search" keyword, in the rows of the notes list. A row opens
 * the note for editing; an edit anywhere runs the search again.
 */
public class NotepadSearchResultActivity extends BaseHostActivity {

    private BaseQuickAdapter<NotepadEntity, BaseViewHolder> mAdapter;
    private String keyword;
    /**
     * Replaced by each call of search; onDestroy disposes whichever one it holds then.
     */
    private Disposable mDisposable;

    @Override
    protected SupportFragment newFragment() {
        // Null makes BaseHostActivity skip its host layout, so this activity sets its own content
        // view below.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notepad_search_result);
        // Null when the extra is absent; that null is then passed as is to the repository search.
        keyword = getIntent().getStringExtra("extra_search");
        ((TextView) findViewById(R.id.base_title_text)).setText("搜索结果");
        findViewById(R.id.base_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Rows reuse the item layout of the notes list.
        mAdapter = new BaseQuickAdapter<NotepadEntity, BaseViewHolder>(R.layout.notepad_item_index) {
            @Override
            protected void convert(BaseViewHolder helper, final NotepadEntity item) {
                if (item == null) return;

                helper.setText(R.id.tv_title, item.getText());
                // create_time is taken as seconds. The L suffix keeps the product a long even if
                // create_time is an int: 1500000000 * 1000 overflows an int, but as a long it is
                // 1500000000000.
                helper.setText(R.id.tv_time, TimeUtils.transferLongToDate("yyyy/MM/dd", item.getCreate_time() * 1000L));
                TextView tvState = helper.getView(R.id.tv_state);
                // complete == 2 gets the first color and 已完成; any other value gets the second
                // color and 未完成.
                tvState.setTextColor(getResources().getColor(item.getComplete() == 2 ? R.color.txt_959595 : R.color.sc_3cb878));
                tvState.setText(item.getComplete() == 2 ? "已完成" : "未完成");
                // Uses IndexFragment's static helper, so the type label looks the same as in the
                // main list.
                IndexFragment.setLevel((TextView) helper.getView(R.id.tv_level), item.getType());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // item is final, so each row's listener opens the editor with the note
                        // bound to that row.
                        startActivity(new Intent(NotepadSearchResultActivity.this, PublishRecordActivity.class)
                                .putExtra("extra_data", item));
                    }
                });
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // Registered before the first search, so any edit posted from now on triggers a refresh.
        EventBus.getDefault().register(this);
        search();
    }

    private void search() {
        ZMRepo.getInstance().getNotepadRepo().search(keyword).subscribe(new RxSubscribe<ListEntity<NotepadEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            protected void _onNext(ListEntity<NotepadEntity> listEntity) {
                // The empty view is only attached once the first result arrives, so it does not
                // show while that search is still pending.
                if (mAdapter.getEmptyView() == null) {
                    EmptyViewCompt emptyViewCompt = new EmptyViewCompt(NotepadSearchResultActivity.this);
                    emptyViewCompt.setEmptyIcon(R.mipmap.ic_empty_record).setEmptyContent("暂无记录");
                    mAdapter.setEmptyView(emptyViewCompt);
                }
                // A null ListEntity or a null list passes null, which BaseQuickAdapter turns into
                // an empty list, so the empty view shows.
                mAdapter.setNewData(listEntity == null ? null : listEntity.getDatas());
            }

            @Override
            protected void _onError(String errorCode, String errorMessage) {
                // A failure only toasts; the rows from the last successful search stay.
                CmToast.show(NotepadSearchResultActivity.this, errorMessage);
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    @Subscribe
    public void onSubscribe(UpdateNotepadEvent event) {
        search();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no event can start a new search during teardown.
        EventBus.getDefault().unregister(this);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
