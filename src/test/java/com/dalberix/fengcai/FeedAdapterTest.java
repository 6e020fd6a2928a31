/*
 * Binds IndexItemAdapter and HomeAdapter straight to views hosted by a NotepadSearchActivity and
 * checks what each row shows. Feed items come from JSON through Gson, with itemType choosing the
 * row kind. show gives the view a fixed 1080 by 20000 layout, so every row is created and row can
 * fetch any position without scrolling.
 */
package com.dalberix.fengcai;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.fengcai.act.NotepadSearchActivity;
import com.dalberix.fengcai.adapter.HomeAdapter;
import com.dalberix.fengcai.adapter.IndexItemAdapter;
import com.dorberel.base.entity.index.IndexMultiEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedAdapterTest extends AppTest {

    @Test
    public void feedRowsBindByTypeWithAdSlotAndRelatedSearches() {
        Activity activity = Robolectric.buildActivity(NotepadSearchActivity.class).setup().get();
        // Six items of types 1, 2, 6, 7, 3 and 5, in that order; the unquoted keys and single
        // quotes are accepted by Gson's lenient reader.
        List<IndexMultiEntity> items = new Gson().fromJson("[{itemType:1,title:'置顶文章',istop:1,newstime:999999820,restb:5},"
                + "{itemType:2,title:'B',istop:2,writers:'作者'},{itemType:6,title:'C',subtab:'副标题'},"
                + "{itemType:7,relevant:[{listname:'r1'},{listname:'r2'},{listname:'r3'},{listname:'r4'}]},"
                + "{itemType:3,title:'E'},{itemType:5,title:'F'}]", new TypeToken<List<IndexMultiEntity>>() {
        }.getType());
        IndexItemAdapter adapter = new IndexItemAdapter(items, activity);
        // Against newstime 999999820 this leaves 180 seconds, which the top row shows as "3分钟前".
        adapter.setSysTime(1_000_000_000L);
        // Used in the related-search header, giving "“记事”相关搜索".
        adapter.setSearchName("记事");
        NativeExpressADView ad = new NativeExpressADView(activity);
        // The ad slot at position 5 must show the second of these two views.
        adapter.setAdView(Arrays.asList(new NativeExpressADView(activity), ad));
        final IndexMultiEntity[] clicked = new IndexMultiEntity[1];
        // Records the item of a clicked row; clicking the second row must deliver items.get(1).
        adapter.setCallback((item, position) -> clicked[0] = item);
        RecyclerView feed = new RecyclerView(activity);
        feed.setLayoutManager(new LinearLayoutManager(activity));
        feed.setAdapter(adapter);
        show(activity, feed);

        View top = row(feed, 0);
        assertEquals("置顶文章", text(top, R.id.tv_name));
        // istop 1 gives the 置顶 label, and restb 5 the "评论5" count.
        assertEquals("置顶", text(top, R.id.tv_type));
        assertEquals("3分钟前", text(top, R.id.tv_time));
        assertEquals("评论5", text(top, R.id.tv_comment));
        assertEquals(View.GONE, top.findViewById(R.id.divider).getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.ll_ad).getVisibility());
        View second = row(feed, 1);
        // istop 2 gives the 双倍奖励 label, with writers shown in tv_type_name.
        assertEquals("双倍奖励", text(second, R.id.tv_type));
        assertEquals("作者", text(second, R.id.tv_type_name));
        assertEquals(View.VISIBLE, second.findViewById(R.id.divider).getVisibility());
        assertEquals("副标题", text(row(feed, 2), R.id.tv_sub_title));
        // The type 6 row shows subtab and hides the writer.
        assertEquals(View.GONE, row(feed, 2).findViewById(R.id.tv_type_name).getVisibility());

        View related = row(feed, 3);
        assertEquals("“记事”相关搜索", text(related, R.id.tv_search_name));
        RecyclerView grid = related.findViewById(R.id.rv_search);
        // All four relevant entries get a cell; the third cell hides its right line and the fourth
        // shows it.
        assertEquals(4, grid.getChildCount());
        assertEquals("r1", text(grid.getChildAt(0), R.id.tv_title));
        assertEquals(View.INVISIBLE, grid.getChildAt(2).findViewById(R.id.view_line_right).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(3).findViewById(R.id.view_line_right).getVisibility());

        LinearLayout slot = row(feed, 5).findViewById(R.id.ll_ad);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertSame(ad, slot.getChildAt(0));
        second.performClick();
        assertSame(items.get(1), clicked[0]);
    }

    @Test
    public void homeGridShowsEachEntryAndReusesCells() {
        Activity activity = Robolectric.buildActivity(NotepadSearchActivity.class).setup().get();
        HomeAdapter adapter = new HomeAdapter(activity, new String[]{"记事", "日历"}, new String[]{"写下待办", "查看日程"},
                new int[]{R.mipmap.whiteimg, R.mipmap.icon_erro});
        GridView grid = new GridView(activity);
        grid.setAdapter(adapter);
        show(activity, grid);
        // The three arrays are parallel, so cell 1 shows the second title, text and image.
        View cell = grid.getChildAt(1);
        assertEquals("日历", text(cell, R.id.gridetitle));
        assertEquals("查看日程", text(cell, R.id.gridecontent));
        assertEquals(R.mipmap.icon_erro, shadowOf(cell.<android.widget.ImageView>findViewById(R.id.grideimg).getDrawable()).getCreatedFromResId());
        // Passing an existing cell back in reuses it and rebinds it to entry 0.
        assertSame(cell, adapter.getView(0, cell, grid));
        assertEquals("记事", text(cell, R.id.gridetitle));
    }

    private static void show(Activity activity, View view) {
        activity.setContentView(view);
        // Exact specs force this size whatever the content wants; the 20000 height lays out every
        // row at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
