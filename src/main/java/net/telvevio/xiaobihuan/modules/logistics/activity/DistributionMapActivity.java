/*
 * Shows a delivery order's map in a WebView and its logistics log as a collapsible timeline. On
 * start it reads the order and customer ids from the intent and sets up the timeline list. It then
 * issues two independent Retrofit requests with the saved access token. The map response supplies
 * a URL that configures and loads the WebView, and the log response replaces the timeline entries.
 * The back key steps through the WebView's history, and page URLs can ask instead for the activity
 * to close or for a page script to run.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.timeline.adapter.TimeLineAdapter;
import net.telvevio.xiaobihuan.common.timeline.mode.OrderStatus;
import net.telvevio.xiaobihuan.common.timeline.mode.Orientation;
import net.telvevio.xiaobihuan.common.timeline.mode.TimeLineModel;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsLogBean;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsMapBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistributionMapActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wv_map)
    WebView wvMap;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.rc_logistics_info)
    RecyclerView rcLogisticsInfo;
    public static final String TAG = DistributionMapActivity.class.getSimpleName();
    /**
     * Shared between the timeline adapter and the log callback; the callback refills this same
     * list so the adapter sees the new entries.
     */
    private List<TimeLineModel> mDataList = new ArrayList<>();
    private TimeLineAdapter mTimeLineAdapter;
    /**
     * Tracks whether the timeline is shown; it starts false, so the first header click opens it.
     */
    private boolean open = false;
    // 配送订单Id
    public static final String INTENT_KEY_ID = "id";
    // 用户id
    public static final String INTENT_KEY_CUSTOMER_ID = "customer_id";
    /**
     * Both default to -1 when the intent lacks the extra, and are sent to the server as strings.
     */
    private int id;
    private int customerId;

    @Override
    protected int getLayout() {
        return R.layout.activity_distribution_map;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, getResources().getString(R.string.distribution_map));
        // Must run before the requests below, which send id and customerId.
        getIntentData();
        rcLogisticsInfo.setLayoutManager(new LinearLayoutManager(this));
        rcLogisticsInfo.setHasFixedSize(true);
        // Built before the log request starts, because the log callback calls notifyDataSetChanged
        // on it.
        mTimeLineAdapter = new TimeLineAdapter(mDataList, Orientation.VERTICAL, false);
        rcLogisticsInfo.setAdapter(mTimeLineAdapter);
        // The two requests are independent and may complete in either order.
        getLogisticsMap();
        getLogisticsLog();

    }

    private void getLogisticsMap() {
        // A missing token is sent as an empty string.
        String jwtoken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Call<LogisticsMapBean> call = RetrofitHelper.getBaseApis().logisticsmap(jwtoken, String.valueOf(id));
        call.enqueue(mapCallback);
    }

    private void getLogisticsLog() {
        String jwtoken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Call<LogisticsLogBean> call = RetrofitHelper.getBaseApis().logisticslog(jwtoken, String.valueOf(id), String.valueOf(customerId));
        call.enqueue(logCallback);
    }

    private void getIntentData() {
        id = getIntent().getIntExtra(INTENT_KEY_ID, -1);
        customerId = getIntent().getIntExtra(INTENT_KEY_CUSTOMER_ID, -1);
        Log.d(TAG, "getIntentData id= " + id + " customerId" + customerId);
    }

    private void getNetData() {
        for (int i = 0; i < 10; i++) {
            mDataList.add(new TimeLineModel(i + "今天是个好日子，心想的事儿都能成，今天是个好日子啊", "2017-10-10 15:00", OrderStatus.COMPLETED));
        }
        mTimeLineAdapter.notifyDataSetChanged();
    }

    Callback<LogisticsMapBean> mapCallback = new Callback<LogisticsMapBean>() {
        @Override
        public void onResponse(Call<LogisticsMapBean> call, Response<LogisticsMapBean> response) {
            LogisticsMapBean body = response.body();
            // On Android, Retrofit delivers this on the main thread, so the WebView can be used
            // directly. Only code 1000 loads the map; other codes and a null body, which Retrofit
            // gives for non-2xx HTTP statuses, are ignored silently.
            if (body != null && body.getCode() == 1000) {
                String map_url = body.getResult().getMap_url();
                initWebView(map_url);
            }
        }

        @Override
        public void onFailure(Call<LogisticsMapBean> call, Throwable t) {
            // Reached on network or response-conversion errors; HTTP error statuses go to
            // onResponse instead.
            ToastUtil.show(getContext(), "网络请求失败");
        }
    };

    Callback<LogisticsLogBean> logCallback = new Callback<LogisticsLogBean>() {
        @Override
        public void onResponse(Call<LogisticsLogBean> call, Response<LogisticsLogBean> response) {
            LogisticsLogBean body = response.body();
            if (body != null && body.getCode() == 1000) {
                List<LogisticsLogBean.ResultBean.LogListBean> log_list = body.getResult().getLog_list();
                // Clears before refilling, so a second response replaces the entries rather than
                // appending. Every entry is marked COMPLETED.
                mDataList.clear();
                for (LogisticsLogBean.ResultBean.LogListBean data : log_list
                        ) {
                    mDataList.add(new TimeLineModel(data.getLog(),data.getTime(), OrderStatus.COMPLETED));
                }
                mTimeLineAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailure(Call<LogisticsLogBean> call, Throwable t) {
            ToastUtil.show(getContext(), "网络请求失败");
        }
    };

    private void initWebView(String url) {
        // All settings are applied before loadUrl, so the first page load already uses them.
        wvMap.getSettings().setJavaScriptEnabled(true);
        wvMap.getSettings().setUseWideViewPort(true);
        wvMap.setHorizontalScrollBarEnabled(false);
        wvMap.setVerticalScrollBarEnabled(false);
        wvMap.getSettings().setLoadWithOverviewMode(true);
        wvMap.getSettings().setBuiltInZoomControls(true);
        wvMap.getSettings().setAppCacheEnabled(true);
        wvMap.getSettings().setLoadsImagesAutomatically(true);
        wvMap.getSettings().setSupportZoom(true);
        // LOAD_NO_CACHE makes the WebView skip its HTTP cache and always fetch from the network.
        wvMap.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvMap.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvMap.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, i.e. 8 MiB.
        wvMap.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        wvMap.getSettings().setAppCachePath(appCachePath);
        wvMap.getSettings().setAllowFileAccess(true);
        wvMap.getSettings().setAppCacheEnabled(true);
        wvMap.getSettings().setDatabaseEnabled(true);
        // Exposes the object to page scripts as window.jsObj; only its @JavascriptInterface
        // methods are callable from the page.
        wvMap.addJavascriptInterface(getHtmlObject(), "jsObj");
        wvMap.setWebViewClient(webViewClient);
        Log.d(TAG, "initWebView url= " + url);
        wvMap.loadUrl(url);
        // Runs after the load has been issued; failures are caught and logged inside syncCookie,
        // so they do not stop the page.
        syncCookie(this, url);
    }

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After each page finishes, injects a script that sets display none on the first
            // element matching the .ad-footer selector.
            view.loadUrl("javascript:function setTop(){document.querySelector('.ad-footer').style.display=\"none\";}setTop();");
            view.loadUrl("javascript:function setBottom(){document.querySelector('.ad-footer').style.display=\"none\";}setBottom();");
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets the WebView load every resource normally.
            return null;
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //截获拨打电话请求
            if (url.startsWith("tel:")) {
                // ACTION_VIEW with the tel: URI hands the number to a dialer app instead of
                // loading it as a page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // Every other URL is loaded in this same WebView; returning true tells the WebView the
            // navigation has been handled here.
            view.loadUrl(url);
            return true;
        }
    };

    private void syncCookie(Context context, String url) {

        try {
            Log.d(TAG, "syncCookie() url = " + url);

            // createInstance has to run before CookieSyncManager.getInstance(), which is used for
            // the sync below.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session cookies and then all stored cookies are removed before the new cookie is
            // written.
            cookieManager.removeSessionCookie();//移除旧的
            cookieManager.removeAllCookie();
            String oldCookie = cookieManager.getCookie(url);
            if (oldCookie != null) {
                Log.d(TAG, "syncCookie() oldCookie = " + oldCookie);
            }

            String newValue = "INPUT YOUR JSESSIONID STRING";
            String domain = "INPUT YOUR DOMAIN STRING";
            String path = "INPUT YOUR PATH STRING";

            // Builds one cookie string of the form JSESSIONID=value;domain=value;path=value.
            StringBuilder sbCookie = new StringBuilder();
            sbCookie.append(String.format("JSESSIONID=%s", newValue));
            sbCookie.append(String.format(";domain=%s", domain));
            sbCookie.append(String.format(";path=%s", path));
            String cookieValue = sbCookie.toString();

            cookieManager.setCookie(url, cookieValue);
            // Flushes the cookie store so the value set above is persisted.
            CookieSyncManager.getInstance().sync();


            String newCookie = cookieManager.getCookie(url);
            if (newCookie != null) {
                Log.d(TAG, "syncCookie() newCookie = " + newCookie);
            }

        } catch (Exception e) {
            // Any exception from the cookie calls is only logged, and the page keeps loading.
            Log.e(TAG, "syncCookie()Nat: webView.syncCookie failed = " + e.toString());
        }
    }

    private Object getHtmlObject() {
        // Page scripts call methods on this object from a WebView background thread, so any UI
        // work is posted through runOnUiThread.
        Object insertObj = new Object() {
            @JavascriptInterface
            public void Javacall(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        };
        return insertObj;
    }

    @OnClick(R.id.ll_switch)
    public void onViewClicked() {
        // Flips open and swaps the arrow icon. Opening shows the timeline; closing sets it to
        // GONE, which removes it from the layout.
        if (!open) {
            open = true;
            ivSwitch.setImageResource(R.mipmap.down);
            rcLogisticsInfo.setVisibility(View.VISIBLE);
        } else {
            open = false;
            ivSwitch.setImageResource(R.mipmap.up);
            rcLogisticsInfo.setVisibility(View.GONE);
        }
    }

    private void goBack() {
        // With history, the current URL decides: overback=true closes the activity,
        // overback=function calls the page's appCallback(), and anything else goes back one page.
        // With no history the activity closes. For example, on a second page whose URL holds
        // overback=true, Back finishes instead of returning to the first page.
        if (wvMap.canGoBack()) {
            String currentUrl = wvMap.getUrl();

            //1.通过传true实现
            if (currentUrl.contains("overback=true")) //true 直接finish当前activity
            {
                finish();
            }
            //2.通过JavaScript实现
            else if (currentUrl.contains("overback=function")) {
                //调用js中的appCallback方法
                wvMap.loadUrl("javascript: appCallback()");
            } else {
                wvMap.goBack();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled here; auto-repeat events while the key
        // is held fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
