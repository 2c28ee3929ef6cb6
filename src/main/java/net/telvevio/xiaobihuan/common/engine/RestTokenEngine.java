/*
 * Posts the stored access token, client info and app version to the reset-token endpoint, then
 * updates shared state from the JSON reply. A reply code other than 1000 sets the static
 * Constant.isExpire; a code of 1000 clears it and saves any access_token and expires_in found in
 * the result. The request runs asynchronously through xUtils HttpUtils, so restToken returns
 * before any of this state changes.
 */
package net.telvevio.xiaobihuan.common.engine;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app 回到前台时重置登录过期时间 (member/loginresetexpire)
 */
public class RestTokenEngine {

    public static void restToken(Context context) {
        // Only the application context reaches the callback, so an activity passed in is not held
        // while the request is in flight.
        final Context ctx = context.getApplicationContext();
        String url = UQiAPI.BASE_SERVER_URL + UQiAPI.resetToken;
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(ctx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(ctx, ctx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(ctx, Constant.CLIENTINFO, ""));
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject jObj = new JSONObject(info.result);
                    // A missing or non-numeric code makes getInt throw; the catch below then
                    // leaves isExpire unchanged.
                    if (jObj.getInt("code") != 1000) {
                        // token 已失效
                        Constant.isExpire = true;
                        return;
                    }
                    Constant.isExpire = false;
                    JSONObject result = jObj.optJSONObject("result");
                    if (result == null) {
                        return;
                    }
                    // Each key is saved on its own, so a reply with only access_token keeps the
                    // old expires_in.
                    if (result.has("access_token")) {
                        SpUtil.putString(ctx, Constant.ACCESSTOKEN, result.getString("access_token"));
                    }
                    if (result.has("expires_in")) {
                        SpUtil.putString(ctx, Constant.EXPIRESIN, result.getString("expires_in"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored, which leaves isExpire and the stored token as they
            // were.
            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }
}
