/*
 * Sends requests from the app to a remote HTTP API with the xUtils HttpUtils client and turns each
 * reply into an Android Message for the caller's Handler, or in a few cases into a toast or a
 * started activity. Each method creates its own HttpUtils and fills a RequestParams with common
 * fields read from SpUtil and AppInfo: client type, access token, app version and client info. It
 * then sends asynchronously and returns at once, so results arrive later through the callback. Two
 * methods read a JSON envelope with a text code "000000", a success flag and a data field; most
 * others read an integer code 1000 and a result field. The only shared state is the single lazily
 * created instance, and each method picks its own Message.what values, so a handler must match the
 * values of the method it called.
 */
package net.telvevio.xiaobihuan.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.telvevio.xiaobihuan.common.entity.MyInvoiceClassEntity;
import net.telvevio.xiaobihuan.common.entity.ReplayEntity;
import net.telvevio.xiaobihuan.common.entity.SearchHistoryEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;
import net.telvevio.xiaobihuan.modules.activity.TypeHotSalesDetailsActivity;
import net.telvevio.xiaobihuan.modules.activity.WebviewActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从网络获取数据
 */

public class UQIOnLineDatabaseF {

    /**
     * The one shared instance handed out by getInstance; it stays null until the first call.
     */
    private static UQIOnLineDatabaseF mUQIOnLineDatabase = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards. The class
     * keeps no per-request state, so every method can be called on it repeatedly.
     */
    public static UQIOnLineDatabaseF getInstance() {
        if (mUQIOnLineDatabase == null) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseF();
        }
        return mUQIOnLineDatabase;
    }

    /**
     * 上传单令牌单文件
     */
    public void setPustPic(final Context mCtx, final Handler mHandler, File singleFile) {
        // Uploads one file as a multipart POST and reports to mHandler. Success sends what 1221
        // with the server's data string. Every error sends what 1222 with the failure text: an
        // empty body, a bad JSON reply, a code other than "000000", a false success flag or a
        // network failure.
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        // The token is read under Constant.access_token, a different preference key from the
        // Constant.ACCESSTOKEN used by the int-code methods below. An absent value is sent as an
        // empty string rather than stopping the request.
        String access_token = SpUtil.getString(mCtx, Constant.access_token, "");

        // The same token string goes out twice, once as access_token and once as token, so both
        // names carry an identical value.
        params.addBodyParameter("access_token", access_token);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("token", access_token);
        // The version name of the app's own package is sent as v, as it is in every request in
        // this class.
        params.addBodyParameter("v", AppInfo.getAppVersionName(mCtx, mCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mCtx, Constant.CLIENTINFO, ""));
        try {
            // If the file cannot be opened, 1222 is sent and no request goes out.
            params.addBodyParameter("file", new FileInputStream(singleFile), singleFile.length(), singleFile.getName(), "multipart/form-data");

        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = 1222;
            msg.obj = "上传失败，请稍后重试";
            mHandler.sendMessage(msg);
            return;
        }

        // This upload targets a fixed absolute address instead of UQiAPI.BASE_SERVER_URL, so
        // changing the base URL does not move it.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.data2.example/sys/file", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {

                        // An empty or null body counts as failure; the check runs before parsing,
                        // so new JSONObject never sees such a body.
                        String responseInfo = info.result;
                        if (TextUtils.isEmpty(responseInfo)) {
                            Message msg = Message.obtain();
                            msg.what = 1222;
                            msg.obj = "上传失败，请稍后重试";
                            mHandler.sendMessage(msg);
                        } else {
                            try {
                                JSONObject obj = new JSONObject(responseInfo);
                                //1、获取整体的code判断是否调接口成功
                                String code = obj.getString("code");
                                // The code is compared as text, so it must be exactly "000000"; a
                                // code such as "1000" takes the failure branch.
                                if (code.equals("000000")) {
                                    // Even with a good code the reply needs success true. A
                                    // missing success key throws JSONException and lands in the
                                    // catch below, which also sends 1222.
                                    if (!Boolean.valueOf(obj.getBoolean("success"))) {
                                        Message msg = Message.obtain();
                                        msg.what = 1222;
                                        msg.obj = "上传失败，请稍后重试";
                                        mHandler.sendMessage(msg);
                                    } else {
                                        Message msg = Message.obtain();
                                        msg.what = 1221;
                                        // The data value is passed on as a string, because
                                        // getString turns a non-string JSON value into its text
                                        // form. A missing data key throws into the catch.
                                        msg.obj = obj.getString("data");
                                        mHandler.sendMessage(msg);
                                    }

                                } else {
                                    //公式code错误
                                    Message msg = Message.obtain();
                                    msg.what = 1222;
                                    msg.obj = "上传失败，请稍后重试";
                                    mHandler.sendMessage(msg);
                                }

                            } catch (JSONException e) {
                                // Any parse problem, such as a body that is not JSON or lacks
                                // code, is reported with the same 1222 and text as a server
                                // refusal, so the handler cannot tell them apart.
                                Message msg = Message.obtain();
                                msg.what = 1222;
                                msg.obj = "上传失败，请稍后重试";
                                mHandler.sendMessage(msg);
                            }

                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Transport errors reported by xUtils also become 1222 with the same text.
                        Message msg = Message.obtain();
                        msg.what = 1222;
                        msg.obj = "上传失败，请稍后重试";
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * 发送反馈意见
     */
    public void setCorrectNumerber(final Context mCtx, final Handler mHandler, RequestParams params) {

        // Posts the caller's prepared params to the correction endpoint. It answers with the same
        // 1221/1222 scheme and texts as setPustPic, so one handler can serve both calls.
        HttpUtils httpUtils = new HttpUtils();
        String access_token = SpUtil.getString(mCtx, Constant.access_token, "");

        // The common fields are added to the caller's RequestParams object itself, so after this
        // call that object also holds the token, client type, version and client info.
        params.addBodyParameter("access_token", access_token);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("token", access_token);
        params.addBodyParameter("v", AppInfo.getAppVersionName(mCtx, mCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mCtx, Constant.CLIENTINFO, ""));


        // Like the file upload, this uses a fixed absolute address rather than the shared base
        // URL.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.data2.example/carmodel/adapt/correct", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {

                        String responseInfo = info.result;
                        if (TextUtils.isEmpty(responseInfo)) {
                            Message msg = Message.obtain();
                            msg.what = 1222;
                            msg.obj = "上传失败，请稍后重试";
                            mHandler.sendMessage(msg);
                        } else {
                            try {
                                JSONObject obj = new JSONObject(responseInfo);
                                //1、获取整体的code判断是否调接口成功
                                String code = obj.getString("code");
                                // The same envelope rules as setPustPic apply here: the text code
                                // "000000" and success true are both needed before 1221 is sent.
                                if (code.equals("000000")) {
                                    if (!Boolean.valueOf(obj.getBoolean("success"))) {
                                        Message msg = Message.obtain();
                                        msg.what = 1222;
                                        msg.obj = "上传失败，请稍后重试";
                                        mHandler.sendMessage(msg);
                                    } else {
                                        Message msg = Message.obtain();
                                        // On success the handler receives the data field as a
                                        // string, not a parsed object.
                                        msg.what = 1221;
                                        msg.obj = obj.getString("data");
                                        mHandler.sendMessage(msg);
                                    }

                                } else {
                                    //公式code错误
                                    Message msg = Message.obtain();
                                    msg.what = 1222;
                                    msg.obj = "上传失败，请稍后重试";
                                    mHandler.sendMessage(msg);
                                }

                            } catch (JSONException e) {
                                Message msg = Message.obtain();
                                msg.what = 1222;
                                msg.obj = "上传失败，请稍后重试";
                                mHandler.sendMessage(msg);
                            }

                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Message msg = Message.obtain();
                        msg.what = 1222;
                        msg.obj = "上传失败，请稍后重试";
                        mHandler.sendMessage(msg);
                    }
                });
    }


    /**
     * 上传个人头像到服务器
     */
    public void setPersonAvater(final Context mCtx, final Handler mHandler) {
        // Uploads the avatar image. It reports 1221 with a fixed success text only when the server
        // answers code 1000 with operate "1". Every other outcome, including a network failure,
        // sends 1222.
        String url = UQiAPI.BASE_SERVER_URL + "member/modifyavater";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        // From this method on, the token is read under Constant.ACCESSTOKEN and sent only as
        // access_token.
        params.addBodyParameter("access_token", SpUtil.getString(mCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v", AppInfo.getAppVersionName(mCtx, mCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mCtx, Constant.CLIENTINFO, ""));
        // The avatar is always read from CommDatas.xmPicPath, so that file must be written before
        // this call. If it cannot be opened, 1222 is sent and no request goes out.
        File singleFile = new File(CommDatas.xmPicPath);
        try {
            // The file goes under the form field name UploadForm[file], unlike the plain file
            // field used by setPustPic.
            params.addBodyParameter("UploadForm[file]", new FileInputStream(singleFile), singleFile.length(), singleFile.getName(), "multipart/form-data");

        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = 1222;
            msg.obj = "上传失败，请稍后重试";
            mHandler.sendMessage(msg);
            return;
        }

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {

                        String responseInfo = info.result;
                        if (TextUtils.isEmpty(responseInfo)) {
                            Message msg = Message.obtain();
                            msg.what = 1222;
                            msg.obj = "上传失败，请稍后重试";
                            mHandler.sendMessage(msg);
                        } else {
                            try {
                                JSONObject obj = new JSONObject(responseInfo);
                                //1、获取整体的code判断是否调接口成功
                                int code = obj.getInt("code");
                                // Here code is read with getInt and must equal 1000. Any other
                                // value, or a code that cannot be read as a number, ends in 1222.
                                if (code == 1000) {
                                    //2、获取重要的json字符串
                                    String resultStr = obj.getString("result");
                                    // A result of two characters or fewer is treated as empty.
                                    // "{}" and "[]" have length 2 and an empty string has length
                                    // 0, so none of them reach the parse below; {"operate":"1"}
                                    // has length 15 and does.
                                    if (resultStr.length() <= 2) {
                                        Message msg = Message.obtain();
                                        msg.what = 1222;
                                        msg.obj = "上传失败，请稍后重试";
                                        mHandler.sendMessage(msg);
                                    } else {
                                        //3、解析json,先获取json文件，在获取里面的键值对比
                                        JSONObject result = new JSONObject(resultStr);
                                        // A missing operate key throws JSONException and ends in
                                        // 1222 through the catch.
                                        String isCanOption = result.getString("operate");
                                        // Only operate equal to "1" counts as success; a numeric 1
                                        // also matches, because getString returns its text form.
                                        // "0" or any other text sends 1222.
                                        if (TextUtils.equals(isCanOption, "1")) {
                                            Message msg = Message.obtain();
                                            msg.what = 1221;
                                            msg.obj = "上传成功";
                                            mHandler.sendMessage(msg);
                                        } else {
                                            Message msg = Message.obtain();
                                            msg.what = 1222;
                                            msg.obj = "上传失败，请稍后重试";
                                            mHandler.sendMessage(msg);
                                        }
                                    }

                                } else {
                                    //公式code错误
                                    Message msg = Message.obtain();
                                    msg.what = 1222;
                                    msg.obj = "上传失败，请稍后重试";
                                    mHandler.sendMessage(msg);
                                }

                            } catch (JSONException e) {
                                Message msg = Message.obtain();
                                msg.what = 1222;
                                msg.obj = "上传失败，请稍后重试";
                                mHandler.sendMessage(msg);
                            }

                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Message msg = Message.obtain();
                        msg.what = 1222;
                        msg.obj = "上传失败，请稍后重试";
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * * 我的发票抬头列表
     */
    public void getMyInvoiceClass(Context mCtx, final Handler mHandler, Map<String, String> map) {
        // Fetches the invoice-title list. It sends what 2071 with a MyInvoiceClassEntity built by
        // Gson, or 2073 with a text on network failure, an empty result or a JSON error.
        String url = UQiAPI.BASE_SERVER_URL + "invoice/invoicelist";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mCtx, mCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mCtx, Constant.CLIENTINFO, ""));

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // Network failures and empty results share 2073 and differ only in the message
                // text.
                Message msg = Message.obtain();
                msg.what = 2073;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    String str = info.result;
                    JSONObject obj = new JSONObject(str);
                    //1、获取整体的code判断是否调接口成功
                    int code = obj.getInt("code");
                    // The value is discarded, but the call still requires a message key: a reply
                    // without one throws JSONException and goes to the catch instead of the code
                    // check. The methods below repeat this pattern.
                    obj.getString("message");

                    // Only code 1000 produces a message. Any other code sends nothing, and a parse
                    // error sends 2073.
                    if (code == 1000) {
                        //2、获取重要的json字符串
                        String resultStr = obj.getString("result");
                        // This uses the same two-character threshold as the avatar upload, so "{}"
                        // or "[]" counts as no data.
                        if (resultStr.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 2073;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                        } else {
                            // The TypeToken describes a single MyInvoiceClassEntity, so result has
                            // to be a JSON object whose fields map onto that class; Gson fills it
                            // by field name.
                            Type type = new TypeToken<MyInvoiceClassEntity>() {
                            }.getType();
                            Gson gson = new Gson();
                            MyInvoiceClassEntity myInvoiceClassEntity = gson.fromJson(resultStr, type);
                            //3、解析json,先获取json文件，在获取里面的键值对比
                            Message msg = Message.obtain();
                            // 2071 carries an entity object while 2073 carries a String, so the
                            // handler must check what before casting obj.
                            msg.what = 2071;
                            msg.obj = myInvoiceClassEntity;
                            mHandler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors report the no-data text rather than the network text, under the
                    // same 2073.
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 2073;
                    msg.obj = "没查到数据哦，亲";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * * 保存发票抬头
     */
    public void getSaveInvoice(Context mCtx, final Handler mHandler, Map<String, String> map) {
        // Saves an invoice title built from the content and title entries of map, and sends 2081
        // with the new record's id on success.
        String url = UQiAPI.BASE_SERVER_URL + "invoice/add";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mCtx, Constant.ACCESSTOKEN, ""));
        // Both values come straight from map with no checks, so an absent key gives null here.
        params.addBodyParameter("content", map.get("content"));
        params.addBodyParameter("title", map.get("title"));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mCtx, mCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mCtx, Constant.CLIENTINFO, ""));

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Message msg = Message.obtain();
                msg.what = 2083;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    String str = info.result;
                    JSONObject obj = new JSONObject(str);
                    //1、获取整体的code判断是否调接口成功
                    int code = obj.getInt("code");
                    obj.getString("message");

                    // A code other than 1000 sends nothing, so in that case the handler hears
                    // about neither success nor refusal.
                    if (code == 1000) {
                        //2、获取重要的json字符串
                        String resultStr = obj.getString("result");
                        if (resultStr.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 2082;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                        } else {
                            // The result text is parsed again as an object and must contain id;
                            // the id is forwarded as a string.
                            JSONObject object = new JSONObject(resultStr);
                            String id = object.getString("id");
                            //3、解析json,先获取json文件，在获取里面的键值对比
                            Message msg = Message.obtain();
                            msg.what = 2081;
                            msg.obj = id;
                            mHandler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    // JSON errors reuse 2083 but put the Integer 0 in obj, while network failures
                    // put a String there under the same what. The type of obj therefore depends on
                    // which path ran.
                    Message msg = Message.obtain();
                    msg.what = 2083;
                    msg.obj = 0;
                    mHandler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * * 删除发票抬头
     */
    public void getDelInvoice(Context mCtx, final Handler mHandler, Map<String, String> map) {
        // Deletes the invoice title whose id is taken from map. It sends 2091 with the server's
        // operate value, 2092 for an empty result, or 2093 on network failure.
        String url = UQiAPI.BASE_SERVER_URL + "invoice/del";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("id", map.get("id"));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mCtx, mCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mCtx, Constant.CLIENTINFO, ""));

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Message msg = Message.obtain();
                msg.what = 2093;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    String str = info.result;
                    JSONObject obj = new JSONObject(str);
                    //1、获取整体的code判断是否调接口成功
                    int code = obj.getInt("code");
                    obj.getString("message");

                    // As in the save call, a code other than 1000 sends nothing.
                    if (code == 1000) {
                        //2、获取重要的json字符串
                        String resultStr = obj.getString("result");
                        if (resultStr.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 2092;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                        } else {
                            // The operate value is handed on as text without being checked, so the
                            // handler decides what counts as deleted.
                            JSONObject object = new JSONObject(resultStr);
                            String operate = object.getString("operate");
                            //3、解析json,先获取json文件，在获取里面的键值对比
                            Message msg = Message.obtain();
                            msg.what = 2091;
                            msg.obj = operate;
                            mHandler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    // A parse error is only printed here; unlike the save and list calls, no
                    // message reaches the handler.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 个人中心退出登录
     */
    public void getLogOut(Context mCtx, RequestCallBack callBack) {
        // Logout takes the caller's own RequestCallBack and hands it straight to send, so all
        // reply handling lives with the caller; only the common fields are sent.
        String url = UQiAPI.BASE_SERVER_URL + "member/logout";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mCtx, mCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }


    /**
     * 获取商城购物车数量
     */
    public void getShopSmsCount(Context mCtx, final Handler mHandler) {
        // Asks for the cart and reports its count: 2051 with the count string, 2052 when result is
        // empty, and 2053 on failure. The trailing "?" stays in the URL of this POST, whose fields
        // go in the body.
        String url = UQiAPI.BASE_SERVER_URL + "cart/list?";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mCtx, mCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Message msg = Message.obtain();
                msg.what = 2053;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    String str = info.result;
                    JSONObject obj = new JSONObject(str);
                    //1、获取整体的code判断是否调接口成功
                    int code = obj.getInt("code");
                    obj.getString("message");

                    // Codes other than 1000 send no message.
                    if (code == 1000) {
                        //2、获取重要的json字符串
                        String resultStr = obj.getString("result");
                        if (resultStr.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 2052;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                        } else {
                            JSONObject object = new JSONObject(resultStr);
                            // count is read with getString, so a numeric count arrives as text: 3
                            // becomes "3". The handler must parse it if it needs a number.
                            String count = object.getString("count");
                            //3、解析json,先获取json文件，在获取里面的键值对比
                            Message msg = Message.obtain();
                            msg.what = 2051;
                            msg.obj = count;
                            mHandler.sendMessage(msg);
                        }

                    }
                } catch (JSONException e) {
                    // A JSON error gives 2053 with the Integer -1, while a network error gives
                    // 2053 with a String.
                    Message msg = Message.obtain();
                    msg.what = 2053;
                    msg.obj = -1;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 店铺点赞
     */
    public void getShopSupport(Context mCtx, final Handler mHandler, String id) {
        // Likes a store by id. It reports 2113 with the operate value, 2114 for an empty result,
        // and 2115 for either a network error (String obj) or a JSON error (Integer -1 obj).
        String url = UQiAPI.BASE_SERVER_URL + "newstore/support";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("id", id);
        params.addBodyParameter("v", AppInfo.getAppVersionName(mCtx, mCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Message msg = Message.obtain();
                msg.what = 2115;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    String str = info.result;
                    JSONObject obj = new JSONObject(str);
                    //1、获取整体的code判断是否调接口成功
                    int code = obj.getInt("code");
                    obj.getString("message");

                    // As with the cart count, a code other than 1000 produces no message.
                    if (code == 1000) {
                        //2、获取重要的json字符串
                        String resultStr = obj.getString("result");
                        if (resultStr.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 2114;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                        } else {
                            JSONObject object = new JSONObject(resultStr);
                            String operate = object.getString("operate");
                            //3、解析json,先获取json文件，在获取里面的键值对比
                            Message msg = Message.obtain();
                            msg.what = 2113;
                            msg.obj = operate;
                            mHandler.sendMessage(msg);
                        }

                    }
                } catch (JSONException e) {
                    Message msg = Message.obtain();
                    msg.what = 2115;
                    msg.obj = -1;
                    mHandler.sendMessage(msg);
                }
            }
        });

    }

    /**
     * 统计拨打店铺联系电话
     */
    public void getShopCallTime(final Context aCtx, final Handler mHandler, String storeId, String storeMobile) {
        // Records a dial of a store's phone number; storeId and storeMobile are sent as given.
        String url = UQiAPI.BASE_SERVER_URL + "newstore/storedialnum";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("store_id", storeId);
        params.addBodyParameter("store_mobile", storeMobile);
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure does not reach the handler; instead it shows a toast whose
                // text is just the xUtils exception code as a number.
                int errCode = e.getExceptionCode();
                ToastUtil.show(aCtx, errCode + "");

            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    String str = info.result;
                    JSONObject obj = new JSONObject(str);
                    //1、获取整体的code判断是否调接口成功
                    int code = obj.getInt("code");
                    obj.getString("message");

                    if (code == 1000) {
                        //2、获取重要的json字符串
                        String resultStr = obj.getString("result");
                        // An empty result ends the callback quietly, with nothing sent.
                        if (resultStr.length() <= 2) {
                            return;
                        } else {
                            JSONObject object = new JSONObject(resultStr);
                            String operate = object.getString("operate");
                            //3、解析json,先获取json文件，在获取里面的键值对比
                            Message msg = Message.obtain();
                            // what is not set for either message in this method, so both carry the
                            // default 0 from Message.obtain. The handler can only tell them apart
                            // by obj: a String on success and the Integer -1 after a JSON error.
                            msg.obj = operate;
                            mHandler.sendMessage(msg);
                        }

                    }
                } catch (JSONException e) {
                    Message msg = Message.obtain();
                    msg.obj = -1;
                    mHandler.sendMessage(msg);
                }
            }
        });

    }

    /**
     * 访问某个店铺数统计
     */
    public void getShopLook(Context mCtx, final Handler mHandler, String storeId) {
        // Counts a visit to a store. Both callbacks below are empty, so this request gives the
        // caller no result or error.
        String url = UQiAPI.BASE_SERVER_URL + "newstore/storeviewnum";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("store_id", storeId);
        params.addBodyParameter("v", AppInfo.getAppVersionName(mCtx, mCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {

            }
        });

    }

    /**
     * 全部回复列表
     */
    public void getAllReplayList(Context mCtx, final Handler mHandler, String id, String Page) {
        // A new Random is appended to the URL. Random does not override toString, so this adds its
        // class name and identity hash code, which usually differs on each call and so makes each
        // URL distinct.
        String url = UQiAPI.BASE_SERVER_URL + "interactive/allreplaylist?" + (new Random());

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        // This is the one GET request in the class, so the fields are added as query parameters
        // rather than body fields.
        params.addQueryStringParameter("client_type", "android");
        params.addQueryStringParameter("access_token", SpUtil.getString(mCtx, Constant.ACCESSTOKEN, ""));
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("page", Page);
        params.addQueryStringParameter("v", AppInfo.getAppVersionName(mCtx, mCtx.getPackageName()));
        params.addQueryStringParameter("client_info", SpUtil.getString(mCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    String str = info.result;
                    JSONObject obj = new JSONObject(str);
                    //1、获取整体的code判断是否调接口成功
                    int code = obj.getInt("code");
                    obj.getString("message");

                    // Outcomes are 1225 with the reply list, or 1226 in four cases: an empty
                    // result (String obj), any other code (Integer -1), a JSON error (Integer -1)
                    // or a network failure (String).
                    if (code == 1000) {
                        //2、获取重要的json字符串
                        String resultStr = obj.getString("result");
                        if (resultStr.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1226;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                        } else {
                            // result must be a JSON array whose elements map onto ReplayEntity;
                            // Gson builds a List of them.
                            Type type = new TypeToken<List<ReplayEntity>>() {
                            }.getType();
                            Gson gson = new Gson();
                            List<ReplayEntity> replayList = gson.fromJson(resultStr, type);

                            Message msg = Message.obtain();
                            msg.what = 1225;
                            msg.obj = replayList;
                            mHandler.sendMessage(msg);
                        }

                    } else {
                        //公式code错误
                        Message msg = Message.obtain();
                        msg.what = 1226;
                        msg.obj = -1;
                        mHandler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    Message msg = Message.obtain();
                    msg.what = 1226;
                    msg.obj = -1;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message msg = Message.obtain();
                msg.what = 1226;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }
        });

    }

    /**
     * 获取分类专题详情并跳转
     */
    public void getTypeSpecialDetail(final Context aCtx, final Handler mHandler, Map<String, String> map) {
        // Looks up the topic for the given type and city, then opens a screen for it directly from
        // the callback based on link_url_type. The handler is only told about failures, with 1226.
        String url = UQiAPI.BASE_SERVER_URL + "special/typespecialdetail";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("type", map.get("type"));
        // The city comes from preferences and falls back to CommDatas.CITYID when none is stored.
        params.addBodyParameter("city_id", SpUtil.getString(aCtx, Constant.CITYID, CommDatas.CITYID));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Message msg = Message.obtain();
                msg.what = 1226;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {

                    String str = info.result;
                    JSONObject obj = new JSONObject(str);
                    //1、获取整体的code判断是否调接口成功
                    int code = obj.getInt("code");
                    obj.getString("message");
                    if (code == 1000) {
                        //2、获取重要的json字符串
                        String resultStr = obj.getString("result");
                        if (resultStr.length() <= 2) {
                            // An empty result only shows a toast and sends nothing to the handler.
                            ToastUtil.show(aCtx, "暂无相关活动");
                        } else {
                            JSONObject object = new JSONObject(resultStr);
                            // Both link_url_type and link_url_id are required; a missing one
                            // throws and ends in an empty 1226 message.
                            int link_url_type = object.getInt("link_url_type");
                            String link_url_id = object.getString("link_url_id");
                            // Type 1 opens the topic screen with link_url_id as special_id. Types
                            // 3 and 4 are checked separately below, and any other type opens
                            // nothing.
                            if (link_url_type == 1) {//跳转到商城专题
                                Intent intent = new Intent(aCtx, TypeHotSalesDetailsActivity.class);
                                intent.putExtra("special_id", link_url_id);
                                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is
                                // started from a Context that is not an Activity.
                                // EXCLUDE_FROM_RECENTS keeps the new task out of the recent-apps
                                // list.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                intent.putExtra("itemName", "专题");
                                aCtx.startActivity(intent);
                            }

                            if (link_url_type == 3) {
                                Intent intent = new Intent(aCtx, ProductListsActivity.class);
                                // For type 3 the object also needs an integer id, which is sent as
                                // gc_id. link_url_id serves as both the search keyword and the
                                // screen title, and car, brand and city are sent empty.
                                int tid = object.getInt("id");
                                intent.putExtra("gc_id", tid);
                                intent.putExtra("keyword", link_url_id);
                                intent.putExtra("car_id", "");
                                intent.putExtra("brand", "");
                                intent.putExtra("city_id", "");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                intent.putExtra("itemName", link_url_id);
                                aCtx.startActivity(intent);
                            }
                            //跳转的是内置浏览器
                            if (link_url_type == 4) {
                                // For type 4, link_url_id is read a second time and passed as the
                                // URL to open; the same value also becomes the page title.
                                Intent i_web = new Intent(aCtx, WebviewActivity.class);
                                i_web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i_web.putExtra("url", object.getString("link_url_id"));
                                i_web.putExtra("titleName", link_url_id);
                                aCtx.startActivity(i_web);
                            }
                        }
                    } else {
                        //公式code错误
                        mHandler.sendEmptyMessage(1226);
                    }

                } catch (JSONException e) {
                    // A JSON error and a non-1000 code both send an empty 1226 with obj null,
                    // whereas a network failure sends 1226 with a text.
                    mHandler.sendEmptyMessage(1226);
                }
            }

        });

    }

    /*
    *	 获取搜索热词
    *	 */
    public void getShopHotSearch(Context mCtx, final Handler mHandler, Map<String, String> map) {
        // Loads the hot search words for the requested page and sends them under 1333 as a List of
        // Strings.
        String url = UQiAPI.BASE_SERVER_URL + "newstore/hotlist_record";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mCtx, mCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Message msg = Message.obtain();
                msg.what = 1334;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {

                    String str = info.result;
                    JSONObject obj = new JSONObject(str);
                    //1、获取整体的code判断是否调接口成功
                    int code = obj.getInt("code");
                    obj.getString("message");
                    // The list is created before the code check, so a code other than 1000 still
                    // sends 1333 with an empty list.
                    final List<String> sList = new ArrayList<String>();
                    if (code == 1000) {
                        //2、获取重要的json字符串
                        String resultStr = obj.getString("result");
                        // An empty result also uses 1333 but carries a String, and the return
                        // skips the list message below. The handler must therefore check whether
                        // obj is a String or a List.
                        if (resultStr.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1333;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        } else {
                            // This reads "result" as a real JSON array in the response, not by
                            // re-parsing resultStr. If the server sends the array as a quoted
                            // string, getJSONArray throws and the catch sends 1334 to mHandler.
                            JSONArray ja = obj.getJSONArray("result");
                            // Each array entry is taken as text, in order; getString turns a
                            // number entry into its text form.
                            for (int j = 0; j < ja.length(); j++) {
                                String keyword = ja.getString(j);
                                sList.add(keyword);
                            }
                        }
                    }
                    Message msg = Message.obtain();
                    msg.what = 1333;
                    msg.obj = sList;
                    mHandler.sendMessage(msg);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // JSON errors send 1334 with the no-data text, while network failures send
                    // 1334 with the network text.
                    Message msg = Message.obtain();
                    msg.what = 1334;
                    msg.obj = "没查到数据哦，亲";
                    mHandler.sendMessage(msg);
                }
            }

        });
    }


    /*
    *	 获取商城搜索小店的历史记录
    *	 */
    public void getShopSearchHistory(Context mCtx, final Handler mHandler, Map<String, String> map) {
        // Loads the user's store search history for the requested page and sends it under 1331 as
        // a List of SearchHistoryEntity objects, each holding only the keyword.
        String url = UQiAPI.BASE_SERVER_URL + "newstore/list_record";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mCtx, mCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Message msg = Message.obtain();
                msg.what = 1334;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {

                    String str = info.result;
                    JSONObject obj = new JSONObject(str);
                    //1、获取整体的code判断是否调接口成功
                    int code = obj.getInt("code");
                    obj.getString("message");
                    // The list is created before the code check, so a code other than 1000 sends
                    // 1331 with an empty list.
                    List<SearchHistoryEntity> entityList = new ArrayList<SearchHistoryEntity>();
                    if (code == 1000) {
                        //2、获取重要的json字符串
                        String resultStr = obj.getString("result");
                        if (resultStr.length() <= 2) {
                            // An empty result returns without any message, unlike the non-1000
                            // case, which sends an empty list.
                            return;
                        } else {
                            // Here result is parsed from its text form as an array, and every
                            // element has to be an object with a keyword field. One bad element
                            // throws and drops the whole list.
                            JSONArray ja = new JSONArray(resultStr);
                            for (int j = 0; j < ja.length(); j++) {
                                SearchHistoryEntity entity = new SearchHistoryEntity();
                                JSONObject jsonObject = ja.getJSONObject(j);
                                entity.setKeyword(jsonObject.getString("keyword"));
                                entityList.add(entity);
                            }
                        }
                    }
                    Message msg = Message.obtain();
                    msg.what = 1331;
                    msg.obj = entityList;
                    mHandler.sendMessage(msg);

                } catch (JSONException e) {
                    // A JSON error leaves the handler without a message, and so does a network
                    // failure.
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 添加商店搜索记录
     */

    public void addShopSearchHistory(Context mCtx, final Handler mHandler, String history) {
        // Saves one search keyword to the server's history and sends 1006 with the operate value
        // when that succeeds.
        String url = UQiAPI.BASE_SERVER_URL + "newstore/add_record";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("keyword", history);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mCtx, mCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            // Network failures are ignored, and the handler receives nothing.
            @Override
            public void onFailure(HttpException e, String s) {


            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {

                    String str = info.result;
                    JSONObject obj = new JSONObject(str);
                    //1、获取整体的code判断是否调接口成功
                    int code = obj.getInt("code");
                    obj.getString("message");
                    if (code == 1000) {
                        //2、获取重要的json字符串
                        String resultStr = obj.getString("result");
                        // This check only catches an empty string. "{}" has length 2, so it goes
                        // on to the parse and, lacking operate, throws into the catch, where
                        // nothing is sent.
                        if (resultStr.length() <= 0) {
                            Message msg = Message.obtain();
                            // This message leaves what at 0, so the handler can only recognise it
                            // by its String obj.
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                        } else {
                            // result must be a JSON object holding operate; the value is forwarded
                            // as text under 1006.
                            JSONObject object = new JSONObject(resultStr);
                            String operate = object.getString("operate");
                            //3、解析json,先获取json文件，在获取里面的键值对比
                            Message msg = Message.obtain();
                            msg.what = 1006;
                            msg.obj = operate;
                            mHandler.sendMessage(msg);
                        }

                    }
                } catch (JSONException e) {
                    // JSON errors are only printed, so no message reaches the handler.
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * 清空搜索记录
     */

    public void deleteShopSearchHistory(Context mCtx, final Handler mHandler) {
        // Clears the user's store search history. It sends 1004 with operate on success, or 1005
        // with a failure text when the code is not 1000.
        String url = UQiAPI.BASE_SERVER_URL + "newstore/del_record";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mCtx, mCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {

                    String str = info.result;
                    JSONObject obj = new JSONObject(str);
                    //1、获取整体的code判断是否调接口成功
                    int code = obj.getInt("code");
                    obj.getString("message");
                    if (code == 1000) {
                        //2、获取重要的json字符串
                        String resultStr = obj.getString("result");
                        // As in addShopSearchHistory, only an empty string takes this branch, and
                        // its message has what 0.
                        if (resultStr.length() <= 0) {
                            Message msg = Message.obtain();
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                        } else {
                            JSONObject object = new JSONObject(resultStr);
                            String operate = object.getString("operate");
                            Log.i("aaa", operate);
                            //3、解析json,先获取json文件，在获取里面的键值对比
                            Message msg = Message.obtain();
                            msg.what = 1004;
                            msg.obj = operate;
                            mHandler.sendMessage(msg);
                        }

                    } else {
                        // This is the one search-history call that reports a non-1000 code, using
                        // 1005 with a failure text.
                        Message msg = Message.obtain();
                        msg.what = 1005;
                        msg.obj = "清空失败";
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    // JSON errors send nothing, and network failures are also ignored, so the
                    // handler only hears from this call on 1004, 1005 or the what-0 empty case.
                    e.printStackTrace();
                }
            }

        });
    }

}
