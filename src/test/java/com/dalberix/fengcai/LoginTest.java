/*
 * Robolectric tests of the SMS-code login screen. Each test opens NotepadLoginActivity, either
 * directly or through sendCode, fills the phone and code fields, and checks toasts, the send
 * button's countdown label and UserMgrImpl's guest state. The activity field holds the login
 * screen opened last, so type and the clicks act on that screen. sendCode also opens the screen,
 * so it must run before the code is typed. The first test shows that a note saved while logged in
 * appears in a guest's already-open MainAcitivity list once login succeeds.
 */
package com.dalberix.fengcai;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalberix.fengcai.act.H5Activity;
import com.dalberix.fengcai.act.MainAcitivity;
import com.dalberix.fengcai.act.NotepadLoginActivity;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;
import com.dorberel.base.entity.notepad.NotepadEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.dalberix.fengcai.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    private NotepadLoginActivity activity;

    @Test
    public void smsCodeLogsInAndReloadsTheOpenList() {
        // Logging in first lets addNote store a note under this number; clearing the user
        // afterwards makes the main screen open as a guest with an empty list.
        TestServer.login("13800000001");
        addNote("登录前的记录", 1, System.currentTimeMillis() + 86400000L);
        UserMgrImpl.getInstance().clear();
        MainAcitivity main = open(MainAcitivity.class, new Intent());
        BaseQuickAdapter<NotepadEntity, ?> list = adapter(main.findViewById(R.id.base_recycler_view));
        String code = sendCode("13800000001");
        type(R.id.et_pwd, code);
        click(activity.findViewById(R.id.btn_login));
        // Login finishes asynchronously, so the token and finishing checks only run after the
        // guest flag has dropped.
        TestServer.waitFor(() -> !UserMgrImpl.getInstance().isGuest());
        assertTrue(UserMgrImpl.getInstance().getToken().length() > 0);
        assertTrue(activity.isFinishing());
        // The list was built before login, so reaching one item shows that login reloads the open
        // list rather than a new screen being needed.
        TestServer.waitFor(() -> list.getData().size() == 1);
        assertEquals("登录前的记录", list.getItem(0).getText());
    }

    @Test
    public void countdownRunsOutAndAWrongCodeIsRefused() {
        String code = sendCode("13800000002");
        TextView send = activity.findViewById(R.id.tv_send_sms);
        // The countdown was seen starting at 60, so one second of main-looper time must bring it
        // to 59.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59秒后重新发送", send.getText().toString());
        // Chooses a six-digit code that differs from the one the server sent, whatever that code
        // is.
        type(R.id.et_pwd, code.equals("000000") ? "111111" : "000000");
        click(activity.findViewById(R.id.btn_login));
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserMgrImpl.getInstance().isGuest());
        // Advancing past the remaining 59 seconds ends the countdown, which restores the send
        // label and re-enables the button.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void emptyFieldsAndUntickedTermsAreRefused() {
        openLogin();
        TextView send = activity.findViewById(R.id.tv_send_sms);
        // With the phone field empty, the send click is refused: the button stays enabled and the
        // toast asks for the number.
        click(send);
        assertTrue(send.isEnabled());
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The reset makes the next assertion fail unless the login click shows its own toast, not
        // the earlier identical one.
        ShadowToast.reset();
        click(activity.findViewById(R.id.btn_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_accounts, "13800000003");
        click(activity.findViewById(R.id.btn_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_pwd, "123456");
        // Both fields are filled here, so the only thing left to refuse the click is the terms
        // row, which this click leaves unticked.
        click(activity.findViewById(R.id.ll_terms));
        click(activity.findViewById(R.id.btn_login));
        assertEquals("请阅读并同意《用户协议》", ShadowToast.getTextOfLatestToast());
        assertTrue(UserMgrImpl.getInstance().isGuest());
    }

    @Test
    public void termsLinkOpensTheWebPage() {
        openLogin();
        click(activity.findViewById(R.id.tv_terms));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        // The web screen must receive a non-empty url extra to load.
        assertFalse(next.getStringExtra("url").isEmpty());
    }

    private void openLogin() {
        activity = open(NotepadLoginActivity.class, new Intent());
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Sends the code from the login screen and waits for the countdown to start.
     */
    private String sendCode(String mobile) {
        openLogin();
        type(R.id.et_accounts, mobile);
        TextView send = activity.findViewById(R.id.tv_send_sms);
        click(send);
        // The code is read right after the click for this number, and the wait below confirms that
        // the send was accepted.
        String code = TestServer.smsCode(mobile);
        // Waiting for a disabled button with the full 60-second label fixes the countdown's start,
        // which the countdown test times from.
        TestServer.waitFor(() -> !send.isEnabled() && "60秒后重新发送".equals(send.getText().toString()));
        return code;
    }
}
