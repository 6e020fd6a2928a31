package com.dalberix.fengcai;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalberix.fengcai.act.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as its launcher would: the launcher activity, the splash running
 * out after 2 s, then the main screen, whose tabs it prints. It does the host's part and no more;
 * the backend is the one that -Dfengcai.base.url points at (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("started " + splash.getClass().getSimpleName());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(activityClass(next), next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The personal centre also has a tv_message row, so the labels are read from the tab bar.
        View tabs = (View) main.findViewById(R.id.tv_index).getParent();
        System.out.println("started " + main.getClass().getSimpleName() + " with the tabs "
                + text(tabs, R.id.tv_index) + " | " + text(tabs, R.id.tv_message) + " | " + text(tabs, R.id.tv_finder));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static CharSequence text(View tabs, int id) {
        return ((TextView) tabs.findViewById(id)).getText();
    }
}
