/*
 * Shows the splash layout and, two seconds after init, starts MainAcitivity. The countdown is kept
 * in a field so that onDestroy can cancel it.
 */
package com.dalberix.fengcai.frag;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorberel.base.frag.BaseFragment;
import com.dorberel.base.utils.LayoutRes;
import com.dalberix.fengcai.R;
import com.dalberix.fengcai.act.MainAcitivity;

@LayoutRes(resId = R.layout.frag_splash_new)
public class SplashNewFrag extends BaseFragment {

    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.splash_container)
    FrameLayout splashContainer;

    private CountDownTimer timer;


    @Override
    protected void init(View view, Bundle savedInstanceState) {
        timer();
    }

    private void timer() {
        // Runs for 2000 ms with a tick every 1000 ms; the ticks do nothing, and only onFinish
        // acts.
        timer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Starts the main activity without finishing the activity that hosts this
                // fragment.
                startActivity(new Intent(getContext(), MainAcitivity.class));
            }
        };
        timer.start();
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public void onDestroy() {
        // Leaving the splash before the countdown ends opens nothing.
        timer.cancel();
        super.onDestroy();
    }

}
