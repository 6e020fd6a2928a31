package com.dalberix.fengcai.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调类，包名由微信固定
 */
public class WXEntryActivity extends WXCallbackActivity {

}
