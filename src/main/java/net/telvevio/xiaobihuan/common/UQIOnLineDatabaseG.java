/*
 * Looks up chat members with one POST. The body is built inline from the names plus the four
 * common client fields, and the result goes to the caller's Handler. Success forwards the raw
 * result text on 3002; any other code, invalid JSON or a transport failure goes to 3007 with a
 * message.
 */
package net.telvevio.xiaobihuan.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

import org.json.JSONObject;

/**
 * UQiOnLine 网络接口请求类: 环信聊天成员
 */
public class UQIOnLineDatabaseG {

    private static UQIOnLineDatabaseG mUQIOnLineDatabase;

    /**
     * Lazily created and reused; it holds no state between calls.
     */
    public static UQIOnLineDatabaseG getInstance() {
        if (null == mUQIOnLineDatabase) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseG();
        }
        return mUQIOnLineDatabase;
    }

    /**
     * 查询聊天成员 (环信用户名以逗号分隔): 3002 成功 (result 文本), 3007 错误信息
     */
    public void getIMMember(Context aCtx, final Handler mHandler, String users) {
        String url = UQiAPI.BASE_SERVER_URL + UQiAPI.getIMMember;
        RequestParams params = new RequestParams("UTF-8");
        // users is sent as given, with no splitting or validation here.
        params.addBodyParameter("im_usernames", users);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject jObj = new JSONObject(info.result);
                    // Only code 1000 is success, and no emptiness check follows, so an empty
                    // result still arrives as 3002.
                    if (jObj.getInt("code") == 1000) {
                        getDataResult(jObj.optString("result"), 3002, mHandler);
                    } else {
                        // optString gives an empty string when the reply has no message.
                        getDataResult(jObj.optString("message"), 3007, mHandler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Invalid JSON or a missing code field ends here.
                    getDataResult("数据解析异常", 3007, mHandler);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The HTTP error details are dropped; only the fixed text is sent.
                getDataResult("网络异常，请检查您的网络哦", 3007, mHandler);
            }
        });
    }

    private void getDataResult(Object obj, int what, Handler mHandler) {
        // Message.obtain takes a pooled message; arg1 stays at 0.
        Message obtainMessage = Message.obtain();
        obtainMessage.what = what;
        obtainMessage.obj = obj;
        mHandler.sendMessage(obtainMessage);
    }
}
