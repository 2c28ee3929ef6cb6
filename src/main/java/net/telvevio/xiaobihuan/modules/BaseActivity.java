/*
 * A base activity that registers each instance in a shared activity list, shows and hides one
 * loading dialog, and hides the soft keyboard when the screen is touched. The dialog can be
 * controlled directly or by posting messages 1 and 2 to mHandler. It also tracks going to the
 * background: onStop clears isActive when the package is no longer a foreground process. The next
 * onResume with internet then logs out of HXHelper and, if the user is logged in, refreshes the
 * token. Subclasses build their UI in initView, which runs at the end of onCreate.
 */
package net.telvevio.xiaobihuan.modules;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.engine.RestTokenEngine;
import net.telvevio.xiaobihuan.common.utils.ActivityManager;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.view.MyProgressDialog;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;

//              数据通讯基类。
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds the same text as the platform's connectivity-change broadcast action.
     */
    public static final String ACTION_NETWORK_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Starts true. onStop sets it false when the app leaves the foreground, and onResume treats
     * false as "returned from background", then sets it back to true after re-login.
     */
    private boolean isActive = true;
    private Activity context;
    protected UQiApplication app;
    /**
     * Shared by both startProgressDialog overloads; null means no dialog has been created or the
     * last one was dismissed.
     */
    private MyProgressDialog progressDialog = null;
    public Activity getContext() {
        return context;
    }

    private boolean mAllowFullScreen = true;

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread creating the
     * activity and runs onHandlerThread there. what=1 shows the loading dialog and what=2 hides
     * it.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandlerThread(msg);
        }
    };

    public void setAllowFullScreen(boolean allowFullScreen) {
        this.mAllowFullScreen = allowFullScreen;
    }

    //隐藏键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While any view has focus, the touch is consumed to hide the keyboard and the hide call's
        // result is returned. Touches with nothing focused fall through to the superclass.
        if (getCurrentFocus() != null) {
            // 点击空白位置 隐藏软键盘
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context and app are set and the activity registered before initView, so subclasses may
        // use getContext() and app inside it.
        context = this;
        app = (UQiApplication) getApplication();
        ActivityManager.getInstance().addActivity(this);

        initView(savedInstanceState);
    }

    protected void onHandlerThread(Message msg) {

        // Codes other than 1 and 2 are ignored, so an override can handle its own codes and call
        // super for these two.
        switch (msg.what) {
            case 1:// 通讯开始，显示loading
                startProgressDialog("");
                break;
            case 2:// 通讯结束 关闭loading
                stopProgressDialog();
                break;
            default:
                break;

        }

    }

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume so the keyboard never pops up on its own when the screen
        // returns.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A non-empty saved isTipsLater string turns the shared flag on; an empty one leaves it as
        // it was.
        if (!TextUtils.isEmpty(SpUtil.getString(this, Constant.isTipsLater, ""))) {
            CommDatas.tipsLater = true;
        }

        /**
         * 软件监控退后台策略
         * 当app重新回到前台的时候 走单点登录接口
         */
        if (!isActive && AppInfo.checkInternet(this)) {
            // Reached only after onStop marked the app as backgrounded, and only with a
            // connection. Without internet isActive stays false, so the next resume tries again.
            HXHelper.getInstance().logout(true, null);
            if (SpUtil.getBoolean(getContext(), Constant.isLogined, false)) {
                RestTokenEngine.restToken(getContext());
            }
            isActive = true;
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Checked after super.onStop. The flag is cleared only when no process with this package
        // name has IMPORTANCE_FOREGROUND.
        if (!isAppOnForeground()) {
            //app 进入后台
            isActive = false;
        }

    }


    @Override
    protected void onDestroy() {
        // The activity is unregistered and any showing dialog closed before super.onDestroy runs.
        ActivityManager.getInstance().finishActivity(this);
        stopProgressDialog();
        super.onDestroy();
        // The saved isTipsLater string is wiped only when it is non-empty and the shared flag is
        // on. After that, later resumes no longer switch the flag on from preferences.
        if (!TextUtils.isEmpty(SpUtil.getString(this, Constant.isTipsLater, "")) && CommDatas.tipsLater) {
            SpUtil.putString(this, Constant.isTipsLater, "");
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }



    //判断APP的前台还是后台
    public boolean isAppOnForeground() {
        // Scans the running processes for one whose name equals this package and whose importance
        // is IMPORTANCE_FOREGROUND. A null process list counts as background.
        android.app.ActivityManager activityManager = (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getPackageName();
        List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                return true;
        }
        return false;
    }


    /**
     * 开启Dialog
     *
     * @param msg
     */
    public void startProgressDialog(String msg) {
        // msg is applied only when a new dialog is created. If one already exists, it is shown
        // again with its earlier message.
        if (progressDialog == null) {
            progressDialog = MyProgressDialog.createDialog(this);
            progressDialog.setMessage(msg);
        }
        Dialog progressDialog1 = progressDialog;
        progressDialog1.show();
        // Each show is also reported to VdsAgent.
        VdsAgent.showDialog(progressDialog1);
    }

    /**
     * Like the one-argument version, except that a newly created dialog also ignores touches
     * outside it.
     */
    public void startProgressDialog(String msg, boolean isShow) {
        if (progressDialog == null) {
            progressDialog = MyProgressDialog.createDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);// 点击外部不可取消
            progressDialog.setMessage(msg);
        }
        Dialog progressDialog1 = progressDialog;
        progressDialog1.show();
        VdsAgent.showDialog(progressDialog1);
    }


    /**
     * Only a showing dialog is dismissed and dropped. A hidden one keeps its reference and is
     * reused by the next start call.
     */
    public void stopProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
