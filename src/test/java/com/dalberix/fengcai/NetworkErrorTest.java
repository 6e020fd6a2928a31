/*
 * Robolectric tests of how failed requests from the search results screen are shown: an ended
 * session, a server message and no network. open builds NotepadSearchResultActivity with the
 * keyword extra, and building it sends the search. search resets toasts, opens one screen and
 * returns the first toast text. The session test counts logout callbacks through a UserStateManage
 * listener, which it removes before asserting.
 */
package com.dalberix.fengcai;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dalberix.fengcai.act.NotepadLoginActivity;
import com.dalberix.fengcai.act.NotepadSearchResultActivity;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;
import com.dorberel.base.entity.login.UserEntity;
import com.dorberel.base.entity.login.biz.UserStateManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkErrorTest extends AppTest {

    @Test
    public void endedSessionLogsOutAndOpensLoginOnce() {
        UserEntity old = TestServer.login("13700000311");
        // The second login for the same number leaves the first user's token ended; saving the old
        // user back makes the app send that ended token.
        TestServer.login("13700000311");
        UserMgrImpl.getInstance().saveUser(old);
        // A one-element array lets the anonymous listener increment a count that the test reads
        // afterwards.
        final int[] loggedOut = new int[1];
        UserStateManage.OnUserStateChangeListener listener = new UserStateManage.OnUserStateChangeListener() {
            @Override
            public void onLogin(UserEntity user) {
            }

            @Override
            public void onLogout() {
                loggedOut[0]++;
            }
        };
        UserStateManage.getInstance().addListener(listener);
        // Two screens whose calls both carry the ended token: each shows its error, but the user is
        // logged out and sent to the login screen once.
        ShadowToast.reset();
        open("note");
        open("plan");
        // Each screen shows its own error toast, so the wait ends at two toasts even though logout
        // happens once.
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2);
        UserStateManage.getInstance().removeListener(listener);
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
        assertTrue(UserMgrImpl.getInstance().isGuest());
        assertEquals(1, loggedOut[0]);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotepadLoginActivity.class.getName(), next.getComponent().getClassName());
        // A second read of started activities returning null proves that the login screen was
        // started only once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void serverMessageAndNoNetworkAreShown() {
        TestServer.login("13700000312");
        // An empty keyword comes back with a toast from the request.
        assertEquals("请输入搜索内容", search(""));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, so the toast text changes. The
        // user stays logged in because no session error occurred.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("网络不可用，请检查网络设置", search("note"));
        assertFalse(UserMgrImpl.getInstance().isGuest());
    }

    /** Opens the search results screen for the keyword and returns the toast it shows. */
    private String search(String keyword) {
        ShadowToast.reset();
        open(keyword);
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void open(String keyword) {
        Robolectric.buildActivity(NotepadSearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotepadSearchResultActivity.class).putExtra("extra_search", keyword)).setup();
    }
}
