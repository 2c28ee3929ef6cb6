/*
 * Logs the user in again with the credentials stored in preferences and reacts to the outcome.
 * Without stored credentials it opens the login screen directly. A shared flag in CommDatas stops
 * a second login from starting while the flag is set.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;

import java.util.HashMap;
import java.util.Map;

/**
 * @类:UIUtils
 * @描述: token 失效 (1601) 后用保存的账号密码在当前服务上重新登录 (member/login)
 */
public class UIUtils {

    /**
     * 成功时新 token 已存入 SP, 提示用户重试; 没有保存的账号或登录失败时回到登录页.
     * 结果在 handler 所在线程处理, 不向 handler 发消息.
     */
    public static void login(final Context context, Handler handler) {
        // Returns at once while CommDatas.isLogining is true, so concurrent callers do not fire
        // duplicate login requests.
        if (CommDatas.isLogining) return;
        String userName = SpUtil.getString(context, Constant.USERNAME, "");
        String password = SpUtil.getString(context, Constant.PASSWORLD, "");
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            toLogin(context);
            return;
        }
        CommDatas.isLogining = true;
        Map<String, String> map = new HashMap<>();
        map.put("user_name", userName);
        map.put("type", "1");
        map.put("pwd", password);
        // The callback runs on the caller handler's Looper, or on the main Looper when handler is
        // null, so the toasts and startActivity run on that thread.
        Looper looper = handler != null ? handler.getLooper() : Looper.getMainLooper();
        UQIOnLineDatabaseA.getInstance().login(context, new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                // Code 3002 takes the retry-toast branch; every other code shows the expired toast
                // and opens the login page.
                if (msg.what == 3002) {
                    ToastUtil.show(context, "登录已过期，已为您重新登录，请重试");
                } else {
                    ToastUtil.show(context, "登录已过期，请重新登录");
                    toLogin(context);
                }
            }
        }, map);
    }

    private static void toLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity2.class);
        // NEW_TASK lets a non-Activity Context start the screen, and CLEAR_TASK removes the
        // existing task's activities so that back does not return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
