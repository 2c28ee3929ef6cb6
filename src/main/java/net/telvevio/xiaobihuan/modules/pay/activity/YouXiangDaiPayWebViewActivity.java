/*
 * Loads the URL from the intent's "url" extra into a WebView with JavaScript, zoom and DOM storage
 * enabled, under a toolbar titled for this payment. Links stay inside the view, except tel: links,
 * which are handed to another app with ACTION_VIEW. The page ends the flow through a script object
 * named "Android": one method opens the order list on its all-orders tab, another returns to
 * PageActivity, and each one also finishes this activity.
 */
package net.telvevio.xiaobihuan.modules.pay.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.navigate.Navigate;

@SuppressLint({"NewApi", "SetJavaScriptEnabled"})
public class YouXiangDaiPayWebViewActivity extends BaseActivityByGushi {
    public static final String TAG = "WebviewActivity";

    @BindView(R.id.mainWebView)
    WebView mWebView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private String url;

    // Links are reloaded with no extra headers. Both branches return true, so the WebView never
    // navigates on its own.
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            //调拨打电话的代码
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets the WebView load every resource normally.
            return null;
        }

    };

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "优享贷支付");
        // The url is read before initView, because initView ends by loading it.
        url = getIntent().getStringExtra("url");
        initView();
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true); //链接自动缩放到屏幕的大小
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        mWebView.getSettings().setBuiltInZoomControls(true);// 显示缩放控制条
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);  // 自动加载图片
        mWebView.getSettings().setSupportZoom(true);// 可任意比例缩放

        // 缓存模式如下：
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        //LOAD_NO_CACHE，不使用缓存，只从网络获取数据。
        //LOAD_DEFAULT，根据cache-control决定是否从网络上取数据。

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 可以解决部分网页页面调用不了js的问题
        mWebView.getSettings().setDomStorageEnabled(true);//启用DOM存储
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);//最大缓存为8M
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true); //启用或禁用WebView中的内容访问文件
        mWebView.getSettings().setAppCacheEnabled(true); //允许浏览器使用资源API离线网络应用程序缓存
        mWebView.getSettings().setDatabaseEnabled(true);//启用数据库存储API

        // The bridge object and the client are both set before loadUrl. This way the first page
        // already sees window.Android, and its links are already intercepted.
        mWebView.addJavascriptInterface(getHtmlObject(), "Android");
        mWebView.setWebViewClient(webViewClient);
        mWebView.loadUrl(url);
    }

    // 清除旧 Cookie 并写入会话 Cookie
    private void syncCookie(Context context, String url) {
        try {
            Log.d(TAG, "syncCookie() url = " + url);

            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            String oldCookie = cookieManager.getCookie(url);
            if (oldCookie != null) {
                Log.d(TAG, "syncCookie() oldCookie = " + oldCookie);
            }

            cookieManager.setCookie(url,
                            String.format("JSESSIONID=%s", "INPUT YOUR JSESSIONID STRING")
                            + String.format(";domain=%s", "INPUT YOUR DOMAIN STRING")
                            + String.format(";path=%s", "INPUT YOUR PATH STRING"));

            CookieSyncManager.getInstance().sync();

            String newCookie = cookieManager.getCookie(url);
            if (newCookie != null) {
                Log.d(TAG, "syncCookie() newCookie = " + newCookie);
            }
        } catch (Exception e) {
            Log.e(TAG, "syncCookie()Nat: webView.syncCookie failed = " + e.toString());
        }
    }

    private Object getHtmlObject() {
        // Each bridge method is called on a WebView background thread, so the navigation and
        // finish run inside runOnUiThread.
        Object insertObj = new Object() {

            @JavascriptInterface
            public void goOrderList() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the order list on the all-orders tab, then finishes, so going back
                        // does not return to the payment page.
                        Navigate.startOrderActivity(getContext(),OrderActivity.TAB_ALL);
                        finish();
                    }
                });
            }

            @JavascriptInterface
            public void goOrderDetail(final String orderId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @JavascriptInterface
            public void goHome() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing PageActivity in the task
                        // forward and removes the activities above it. If there is none, a new one
                        // starts. finish then closes this page.
                        Intent intent = new Intent(getContext(), PageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getContext().startActivity(intent);
                        finish();
                    }
                });
            }

        };
        return insertObj;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ximu_pay_webview;
    }
}
