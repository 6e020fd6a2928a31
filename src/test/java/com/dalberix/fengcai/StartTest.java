/*
 * Checks the launch path. The activity named by the package's launch intent waits about two
 * seconds before starting the main screen, which opens on its index tab; a splash left early
 * starts nothing afterwards.
 */
package com.dalberix.fengcai;

import android.app.Activity;
import android.content.Intent;

import com.dalberix.fengcai.act.MainAcitivity;
import com.dalberix.fengcai.act.SplashActivity;
import com.dalberix.fengcai.frag.IndexFragment;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.dalberix.fengcai.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheMainScreenAfterTwoSeconds() throws Exception {
        // Starts with no saved user.
        UserMgrImpl.getInstance().clear();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch activity is loaded by the class name in the launch intent; Class.forName
        // yields Class<?>, hence the unchecked cast.
        @SuppressWarnings("unchecked")
        Activity splash = open((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        // open already ran the clock 100 ms, so nothing is started at 1900 ms.
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // At 2100 ms the main screen has been started.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainAcitivity.class.getName(), next.getComponent().getClassName());
        MainAcitivity main = open(MainAcitivity.class, next);
        assertTrue(main.findViewById(R.id.tv_index).isSelected());
        // tab looks the fragment up by class name in MainFragment's child fragment manager.
        assertFalse(tab(main, IndexFragment.class).isHidden());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        SplashActivity splash = open(SplashActivity.class, new Intent());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Leaving at 1100 ms pauses, stops and destroys the splash and drops it from the opened
        // list.
        leave(splash);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
