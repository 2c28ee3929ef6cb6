/*
 * Sends POST requests for shops, shop details, brands, mail and the advance-buy list, and reports
 * each outcome as a Message to the caller's Handler, with what telling success from failure. Most
 * calls go through two helpers: getParams, which adds the common client fields, and post, which
 * reads the JSON reply's code, message and result and picks okWhat or failWhat. getMails differs
 * by sending two messages on success, and getAdvanceBuyList by building its body from the map
 * alone. The only state is the lazily created singleton.
 */
package net.telvevio.xiaobihuan.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.common.entity.MailEntity;
import net.telvevio.xiaobihuan.common.entity.MainAndBrandsEntity;
import net.telvevio.xiaobihuan.common.entity.ShopDetailEntity2;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

import org.json.JSONObject;

/**
 * UQiOnLine 网络接口请求类: 商家、站内信、预购清单
 */
public class UQIOnLineDatabaseB {

    private static UQIOnLineDatabaseB mUQIOnLineDatabase;

    /**
     * Created on the first call and reused afterwards. The object has no fields, so sharing it
     * carries no state between requests.
     */
    public static UQIOnLineDatabaseB getInstance() {
        if (null == mUQIOnLineDatabase) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseB();
        }
        return mUQIOnLineDatabase;
    }

    /**
     * 商家列表: 1601 List&lt;ShopEntity2&gt;, 1602 失败或没有数据
     */
    public void getShops(Context aCtx, Handler mHandler, Map<String, String> map) {
        String url = UQiAPI.BASE_SERVER_URL + UQiAPI.getShops;
        // TypeToken keeps the generic element type, so Gson builds a List of ShopEntity2 rather
        // than a list of maps.
        Type type = new TypeToken<List<ShopEntity2>>() {
        }.getType();
        post(url, getParams(aCtx, map), type, 1601, 1602, 0, mHandler);
    }

    /**
     * 商家的主营车型品牌和配件品牌: 1002 MainAndBrandsEntity (arg1 为传入的 type), 1003 错误信息
     */
    public void getMainproject(Context aCtx, Handler mHandler, int type) {
        String url = UQiAPI.BASE_SERVER_URL + UQiAPI.getMainproject;
        // The caller's type is not sent to the server; it only comes back as arg1 on both the
        // success and the failure message.
        post(url, getParams(aCtx, null), MainAndBrandsEntity.class, 1002, 1003, type, mHandler);
    }

    /**
     * 商家详情: 3002 ShopDetailEntity2, 3003 错误信息
     */
    public void getShopDetails(Context aCtx, Handler mHandler, Map<String, String> map) {
        String url = UQiAPI.BASE_SERVER_URL + UQiAPI.getShopDetails;
        post(url, getParams(aCtx, map), ShopDetailEntity2.class, 3002, 3003, 0, mHandler);
    }

    /**
     * 站内信: 1008 MailEntity, 1332 本页消息条数, 1009 失败或没有数据
     */
    public void getMails(Context aCtx, final Handler mHandler, int page, int pagesize) {
        String url = UQiAPI.BASE_SERVER_URL + UQiAPI.getMails;
        RequestParams params = getParams(aCtx, null);
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("pagesize", "" + pagesize);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject jObj = new JSONObject(info.result);
                    String str2 = jObj.optString("result");
                    // Success needs code 1000 and a result longer than two characters. An empty
                    // string, "[]" or "{}" therefore takes the 1009 path, carrying the server's
                    // message.
                    if (jObj.getInt("code") == 1000 && str2.length() > 2) {
                        MailEntity mailEntity = new Gson().fromJson(str2, MailEntity.class);
                        // A null list counts as 0, so 1332 carries "0" instead of throwing.
                        int count = mailEntity.getList() == null ? 0 : mailEntity.getList().size();
                        // The count is sent before the entity, and the handler's queue keeps that
                        // order, so 1332 arrives ahead of 1008.
                        getDataResult(String.valueOf(count), 1332, 0, mHandler);
                        getDataResult(mailEntity, 1008, 0, mHandler);
                    } else {
                        getDataResult(jObj.optString("message"), 1009, 0, mHandler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error sends an empty string here, whereas post sends a fixed text.
                    getDataResult("", 1009, 0, mHandler);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                getDataResult("网络异常，请检查您的网络哦", 1009, 0, mHandler);
            }
        });
    }

    /**
     * 预购买清单, map 里已带公共参数: 1333 result 文本, 1334 错误信息
     */
    public void getAdvanceBuyList(Handler mHandler, Map<String, String> map) {
        String url = UQiAPI.BASE_SERVER_URL + UQiAPI.getBuyList;
        RequestParams params = new RequestParams("UTF-8");
        // map must be non-null, and its entries are the whole request body.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // Passing String.class makes post forward result as raw text with no length check, so an
        // empty result still arrives as 1333.
        post(url, params, String.class, 1333, 1334, 0, mHandler);
    }

    /** map 里的参数加上四个公共参数 */
    private RequestParams getParams(Context aCtx, Map<String, String> map) {
        RequestParams params = new RequestParams("UTF-8");
        // A null map gives a body with only the four common fields.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        params.addBodyParameter("client_type", "android");
        // Values not stored are sent as empty strings rather than left out.
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        return params;
    }

    /**
     * code 为 1000 时把 result 按 type 解析 (String 时原样) 以 okWhat 发出, 否则以 failWhat 发出错误信息
     */
    private void post(String url, RequestParams params, final Type type, final int okWhat,
                      final int failWhat, final int arg1, final Handler mHandler) {
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject jObj = new JSONObject(info.result);
                    String str2 = jObj.optString("result");
                    // Order matters: a non-1000 code is checked first, so the server's message
                    // wins even when result holds data. The String case then skips the emptiness
                    // test below.
                    if (jObj.getInt("code") != 1000) {
                        getDataResult(jObj.optString("message"), failWhat, arg1, mHandler);
                    } else if (type == String.class) {
                        getDataResult(str2, okWhat, arg1, mHandler);
                    } else if (str2.length() <= 2) {
                        getDataResult("没查到数据哦，亲", failWhat, arg1, mHandler);
                    } else {
                        // Gson builds the object from either a Class or a generic Type. Malformed
                        // JSON throws and ends in the catch below as the parse-error message.
                        getDataResult(new Gson().fromJson(str2, type), okWhat, arg1, mHandler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getDataResult("数据解析异常", failWhat, arg1, mHandler);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The HTTP error and its text are dropped; only a fixed message is sent.
                getDataResult("网络异常，请检查您的网络哦", failWhat, arg1, mHandler);
            }
        });
    }

    private void getDataResult(Object obj, int what, int arg1, Handler mHandler) {
        // Message.obtain reuses a pooled message. arg1 is 0 for every call except getMainproject.
        Message obtainMessage = Message.obtain();
        obtainMessage.what = what;
        obtainMessage.arg1 = arg1;
        obtainMessage.obj = obj;
        mHandler.sendMessage(obtainMessage);
    }
}
