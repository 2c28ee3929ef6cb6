/*
 * Base class for support-library Fragments with RxLifecycle. It inflates the layout that a
 * subclass names, binds ButterKnife views in onViewCreated, then calls the subclass's
 * initEventAndData. A shared loading dialog is driven either directly or through mHandler messages
 * (what 1 shows it, 2 hides it). onDestroyView unbinds the views and closes the dialog so neither
 * outlives the view.
 */
package net.telvevio.xiaobihuan.modules;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.view.MyProgressDialog;

/**
 * 基类：Fragment（support 库，带 RxLifecycle），与 BaseActivityByGushi 配套
 */
@SuppressLint("HandlerLeak")
public abstract class BaseFragmentByGushi extends RxFragment {
    /**
     * 宿主 Activity，onAttach 时赋值
     */
    protected Activity mContext;
    /**
     * Set in onViewCreated and released in onDestroyView; the null check there covers a view that
     * was destroyed before binding ran.
     */
    private Unbinder mUnBinder;
    private MyProgressDialog progressDialog;

    // 与 BaseActivity 相同：1 显示 loading，2 关闭 loading
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handler messages are routed to an overridable method, so subclasses can add their
            // own codes and call super for 1 and 2.
            onHandlerThread(msg);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; any other Context throws ClassCastException
        // here.
        mContext = (Activity) context;
    }

    @Override
    public Activity getContext() {
        // Returns the Activity cached in onAttach, so it is null before the first attach.
        return mContext;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    // getView() 在此已可用，子类的 initEventAndData 可以直接读取
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before initEventAndData, so subclasses can use their @BindView fields
        // inside it.
        mUnBinder = ButterKnife.bind(this, view);
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        // Closes any dialog still showing, so it does not outlive the view it was opened for.
        stopLoading();
    }

    /**
     * 设置布局Id
     */
    protected abstract
    @LayoutRes
    int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initEventAndData();

    protected void onHandlerThread(Message msg) {
        // Any other message code is ignored here.
        switch (msg.what) {
            case 1:// 通讯开始，显示loading
                startLoading("");
                break;
            case 2:// 通讯结束 关闭loading
                stopLoading();
                break;
            default:
                break;
        }
    }

    public String getString(Context context, String key, String dv) {
        return SpUtil.getString(context, key, dv);
    }

    public void startLoading(String msg) {
        if (mContext == null) {
            return;
        }
        // The dialog is created once and reused until stopLoading clears it, so msg is applied
        // only when it is created; a second startLoading call with a new text keeps the old
        // message.
        if (progressDialog == null) {
            progressDialog = MyProgressDialog.createDialog(mContext);
            progressDialog.setMessage(msg);
        }
        Dialog dialog = progressDialog;
        dialog.show();
        // Passes the shown dialog to the GrowingIO VdsAgent after Android's own show call.
        VdsAgent.showDialog(dialog);
    }

    public void stopLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes the next startLoading build a fresh dialog with its own
            // message.
            progressDialog = null;
        }
    }
}
