/*
 * Shows one of three child pages in content_layout and switches between them from three bottom tab
 * views. prePosition records which child is visible, and every switch hides that child, shows the
 * new one and re-highlights the tabs. The same switch can be triggered by a MainToIndexEvent from
 * the event bus, so the handler is registered in init and unregistered in onDestroy. After the
 * fragment is recreated, the restored children are reused instead of being created again. Pressing
 * back twice within two seconds exits the app.
 */
package com.dalberix.fengcai.frag;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorberel.base.event.MainToIndexEvent;
import com.dorberel.base.event.RegisterSuccessEvent;
import com.dorberel.base.frag.BaseFragment;
import com.dorberel.base.utils.ActivityManager;
import com.dorberel.base.utils.LayoutRes;
import com.dorberel.base.view.CmToast;
import com.dalberix.fengcai.R;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面【首页】
 */
@LayoutRes(resId = R.layout.notepad_frag_main)
public class MainFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.content_layout)
    ContentFrameLayout contentLayout;
    @BindView(R.id.tv_index)
    AppCompatCheckedTextView tvIndex;
    @BindView(R.id.tv_message)
    AppCompatCheckedTextView tvMessage;
    @BindView(R.id.tv_finder)
    AppCompatCheckedTextView tvFinder;

    public static final int INDEX_INDEX = 0;// 首页
    public static final int INDEX_CALENDAR = 1;
    public static final int INDEX_MINE = 2;// 个人中心

    public static boolean isShow = true;

    /**
     * Slots are addressed by the INDEX_ constants and init fills slots 0 to 2, either with new
     * fragments or with the restored ones.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];
    /**
     * Time of the back press that last showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    /**
     * Must always name the visible child, because each switch hides mFragments[prePosition] before
     * this field is overwritten.
     */
    private int prePosition = INDEX_INDEX;

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The fragment manager restores child fragments after recreation, so finding an
        // IndexFragment tells a restore apart from a first start.
        SupportFragment firstFragment = findChildFragment(IndexFragment.class);
        if (firstFragment == null) {
            mFragments[INDEX_INDEX] = IndexFragment.newInstance();
            mFragments[INDEX_CALENDAR] = CalendarFrag.newInstance();
            mFragments[INDEX_MINE] = PersonalFragment.newInstance();
            // All three children are added to the container and only the one at INDEX_INDEX is
            // shown.
            loadMultipleRootFragment(R.id.content_layout, INDEX_INDEX,
                    mFragments[INDEX_INDEX],
                    mFragments[INDEX_CALENDAR],
                    mFragments[INDEX_MINE]);
        } else {
            // 取回已恢复的子Fragment
            mFragments[INDEX_INDEX] = firstFragment;
            mFragments[INDEX_CALENDAR] = findChildFragment(CalendarFrag.class);
            mFragments[INDEX_MINE] = findChildFragment(PersonalFragment.class);
            // The restored children keep their hidden state: go on from the one still shown.
            for (int i = INDEX_INDEX; i <= INDEX_MINE; i++) {
                // If CalendarFrag is the child still visible, prePosition becomes 1 and the
                // calendar tab is highlighted below.
                if (!mFragments[i].isHidden()) prePosition = i;
            }
        }

        // Starts on the first tab, or on the tab that was shown before the recreation.
        updateBottomUI(prePosition);

        // Needed for both onSubscribe handlers; it is paired with unRegisterEventBus in onDestroy.
        registerEventBus();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Example: the first press sees now minus 0, which is over 2000, so it shows the toast and
        // stores the time. A second press 800 ms later exits the app, while one 2500 ms later
        // shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
            CmToast.show(_mActivity, R.string.reclick_back_key_exit);
        } else {
            ActivityManager.getInstance().AppExit(_mActivity);
        }

        // Returning true consumes every back press, so the default back handling never runs here.
        return true;
    }

    private void updateBottomUI(int position) {
        // Exactly one tab is selected for positions 0 to 2.
        tvFinder.setSelected(position == INDEX_MINE);
        tvMessage.setSelected(position == INDEX_CALENDAR);
        tvIndex.setSelected(position == INDEX_INDEX);
    }

    @Override
    @OnClick({R.id.tv_finder, R.id.tv_index, R.id.tv_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finder:// 个人中心
                // The clicked tab's child is shown and the previous one hidden. Then prePosition
                // and the highlight are updated so the next switch hides the right child.
                showHideFragment(mFragments[INDEX_MINE], mFragments[prePosition]);
                prePosition = INDEX_MINE;
                updateBottomUI(prePosition);
                break;
            case R.id.tv_index:// 首页
                showHideFragment(mFragments[INDEX_INDEX], mFragments[prePosition]);
                prePosition = INDEX_INDEX;
                updateBottomUI(prePosition);
                break;
            case R.id.tv_message:
                showHideFragment(mFragments[INDEX_CALENDAR], mFragments[prePosition]);
                prePosition = INDEX_CALENDAR;
                updateBottomUI(prePosition);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    // 注册成功
    @Subscribe
    public void onSubscribe(RegisterSuccessEvent data) {

    }

    // 切换到指定页
    @Subscribe
    public void onSubscribe(MainToIndexEvent data) {
        // getIndex() is used directly as the array slot, so it is expected to be one of the INDEX_
        // constants. The steps then match a tab click.
        if (data != null) {
            showHideFragment(mFragments[data.getIndex()], mFragments[prePosition]);
            prePosition = data.getIndex();
            updateBottomUI(prePosition);
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters before the base class tears down, matching the registration in init.
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    protected String getTitle() {
        return null;
    }
}
