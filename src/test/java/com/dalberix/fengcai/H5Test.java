/*
 * Checks H5Activity's web screen: the token cookie, the JSJavaSprict bridge, which links stay in
 * the view, and the history list kept by UserMgrImpl. The WebView is the first child of the
 * mywebView container and is driven through its Robolectric shadow. Bridge methods are called from
 * a separate thread, as page script would call them, and the main looper is then idled so work
 * they posted back runs before the checks.
 */
package com.dalberix.fengcai;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.dalberix.fengcai.act.H5Activity;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;
import com.dalberix.fengcai.util.JSJavaSprict;
import com.dorberel.base.entity.login.biz.IUserMgr;
import com.dorberel.base.entity.login.biz.UserStateManage;
import com.dorberel.base.entity.mine.MyCollectEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import static com.dalberix.fengcai.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class H5Test extends AppTest {

    @Test
    public void pageLoadsWithTokenCookieAndBridgeWorks() throws Exception {
        String token = TestServer.login("13710000001").getToken();
        // The base address comes from the fengcai.base.url system property; pages live under h5/.
        String url = System.getProperty("fengcai.base.url") + "h5/notice.html";
        H5Activity activity = open(H5Activity.class, new Intent().putExtra("url", url));
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.mywebView)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        // After login the page's address carries a token cookie with the user's token.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("token=" + token));

        // JavaScript calls the bridge on a WebView thread.
        JSJavaSprict bridge = (JSJavaSprict) shadow.getJavascriptInterface("android");
        // Only the title and URL of the saved entry are checked.
        fromWebThread(() -> bridge.onSaveHistory(7L, "公告", "通知", 1700000000L, 3, 1, 0, url));
        List<MyCollectEntity> history = UserMgrImpl.getInstance().getHistroryUrl();
        assertEquals(1, history.size());
        assertEquals("公告", history.get(0).getTitle());
        assertEquals(url, history.get(0).getUrl());

        String other = System.getProperty("fengcai.base.url") + "h5/other.html";
        fromWebThread(() -> bridge.goWeb(other));
        // goWeb opens a new H5Activity with the address as its url extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(other, next.getStringExtra("url"));

        // With history to go back to, back steps the view back; without it, back finishes the
        // screen and goBack is not called again.
        shadow.setCanGoBack(true);
        fromWebThread(() -> bridge.back(""));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        fromWebThread(() -> bridge.back(""));
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outsideLinksOpenInTheBrowserAndGetNoToken() {
        String url = System.getProperty("fengcai.base.url") + "h5/notice.html";
        H5Activity activity = open(H5Activity.class, new Intent().putExtra("url", url));
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.mywebView)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        String own = System.getProperty("fengcai.base.url") + "h5/other.html";
        // An address under the base URL is loaded in the same view.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, own);
        assertEquals(own, shadow.getLastLoadedUrl());

        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://outside.example/page");
        // An outside address is not loaded; the last loaded URL stays the own one and a view
        // intent goes to the browser.
        assertEquals(own, shadow.getLastLoadedUrl());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://outside.example/page", browser.getDataString());

        // A payment page still opens in the view; logging in there sets the token for this site only.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://wx.tenpay.com/pay");
        // idle lets the cookie update that follows the login run.
        UserStateManage.getInstance().login(TestServer.login("13710000002"));
        idle();
        assertNull(CookieManager.getInstance().getCookie("https://wx.tenpay.com/pay"));
        // The page's host gets the new user's token.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("token=" + UserMgrImpl.getInstance().getToken()));
    }

    @Test
    public void historyKeepsNewestHundredFirst() {
        IUserMgr users = UserMgrImpl.getInstance();
        // Entries t0 to t100, one more t100 and a null: the null is dropped, and of the 102 kept
        // the two oldest, t0 and t1, fall off the 100 cap.
        for (int i = 0; i < 101; i++) users.saveHistoryUrl(entry("t" + i));
        users.saveHistoryUrl(entry("t100"));
        users.saveHistoryUrl(null);
        List<MyCollectEntity> history = users.getHistroryUrl();
        assertEquals(100, history.size());
        // No dedupe: the same page saved again is another entry; the oldest ones fell off.
        assertEquals("t100", history.get(0).getTitle());
        assertEquals("t100", history.get(1).getTitle());
        assertEquals("t2", history.get(99).getTitle());

        // Index 1 removes the second t100, leaving 99 entries at indexes 0 to 98, so index 99 is
        // out of range and removes nothing.
        users.deleteHistoryUrl(false, 1);
        users.deleteHistoryUrl(false, 99);
        history = users.getHistroryUrl();
        assertEquals(99, history.size());
        assertEquals("t99", history.get(1).getTitle());
        // true clears the whole list whatever the index.
        users.deleteHistoryUrl(true, 0);
        assertTrue(users.getHistroryUrl().isEmpty());
    }

    private static MyCollectEntity entry(String title) {
        MyCollectEntity entity = new MyCollectEntity();
        entity.setTitle(title);
        return entity;
    }

    private static void fromWebThread(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        // join waits for the call; idle then runs what it posted to the main looper.
        thread.join();
        idle();
    }
}
