package com.dorberel.base.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorberel.base.R;
import com.dorberel.base.entity.login.UserEntity;
import com.dorberel.base.entity.login.biz.UserStateManage;
import com.dorberel.base.utils.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens. The layout comes from the class's LayoutRes annotation and is bound
 * with ButterKnife. When getTitle() is not null a title bar sits above it, with a back arrow that
 * closes the activity, the title and an optional right-hand text. The fragment is told of logins
 * and logouts for as long as it exists, and its requests are cancelled when it is destroyed.
 */
public abstract class BaseFragment extends SupportFragment implements UserStateManage.OnUserStateChangeListener {

    private Unbinder mUnbinder;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private TextView mTvTitleRight;

    /**
     * The title bar text, or null for a screen without a title bar.
     */
    protected abstract String getTitle();

    /**
     * Sets up the screen once its views are bound.
     */
    protected abstract void init(View view, Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserStateManage.getInstance().addListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutRes layoutRes = getClass().getAnnotation(LayoutRes.class);
        View view;
        String title = getTitle();
        if (title == null) {
            view = inflater.inflate(layoutRes.resId(), container, false);
        } else {
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            View titleBar = inflater.inflate(R.layout.base_title_bar, root, false);
            root.addView(titleBar);
            View content = inflater.inflate(layoutRes.resId(), root, false);
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            initTitleBar(titleBar, title);
            view = root;
        }
        mUnbinder = ButterKnife.bind(this, view);
        init(view, savedInstanceState);
        return view;
    }

    private void initTitleBar(View titleBar, String title) {
        ((TextView) titleBar.findViewById(R.id.base_title_text)).setText(title);
        titleBar.findViewById(R.id.base_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        mTvTitleRight = (TextView) titleBar.findViewById(R.id.base_title_right);
        mTvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightTextClick();
            }
        });
    }

    /**
     * Shows the text at the right of the title bar; a tap on it calls onRightTextClick. Empty text
     * hides it. Screens without a title bar have no right text.
     */
    protected void setCmTitleRightText(String text) {
        if (mTvTitleRight == null) {
            return;
        }
        mTvTitleRight.setText(text);
        mTvTitleRight.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Called when the right-hand title text is tapped.
     */
    protected void onRightTextClick() {
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Keeps the request so it is cancelled when the fragment is destroyed.
     */
    protected void addSubscription(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mTvTitleRight = null;
    }

    @Override
    public void onDestroy() {
        UserStateManage.getInstance().removeListener(this);
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * A user has logged in.
     */
    @Override
    public void onLogin(UserEntity user) {
    }

    /**
     * The user has logged out.
     */
    @Override
    public void onLogout() {
    }
}
