/*
 * Hosts a single web page inside an AgentWeb view and bridges it to native code. init() reads the
 * "url" argument, builds the web view, applies settings and the login cookie in loadwebview(), and
 * registers a JavaScript object under the name "android" whose callbacks handle back navigation,
 * new web screens, payment links and history saving. MyWebViewClient takes over every navigation:
 * payment and app-scheme links leave the view, same-host http(s) links stay in it, and other hosts
 * open in the system browser. onLogin() pushes the new token as a cookie and reloads the current
 * page.
 */
package com.dalberix.fengcai.frag;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorberel.base.entity.login.UserEntity;
import com.dorberel.base.entity.mine.MyCollectEntity;
import com.dorberel.base.frag.BaseFragment;
import com.dorberel.base.utils.LayoutRes;
import com.dalberix.fengcai.R;
import com.dalberix.fengcai.act.H5Activity;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;
import com.dalberix.fengcai.util.JSJavaSprict;
import com.dalberix.fengcai.util.JsInterface;

import java.util.HashMap;
import java.util.Map;

@LayoutRes(resId = R.layout.frag_h5)
public class H5Frag extends BaseFragment {
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private static boolean isExit;
    private Map<String, String> resultMap;
    private LinearLayout linearLayout;
    private Map<String, String> map = new HashMap<String, String>();
    private LinearLayout partent;
    private SHARE_MEDIA loginType;
    private String mImageURL;
    private String mtitle;
    private String mshareUrl;
    private String url;
    private String msdisgest;
    private AgentWeb mAgentWeb;
    private ClipboardManager cm;
    /**
     * Clears isExit whenever any message is delivered to this handler.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    private long articleid;
    private String mdownLoadUrl;
    private String downurl;


    @Override
    protected String getTitle() {
        return null;
    }


    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Without a "url" argument the url field stays as it was, and the validity check below
        // decides whether the page is built.
        if (getArguments() != null && getArguments().containsKey("url")) {
            //获取除Activity从Fragment传过来的数据
            url = getArguments().getString("url");
        }

        // A URL that fails both the WEB_URL pattern and URLUtil's check ends init before the web
        // view exists, so mAgentWeb stays null; onLogin() tests for that.
        if (!Patterns.WEB_URL.matcher(url).matches() && !URLUtil.isValidUrl(url)) {
            return;
        }
        linearLayout = (LinearLayout) view.findViewById(R.id.mywebView);
        // The chrome client field is already set here because field initializers run when the
        // fragment is constructed, before init().
        mAgentWeb = AgentWeb.with(_mActivity)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(new MyWebViewClient())
                .createAgentWeb()
                .ready()
                .go(url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            applyPermission();
        }

        // Must run after the AgentWeb is built, since it reads settings and the current URL from
        // its web view.
        loadwebview();
        cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        partent = (LinearLayout) view.findViewById(R.id.partent);

        // Page scripts reach these callbacks as window.android. WebView calls them off the UI
        // thread, which is why back() posts its work with runOnUiThread.
        mAgentWeb.getWebCreator().getWebView().addJavascriptInterface(new JSJavaSprict(new JsInterface() {
            @Override
            public void canScroll(String canScroll) {

            }

            @Override
            public void back(String msg) {
                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Steps back through the web view's history first and closes the host
                        // activity only when there is nothing left to go back to.
                        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                            mAgentWeb.getWebCreator().getWebView().goBack();
                        } else {
                            getActivity().finish();
                        }
                    }
                });
            }

            @Override
            public void goLogin(String msg) {

            }

            @Override
            public void goWeb(String msg) {
                // Opens the given address in a new H5Activity, which receives it through the same
                // "url" extra that init() reads.
                Intent intent = new Intent(_mActivity, H5Activity.class).putExtra("url", msg);
                getActivity().startActivity(intent);
            }

            @Override
            public void goOldWeb(String msg) {

            }

            @Override
            public void starShare(String longurl, String msg, String sdisgest, String imgurl, String newtime) {

            }

            @Override
            public void starShareNew(String longurl, String copyurl, String msg, String sdisgest, String imgurl, String newtime) {

            }

            @Override
            public void onWechatPay(String msg) {
                if (msg.startsWith("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "https://app.example");
                    mAgentWeb.getWebCreator().getWebView().loadUrl(msg, extraHeaders);
                } else if (msg.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(msg));
                    startActivity(intent);
                }
            }

            /**
             * 支付宝支付
             */
            @Override
            public void onAlipayPay(String msg) {
                try {
                    // The string is parsed as an intent: URI; a malformed URI or a missing target
                    // app ends in the catch and only prints the stack trace.
                    Intent intent = Intent.parseUri(msg,
                            Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    // Clearing the component leaves the choice of target to the system's matching
                    // of the BROWSABLE category, not to a class named in the page's URI.
                    intent.setComponent(null);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void goMyWallet(String msg) {

            }

            @Override
            public void goRegister(String msg) {

            }

            @Override
            public void goFriendsManage(String msg) {

            }

            @Override
            public void goMine(String msg) {

            }

            @Override
            public void getAppAndDeviceInfo() {
            }
            //记录历史数据
            @Override
            public void onSaveHistory(long articleid, String title, String classname, long newstime, int plnum, int type, int scflag, String url) {
                // Copies the page's article fields into a MyCollectEntity and hands it to the user
                // manager, which records it as history.
                MyCollectEntity entity = new MyCollectEntity();
                entity.setArticleid(articleid);
                entity.setTitle(title);
                entity.setClassname(classname);
                entity.setNewstime(newstime);
                entity.setPlnum(plnum);
                entity.setType(type);
                entity.setScflag(scflag);
                entity.setUrl(url);
                UserMgrImpl.getInstance().saveHistoryUrl(entity);


            }

            @Override
            public void start(String msg) {

            }

        }), "android");
        partent = (LinearLayout) view.findViewById(R.id.partent);
    }

    private void applyPermission() {
        // Asks for external storage write access only when it is not yet granted; both branches
        // send the same request with code 1 and differ only in the log line.
        if (ContextCompat.checkSelfPermission(_mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.i("ContentValues", "onViewClicked: 该权限请求已经被 Denied(拒绝)过。");
                ActivityCompat.requestPermissions(_mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                Log.i("ContentValues", "onViewClicked: 该权限申请未被denied过");
                ActivityCompat.requestPermissions(_mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    /**
     * 配置 WebView 并同步登录 Cookie
     */
    private void loadwebview() {
        // Turns on JavaScript, DOM storage, app cache and geolocation, with their storage folders
        // created as private directories of the host activity.
        final WebSettings settings = mAgentWeb.getWebCreator().getWebView().getSettings();

        settings.setAllowFileAccess(true);// 设置允许访问文件数据
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);   //support zoom
        settings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        settings.setUseWideViewPort(true);  //自适应屏幕插件
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        String userAgent = settings.getUserAgentString();
        // Appends "ayqy" directly to the existing user agent string, with no separator.
        userAgent = userAgent + "ayqy"; // 设置浏览器可以和后台交互的一个标示，这里自定义。
        settings.setUserAgentString(userAgent);

        settings.setGeolocationEnabled(true);//启用地理定位
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(getActivity().getDir("appcache", Context.MODE_PRIVATE).getPath());
        settings.setDatabasePath(getActivity().getDir("databases", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(getActivity().getDir("geolocation", Context.MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // If the token is null, string concatenation makes the cookie read "token=null".
        String syncCookie = "token=" + UserMgrImpl.getInstance().getToken();
        // The cookie is bound to whatever URL the web view reports at this moment, which can
        // differ from the url field.
        AgentWebConfig.syncCookie(mAgentWeb.getWebCreator().getWebView().getUrl(), syncCookie);

        // createInstance() runs before getInstance() so that sync() has an instance to flush
        // cookies through.
        CookieSyncManager.createInstance(getActivity());

        CookieSyncManager.getInstance().sync();
    }


    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("加载title", title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity).setTitle("提示").setMessage(message).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            // Not cancelable, so OK is the only way to dismiss the dialog and confirm the alert.
            builder.setCancelable(false);
            builder.create();
            builder.show();
            return true;
        }

    };


    private class MyWebViewClient extends WebViewClient {


        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);

        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            if (url.startsWith("https://wx.tenpay.com")) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "https://app.example");
                view.loadUrl(url, extraHeaders);
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            } else {
                // Links that parseScheme accepts are turned into intents the same way as in
                // onAlipayPay; errors there are only printed.
                if (parseScheme(url)) {
                    try {
                        Intent intent = Intent.parseUri(url,
                                Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(H5Frag.this.url).getHost())) {
                        view.loadUrl(url);
                    } else {
                        // Another site's page opens in the browser, away from the native bridge.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }
                // A URL with any other scheme reaches this line without being opened, so it is
                // dropped.
                return true;
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }


    public boolean parseScheme(String url) {
        Log.i("链接", url);
        if (url.startsWith("alipays://platformapi/startApp")) {
            return true;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (url.startsWith("alipays://platformapi") && url.startsWith("alipays://startApp")) {
                return true;
            }
        }
        if (url.contains("web-other")) {
            Log.i("web-other", "进来http://");
            return false;
        } else {
            Log.i("什么都不是", "进来http://");
            return false;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("ContentValues", "onRequestPermissionsResult: requestCode=" + requestCode);
        switch (requestCode) {
            case 1:
                // 请求被取消时结果数组为空
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "you denied the permission", Toast.LENGTH_SHORT).show();
                    Log.i("ContentValues", "onRequestPermissionsResult: you denied the permission");
                    break;
                }
        }

    }


    @Override
    public void onLogin(UserEntity user) {
        super.onLogin(user);
        if (mAgentWeb != null) {
            String syncCookie = "token=" + UserMgrImpl.getInstance().getToken();
            // Reads the page now shown so the reload below keeps the user where they were, and the
            // page is fetched again with the new cookie.
            String stringUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
            // The token goes to the screen's own site only, not to the page shown now.
            AgentWebConfig.syncCookie(url, syncCookie);
            mAgentWeb.getUrlLoader().loadUrl(stringUrl);
        }
    }

}
