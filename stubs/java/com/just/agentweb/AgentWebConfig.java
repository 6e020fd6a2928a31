package com.just.agentweb;

import android.webkit.CookieManager;

/**
 * Stand-in for the AgentWeb library's AgentWebConfig: sets cookies for the WebViews through the
 * system CookieManager.
 */
public class AgentWebConfig {

    /**
     * Sets the cookie (for example "token=abc") for the URL and writes it to storage at once.
     */
    public static void syncCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        cookieManager.flush();
    }
}
