/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface and forwards each call,
 * arguments unchanged, to the JsInterface given in the constructor. Page script calls them by name
 * on the object this is registered under. WebView runs these bridge calls on its own background
 * thread rather than the main thread, so delegate methods that touch views need to post their work
 * to the UI thread.
 */
package com.dalberix.fengcai.util;

import android.webkit.JavascriptInterface;

public class JSJavaSprict {
    /**
     * Set once in the constructor and not checked for null, so every bridge call relies on it
     * being present.
     */
    private JsInterface jsInterface;

    public JSJavaSprict(JsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @JavascriptInterface
    public void starShare(String shareTitle, String shareContent, String shareUrl, String shareImgUrl, String shareTarget) {
        jsInterface.starShare(shareTitle,shareContent,shareUrl,shareImgUrl,shareTarget);
    }

    @JavascriptInterface
    public void starShareNew(String shareTitle, String shareContent, String shareUrl, String shareImgUrl, String shareTarget,String shareId) {
        jsInterface.starShareNew(shareTitle,shareContent,shareUrl,shareImgUrl,shareTarget,shareId);
    }

    @JavascriptInterface
    public void start(String url) {
        jsInterface.start(url);
    }

    @JavascriptInterface
    public void canScroll(String flag) {
        jsInterface.canScroll(flag);
    }

    @JavascriptInterface
    public void getAppAndDeviceInfo() {
        jsInterface.getAppAndDeviceInfo();
    }

    @JavascriptInterface
    public void back(String s) {
        jsInterface.back(s);
    }

    @JavascriptInterface
    public void goLogin(String s) {
        jsInterface.goLogin(s);
    }

    @JavascriptInterface
    public void goRegister(String s) {
        jsInterface.goRegister(s);
    }

    @JavascriptInterface
    public void goWeb(String url) {
        jsInterface.goWeb(url);
    }

    @JavascriptInterface
    public void goFriendsManage(String s) {
        jsInterface.goFriendsManage(s);
    }

    @JavascriptInterface
    public void goMyWallet(String s) {
        jsInterface.goMyWallet(s);
    }

    @JavascriptInterface
    public void goMine(String porfile) {
        jsInterface.goMine(porfile);
    }

    @JavascriptInterface
    public void onWechatPay(String param) {
        jsInterface.onWechatPay(param);
    }

    @JavascriptInterface
    public void onAlipayPay(String param) {
        jsInterface.onAlipayPay(param);
    }

    /**
     * JavaScript numbers arrive converted to the long and int parameters; the eight history fields
     * are passed through in the same order.
     */
    @JavascriptInterface
    public void onSaveHistory(long articleid, String title, String classname, long newstime, int plnum, int type, int scflag, String url) {
        jsInterface.onSaveHistory(articleid,title,classname,newstime,plnum,type,scflag,url);
    }

    @JavascriptInterface
    public void goOldWeb(String url) {
        jsInterface.goOldWeb(url);
    }

}
