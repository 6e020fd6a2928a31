/*
 * Hosts NotepadLoginFrag through BaseHostActivity, which passes the intent's extras to it as
 * arguments when first created.
 */
package com.dalberix.fengcai.act;

import com.dalberix.fengcai.frag.NotepadLoginFrag;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * SMS-code login.
 */
public class NotepadLoginActivity extends BaseHostActivity {

    @Override
    protected SupportFragment newFragment() {
        return new NotepadLoginFrag();
    }
}
