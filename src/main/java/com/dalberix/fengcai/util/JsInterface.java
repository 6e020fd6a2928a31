/*
 * Callbacks that JSJavaSprict forwards page script calls to, one method per bridge method with the
 * same name and arguments; an implementation decides what each sharing, navigation, payment and
 * history request actually does.
 */
package com.dalberix.fengcai.util;

public interface JsInterface {
    void starShare(String shareTitle,String shareContent,String shareUrl,String shareImgUrl,String shareTarget);
    void starShareNew(String shareTitle,String shareContent,String shareUrl,String shareImgUrl,String shareTarget,String shareId);

    void start(String url);

    void canScroll(String flag);

    void getAppAndDeviceInfo();

    void back(String s);

    void goLogin(String s);

    void goRegister(String s);

    void goWeb(String url);

    void goFriendsManage(String s);

    void goMyWallet(String s);

    void goMine(String porfile);

    void onWechatPay(String param);

    void onAlipayPay(String param);

    void onSaveHistory(long articleid, String title, String classname, long newstime, int plnum, int type, int scflag, String url);

    void goOldWeb(String url);
}
