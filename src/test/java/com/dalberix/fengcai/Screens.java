package com.dalberix.fengcai;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalberix.fengcai.act.MainAcitivity;
import com.dalberix.fengcai.frag.MainFragment;
import com.dalberix.fengcai.repo.ZMRepo;
import com.dalberix.fengcai.repo.impl.INotepadRepo;
import com.dorberel.base.entity.notepad.NotepadEntity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.Observable;

/**
 * Test helper of the screen tests: opens activities (destroyed again by closeAll), runs the main
 * looper with the clock moving so views are laid out, waits for repository calls.
 */
final class Screens {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Screens() {
    }

    /**
     * Also lets ButterKnife take clicks again: its debounce is reset by a runnable that a test
     * ending right after a click leaves unrun.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Leaves the screen: the activity is paused, stopped and destroyed.
     */
    static void leave(Activity activity) {
        ActivityController<?> controller = controller(activity);
        opened.remove(controller);
        controller.pause().stop().destroy();
    }

    /**
     * Recreates the activity as a rotation does and returns the new one.
     */
    static <T extends Activity> T recreate(T activity) {
        @SuppressWarnings("unchecked")
        ActivityController<T> controller = (ActivityController<T>) controller(activity);
        controller.recreate();
        idle();
        return controller.get();
    }

    private static ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) return controller;
        }
        throw new IllegalArgumentException("not opened: " + activity);
    }

    static void closeAll() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }

    static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static INotepadRepo repo() {
        return ZMRepo.getInstance().getNotepadRepo();
    }

    @SuppressWarnings("unchecked")
    static <T> T await(Observable<T> call) {
        Object[] result = new Object[1];
        call.subscribe(value -> result[0] = value);
        TestServer.waitFor(() -> result[0] != null);
        return (T) result[0];
    }

    static void addNote(String text, int level, long millis) {
        await(repo().addNote(text, level, millis / 1000));
    }

    @SuppressWarnings("unchecked")
    static BaseQuickAdapter<NotepadEntity, ?> adapter(View list) {
        return (BaseQuickAdapter<NotepadEntity, ?>) ((RecyclerView) list).getAdapter();
    }

    static Fragment tab(MainAcitivity main, Class<?> type) {
        return main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName())
                .getChildFragmentManager().findFragmentByTag(type.getName());
    }
}
