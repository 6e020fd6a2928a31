/*
 * Robolectric tests of the personal tab. openPersonal opens MainAcitivity, switches to the tab and
 * keeps its root view in personal, which text reads from. openPersonal also drains the activities
 * started so far, so assertStarted only sees intents started by later clicks. main and personal
 * are replaced on every openPersonal call, so later reads refer to the newest screen.
 */
package com.dalberix.fengcai;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberix.fengcai.act.MainAcitivity;
import com.dalberix.fengcai.act.NotepadLoginActivity;
import com.dalberix.fengcai.act.NotepadMessageActivity;
import com.dalberix.fengcai.act.NotepadSearchActivity;
import com.dalberix.fengcai.act.UpdateUserNameActivity;
import com.dalberix.fengcai.dialog.SingleSelectDialog;
import com.dalberix.fengcai.frag.PersonalFragment;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;
import com.dorberel.base.utils.cache.ByDealCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static com.dalberix.fengcai.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest extends AppTest {

    private MainAcitivity main;
    private View personal;

    @Test
    public void guestLogsInAndUserSeesServerNameRowsAndLogsOut() {
        openPersonal();
        // As a guest, both the name row and the logout row show the login label, and editing the
        // profile starts the login screen.
        assertEquals("登录", text(R.id.tv_name));
        assertEquals("登录", text(R.id.tv_logout));
        click(personal.findViewById(R.id.tv_edit_info));
        assertStarted(NotepadLoginActivity.class);

        TestServer.login("13910000001");
        // The name is changed on the server before the tab opens, so the tab can only show it by
        // fetching the user's info.
        await(repo().editPerson("服务器上的名字", ""));
        openPersonal();
        TestServer.waitFor(() -> "服务器上的名字".equals(text(R.id.tv_name)));
        assertEquals("退出登录", text(R.id.tv_logout));
        click(personal.findViewById(R.id.tv_search));
        assertStarted(NotepadSearchActivity.class);
        click(personal.findViewById(R.id.tv_message));
        assertStarted(NotepadMessageActivity.class);

        click(personal.findViewById(R.id.tv_logout));
        // Logging out switches to guest at once and resets both labels on the same view.
        assertTrue(UserMgrImpl.getInstance().isGuest());
        assertEquals("登录", text(R.id.tv_name));
        assertEquals("登录", text(R.id.tv_logout));
    }

    @Test
    public void textSizeAndClearCache() throws Exception {
        // The manager keeps the context it was first made with: here that of an earlier test's application.
        Field instance = ByDealCacheManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes the next use build the manager again with this test's
        // application, so it measures this cache directory.
        instance.set(null, null);
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes of zeros give the cache a known size, shown as 2.00K.
            out.write(new byte[2048]);
        }
        openPersonal();
        assertEquals("标准", text(R.id.tv_text_size));
        click(personal.findViewById(R.id.ll_text_size));
        DialogFragment dialog = dialog();
        View sure = dialog.getView().findViewById(R.id.tv_sure);
        click(sure);
        // Confirming with no row chosen shows a toast and leaves the scale at its default of 1.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        assertEquals(1f, UserMgrImpl.getInstance().getFontScale(), 0f);
        RecyclerView rows = dialog.getView().findViewById(R.id.recycler_view);
        // Row 1 is the large size; confirming it saves the scale and closes the dialog.
        click(rows.getChildAt(1));
        click(sure);
        assertEquals(PersonalFragment.FONT_SCALE_LARGE, UserMgrImpl.getInstance().getFontScale(), 0f);
        assertEquals("大号", text(R.id.tv_text_size));
        assertFalse(dialog.isAdded());
        UpdateUserNameActivity next = open(UpdateUserNameActivity.class, new Intent());
        EditText name = next.findViewById(R.id.edt_name);
        float density = next.getResources().getDisplayMetrics().density;
        // The name field's text size is its 15sp base, scaled by screen density and the saved font
        // scale, so a new screen picks up the setting.
        assertEquals(15 * density * PersonalFragment.FONT_SCALE_LARGE, name.getTextSize(), 0.01f);

        assertEquals("2.00K", text(R.id.tv_cache));
        click(personal.findViewById(R.id.ll_clear_cache));
        // Clearing deletes the cache file and resets the label to 0M.
        assertFalse(cached.exists());
        assertEquals("0M", text(R.id.tv_cache));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    private void openPersonal() {
        main = open(MainAcitivity.class, new Intent());
        click(main.findViewById(R.id.tv_finder));
        personal = tab(main, PersonalFragment.class).getView();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    private String text(int id) {
        return ((TextView) personal.findViewById(id)).getText().toString();
    }

    private DialogFragment dialog() {
        for (Fragment f : tab(main, PersonalFragment.class).getFragmentManager().getFragments())
            if (f instanceof SingleSelectDialog) return (DialogFragment) f;
        throw new AssertionError("no text size dialog");
    }

    private static void assertStarted(Class<?> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
    }
}
