/*
 * Binds feed entries to rows of a multi-type list, choosing the row layout from each entry's item
 * type and then filling whichever of a shared set of views that layout contains, so one bind
 * routine serves every type by skipping views that are absent. Callers push state in through
 * setters before or between binds: the server time used for relative timestamps, the search
 * keyword shown in related-search headers, the click callback, and a list of native ad views
 * spliced into every fifth row. Row clicks go to the callback with the entry and its current
 * adapter position.
 */
package com.dalberix.fengcai.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.dorberel.base.entity.index.IndexMultiEntity;
import com.dorberel.base.entity.index.SearchCorrelationEntity;
import com.dorberel.base.utils.BitmapHelper;
import com.dorberel.base.utils.ListUtils;
import com.dorberel.base.utils.TimeUtils;
import com.dalberix.fengcai.R;

import java.util.ArrayList;
import java.util.List;

public class IndexItemAdapter extends BaseMultiItemQuickAdapter<IndexMultiEntity, BaseViewHolder> {
    private List<NativeExpressADView> adViewList = new ArrayList<>();
    private String searchName;
    private OnClickCallback callback;
    @SuppressWarnings("FieldCanBeLocal")
    private Context mContext;
    private long sysTime;

    public IndexItemAdapter(List<IndexMultiEntity> data, Context mContext) {
        super(data);
        this.mContext = mContext;
        // Types 0 and 5 share item_index_type_5, and no layout is registered for type 4.
        addItemType(0, R.layout.item_index_type_5);
        addItemType(1, R.layout.item_index_type_1);
        addItemType(2, R.layout.item_index_type_2);
        addItemType(3, R.layout.item_index_type_3);
        addItemType(5, R.layout.item_index_type_5);
        addItemType(6, R.layout.item_index_type_6);
        addItemType(7, R.layout.item_index_type_7);
        addItemType(8, R.layout.item_index_type_8);
    }

    /**
     * Reference time for TimeUtils.getTimeStr, read at bind time, so rows bound before this is
     * called use the initial 0.
     */
    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final IndexMultiEntity item) {
        // The listener is replaced on every bind and reads both callback and adapter position at
        // click time, so a callback set after binding still fires and the position reflects later
        // inserts or removals.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onClick(item, helper.getAdapterPosition());
            }
        });

        if (item != null) {
            // setGone shows the divider when its flag is true, so only the first data row hides
            // it: with one header, adapter position 1 gives 0 and hides it, while position 2 gives
            // 1 and shows it.
            helper.setGone(R.id.divider, helper.getAdapterPosition() - getHeaderLayoutCount() > 0);
            setView(helper, item);
        }
    }

    public void setCallback(OnClickCallback callback) {
        this.callback = callback;
    }

    public interface OnClickCallback {
        void onClick(IndexMultiEntity item, int position);
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    /**
     * Copies the given ads into the adapter's own list, so later changes to the caller's list do
     * not reach it, then rebinds every row; an empty list turns off every ad slot, while null
     * throws from addAll.
     */
    public void setAdView(List<NativeExpressADView> adViewList) {
        this.adViewList.clear();
        this.adViewList.addAll(adViewList);
        notifyDataSetChanged();
    }

    /**
     * Layouts differ in which of these ids they contain; getView returns null for an id missing
     * from the current row's layout, and each block below is guarded on that.
     */
    private void setView(BaseViewHolder viewHolder, IndexMultiEntity item) {
        TextView tvName = viewHolder.getView(R.id.tv_name);
        TextView tvType = viewHolder.getView(R.id.tv_type);
        TextView tvTypeName = viewHolder.getView(R.id.tv_type_name);
        TextView tvTime = viewHolder.getView(R.id.tv_time);
        TextView tvComment = viewHolder.getView(R.id.tv_comment);
        TextView tvSubTitle = viewHolder.getView(R.id.tv_sub_title);
        ImageView ivImg = viewHolder.getView(R.id.iv_img);
        ImageView ivImg1 = viewHolder.getView(R.id.iv_img_1);
        ImageView ivImg2 = viewHolder.getView(R.id.iv_img_2);
        ImageView ivImg3 = viewHolder.getView(R.id.iv_img_3);
        TextView tvSearchName = viewHolder.getView(R.id.tv_search_name);
        RecyclerView rvSearch = viewHolder.getView(R.id.rv_search);
        LinearLayout llAd = viewHolder.getView(R.id.ll_ad);
        View viewAdLine = viewHolder.getView(R.id.view_ad_line);

        if (tvName != null) {
            tvName.setText(item.getTitle());
        }

        if (tvType != null) {
            // istop values 1 and 2 select the two badge labels; any other value hides the badge,
            // which also clears a badge left on a recycled row.
            if (item.getIstop() == 1) {
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("置顶");
            } else if (item.getIstop() == 2) {
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("双倍奖励");
            } else {
                tvType.setVisibility(View.GONE);
            }
        }

        if (tvTime != null) {
            tvTime.setText(TimeUtils.getTimeStr(item.getNewstime(), sysTime));
        }

        if (tvTypeName != null) {
            // A null or empty writer hides the label rather than leaving a blank gap.
            if (TextUtils.isEmpty(item.getWriters())) {
                tvTypeName.setVisibility(View.GONE);
            } else {
                tvTypeName.setVisibility(View.VISIBLE);
                tvTypeName.setText(item.getWriters());
            }
        }

        if (tvComment != null) {
            tvComment.setText("评论" + item.getRestb());
        }

        if (tvSubTitle != null) {
            tvSubTitle.setText(item.getSubtab());
        }

        if (ivImg != null) {
            BitmapHelper.bind(ivImg, item.getTitlepic());
        }

        if (ivImg1 != null) {
            BitmapHelper.bind(ivImg1, item.getPic1());
        }

        if (ivImg2 != null) {
            BitmapHelper.bind(ivImg2, item.getPic2());
        }

        if (ivImg3 != null) {
            BitmapHelper.bind(ivImg3, item.getPic3());
        }

        if (tvSearchName != null) {
            // The keyword is concatenated into the markup before Html.fromHtml parses it, so it
            // appears in the highlight colour between quotation marks ahead of the fixed suffix.
            tvSearchName.setText(Html.fromHtml("“<font color='#448ccb'>" + searchName + "</font>”" + "相关搜索"));
        }

        if (llAd != null) {
            // Ad slots fall on every nonzero adapter position divisible by 5, header rows included
            // in the count, and the slot at position p uses ad index p / 5; for example, position
            // 10 uses adViewList.get(2).
            if (!ListUtils.isEmpty(adViewList) && viewHolder.getAdapterPosition() % 5 == 0 && viewHolder.getAdapterPosition() != 0) {
                llAd.setVisibility(View.VISIBLE);
                viewAdLine.setVisibility(View.VISIBLE);
                // Cleared first because a recycled row may still hold the ad from its previous
                // position.
                if (llAd.getChildCount() > 0) {
                    llAd.removeAllViews();
                }
                // Index 0 is never reached because position 0 is excluded, so with three ads only
                // positions 5 and 10 show one; position 15 would need a fourth and hides its slot.
                if (adViewList.size() > viewHolder.getAdapterPosition() / 5) {
                    adViewList.get(viewHolder.getAdapterPosition() / 5).render();
                    // addView throws IllegalStateException when the ad view still has a parent,
                    // such as the container of another row that has not been rebound yet; the slot
                    // is then hidden instead of crashing.
                    try {
                        llAd.addView(adViewList.get(viewHolder.getAdapterPosition() / 5));
                    } catch (IllegalStateException e) {
                        llAd.setVisibility(View.GONE);
                        viewAdLine.setVisibility(View.GONE);
                    }
                } else {
                    llAd.setVisibility(View.GONE);
                    viewAdLine.setVisibility(View.GONE);
                }
            } else {
                // Rows without an ad release any ad their recycled container still holds, so that
                // ad view is free to be added to its own slot.
                if (llAd.getChildCount() > 0) {
                    llAd.removeAllViews();
                }
                llAd.setVisibility(View.GONE);
                viewAdLine.setVisibility(View.GONE);
            }
        }

        if (rvSearch != null) {
            // A new inner adapter and grid layout manager are built on every bind of a row that
            // has rv_search, then filled with the entry's related searches.
            BaseQuickAdapter<SearchCorrelationEntity, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<SearchCorrelationEntity, BaseViewHolder>(R.layout.item_search_correlation) {

                @Override
                protected void convert(BaseViewHolder helper, SearchCorrelationEntity item) {
                    ((TextView) helper.getView(R.id.tv_title)).setText(item.getListname());
                    // Hides the right separator on the last cell of each row of three: positions
                    // 2, 5 and 8 give (p + 1) % 3 == 0.
                    helper.getView(R.id.view_line_right).setVisibility((helper.getAdapterPosition() + 1) % 3 == 0 ? View.INVISIBLE : View.VISIBLE);

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            };
            // Three columns, matching the % 3 separator rule in the inner adapter.
            rvSearch.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvSearch.setAdapter(baseQuickAdapter);
            baseQuickAdapter.setNewData(item.getRelevant());
        }
    }
}
