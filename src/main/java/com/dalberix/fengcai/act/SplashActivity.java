package com.dalberix.fengcai.act;

import com.dalberix.fengcai.frag.SplashNewFrag;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Launcher: hosts the splash screen, which opens the main screen after 2 s.
 */
public class SplashActivity extends BaseHostActivity {

    @Override
    protected SupportFragment newFragment() {
        return new SplashNewFrag();
    }
}
