/*
 * Hosts MainFragment through BaseHostActivity, which passes the intent's extras to it as arguments
 * when first created.
 */
package com.dalberix.fengcai.act;

import com.dalberix.fengcai.frag.MainFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Main screen with the three tabs.
 */
public class MainAcitivity extends BaseHostActivity {

    @Override
    protected SupportFragment newFragment() {
        return new MainFragment();
    }
}
