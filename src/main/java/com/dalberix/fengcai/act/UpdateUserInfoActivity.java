/*
 * Hosts UpdateUserInfoFrag through BaseHostActivity, which passes the intent's extras to it as
 * arguments when first created.
 */
package com.dalberix.fengcai.act;

import com.dalberix.fengcai.frag.UpdateUserInfoFrag;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Edits the user's avatar and name.
 */
public class UpdateUserInfoActivity extends BaseHostActivity {

    @Override
    protected SupportFragment newFragment() {
        return new UpdateUserInfoFrag();
    }
}
