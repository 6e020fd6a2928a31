/*
 * Exercises the update check behind the personal tab. Each test opens the main screen and switches
 * tabs, then clicks the update row and waits for the server's answer. A newer version shows a
 * dialog tagged "update": its update-now button enqueues one download and closes it, and its later
 * button closes it with no download. With an installed version code of 2, the check gets only a
 * toast.
 */
package com.dalberix.fengcai;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.dalberix.fengcai.act.MainAcitivity;
import com.dalberix.fengcai.frag.PersonalFragment;
import com.dorberel.base.utils.update.UpdateDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import static com.dalberix.fengcai.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTest {

    private MainAcitivity main;
    private Fragment personal;

    @Before
    public void openPersonalTab() {
        main = open(MainAcitivity.class, new Intent());
        click(main.findViewById(R.id.tv_finder));
        personal = tab(main, PersonalFragment.class);
    }

    @Test
    public void newerVersionOffersDownloadOrLater() {
        UpdateDialogFragment dialog = checkUpdate();
        assertEquals("发现新版本：1.1.0", text(dialog, R.id.tvVersionName));
        assertEquals("新增日历记录标记\n优化记录列表加载速度\n修复已知问题", text(dialog, R.id.tvVersionDescription));

        click(dialog.getView().findViewById(R.id.tv_update_now));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The download URL is built on the base URL that TestServer.start set as a system
        // property.
        assertEquals(System.getProperty("fengcai.base.url") + "uploads/notepad-1.1.0.apk",
                shadowOf(downloads.getRequest(0)).getUri().toString());
        assertNull(dialogShown());

        dialog = checkUpdate();
        click(dialog.getView().findViewById(R.id.tv_update_next));
        assertNull(dialogShown());
        // Still one request, since the later button enqueued none.
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void sameVersionSaysUpToDate() {
        // The installed versionCode is raised to 2 in the package manager before the check.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 2;
        click(personal.getView().findViewById(R.id.ll_update));
        // The toast follows the server response, so the looper runs until it appears.
        TestServer.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialogShown());
    }

    private UpdateDialogFragment checkUpdate() {
        click(personal.getView().findViewById(R.id.ll_update));
        TestServer.waitFor(() -> dialogShown() != null);
        return dialogShown();
    }

    private UpdateDialogFragment dialogShown() {
        // Null once the dialog is dismissed, which the assertNull checks rely on.
        return (UpdateDialogFragment) personal.getFragmentManager().findFragmentByTag("update");
    }

    private static String text(UpdateDialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }
}
