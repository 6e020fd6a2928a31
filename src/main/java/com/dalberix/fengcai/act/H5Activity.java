package com.dalberix.fengcai.act;

import com.dalberix.fengcai.frag.H5Frag;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Web page for the "url" extra.
 */
public class H5Activity extends BaseHostActivity {

    @Override
    protected SupportFragment newFragment() {
        return new H5Frag();
    }
}
