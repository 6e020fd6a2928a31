/*
 * Hosts NotepadMessageFrag through BaseHostActivity, which passes the intent's extras to it as
 * arguments when first created.
 */
package com.dalberix.fengcai.act;

import com.dalberix.fengcai.frag.NotepadMessageFrag;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Message list.
 */
public class NotepadMessageActivity extends BaseHostActivity {

    @Override
    protected SupportFragment newFragment() {
        return new NotepadMessageFrag();
    }
}
