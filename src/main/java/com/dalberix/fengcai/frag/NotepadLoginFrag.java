/*
 * Logs the user in with a phone number and an SMS code. The send-code view requests a code through
 * the repository, and only after a successful reply does it start a 60-second countdown, keeping
 * the view disabled until the countdown finishes. The login button first validates the phone, the
 * code and the terms checkbox, then calls doLogin. On success it stores the user, marks the
 * account logged in and returns to MainAcitivity. Each request's Disposable is passed to the base
 * fragment's addSubscription, and the timer is cancelled in onDestroy.
 */
package com.dalberix.fengcai.frag;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.login.UserEntity;
import com.dorberel.base.entity.login.biz.UserStateManage;
import com.dorberel.base.frag.BaseFragment;
import com.dorberel.base.utils.ActivityManager;
import com.dorberel.base.utils.LayoutRes;
import com.dorberel.base.view.CmToast;
import com.dorberel.base.widget.ClearEditText;
import com.dalberix.fengcai.R;
import com.dalberix.fengcai.act.H5Activity;
import com.dalberix.fengcai.act.MainAcitivity;
import com.dalberix.fengcai.network.RxSubscribe;
import com.dalberix.fengcai.repo.ZMRepo;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;

import io.reactivex.disposables.Disposable;

@LayoutRes(resId = R.layout.notepad_login)
public class NotepadLoginFrag extends BaseFragment {

    /**
     * The extra 500 ms makes the first tick read 60 seconds (60500 / 1000 = 60 by integer
     * division) before counting down.
     */
    public static final long COUNT_DOWN_TOTAL = 60500;
    @BindView(R.id.et_accounts)
    ClearEditText etAccounts;
    @BindView(R.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R.id.tv_send_sms)
    TextView tvTime;
    @BindView(R.id.iv_terms)
    ImageView ivTerms;
    @BindView(R.id.ll_terms)
    LinearLayout llTerms;
    @BindView(R.id.tv_terms)
    TextView tvTerms;
    @BindView(R.id.tv_code_failure)
    TextView tvCodeFailure;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * A tick every second, so the displayed number drops by one each tick.
     */
    private final long COUNT_DOWN_INTERVAL = 1000;
    /**
     * At most one countdown runs at a time: startCountDown replaces any earlier one and onDestroy
     * cancels it.
     */
    private Timer mTimer;
    /**
     * Starts true, so the terms count as accepted until the user unticks them.
     */
    private boolean isAgree = true;

    @Override
    protected void init(View view, Bundle savedInstanceState) {

    }

    @Override
    protected String getTitle() {
        return "登录";
    }

    @OnClick({R.id.btn_login, R.id.ll_terms, R.id.tv_send_sms,
            R.id.tv_terms})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // checkInput shows a toast for the first empty field, or for unticked terms, and blocks
                // the request.
                if (checkInput()) {
                    login();
                }
                break;
            case R.id.ll_terms:
                // Each tap flips the flag, and the icon is swapped so that it matches what
                // checkInput will see.
                isAgree = !isAgree;
                ivTerms.setImageResource(isAgree ? R.mipmap.ic_select_select : R.mipmap.ic_select_normal);
                break;
           case R.id.tv_send_sms:
                // Only emptiness is checked here; the format of the number is not.
                String phone = etAccounts.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    CmToast.show(getContext(), "请输入手机号");
                    return;
                }

                // sendCode disables the view before the request is sent.
                sendCode(phone);
                break;
            case R.id.tv_terms:
                // Opens the agreement page in H5Activity, which receives the address through the
                // "url" extra.
                startActivity(new Intent(getContext(), H5Activity.class)
                .putExtra("url", "http://agreement.example/dist/#/xynew"));
                break;

            default:
                break;
        }
    }

    /**
     * Checks run in the order phone, code, terms; only the first failure shows a toast, and the
     * method returns false.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etAccounts.getText().toString())) {
            CmToast.show(getContext(), "请输入手机号");
            return false;
        }


        if (TextUtils.isEmpty(etPwd.getText().toString())) {
            CmToast.show(getContext(), "请输入验证码");
            return false;
        }

        if (!isAgree) {
            CmToast.show(getContext(), "请阅读并同意《用户协议》");
            return false;
        }

        return true;
    }

    private void login() {
        // Sends the phone and code exactly as typed, with no trimming.
        ZMRepo.getInstance().getNotepadRepo().doLogin(
                etAccounts.getText().toString(),
                etPwd.getText().toString())
                .subscribe(new RxSubscribe<UserEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(UserEntity userEntity) {
                        // 保存用户信息
                        UserMgrImpl.getInstance().saveUser(userEntity);
                        // 账户管理
                        UserStateManage.getInstance().login(userEntity);

                        // Leaves the login screen by going back to MainAcitivity through
                        // ActivityManager.
                        ActivityManager.getInstance()
                                .backToActivity(MainAcitivity.class);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // On failure the server's message is shown and both fields keep their text
                        // for a retry.
                        CmToast.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });

    }


    /**
     * 启动倒计时功能
     */
    public void startCountDown(long total, long interval) {
        // A total of zero or less falls back to the default, so startCountDown(0, 1000) runs for
        // 60500 ms.
        total = total <= 0 ? COUNT_DOWN_TOTAL : total;

        // Cancelling the old timer first stops two timers from writing to the same view.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new Timer(total, interval);
        mTimer.start();

        // Switches the view to its waiting background and blocks taps until onFinish.
        tvTime.setBackgroundResource(R.drawable.bg_ebebeb_co6dp);
        tvTime.setEnabled(false);
    }

    /**
     * 倒计时类
     */
    private class Timer extends CountDownTimer {

        Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millis) {
            // Example: millis 42300 gives 42, which is formatted into the tv_resend string.
            tvTime.setText(getString(R.string.tv_resend, millis / 1000));
        }

        @Override
        public void onFinish() {
            // Restores the clickable state, the original label and the background.
            tvTime.setEnabled(true);
            tvTime.setText("发送验证码");
            tvTime.setBackgroundResource(R.drawable.bg_f26c4f_co6dp);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops late ticks from touching views after the fragment is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    public void sendCode(String accounts) {
        // Disabled at once so that repeated taps during the request send nothing more. It is
        // re-enabled in _onError, or by the timer's onFinish after a successful reply.
        tvTime.setEnabled(false);
        ZMRepo.getInstance().getNotepadRepo().getSms(accounts)
                .subscribe(new RxSubscribe<StateEntity>() {
                    @Override
                    protected void _onNext(StateEntity stateEntity) {
                        // The countdown starts only once the server has accepted the request.
                        startCountDown(COUNT_DOWN_TOTAL, COUNT_DOWN_INTERVAL);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        CmToast.show(getContext(), message);
                        tvTime.setEnabled(true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }
}
