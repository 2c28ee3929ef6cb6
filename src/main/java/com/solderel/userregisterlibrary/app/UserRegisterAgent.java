/*
 * Process-wide singleton through which a host app registers callbacks, queues integer extras and
 * launches this module's screens. Each getInstance call replaces the stored context. startActivity
 * sends the queued extras, then resets them and clears the context, so getInstance must be called
 * again before every launch. Callbacks stay set until replaced, and the register and password
 * screens read them back when they succeed.
 */
package com.solderel.userregisterlibrary.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solderel.userregisterlibrary.modules.activity.ModuleRegisterFirstStepActivity;

/**
 * 注册模块入口：保存宿主的回调，带上参数打开注册或找回密码页面
 */
public class UserRegisterAgent {
    private static UserRegisterAgent instance;
    private Context mContext;
    private Bundle mExtras = new Bundle();
    private UserRegisterParameterCallBack mRegisterCallBack;
    private ForgetPassWordParameterCallBack mForgetPassWordCallBack;

    public static synchronized UserRegisterAgent getInstance(Context context) {
        if (instance == null) {
            instance = new UserRegisterAgent();
        }
        // The context is replaced on every call, including the calls this module's screens make
        // when they read a callback.
        instance.mContext = context;
        return instance;
    }

    public UserRegisterAgent register(UserRegisterParameterCallBack callBack) {
        this.mRegisterCallBack = callBack;
        return this;
    }

    public UserRegisterAgent register(ForgetPassWordParameterCallBack callBack) {
        this.mForgetPassWordCallBack = callBack;
        return this;
    }

    public UserRegisterAgent withInteger(String key, int value) {
        this.mExtras.putInt(key, value);
        return this;
    }

    public UserRegisterParameterCallBack getRegisterCallBack() {
        return this.mRegisterCallBack;
    }

    public ForgetPassWordParameterCallBack getForgetPassWordCallBack() {
        return this.mForgetPassWordCallBack;
    }

    /**
     * 打开注册第一步
     */
    public void start() {
        startActivity(ModuleRegisterFirstStepActivity.class);
    }

    /**
     * 带上 withInteger 放入的参数打开页面，参数只用一次
     */
    public void startActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(this.mContext, cls);
        intent.putExtras(this.mExtras);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(this.mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.mContext.startActivity(intent);
        // The extras are reset after each launch so they never carry into the next one.
        this.mExtras = new Bundle();
        this.mContext = null;
    }
}
