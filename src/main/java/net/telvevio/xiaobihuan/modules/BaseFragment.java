/*
 * A base fragment that keeps the activity it is attached to and owns one loading dialog, shown and
 * hidden directly or through handler messages 1 and 2. It reports resume, pause, hidden and
 * visibility changes to VdsAgent. Destroying any subclass turns off the shared tipsLater flag.
 */
package net.telvevio.xiaobihuan.modules;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Handler;
import android.os.Message;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.view.MyProgressDialog;

/**
 * Fragment
 */
@Instrumented
@SuppressLint({"NewApi", "HandlerLeak"})
public abstract class BaseFragment extends Fragment {
    private Activity context;

    private MyProgressDialog progressDialog = null;

    public Activity getContext() {
        return context;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set on attach and never cleared here, so getContext keeps returning that activity after
        // detach.
        this.context = activity;
    }


    public void startProgressDialog(String msg) {
        if (progressDialog == null) {
            // The dialog is built on getActivity(); msg is applied only when a new dialog is
            // created.
            progressDialog = MyProgressDialog.createDialog(getActivity());
            progressDialog.setMessage(msg);
        }
        Dialog progressDialog1 = progressDialog;
        progressDialog1.show();
        VdsAgent.showDialog(progressDialog1);
    }

    public void stopProgressDialog() {
        // Dismisses even a hidden dialog, then drops it so the next start call creates a new one.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    // Bound to the creating thread's looper. what=1 shows the loading dialog and what=2 hides it;
    // other codes are ignored unless a subclass overrides onHandlerThread.
    protected Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            onHandlerThread(msg);

        }
    };

    protected void onHandlerThread(Message msg) {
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

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any fragment's destroy resets the flag that BaseActivity.onResume turns on from
        // preferences.
        CommDatas.tipsLater = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
