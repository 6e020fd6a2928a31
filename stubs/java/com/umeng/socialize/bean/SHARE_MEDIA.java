package com.umeng.socialize.bean;

/**
 * Stand-in for the share and third-party sign-in service's SHARE_MEDIA: the platforms. The app only
 * declares a field of this type; WeChat, the platform its callback activity serves, is listed.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
