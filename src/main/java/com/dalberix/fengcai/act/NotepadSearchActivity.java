/*
 * Hosts NotepadSearchFrag through BaseHostActivity, which passes the intent's extras to it as its
 * arguments when first created.
 */
package com.dalberix.fengcai.act;

import com.dalberix.fengcai.frag.NotepadSearchFrag;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Search history and keyword entry.
 */
public class NotepadSearchActivity extends BaseHostActivity {

    @Override
    protected SupportFragment newFragment() {
        return new NotepadSearchFrag();
    }
}
