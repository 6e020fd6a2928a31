package com.dalberix.fengcai;

import android.widget.EditText;
import android.widget.TextView;

import com.dalberix.fengcai.act.NotepadLoginActivity;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void guest() {
        UserMgrImpl.getInstance().clear();
    }

    @Test
    public void smsCodeLogsInAndSavesUser() {
        ActivityController<NotepadLoginActivity> controller = Robolectric.buildActivity(NotepadLoginActivity.class).setup();
        NotepadLoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_accounts)).setText("13800000001");
        TextView send = activity.findViewById(R.id.tv_send_sms);
        send.performClick();
        String code = TestServer.smsCode("13800000001");
        TestServer.waitFor(() -> !send.isEnabled() && send.getText().toString().contains("60"));
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(code);
        activity.findViewById(R.id.btn_login).performClick();
        TestServer.waitFor(() -> !UserMgrImpl.getInstance().isGuest());
        assertTrue(UserMgrImpl.getInstance().getToken().length() > 0);
    }
}
