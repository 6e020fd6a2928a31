package com.dalberix.fengcai.act;

import com.dalberix.fengcai.frag.PublishRecordFrag;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Adds a note, or edits the one passed as "extra_data".
 */
public class PublishRecordActivity extends BaseHostActivity {

    @Override
    protected SupportFragment newFragment() {
        return new PublishRecordFrag();
    }
}
