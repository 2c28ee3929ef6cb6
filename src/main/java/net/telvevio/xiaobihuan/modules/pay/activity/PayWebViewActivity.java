/*
 * Shows a payment page in a WebView. It loads the URL from the launching intent with a Referer
 * header and closes with a result code for the caller. Every navigation is intercepted: the two
 * payment-app URL schemes and tel: links go to other apps through ACTION_VIEW, and any other URL
 * is reloaded in the same view with the same Referer. The page reports success by calling
 * paySuccess on the script object named "Android", which sets RESULT_OK and finishes. A missing
 * URL finishes with RESULT_CANCELED instead.
 */
package net.telvevio.xiaobihuan.modules.pay.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import java.util.HashMap;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * WebView 支付结果页面
 */
public class PayWebViewActivity extends BaseActivityByGushi {
    public static final String TAG = "PayWebViewActivity";

    public static final String INTENT_KEY_URL = "url";
    public static final String INTENT_KEY_REFERER = "referer";

    /**
     * This is the default Referer. initView replaces it with the intent's referer extra when that
     * extra exists, and every later navigation reads the current value.
     */
    private String referer = "http://www.partsshop.example";

    private WebView mWebView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private String url;
    /**
     * Every branch of shouldOverrideUrlLoading returns true, so the WebView never navigates on its
     * own. Each page load goes through code here that can attach the header.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG, "shouldOverrideUrlLoading:  url = " + url);
            // The scheme URL is wrapped in an ACTION_VIEW intent. resolveActivity first checks
            // that some app can handle it, and the try still catches ActivityNotFoundException in
            // case the start fails. Either way true is returned, so the WebView never tries to
            // load the scheme itself.
            if (url.startsWith("weixin://wap/pay?")) {
                //调微信支付客户端的代码
                Intent mIntent = new Intent();
                mIntent.setAction(Intent.ACTION_VIEW);
                mIntent.setData(Uri.parse(url));
                if (getPackageManager().resolveActivity(mIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "没有找到微信客户端, 请安装微信客户端");
                    }
                } else {
                    ToastUtil.showShort(getContext(), "没有找到微信客户端, 请安装微信客户端");
                }
                return true;
            } else if (url.startsWith("alipays://platformapi/startApp?")) {
                //调支付宝客户端的代码
                Intent mIntent = new Intent();
                mIntent.setAction(Intent.ACTION_VIEW);
                mIntent.setData(Uri.parse(url));
                if (getPackageManager().resolveActivity(mIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "没有找到支付宝客户端, 请安装支付宝客户端");
                    }
                } else {
                    ToastUtil.showShort(getContext(), "没有找到支付宝客户端, 建议安装支付宝客户端");
                }
                return true;
            } else if (url.startsWith("tel:")) {
                //调拨打电话的代码
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;  //注意这必须为true
            } else {
                // Ordinary links are reloaded with the Referer header added. Loading through the
                // WebView's own navigation would not carry this custom header.
                Map<String, String> mHeaderMap = new HashMap<String, String>();
                mHeaderMap.put("Referer", referer);
                view.loadUrl(url, mHeaderMap);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e(TAG, "onPageFinished: url = " + url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();//证书无效时中止加载
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets the WebView fetch every resource itself, with nothing
            // substituted.
            return null;
        }
    };

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        setToolBar(toolbar, "支付");

        mWebView = (WebView) findViewById(R.id.webView1);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        mWebView.getSettings().setLoadsImagesAutomatically(true);  //自动加载图片

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 可以解决部分网页页面调用不了js的问题
        mWebView.getSettings().setDomStorageEnabled(true);//启用DOM存储
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);//最大缓存为8M
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true); //启用或禁用WebView中的内容访问文件
        mWebView.getSettings().setAppCacheEnabled(true); //允许浏览器使用资源API离线网络应用程序缓存
        mWebView.getSettings().setDatabaseEnabled(true);//启用数据库存储API

        // The object is exposed to page scripts as window.Android before the first load, so the
        // payment page can call Android.paySuccess().
        mWebView.addJavascriptInterface(mObject, "Android");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//允许https页面加载http资源
        }
        mWebView.setWebViewClient(webViewClient);

        Intent intent = getIntent();
        // If the intent has no extras, nothing is loaded and the activity stays open on an empty
        // view.
        if (intent != null && intent.getExtras() != null) {
            referer = getIntent().getExtras().getString(INTENT_KEY_REFERER, referer);

            url = getIntent().getExtras().getString(INTENT_KEY_URL);
            if (TextUtils.isEmpty(url)) {
                ToastUtil.showShort(getContext(), "请求支付信息不完善, 请重试");
                setResult(Activity.RESULT_CANCELED);
                finish();
            } else {
                Map<String, String> mHeaderMap = new HashMap<String, String>();
                mHeaderMap.put("Referer", referer);

                mWebView.loadUrl(url, mHeaderMap);

            }
        }
    }

    /**
     * Bridge methods run on a WebView background thread, not the UI thread, so setResult and
     * finish are posted through runOnUiThread.
     */
    Object mObject = new Object() {
        @JavascriptInterface
        public void paySuccess() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "run: paySuccess()");
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_webview;
    }
}
