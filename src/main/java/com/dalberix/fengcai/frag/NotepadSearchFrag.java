/*
 * Shows the stored search history and starts searches. Tapping search saves the typed term,
 * reloads the history and opens NotepadSearchResultActivity with the term in "extra_search".
 * Tapping a history row opens the same screen with that row's term. Tapping a row's delete icon
 * removes that entry. The list is always refilled in full from SearchUtils.getSearchList after any
 * change, so the adapter never holds its own edits.
 */
package com.dalberix.fengcai.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorberel.base.frag.BaseFragment;
import com.dorberel.base.utils.LayoutRes;
import com.dorberel.base.view.CmToast;
import com.dorberel.base.widget.ClearEditText;
import com.dalberix.fengcai.R;
import com.dalberix.fengcai.act.NotepadSearchResultActivity;
import com.dalberix.fengcai.util.SearchUtils;

@LayoutRes(resId = R.layout.notepad_search)
public class NotepadSearchFrag extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;


    @Override
    protected void init(View view, Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.notepad_search_item) {
            @Override
            protected void convert(final BaseViewHolder helper, final String item) {
                if (item == null) {
                    return;
                }

                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item);
                // The listener is set again on every bind, so it always uses the holder's current
                // position.
                helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Deletes by the adapter position at click time, then reloads the whole
                        // list so that positions match the stored history again.
                        SearchUtils.deleteSearch(getContext(), false, helper.getAdapterPosition());
                        mAdapter.setNewData(SearchUtils.getSearchList(getContext()));
                    }
                });

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the term captured when the row was bound.
                        startActivity(new Intent(getContext(), NotepadSearchResultActivity.class)
                        .putExtra("extra_search", item));
                    }
                });
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Fills the list with the saved history when the screen opens.
     */
    private void initData() {
        mAdapter.setNewData(SearchUtils.getSearchList(getContext()));
    }


    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Finishes the whole host activity rather than popping this fragment.
                getActivity().finish();
                break;
            case R.id.tv_search:
                // Only an empty field is rejected; a term of spaces passes and is saved.
                if (TextUtils.isEmpty(edtSearch.getText().toString())) {
                    CmToast.show(getContext(), "请输入搜索关键词");
                } else {
                    // The term is saved and the list refreshed before the result screen opens, so
                    // the history is already current when the user comes back.
                    SearchUtils.addSearch(getContext(), edtSearch.getText().toString());
                    mAdapter.setNewData(SearchUtils.getSearchList(getContext()));

                    startActivity(new Intent(getContext(), NotepadSearchResultActivity.class)
                    .putExtra("extra_search", edtSearch.getText().toString()));
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected String getTitle() {
        return null;
    }
}
