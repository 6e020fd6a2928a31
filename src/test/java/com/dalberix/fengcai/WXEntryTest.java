/*
 * Checks that the manifest declares WXEntryActivity exported under the app's package, and that the
 * activity is already finishing once set up.
 */
package com.dalberix.fengcai;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import com.dalberix.fengcai.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXEntryTest extends AppTest {

    @Test
    public void declaredExportedAndClosesWhenStarted() throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName("com.dalberix.fengcai", WXEntryActivity.class.getName()), 0);
        assertTrue(info.exported);
        // Built directly with Robolectric rather than through Screens.open, so it is not kept in
        // the opened list.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
