/*
 * Sends POST requests for the user's posts, shop replies, favourites, comment replies and the
 * unread-message count, reporting to the caller's Handler. The three paged lists share getPage,
 * which adds page and pagesize to the common fields from getParams. Those three and setComment
 * then go through post, which forwards the raw result text on success without parsing it.
 * getSmsCount parses its own reply to pull out one count.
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
 * UQiOnLine 网络接口请求类: 互动 (我的发布、回复、收藏、评论) 和未读消息数
 */
public class UQIOnLineDatabaseE {

    private static UQIOnLineDatabaseE mUQIOnLineDatabase;

    /**
     * Lazily created and reused; it keeps no request state.
     */
    public static UQIOnLineDatabaseE getInstance() {
        if (null == mUQIOnLineDatabase) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseE();
        }
        return mUQIOnLineDatabase;
    }

    /** 我的发布: 1333 result 文本, 1334 错误信息 */
    public void getFaBu(Context aCtx, Handler mHandler, int page, int pagesize) {
        // All three paged calls report on 1333 and 1334, so a handler serving more than one of
        // them cannot tell their replies apart by what alone.
        getPage(aCtx, mHandler, UQiAPI.getFaBu, page, pagesize);
    }

    /** 店铺回复: 1333 result 文本, 1334 错误信息 */
    public void getHuiFu(Context aCtx, Handler mHandler, int page, int pagesize) {
        getPage(aCtx, mHandler, UQiAPI.getHuiFu, page, pagesize);
    }

    /** 店铺收藏: 1333 result 文本, 1334 错误信息 */
    public void getShouCang(Context aCtx, Handler mHandler, int page, int pagesize) {
        getPage(aCtx, mHandler, UQiAPI.getShouCang, page, pagesize);
    }

    private void getPage(Context aCtx, Handler mHandler, String path, int page, int pagesize) {
        RequestParams params = getParams(aCtx);
        // Numbers are sent as decimal strings; for example, page 2 becomes "2".
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("pagesize", "" + pagesize);
        post(UQiAPI.BASE_SERVER_URL + path, params, 1333, 1334, mHandler);
    }

    /** 回复评论: 1223 成功, 1224 失败 */
    public void setComment(Context aCtx, Handler mHandler, String id, String content) {
        RequestParams params = getParams(aCtx);
        params.addBodyParameter("id", id);
        params.addBodyParameter("content", content);
        // Success forwards whatever result text the server returns, which may be empty.
        post(UQiAPI.BASE_SERVER_URL + UQiAPI.setComment, params, 1223, 1224, mHandler);
    }

    /**
     * 未读消息数: 2051 result.count (String), 2052 没有数据或失败
     */
    public void getSmsCount(Context aCtx, final Handler mHandler) {
        String url = UQiAPI.BASE_SERVER_URL + UQiAPI.getMessageNumber;
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, getParams(aCtx), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject jObj = new JSONObject(info.result);
                    String str2 = jObj.optString("result");
                    // This needs code 1000 and a result longer than two characters. Otherwise 2052
                    // carries a fixed text, not the server's message.
                    if (jObj.getInt("code") == 1000 && str2.length() > 2) {
                        // The result is parsed again as an object. A missing count field throws
                        // and ends in the catch, which sends an empty string on 2052.
                        getDataResult(new JSONObject(str2).getString("count"), 2051, mHandler);
                    } else {
                        getDataResult("没查到数据哦，亲", 2052, mHandler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getDataResult("", 2052, mHandler);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                getDataResult("网络异常，请检查您的网络哦", 2052, mHandler);
            }
        });
    }

    private RequestParams getParams(Context aCtx) {
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        // Values not stored are sent as empty strings.
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        return params;
    }

    /** code 为 1000 时以 okWhat 发出 result 文本, 否则以 failWhat 发出错误信息 */
    private void post(String url, RequestParams params, final int okWhat, final int failWhat, final Handler mHandler) {
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject jObj = new JSONObject(info.result);
                    // Only code 1000 counts as success, and there is no emptiness check, so an
                    // empty result still reaches okWhat.
                    if (jObj.getInt("code") == 1000) {
                        getDataResult(jObj.optString("result"), okWhat, mHandler);
                    } else {
                        // Any other code forwards the server's message, or an empty string if the
                        // reply has none.
                        getDataResult(jObj.optString("message"), failWhat, mHandler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Invalid JSON or a missing code field ends up here.
                    getDataResult("数据解析异常", failWhat, mHandler);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Transport failures always send the same fixed text.
                getDataResult("网络异常，请检查您的网络哦", failWhat, mHandler);
            }
        });
    }

    private void getDataResult(Object obj, int what, Handler mHandler) {
        Message obtainMessage = Message.obtain();
        // arg1 stays 0.
        obtainMessage.what = what;
        obtainMessage.obj = obj;
        mHandler.sendMessage(obtainMessage);
    }
}
