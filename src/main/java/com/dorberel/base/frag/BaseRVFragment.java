package com.dorberel.base.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorberel.base.R;
import com.dorberel.base.utils.LayoutRes;
import com.dorberel.base.utils.ListUtils;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * A list screen: a RecyclerView inside a pull-to-refresh layout, with paging. Pulling down calls
 * onPullToRefresh, reaching the end of the list calls onLoadMore; the subclass loads page mPage
 * and hands it to loadMoreSuccess (or reports loadMoreFail). A screen that changes the adapter's
 * data itself, without those calls, still has its refresh or load-more ended by the change.
 */
@LayoutRes(resId = R.layout.base_rv_fragment)
public abstract class BaseRVFragment extends BaseFragment {

    protected PtrFrameLayout mPtrLayout;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter mAdapter;
    /**
     * The page to load, from 1.
     */
    protected int mPage = 1;
    private ImageView mIvAdd;
    private View mTvAdd;
    /**
     * A refresh is running and has not been ended yet.
     */
    private boolean mRefreshing;
    /**
     * A load-more has been asked for and its data has not come yet.
     */
    private boolean mLoadingMore;

    /**
     * The list's adapter, created once per view.
     */
    protected abstract BaseQuickAdapter getAdapter();

    /**
     * Called once the list is set up, to start loading.
     */
    protected abstract void initData();

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        mPtrLayout = (PtrFrameLayout) view.findViewById(R.id.base_ptr_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.base_recycler_view);
        mIvAdd = (ImageView) view.findViewById(R.id.base_iv_add);
        mTvAdd = view.findViewById(R.id.base_tv_add);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        mPtrLayout.setHeaderView(header);
        mPtrLayout.addPtrUIHandler(header);
        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mRefreshing = true;
                onPullToRefresh();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mLoadingMore = true;
                onLoadMore();
            }
        }, mRecyclerView);
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                onDataArrived();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onDataArrived();
            }
        });

        initData();
    }

    /**
     * New data ends a running refresh and an open load-more request.
     */
    private void onDataArrived() {
        finishRefresh();
        if (mLoadingMore) {
            mLoadingMore = false;
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Lets the refresh header go back up, once per refresh.
     */
    private void finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mPtrLayout.refreshComplete();
        }
    }

    /**
     * Pulled down: load page 1 again.
     */
    protected void onPullToRefresh() {
    }

    /**
     * The end of the list was reached: load the next page.
     */
    protected void onLoadMore() {
    }

    /**
     * Shows a loaded page: page 1 replaces the list, later pages are appended. An empty page means
     * there is nothing more to load.
     */
    @SuppressWarnings("unchecked")
    protected void loadMoreSuccess(List list) {
        if (mPage <= 1) {
            mAdapter.setNewData(list);
        } else if (!ListUtils.isEmpty(list)) {
            mAdapter.addData(list);
        }
        finishRefresh();
        mLoadingMore = false;
        if (ListUtils.isEmpty(list)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * The page could not be loaded: ends the refresh and the load-more; the end of the list asks
     * again.
     */
    protected void loadMoreFail() {
        finishRefresh();
        mLoadingMore = false;
        mAdapter.loadMoreFail();
    }

    /**
     * Adds a view above the list items.
     */
    protected void addHeaderView(View view) {
        mAdapter.addHeaderView(view);
    }

    /**
     * Shows a floating add button with the image and the word 添加 on it, calling the listener
     * when tapped.
     */
    protected void setIvAdd(int resId, View.OnClickListener listener) {
        mIvAdd.setImageResource(resId);
        mIvAdd.setOnClickListener(listener);
        mIvAdd.setVisibility(View.VISIBLE);
        mTvAdd.setVisibility(View.VISIBLE);
    }
}
