/*
 * Sends POST requests for the user's basic info, navigation data, orders, the car brand, series
 * and model lists, and the car-part tree, each with the four common client fields from getParams.
 * getBasicInfos and getNavInfos parse replies through post and report to a Handler. The order and
 * car-list calls hand the caller's own RequestCallBack straight to xUtils, so parsing is left to
 * the caller. saveCarPartsInfo writes its result into the greenDAO session held by UQiApplication
 * instead of replying. Unlike UQIOnLineDatabaseB, every handler success arrives as 1333 and every
 * failure as 1334, with code 1601 split out.
 */
package net.telvevio.xiaobihuan.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Random;

import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.entity.CarPartInfoListJsonStr;
import net.telvevio.xiaobihuan.common.entity.NavigationEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.gen.CarPartInfoListJsonStrDao;

import org.json.JSONObject;

/**
 * UQiOnLine 网络接口请求类: 基本信息、热门分类、订单、汽配城车型
 */
public class UQIOnLineDatabaseC {

    private static UQIOnLineDatabaseC mUQIOnLineDatabase;

    /**
     * Lazily created and reused; it holds no request state.
     */
    public static UQIOnLineDatabaseC getInstance() {
        if (null == mUQIOnLineDatabase) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseC();
        }
        return mUQIOnLineDatabase;
    }

    /**
     * 用户基本信息: 1333 AddressEntity, 1334 错误信息, 1601 token 失效
     */
    public void getBasicInfos(Context aCtx, Handler mHandler) {
        // A fresh random int, possibly negative, is appended right after the path, so two calls
        // are unlikely to share a URL.
        String url = UQiAPI.BASE_SERVER_URL + UQiAPI.getBasicInfos + new Random().nextInt();
        post(url, getParams(aCtx), AddressEntity.class, mHandler);
    }

    /**
     * 热门分类、车型、品牌: 1333 NavigationEntity, 1334 错误信息
     */
    public void getNavInfos(Context aCtx, Handler mHandler) {
        String url = UQiAPI.BASE_SERVER_URL + UQiAPI.getNavInfos;
        post(url, getParams(aCtx), NavigationEntity.class, mHandler);
    }

    /**
     * 订单列表, 由调用方的回调解析
     */
    public void getOrders(Context aCtx, String page, String pagesize, String datetype, String keywords,
                          RequestCallBack callBack) {
        String url = UQiAPI.BASE_SERVER_URL + UQiAPI.getOrders;
        RequestParams params = getParams(aCtx);
        // page and pagesize are always added with no emptiness check, unlike the two optional
        // fields below.
        params.addBodyParameter("page", page);
        params.addBodyParameter("pagesize", pagesize);
        // TextUtils.isEmpty covers both null and "", so either one leaves datetype out of the body
        // entirely.
        if (!TextUtils.isEmpty(datetype)) {
            params.addBodyParameter("datetype", datetype);
        }
        if (!TextUtils.isEmpty(keywords)) {
            // The keywords are sent under the name appkeywords.
            params.addBodyParameter("appkeywords", keywords);
        }
        // The caller's callback receives the reply or the failure directly; nothing here inspects
        // it.
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }

    /**
     * 汽配城车型品牌列表
     */
    public void uqiautocarBrandList(Context aCtx, RequestCallBack callBack) {
        String url = UQiAPI.BASE_SERVER_URL + UQiAPI.uqiautocarBrandList;
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, getParams(aCtx), callBack);
    }

    /**
     * 根据品牌获取车系
     */
    public void uqiautocarSeriesinfobybrandid(Context aCtx, String brandId, RequestCallBack callBack) {
        String url = UQiAPI.BASE_SERVER_URL + UQiAPI.uqiautocarSeriesinfobybrandid;
        RequestParams params = getParams(aCtx);
        params.addBodyParameter("brandId", brandId);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }

    /**
     * 根据车系获取车型和年款
     */
    public void uqiautocarGetmodellist(Context aCtx, String seriesId, String engine, String year,
                                       RequestCallBack callBack) {
        String url = UQiAPI.BASE_SERVER_URL + UQiAPI.uqiautocarGetmodellist;
        RequestParams params = getParams(aCtx);
        params.addBodyParameter("seriesId", seriesId);
        // All three fields are added even when empty.
        params.addBodyParameter("engine", engine);
        params.addBodyParameter("year", year);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }

    /**
     * 车身分类(parts/gettree)存入 greenDAO 的 CarPartInfoListJsonStr, 选择车身分类页从那里读
     */
    public void saveCarPartsInfo(final Context aCtx) {
        String url = UQiAPI.BASE_SERVER_URL + UQiAPI.getCarPartsInfo;
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, getParams(aCtx), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject jObj = new JSONObject(info.result);
                    // Only code 1000 touches the database; any other code, or a network failure,
                    // leaves the stored row as it was.
                    if (jObj.getInt("code") == 1000) {
                        // The application context must be a UQiApplication. Otherwise the cast
                        // throws and is caught before deleteAll, leaving the table unchanged.
                        CarPartInfoListJsonStrDao dao = ((UQiApplication) aCtx.getApplicationContext()).getDaoSession()
                                .getCarPartInfoListJsonStrDao();
                        // deleteAll runs before result is read as an array, so a result that is
                        // missing or not an array clears the table and inserts nothing. After a
                        // normal success the table holds just the one new row.
                        dao.deleteAll();
                        // The whole array is stored as a single JSON string.
                        dao.insert(new CarPartInfoListJsonStr(null, jObj.getJSONArray("result").toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    private RequestParams getParams(Context aCtx) {
        // Same four common fields as the other request classes, with no caller parameters; callers
        // add those after this returns.
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        return params;
    }

    /**
     * code 为 1000 时把 result 解析成 clazz 以 1333 发出; code 为 1601 (token 失效) 时发 1601; 其余发 1334 错误信息
     */
    private void post(String url, RequestParams params, final Class<?> clazz, final Handler mHandler) {
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject jObj = new JSONObject(info.result);
                    int code = jObj.getInt("code");
                    String str2 = jObj.optString("result");
                    // 1601 is tested before the general non-1000 case, or it would be reported as
                    // an ordinary 1334 failure.
                    if (code == 1601) {
                        getDataResult(jObj.optString("message"), 1601, mHandler);
                    } else if (code != 1000) {
                        getDataResult(jObj.optString("message"), 1334, mHandler);
                    } else if (str2.length() <= 2) {
                        getDataResult("没查到数据哦，亲", 1334, mHandler);
                    } else {
                        // Gson fills clazz from the result text. Malformed JSON throws and becomes
                        // the parse-error message on 1334.
                        getDataResult(new Gson().fromJson(str2, clazz), 1333, mHandler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getDataResult("数据解析异常", 1334, mHandler);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                getDataResult("网络异常，请检查您的网络哦", 1334, mHandler);
            }
        });
    }

    private void getDataResult(Object obj, int what, Handler mHandler) {
        // arg1 is not set, so it stays at the pooled default of 0.
        Message obtainMessage = Message.obtain();
        obtainMessage.what = what;
        obtainMessage.obj = obj;
        mHandler.sendMessage(obtainMessage);
    }
}
