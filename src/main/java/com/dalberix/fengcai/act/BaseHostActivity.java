package com.dalberix.fengcai.act;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.dorberel.base.utils.ActivityManager;
import com.dalberix.fengcai.R;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Activity that hosts one fragment, handing it the intent's extras as its arguments. It is kept in
 * ActivityManager while alive and shows its text at the user's chosen font scale.
 */
public abstract class BaseHostActivity extends SupportActivity {

    /**
     * The fragment to host; null when the activity builds its own content.
     */
    protected abstract SupportFragment newFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        SupportFragment fragment = newFragment();
        if (fragment != null) {
            setContentView(R.layout.act_frag_host);
            // On recreation the fragment manager has already restored the hosted fragment.
            if (savedInstanceState == null) {
                Bundle extras = getIntent().getExtras();
                fragment.setArguments(extras != null ? extras : new Bundle());
                loadRootFragment(R.id.fl_container, fragment);
            }
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Applies UserMgrImpl's font scale, so every view inflated from here on uses it.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        float scale = UserMgrImpl.getInstance().getFontScale();
        if (res.getConfiguration().fontScale != scale) {
            Configuration config = new Configuration(res.getConfiguration());
            config.fontScale = scale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
