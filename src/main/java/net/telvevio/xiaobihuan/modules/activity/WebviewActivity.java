/*
 * Hosts an in-app WebView for the "url" extra. The toolbar title comes from "titleName", then from
 * "tittle", and finally from the page's own title, and a progress bar shows while a page loads.
 * Links with http or https schemes stay inside the view; any other scheme is handed to the system
 * as an ACTION_VIEW intent. Back steps through the WebView history before leaving, and onDestroy
 * stops and destroys the view.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 内置浏览器：打开 "url"，标题取 "titleName"（个人中心的 VIN 查询传的是 "tittle"）
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebviewActivity extends BaseActivityByGushi {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private Toolbar mToolbar;
    /**
     * True when the caller supplied a title; onReceivedTitle checks it so a page title never
     * overwrites the caller's title.
     */
    private boolean hasTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initEventAndData() {
        String title = getIntent().getStringExtra("titleName");
        if (TextUtils.isEmpty(title)) {
            title = getIntent().getStringExtra("tittle");
        }
        hasTitle = !TextUtils.isEmpty(title);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // With no title the toolbar stays blank until the page reports its own title.
        setToolBar(mToolbar, hasTitle ? title : "");
        mProgressBar = (ProgressBar) findViewById(R.id.pb_webview);
        mWebView = (WebView) findViewById(R.id.wv_webview);

        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are enabled so script-driven pages and their local storage
        // work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode fits wide pages to the screen. Pinch zoom is allowed,
        // but the on-screen zoom buttons stay hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 站内链接在本页打开，tel:、mailto: 等交给系统
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastUtil.show(getContext(), "无法打开该链接");
                    }
                }
                // Returning true in both branches tells the WebView this method has handled the
                // navigation itself.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and reappears on the next load.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // 调用方没给标题时用网页标题
                if (!hasTitle && !TextUtils.isEmpty(pageTitle)) {
                    mToolbar.setTitle(pageTitle);
                }
            }
        });

        String url = getIntent().getStringExtra("url");
        // This check runs after the clients are set up; an empty url shows a toast and finishes
        // without loading anything.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(this, "链接地址为空");
            finish();
            return;
        }
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; only when there is none does it close the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Any pending load is stopped before the view is destroyed.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
