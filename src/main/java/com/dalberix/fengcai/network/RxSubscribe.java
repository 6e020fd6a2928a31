package com.dalberix.fengcai.network;

import com.dorberel.base.entity.login.biz.UserStateManage;
import com.dalberix.fengcai.network.exception.ModulesFreeUseExpiredException;
import com.dalberix.fengcai.network.exception.NoNetworkException;
import com.dalberix.fengcai.network.exception.SessionConfictException;
import com.dalberix.fengcai.network.exception.SessionTimeException;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;
import com.google.gson.JsonParseException;

import io.reactivex.Observer;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Observer for repository calls. Every failure reaches _onError as a code and a readable message:
 * envelope errors keep the server's code, HTTP errors their status, and local failures use
 * negative codes (-1 no network, -2 timeout, -3 no connection, -4 unreadable answer, -100 other).
 */
public abstract class RxSubscribe<T> implements Observer<T> {

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof SessionTimeException) {
            // The saved user is no longer valid: forget it, tell the open screens, then ask for a
            // new login (isLogin opens the login screen for a guest). Only the first failing call
            // does this; later ones find the user already gone.
            if (!UserMgrImpl.getInstance().isGuest()) {
                UserMgrImpl.getInstance().clear();
                UserStateManage.getInstance().logout();
                UserMgrImpl.getInstance().isLogin();
            }
            _onError(String.valueOf(RxHelper.CODE_SESSION_TIME), e.getMessage());
        } else if (e instanceof SessionConfictException) {
            _onError(String.valueOf(RxHelper.CODE_SESSION_CONFLICT), e.getMessage());
        } else if (e instanceof ModulesFreeUseExpiredException) {
            _onError(String.valueOf(RxHelper.CODE_FREE_USE_EXPIRED), e.getMessage());
        } else if (e instanceof RxHelper.ServerException) {
            _onError(String.valueOf(((RxHelper.ServerException) e).getCode()), e.getMessage());
        } else if (e instanceof NoNetworkException) {
            _onError("-1", e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            _onError("-2", "请求超时，请稍后重试");
        } else if (e instanceof IOException) {
            _onError("-3", "无法连接服务器，请稍后重试");
        } else if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            _onError(String.valueOf(code), "服务器异常（" + code + "）");
        } else if (e instanceof JsonParseException) {
            _onError("-4", "数据解析失败");
        } else {
            _onError("-100", e.getMessage() == null ? "未知错误" : e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        _onComplete();
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String errorCode, String errorMessage);

    protected abstract void _onComplete();
}
