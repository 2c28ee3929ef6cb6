/*
 * A base activity on the RxLifecycle activity. It forces portrait, sets the layout from getLayout,
 * binds views with ButterKnife and registers in the shared activity list, then hands control to
 * initEventAndData. One loading dialog is created on demand by startLoading, startProgressDialog
 * and startNoCancelLoading, and is disposed by stopLoading. getAccess_token reads stored data
 * credentials, requests a token over Retrofit, and saves the returned access token when a body
 * arrives. onDestroy unregisters the activity, closes the dialog and unbinds the views.
 */
package net.telvevio.xiaobihuan.modules;

import android.graphics.Color;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.ActivityManager;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.view.MyProgressDialog;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcCarModuleBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 基类：Activity
 */

public abstract class BaseActivityByGushi extends RxAppCompatActivity {
    /**
     * 上下文
     */
    protected Activity mContext;
    /**
     * ButterKnife
     */
    private Unbinder mUnBinder;

    /**
     * The Bundle passed to onCreate, exposed through getSavedInstanceState; null on a fresh start.
     */
    protected Bundle mSavedInstanceState;

    /**
     * Shared by all three start methods; null when none is open.
     */
    private MyProgressDialog progressDialog;

    /**
     * 获取上下文
     *
     * @return context
     */
    public Activity getContext() {
        return mContext;
    }


    public Bundle getSavedInstanceState() {
        return mSavedInstanceState;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is fixed before the content view is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //设置竖屏显示

        // The layout must be set before ButterKnife.bind so the bound views exist.
        // initEventAndData runs last, so it can rely on bound views, getContext() and the saved
        // bundle.
        setContentView(getLayout());
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        mSavedInstanceState = savedInstanceState;
        ActivityManager.getInstance().addActivity(this);

        initEventAndData();
    }

    /**
     * 设置布局Id
     *
     * @return layout：布局
     */
    protected abstract
    @LayoutRes
    int getLayout();

    /**
     * 初始化数据
     */
    protected abstract void initEventAndData();

    /**
     * Makes the toolbar the action bar, with a white title and an up arrow that calls
     * onBackPressed. getSupportActionBar is read right after setSupportActionBar, so it wraps this
     * toolbar.
     */
    protected void setToolBar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        //点击 toolbar 图标后响应
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The click is reported to VdsAgent before going back.
                VdsAgent.onClick(this, view);
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters and closes the dialog before super.onDestroy; views are unbound after it.
        ActivityManager.getInstance().finishActivity(this);
        stopLoading();
        super.onDestroy();
        mUnBinder.unbind();

    }

    /**
     * Always reads key through getContext() with an empty-string default, whatever context or dv
     * is passed in.
     */
    public String getString(Context context, String key, String dv) {
        String hostString = SpUtil.getString(getContext(), key, "");

        return hostString;


    }

    /**
     * dialog
     */

    public void startLoading() {
        // Reuses an existing dialog as is; no message is set here.
        if (progressDialog == null) {
            progressDialog = MyProgressDialog.createDialog(this);
        }
        Dialog progressDialog2 = progressDialog;
        progressDialog2.show();
        VdsAgent.showDialog(progressDialog2);
    }

    /**
     * The message and the outside-touch rule are set only when the dialog is first created; an
     * existing dialog keeps its earlier settings.
     */
    public void startProgressDialog(String msg, boolean isShow) {
        if (progressDialog == null) {
            progressDialog = MyProgressDialog.createDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);// 点击外部不可取消
            progressDialog.setMessage(msg);
        }
        Dialog progressDialog2 = progressDialog;
        progressDialog2.show();
        VdsAgent.showDialog(progressDialog2);

    }

    /**
     * 获取token
     */
    public void getAccess_token() {
        // Credentials come from saved preferences; missing ones become empty strings.
        String dataUsername = getString(getContext(), Constant.datausername, "");
        String dataPassword = getString(getContext(), Constant.datapassword, "");

        // Password is passed before username here. The request is asynchronous, so the token is
        // stored later in carModelInfoCallback, not by the time this method returns.
        RetrofitHelper2.getUdateApis()
                .getGETNEWDATAACCESSTOKEN("mobile", "mobile", "password", dataPassword, dataUsername)
                .enqueue(carModelInfoCallback);


    }

    Callback<EpcCarModuleBean> carModelInfoCallback = new Callback<EpcCarModuleBean>() {
        @Override
        public void onResponse(Call<EpcCarModuleBean> call, Response<EpcCarModuleBean> response) {
            // Retrofit gives a null body for unsuccessful responses, so those leave the stored
            // token unchanged.
            EpcCarModuleBean finallyData = response.body();
            if (finallyData != null) {
                SpUtil.putString(getContext(), Constant.access_token, finallyData.getAccess_token());

            }
        }

        // A failed request also leaves the stored token as it was.
        @Override
        public void onFailure(Call<EpcCarModuleBean> call, Throwable t) {

        }
    };

    //进度条加载框
    public void startNoCancelLoading() {
        // Unlike startLoading, this also makes an existing dialog non-cancelable by the back key
        // and by outside touch. Because the dialog is shared, these settings stay on it for later
        // start calls until stopLoading drops it.
        if (progressDialog == null) {
            progressDialog = MyProgressDialog.createDialog(this);
        }
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        Dialog progressDialog2 = progressDialog;
        progressDialog2.show();
        VdsAgent.showDialog(progressDialog2);

    }

    /**
     * Dismisses whether or not the dialog is showing, then drops it, so the next start call builds
     * a new one with default settings.
     */
    public void stopLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
