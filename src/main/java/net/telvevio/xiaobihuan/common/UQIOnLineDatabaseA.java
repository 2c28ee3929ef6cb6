/*
 * Wraps the app's calls to its backend server. Each public method builds a UTF-8 form, usually the
 * caller's values plus client_type, the stored access_token, the app version and the stored
 * client_info, and sends it asynchronously through a new HttpUtils. The callback then parses the
 * JSON reply of code, message and result. Most methods report back only by posting
 * android.os.Message objects to the caller's Handler: the what value tells the outcome and obj
 * carries a parsed entity, a list or a text. A few methods hand the caller's own RequestCallBack
 * to HttpUtils instead. Shared state lives outside the class, in preferences read and written
 * through SpUtil and in the static CommDatas.sessionId cookie store, which the code-request calls
 * fill and the code-check, register, upgrade, reset and login calls pass back to the server.
 */
package net.telvevio.xiaobihuan.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import net.telvevio.xiaobihuan.common.entity.APPEntity;
import net.telvevio.xiaobihuan.common.entity.CategoryEntity;
import net.telvevio.xiaobihuan.common.entity.CommonEntity;
import net.telvevio.xiaobihuan.common.entity.CommonEntity3;
import net.telvevio.xiaobihuan.common.entity.GroupBuyBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.entity.SpecialHotsEntity;
import net.telvevio.xiaobihuan.common.entity.SplashEntity;
import net.telvevio.xiaobihuan.common.entity.wuliuBean;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.wx.MD5;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UQiOnLine 网络接口请求类
 *
 * */
public class UQIOnLineDatabaseA {

    /**
     * Lazily created shared instance handed out by getInstance. The class declares no other
     * fields, so each request method depends only on its arguments, the preference values read
     * through SpUtil and the static fields of CommDatas.
     */
    private static UQIOnLineDatabaseA mUQIOnLineDatabase;


    /**
     * Builds the instance on the first call and returns that same object on every later call.
     * Callers normally reach the request methods as UQIOnLineDatabaseA.getInstance().login(...)
     * and so on.
     */
    public static  UQIOnLineDatabaseA getInstance() {
        if (null == mUQIOnLineDatabase) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseA();
        }

        return mUQIOnLineDatabase;
    }
    /**
     * Token请求
     * @param aCtx
     * @param params
     * @param back
     */
    public void getToken(Context aCtx, RequestParams params, RequestCallBack back){
        // Posts the caller-built params to member/vistorpattern on BASE_SERVER_URL, and the
        // caller's callback is handed to HttpUtils unchanged. Reading the reply, and storing any
        // token it contains, happens in that callback and not in this class. Because
        // HttpUtils.send is asynchronous, the method returns before the reply arrives.
        String url = UQiAPI.BASE_SERVER_URL + "member/vistorpattern";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpMethod.POST, url, params, back);
    }

    /**
     * Fetches the start-up splash list from LOGIN_BASE_URL, not from the BASE_SERVER_URL used by
     * most other calls. It posts what 1006 with a SplashEntity when the result has content, or
     * what 1007 when the result is empty or the request fails.
     */
    public void startSplashing(final Context aCtx, final Handler mHandler) {
        // 1.请求地址
        String url = UQiAPI.LOGIN_BASE_URL + "application/startlist";// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Common client fields repeated in most methods below. access_token and client_info fall
        // back to an empty string when nothing is stored, so the request is still sent with an
        // empty value instead of being skipped. v is the installed version name that AppInfo reads
        // for this package.
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx,
                Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        // This request uses a two-minute timeout, 2 * 60 * 1000 = 120000 ms, passed to the
        // HttpUtils constructor. Every other method in this class builds HttpUtils with its
        // default constructor.
        HttpUtils httpUtils = new HttpUtils(2 * 60 * 1000);
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        // info.result holds the response body as text, because the callback is
                        // typed RequestCallBack<String>. Every onSuccess below starts from this
                        // same string and parses it with org.json before looking at code and
                        // result.
                        String resultText = info.result;
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            // Only a reply with code 1000 leads to a handler message. Any other
                            // code, or a body that is not a JSON object with an int code, sends
                            // nothing: the catch below only prints the stack trace.
                            if (jObj.getInt("code") == 1000) {
                                String str2 = jObj.getString("result");
                                // A result of two characters or fewer counts as empty. This covers
                                // "", "[]" and "{}". For example, "{}" has length 2, so what 1007
                                // is posted with an empty string as obj and the Gson step is
                                // skipped.
                                if (str2.length() <= 2) {
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 1007;
                                    obtainMessage.obj = "";
                                    mHandler.sendMessage(obtainMessage);
                                    return;
                                } else {
                                    Gson gson = new Gson();
                                    // Gson fills SplashEntity from the result object by matching
                                    // JSON keys to the entity's field names. The parsed entity
                                    // becomes obj of the what 1006 message.
                                    SplashEntity fromJson = gson.fromJson(str2, SplashEntity.class);
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 1006;
                                    obtainMessage.obj = fromJson;
                                    mHandler.sendMessage(obtainMessage);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String arg1) {
                        error.getExceptionCode();
                        Message obtainMessage = Message.obtain();
                        // A network failure reuses what 1007 but puts the network-error text in
                        // obj. The handler can tell an empty splash list (obj "") from a failure
                        // only by looking at obj.
                        obtainMessage.what = 1007;// 网络异常
                        obtainMessage.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(obtainMessage);
                    }

                });

    }

    /**
     * Loads the help list, requested with type "1". Every reply goes through getDataResult: what
     * 3000 with the raw result text when it has content, and what 3001 for an empty result, a code
     * other than 1000, unreadable JSON or a network failure.
     */
    public void uqiLoginHelp(final Context aCtx, final Handler mHandler) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "application/helplist";// 请求地址

        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("type", "1");

        params.addBodyParameter("access_token", SpUtil.getString(aCtx,
                Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        // Logs the whole reply body as formatted JSON under the tag uqiLoginHelp
                        // before it is parsed, so the raw server answer shows in the log even when
                        // parsing fails below.
                        ALog.json("uqiLoginHelp", resultText);
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            int code = jObj.getInt("code");
                            // result is read before code is checked. A reply with no result key
                            // therefore throws here and ends in the catch with what 3001, whatever
                            // its code is.
                            String str2 = jObj.getString("result");
                            if (code == 1000) {

                                // Same emptiness rule as the splash call: a result such as "[]"
                                // (length 2) is reported as what 3001 with an empty string, the
                                // same what used for errors.
                                if (str2.length() <= 2) {
                                    getDataResult("", 3001, mHandler);
                                    return;
                                }

                                // The help data is passed on as unparsed JSON text. Building
                                // entities from it is left to the handler that receives what 3000.
                                getDataResult(str2, 3000, mHandler);
                            } else {
                                getDataResult("", 3001, mHandler);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            getDataResult("", 3001, mHandler);
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtainMessage = Message.obtain();
                        // The network-error text is posted with what 3001, the same value used for
                        // an empty or rejected result. The handler tells the cases apart only by
                        // the text in obj.
                        getDataResult("网络异常，请检查您的网络哦", 3001, mHandler);
                        obtainMessage.arg1 = 1;

                    }
                });

    }

    /**获取注册手机验证码
     * @param aCtx
     * @param mHandler
     * @param phone
     * */
    public void getRegisterVerifyCode(final Context aCtx, final Handler mHandler, String phone) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "member/registersendcode";// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Asks the server to send a registration code to phone. On code 1000 with a filled result,
        // the captcha value from the result is posted as what 1333. Errors are posted as what 3003
        // with the server's errmsg, an empty text or the network-error text.
        params.addBodyParameter("phone", phone);

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx,
                Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // Reuses the cookie store saved by an earlier code request, when there is one, so repeated
        // sends carry the same session cookies. On the first call no store is configured, and the
        // client starts with whatever cookie handling HttpUtils sets up by itself.
        if (CommDatas.sessionId!=null) {
            httpUtils.configCookieStore(CommDatas.sessionId);
        }
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        // After the reply arrives, the cookie store of this request's client is
                        // read back. The anonymous callback captures the local httpUtils, which is
                        // effectively final. The cast requires the underlying client to be a
                        // DefaultHttpClient, or a ClassCastException is thrown.
                        CookieStore cookieStore = ((DefaultHttpClient) httpUtils.getHttpClient()).getCookieStore();
                        // The store is kept only when its printed form is longer than two
                        // characters. An HttpClient BasicCookieStore with no cookies prints as
                        // "[]" (length 2), so only a store holding at least one cookie replaces
                        // CommDatas.sessionId. cheakregisterVerifyCode and register later pass
                        // that store to configCookieStore.
                        if (cookieStore.toString().length() > 2) {
                            CommDatas.sessionId = cookieStore;
                        }
                        String resultText = info.result;
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            // The raw result text is kept for the length test below, while a
                            // parsed object is built from the same key two steps later. Both reads
                            // throw when result is missing, and the catch then posts what 3003
                            // with an empty text.
                            String str2 = jObj.getString("result");
                            int code = jObj.getInt("code");

                            // result is parsed as a JSON object before the code is checked. For an
                            // error code the result must therefore still be an object holding
                            // errmsg, whose value becomes the what 3003 text. A result that is not
                            // an object sends what 3003 with an empty text through the catch.
                            JSONObject jsonObject = new JSONObject(jObj.getString("result"));
                            if (code == 1000) {
                                String captcha = "";
                                // With code 1000 the result has already parsed as an object, so
                                // its text is at least two characters long. This branch is
                                // therefore taken only for "{}", which posts what 3003 with an
                                // empty text.
                                if (str2.length() <= 2) {
                                    getDataResult("",  3003, mHandler);
                                    return;
                                } else {
                                    // The captcha returned by the server is sent to the handler as
                                    // obj of what 1333. A result object without a captcha key
                                    // throws instead, and the catch posts what 3003.
                                    captcha = jsonObject.getString("captcha");
                                    getDataResult(captcha, 1333, mHandler);
                                }

                            }else{
                                String errmsg = jsonObject.getString("errmsg");
                                getDataResult(errmsg,  3003, mHandler);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getDataResult("",  3003, mHandler);
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        getDataResult("网络异常，请检查您的网络哦",  3003, mHandler);

                    }

                });
    }

    /*
    * 校验验证码
    * */
    public void cheakregisterVerifyCode(final Context aCtx,
                                   final Handler mHandler, Map<String,String> map) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "member/registercodecheck";// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Sends phone and the code the user typed, so the server can check them. The map is
        // expected to hold the keys phone and captcha. The handler gets what 3002 with an empty
        // obj when the server answers operate "1", and what 3003 with a text otherwise.
        params.addBodyParameter("phone", map.get("phone"));
        params.addBodyParameter("captcha", map.get("captcha"));

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx,
                Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // The session saved by getRegisterVerifyCode is configured here without the null test used
        // when sending the code. This passes the server the cookies from the session in which the
        // code was issued.
        httpUtils.configCookieStore(CommDatas.sessionId);
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            int code = jObj.getInt("code");
                            // message is read for every code before branching. A reply without a
                            // message key therefore jumps to the catch and posts the generic
                            // failure text, even when its code is 1000.
                            String message = jObj.getString("message");
                            if (code == 1000) {
                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    getDataResult("获取验证码失败，请稍后重试！", 3003, mHandler);
                                    return;
                                }else{
                                    JSONObject ob = new JSONObject(str2);
                                    String string = ob.getString("operate");
                                    // Android's JSONObject.getString converts a number to its
                                    // text, so operate is "1" whether the server sends 1 or "1".
                                    // TextUtils.equals then compares the two strings, and any
                                    // other value is reported as a wrong code.
                                    if (TextUtils.equals(string, "1")) {
                                        getDataResult("", 3002, mHandler);
                                    }else{
                                        getDataResult("输入验证码不正确", 3003, mHandler);
                                    }

                                }

                            } else if(code == 1004){
                                getDataResult("验证码超时", 3003, mHandler);
                            }else{
                                getDataResult(message, 3003, mHandler);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getDataResult("获取验证码失败，请稍后重试！", 3003, mHandler);
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // A network failure also clears CommDatas.isLogining, the flag that login
                        // resets as well, before the failure text is posted.
                        CommDatas.isLogining = false;
                        getDataResult("获取验证码失败，请稍后重试！", 3003, mHandler);
                    }

                });
    }


    /**注册
     * @param aCtx
     * @param mHandler
     * @param map
     * */
    public void register(final Context aCtx, final Handler mHandler, Map<String,String> map) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "member/memberregister";// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Every form field comes from the caller's map, including access_token, v and client_info,
        // which most other methods read from preferences themselves. The caller must put those
        // three keys in the map along with the member details, the password and its confirmation,
        // the captcha and the pic_ids returned by registerUploadPics.
        params.addBodyParameter("member_title", map.get("member_title"));
        params.addBodyParameter("member_provinceid", map.get("member_provinceid"));
        params.addBodyParameter("member_cityid", map.get("member_cityid"));
        params.addBodyParameter("member_areaid", map.get("member_areaid"));
        params.addBodyParameter("member_areainfo", map.get("member_areainfo"));
        params.addBodyParameter("member_truename", map.get("member_truename"));
        params.addBodyParameter("member_mobile", map.get("member_mobile"));
        params.addBodyParameter("member_passwd", map.get("member_passwd"));
        params.addBodyParameter("member_passwd_confirm", map.get("member_passwd_confirm"));
        params.addBodyParameter("captcha", map.get("captcha"));
        params.addBodyParameter("pic_ids", map.get("pic_ids"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",map.get("access_token"));
        params.addBodyParameter("v",map.get("v"));
        params.addBodyParameter("client_info",
                map.get("client_info"));

        HttpUtils httpUtils = new HttpUtils();
        // Sends the session cookies that the registration code request saved, so the server
        // receives the same cookies it set when it issued the captcha.
        httpUtils.configCookieStore(CommDatas.sessionId);
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            // The result is read both as text and as an object, as in the code
                            // request. A result that is not a JSON object ends in the catch, which
                            // posts the registration-failed text with what 3003.
                            String str2 = jObj.getString("result");
                            int code = jObj.getInt("code");
                            JSONObject jsonObject = new JSONObject(jObj.getString("result"));
                            if (code == 1000) {
                                // Code 1000 clears the saved session before anything else is
                                // checked, so even the empty-result case below leaves
                                // CommDatas.sessionId null. A later code check or registration
                                // then has to start from a new code request.
                                CommDatas.sessionId = null;
                                if (str2.length() <= 2) {
                                    getDataResult("", 3003, mHandler);
                                    return;
                                }else{
                                    String operate = jsonObject.getString("operate");
                                    // operate is stored under Constant.STATE and also sent as obj
                                    // of what 1333, so the preference and the reply carry the same
                                    // value. upgadememberhip and login later overwrite STATE with
                                    // member_level.
                                    SpUtil.putString(aCtx, Constant.STATE, operate);
                                    getDataResult(operate,
                                           1333, mHandler);
                                }

                            }else{
                                // For any code other than 1000 the errmsg inside the result object
                                // becomes the what 3003 text. A result without errmsg throws, and
                                // the catch posts the fixed registration-failed text instead.
                                String errmsg = jsonObject.getString("errmsg");
                                getDataResult(errmsg,
                                        3003, mHandler);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getDataResult("注册失败，请稍后重试",
                                    3003, mHandler);
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // A network failure forwards the library's failure text (arg1) as obj.
                        // Most other methods send a fixed network-error text instead.
                        getDataResult(arg1,  3003, mHandler);
                    }

                });
    }



    /**升级门店
     * @param aCtx
     * @param mHandler
     * @param map
     * */
    public void upgadememberhip(final Context aCtx, final Handler mHandler, Map<String,String> map) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "member/upgradeofficial";// 请求地址


        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);

        // Sends the store-upgrade form, including lat and lon, entirely from the caller's map, so
        // access_token, v and client_info must be in it. On code 1000 it stores member_level,
        // stores the im_user login data when the level is "2", then posts what 1333 with operate.
        // Other codes and parse errors post what 3003.
        params.addBodyParameter("access_token", map.get("access_token"));
        params.addBodyParameter("member_title", map.get("member_title"));
        params.addBodyParameter("member_truename", map.get("member_truename"));
        params.addBodyParameter("lat", map.get("lat"));
        params.addBodyParameter("lon", map.get("lon"));
        params.addBodyParameter("member_mobile", map.get("member_mobile"));
        params.addBodyParameter("member_provinceid", map.get("member_provinceid"));
        params.addBodyParameter("member_cityid", map.get("member_cityid"));
        params.addBodyParameter("member_areaid", map.get("member_areaid"));
        params.addBodyParameter("member_areainfo", map.get("member_areainfo"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v",map.get("v"));
        params.addBodyParameter("client_info",map.get("client_info"));

        HttpUtils httpUtils = new HttpUtils();
        // Passes the saved session cookies with the upgrade request, the same store that the
        // registration code request filled.
        httpUtils.configCookieStore(CommDatas.sessionId);
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            String str2 = jObj.getString("result");
                            int code = jObj.getInt("code");
                            JSONObject jsonObject = new JSONObject(jObj.getString("result"));
                            if (code == 1000) {

                                String operate = jsonObject.getString("operate");
                                Message obtainMessage = Message.obtain();
                                // member_level is taken from a second parse of the same result
                                // text, which gives the same object as jsonObject. It overwrites
                                // Constant.STATE, the key that register fills with operate.
                                String member_level = new JSONObject(jObj.getString("result")).getString("member_level");
                                SpUtil.putString(aCtx, Constant.STATE, member_level);
                                // Only level "2" reads im_user. getString returns a nested object
                                // as its JSON text, which is parsed again here. A missing im_user
                                // field throws into the catch after STATE has already been
                                // written, so the level is kept but the reply is what 3003.
                                if (TextUtils.equals("2", member_level)) {
                                    JSONObject jsonIM = new JSONObject(jsonObject.getString("im_user"));
                                    SpUtil.putString(aCtx,CommDatas.HXUSERNAME, jsonIM.getString("im_username"));
                                    SpUtil.putString(aCtx,CommDatas.HXPWD, jsonIM.getString("im_password"));
                                    SpUtil.putString(aCtx,CommDatas.HXNICKNAME, jsonIM.getString("im_nickname"));

                                }

                                // operate, read before member_level, is what the handler gets with
                                // what 1333. The level itself reaches other code only through
                                // preferences.
                                obtainMessage.obj = operate;
                                obtainMessage.what = 1333;
                                mHandler.sendMessage(obtainMessage);

                            }else{
                                String errmsg = jsonObject.getString("errmsg");
                                Message obtainMessage = Message.obtain();
                                // For a rejected upgrade the handler gets a fixed upgrade-failed
                                // text with what 3003. The server's own wording is not passed on.
                                obtainMessage.obj = "升级失败，请稍后重试";
                                obtainMessage.what = 3003;
                                mHandler.sendMessage(obtainMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message obtainMessage = Message.obtain();
                            obtainMessage.obj = "升级失败，请稍后重试";
                            obtainMessage.what = 3003;
                            mHandler.sendMessage(obtainMessage);
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String arg1) {
                        Message obtainMessage = Message.obtain();
                        obtainMessage.arg1 = 1;
                        // A network failure sets arg1 to 1 alongside the network-error text and
                        // what 3003. This lets the handler tell it from the other 3003 replies of
                        // this method, which leave arg1 at 0.
                        obtainMessage.obj = "网络异常，请检查您的网络哦";
                        obtainMessage.what = 3003;
                        mHandler.sendMessage(obtainMessage);
                    }

                });
    }

    /**获取手机验证码
     * @param aCtx
     * @param mHandler
     * @param phone
     * */
    public void getVerifyCode(final Context aCtx, final Handler mHandler, String phone) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "member/sendcode";// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Requests a login code for phone. On code 1000 the captcha from the result is posted as
        // what 1333. Other codes post the result's errmsg as what 3003, and a parse error or
        // network failure posts a fixed data-error text as what 3003.
        params.addBodyParameter("phone", phone);

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx,
                Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));


        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        // No saved session is configured before this send. Afterwards the
                        // request's cookie store replaces CommDatas.sessionId without the length
                        // test used by the other code requests, even if it holds no cookies. login
                        // passes this store back to the server when it checks the captcha.
                        CommDatas.sessionId = ((DefaultHttpClient) httpUtils.getHttpClient()).getCookieStore();
                        String resultText = info.result;
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            int code = jObj.getInt("code");

                            // result is parsed as an object before the code check, as in the other
                            // code requests. A reply whose result is not an object posts the
                            // data-error text through the catch.
                            JSONObject jsonObject = new JSONObject(jObj.getString("result"));
                            if (code == 1000) {
                                String captcha = jsonObject.getString("captcha");
                                getDataResult(captcha,
                                       1333, mHandler);
                            }else{
                                String errmsg = jsonObject.getString("errmsg");
                                getDataResult(errmsg,
                                        3003, mHandler);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            getDataResult("数据异常，请稍后重试",
                                   3003, mHandler);
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtain = Message.obtain();
                        getDataResult("数据异常，请稍后重试",
                                3003, mHandler);
                    }

                });
    }

    /**
     * Shared reply helper used by the login, registration and cart-update flows: it takes a pooled
     * Message from Message.obtain, sets obj and what, and posts it to mHandler. The message is
     * handled on the thread of that handler's Looper, so the handler decides where the UI work
     * runs. A null handler throws NullPointerException here.
     */
    private void getDataResult(String obj, int what, Handler mHandler){
        Message obtainMessage = Message.obtain();
        obtainMessage.obj = obj;
        obtainMessage.what = what;
        mHandler.sendMessage(obtainMessage);
    }



    /**
     * 登录
     *
     * @param aCtx     设备及环境信息
     * @param mHandler
     * @param map
     */
    public void login(final Context aCtx, final Handler mHandler, Map<String,String> map) {


        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "member/login";// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // user_name and type come from the map. Type "1" sends the pwd entry as a digest string,
        // type "2" sends the same pwd entry as captcha, and any other type sends neither field.
        params.addBodyParameter("user_name", map.get("user_name"));// 手机号
        params.addBodyParameter("type", map.get("type"));//1:密码方式登陆;2验证码登陆
        // For type "1" the map must hold pwd, or toString throws before any request is sent.
        // getBytes uses the platform default charset. The digest string is upper-cased with
        // Locale.CHINA, so the letters do not depend on the device's own locale.
        if (TextUtils.equals(map.get("type"), "1")) {
            //将pwd加密后后在传递过去
            params.addBodyParameter("password",
                   MD5.getMessageDigest(map.get("pwd").toString().getBytes()).toUpperCase(Locale.CHINA));// 密码 md5 大写
        }
        if (TextUtils.equals(map.get("type"), "2")) {
            params.addBodyParameter("captcha", map.get("pwd"));//验证码
        }
        params.addBodyParameter("client_type", "android");// 客户端标识
        params.addBodyParameter("access_token", SpUtil.getString(aCtx,
                Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.configCookieStore(CommDatas.sessionId);
        // The send carries the session cookies saved by getVerifyCode. A captcha login (type "2")
        // sends the same session in which the code was requested.
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        // The saved session is cleared on every HTTP success, before the body is
                        // checked. Even a rejected login leaves no session for the next attempt.
                        CommDatas.sessionId = null;
                        String resultText = info.result;
                        try {
                            // isLogining is reset here, before any parsing, and also in onFailure.
                            // Whichever callback runs, the flag is false once the request ends.
                            CommDatas.isLogining = false;
                            JSONObject jObj = new JSONObject(resultText);
                            int code = jObj.getInt("code");
                            // message is read for every code. A reply without it ends in the catch
                            // with the generic login-failed text, even when its code is 1000.
                            String message = jObj.getString("message");
                            if (code == 1000) {// 1000 成功 ， 其他 失败

                                String str2 = jObj.getString("result");
                                // An empty result such as "{}" counts as a failed login, under the
                                // same rule as the other calls: text of two characters or fewer.
                                if (str2.length() <= 2) {
                                    getDataResult("登录失败，请稍后重试！",  3003, mHandler);
                                    return;
                                }
                                JSONObject userInfo = new JSONObject(jObj.getString("result"));

                                // 登录成功后，先清空本地 access_token，然后再把获得的token存储到本地
                                if (!SpUtil.getString(aCtx, Constant.ACCESSTOKEN,
                                        "").isEmpty()) {
                                    // The old token is blanked before any field is read. If a read
                                    // between here and the new token fails, for example because
                                    // member_level is missing, the stored token stays empty
                                    // instead of holding the previous one.
                                    SpUtil.putString(aCtx, Constant.ACCESSTOKEN, "");
                                }
                                // Each getString below throws when its key is missing, so a
                                // successful reply must carry every one of these fields. Writes
                                // made before the failing key stay in preferences, and the handler
                                // gets what 3003 from the catch.
                                String member_level = userInfo
                                        .getString("member_level");
                                SpUtil.putString(aCtx, Constant.STATE,
                                        member_level);
                                // 保存 user_id
                                SpUtil.putString(aCtx, Constant.UERID, userInfo
                                        .getString("user_id"));

                                // 保存 access_token
                                SpUtil.putString(aCtx, Constant.ACCESSTOKEN,
                                        userInfo.getString("access_token"));
                                SpUtil.putString(aCtx, Constant.USERNAME,
                                        userInfo.getString("user_name"));
                                SpUtil.putString(aCtx, Constant.NICKNAME,
                                        userInfo.getString("usertruename"));
                                SpUtil.putString(aCtx, Constant.AVATAR,
                                        userInfo.getString("avatar"));

                                // 保存过期时间
                                SpUtil.putString(aCtx, Constant.EXPIRESIN,
                                        userInfo.getString("expires_in"));
                                // 保存 store_id
                                SpUtil.putString(aCtx, Constant.STOREID,
                                        userInfo.getString("store_id"));
                                SpUtil.putString(aCtx, Constant.CITYID,
                                        userInfo.getString("city_id"));
                                SpUtil.putString(aCtx, Constant.CITYNAME,
                                        userInfo.getString("city_name"));
                                // Only member level "2" carries im_user. Its three values are
                                // stored under the CommDatas keys that upgadememberhip also
                                // writes.
                                if (TextUtils.equals("2", member_level)) {
                                    JSONObject jsonIM = new JSONObject(userInfo.getString("im_user"));
                                    SpUtil.putString(aCtx,CommDatas.HXUSERNAME, jsonIM.getString("im_username"));
                                    SpUtil.putString(aCtx,CommDatas.HXPWD, jsonIM.getString("im_password"));
                                    SpUtil.putString(aCtx,CommDatas.HXNICKNAME, jsonIM.getString("im_nickname"));

                                }
                                // 没有城市id时使用默认城市
                                if (TextUtils.isEmpty(SpUtil.getString(aCtx, Constant.CITYID, ""))) {
                                    // An empty city_id from the server is stored as an empty
                                    // string first, and then replaced here with the default
                                    // CommDatas.CITYID. getBanner and the list methods send this
                                    // value as city_id.
                                    SpUtil.putString(aCtx, Constant.CITYID, CommDatas.CITYID);
                                }

                                // The logged-in flag is written only when it is still false, so an
                                // already-set flag is not written again.
                                if (SpUtil.getBoolean(aCtx, Constant.isLogined,
                                        false) == false) {
                                    SpUtil.putBoolean(aCtx,
                                            Constant.isLogined, true);
                                }
                                // client_info is rebuilt by DataUtils after every successful login
                                // and stored. All later requests that read Constant.CLIENTINFO
                                // send the new value.
                                String commInfos = DataUtils.geCommInfos(aCtx,
                                        aCtx.getPackageName());
                                SpUtil.putString(aCtx, Constant.CLIENTINFO,
                                        commInfos);

                                // Success posts what 3002 with no obj. The handler reads the user,
                                // token and city values that were just saved to preferences.
                                mHandler.sendEmptyMessage(3002);
                            } else {
                                getDataResult(message,  3003, mHandler);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getDataResult("登录失败，请稍后重试！",  3003, mHandler);
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // On a network failure the flag is cleared and the library's failure text
                        // (arg1) is posted with what 3003.
                        CommDatas.isLogining = false;
                        getDataResult(arg1,  3003, mHandler);
                    }

                });
    }

    /**
     * 忘记密码获取手机验证码
     * @param aCtx
     * @param mHandler
     * @param phone
     * */
    public void getVerifyCodeRest(final Context aCtx, final Handler mHandler, String phone) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "member/pwdresetsendcode";// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Requests a password-reset code for phone, in the same way as getRegisterVerifyCode: a
        // saved session is reused when present, and the cookie store is kept when it is not empty.
        // The captcha is posted as what 1333; errmsg, the reset failure text or the library's text
        // is posted as what 3003.
        params.addBodyParameter("phone", phone);

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx,
                Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();

        // Reuses cookies from an earlier code request when there are any, so a second reset-code
        // request stays in the same session as the first.
        if (CommDatas.sessionId != null) {
            httpUtils.configCookieStore(CommDatas.sessionId);
        }
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        CookieStore cookieStore = ((DefaultHttpClient) httpUtils.getHttpClient()).getCookieStore();
                        // Same emptiness test as the registration code request: a store printing
                        // as "[]" leaves CommDatas.sessionId unchanged, and one with cookies
                        // replaces it.
                        if (cookieStore.toString().length() > 2) {
                            CommDatas.sessionId = cookieStore;
                        }
                        String resultText = info.result;
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            int code = jObj.getInt("code");

                            // The result object is parsed before the code check. On an error code
                            // its errmsg is the text, and a result that is not an object ends in
                            // the catch's fixed text.
                            JSONObject jsonObject = new JSONObject(jObj.getString("result"));
                            if (code == 1000) {
                                String captcha = jsonObject.getString("captcha");
                                getDataResult(captcha,
                                        1333, mHandler);
                            }else{
                                String errmsg = jsonObject.getString("errmsg");
                                getDataResult(errmsg,
                                        3003, mHandler);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            getDataResult("获取验证码失败，请稍后重试",
                                    3003, mHandler);
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // A network failure passes the library's failure text (arg1) as obj with
                        // what 3003.
                        getDataResult(arg1,3003,mHandler);
                    }

                });
    }

    /**
     * 密码找回
     * 校验验证码
     * @param aCtx
     * @param mHandler
     * @param map
     * */
    public void getVerifyCodeCheck(final Context aCtx,
                                        final Handler mHandler, Map<String,String> map) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "member/pwdresetcodecheck";// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Checks the reset code against the same saved session, with the same branches as
        // cheakregisterVerifyCode. operate "1" gives what 3002 with an empty obj, code 1004 gives
        // its fixed text, and other codes forward message, all of these under what 3003.
        params.addBodyParameter("phone", map.get("phone"));
        params.addBodyParameter("captcha", map.get("captcha"));

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx,
                Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // The session from getVerifyCodeRest goes with the check, so the server receives the
        // cookies of the session in which the reset code was sent.
        httpUtils.configCookieStore(CommDatas.sessionId);
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            int code = jObj.getInt("code");
                            // message is read up front for every code. A reply without it falls
                            // into the catch with the fixed failure text, even for code 1000.
                            String message = jObj.getString("message");
                            if (code == 1000) {
                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    getDataResult("获取验证码失败，请稍后重试！", 3003, mHandler);
                                    return;
                                }else{
                                    JSONObject ob = new JSONObject(str2);
                                    String string = ob.getString("operate");
                                    // operate goes through getString, so a numeric 1 and the
                                    // string "1" both pass. Any other value posts the wrong-code
                                    // text as what 3003.
                                    if (TextUtils.equals(string, "1")) {
                                        getDataResult("", 3002, mHandler);
                                    }else{
                                        getDataResult("输入验证码不正确", 3003, mHandler);
                                    }

                                }

                            } else if(code == 1004){
                                getDataResult("验证码超时", 3003, mHandler);
                            }else{
                                getDataResult(message, 3003, mHandler);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getDataResult("获取验证码失败，请稍后重试！", 3003, mHandler);
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // The network-failure path also clears CommDatas.isLogining before posting
                        // the failure text.
                        CommDatas.isLogining = false;
                        getDataResult("获取验证码失败，请稍后重试！", 3003, mHandler);
                    }

                });
    }

    /**
     * 重置密码
     *
     * @param aCtx
     * @param mHandler
     * @param map
     * */
    public void restPWD(final Context aCtx, final Handler mHandler, Map<String,String> map) {
        // 1.请求地址

        String url = UQiAPI.BASE_SERVER_URL + "member/pwdreset";// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Sends phone, captcha and the new password exactly as the caller supplies them in the
        // map. operate "1" in the result posts what 1002 with an empty obj. Every other outcome
        // posts what 3003.
        params.addBodyParameter("phone", map.get("phone"));
        params.addBodyParameter("captcha", map.get("captcha"));
        params.addBodyParameter("password", map.get("password"));

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx,
                Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // The reset request sends the saved session as well, the store that getVerifyCodeRest
        // filled.
        httpUtils.configCookieStore(CommDatas.sessionId);
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            int code = jObj.getInt("code");
                            String message = jObj.getString("message");
                            if (code == 1000) {
                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    getDataResult("重置密码失败，请稍后重试！", 3003, mHandler);
                                    return;
                                }else{
                                    JSONObject ob = new JSONObject(str2);
                                    String string = ob.getString("operate");
                                    if (TextUtils.equals(string, "1")) {
                                        // Success uses what 1002, not the 3002 used by the code
                                        // checks. The reset screen's handler has to treat 1002 as
                                        // the done signal.
                                        getDataResult("", 1002, mHandler);
                                    }else{
                                        getDataResult("重置密码失败，请稍后重试！", 3003, mHandler);
                                    }

                                }

                            } else if(code == 1304){
                                getDataResult(message, 3003, mHandler);
                            }else{
                                // Every code other than 1000 forwards the server's message as the
                                // what 3003 text.
                                getDataResult(message, 3003, mHandler);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getDataResult("重置密码失败，请稍后重试！", 3003, mHandler);
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // A network failure clears isLogining and forwards the library's text
                        // (arg1).
                        CommDatas.isLogining = false;
                        getDataResult(arg1, 3003, mHandler);
                    }

                });
    }

    /**
     * 上传注册图片
     *
     * @param aCtx
     * @param mHandler
     * @param map
     * @param filePath
     * @param position
     * */
    public void registerUploadPics(Context aCtx, final Handler mHandler, Map<String,String> map,String filePath,final int position) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "member/imageupload";// 请求地址

        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Uploads one picture as the multipart field UploadForm[file]. Success posts what 3000,
        // with arg1 set to the caller's position and obj set to the returned member_pics id as
        // text, so the caller can match each id to its slot. Every failure posts what 3001 with a
        // fixed upload-failed text. The map must hold access_token, v and client_info.
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("access_token", map.get("access_token"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v",map.get("v"));
        params.addBodyParameter("client_info",
                map.get("client_info"));

        // 去掉路径前的 "&"
        String formFile = filePath;
        // A path stored with a leading "&" has that character removed first: "&/sdcard/a.jpg"
        // becomes "/sdcard/a.jpg". Any other path is used unchanged.
        if (formFile.startsWith("&")) {
            formFile = formFile.substring(1);
        }
        File newFile = new File(formFile);


        // The file stream is opened before sending. A missing or unreadable file is reported at
        // once as what 3001 and no request is made. newFile.length() supplies the byte count
        // declared for the part.
        try {
            params.addBodyParameter("UploadForm[file]",
                    new FileInputStream(newFile), newFile.length(),
                    newFile.getName(), "multipart/form-data");
        } catch (Exception e) {
            e.printStackTrace();
            Message obtainMessage = Message.obtain();
            obtainMessage.what = 3001;
            obtainMessage.obj = "上传图片失败，请稍后重试";
            mHandler.sendMessage(obtainMessage);
            return;
        }

        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        // An empty body is handled before parsing, so it posts what 3001 instead
                        // of throwing from new JSONObject.
                        if(TextUtils.isEmpty(resultText)){
                            Message obtainMessage = Message.obtain();
                            obtainMessage.what = 3001;
                            obtainMessage.obj = "上传图片失败，请稍后重试";
                            mHandler.sendMessage(obtainMessage);
                            return;
                        }
                        try {
                            JSONObject jObj = new JSONObject(resultText);


                            int code = jObj.getInt("code");
                            if (code == 1000) {

                                String s = jObj.getString("result");
                                // A result of "{}" or shorter is treated as no upload and posts
                                // what 3001, as for a rejected code.
                                if (s.length() <= 2) {
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 3001;
                                    obtainMessage.obj = "上传图片失败，请稍后重试";
                                    mHandler.sendMessage(obtainMessage);
                                    return;
                                }else{
                                    JSONObject obj = new JSONObject(s);
                                    // optInt returns 0 when member_pics is absent or not a number,
                                    // so the caller can get "0" as the id. The int is turned into
                                    // text with + "" before it goes into obj.
                                    int member_pics = obj.optInt("member_pics");
                                    Message obtain = Message.obtain();
                                    obtain.what = 3000;
                                    // arg1 carries the position passed in, so several uploads
                                    // running at once can each report back to their own slot.
                                    obtain.arg1 = position;
                                    obtain.obj = member_pics+"";
                                    mHandler.sendMessage(obtain);
                                }

                            } else {
                                Message obtainMessage = Message.obtain();
                                obtainMessage.what = 3001;
                                obtainMessage.obj = "上传图片失败，请稍后重试";
                                mHandler.sendMessage(obtainMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message obtainMessage = Message.obtain();
                            obtainMessage.what = 3001;
                            obtainMessage.obj = "上传图片失败，请稍后重试";
                            mHandler.sendMessage(obtainMessage);
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtainMessage = Message.obtain();
                        obtainMessage.what = 3001;
                        obtainMessage.obj = "上传图片失败，请稍后重试";
                        mHandler.sendMessage(obtainMessage);
                    }
                });
    }

    /**
     * 上传注册图片（列表中指定位置的图片）
     *
     * @param aCtx
     * @param mHandler
     * @param map
     * @param formFiles
     * @param position
     */
    public void registerUploadPics(Context aCtx, final Handler mHandler, Map<String,String> map,List<String> formFiles, final int position) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "member/imageupload";// 请求地址

        // 2.参数

        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Same upload and replies as the overload that takes a path, but the path is taken from
        // formFiles at position. position must be a valid index, or get throws before any request
        // is made. The same position comes back in arg1 on success.
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("access_token", map.get("access_token"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v",map.get("v"));
        params.addBodyParameter("client_info",
                map.get("client_info"));

        // 去掉路径前的 "&"
        String formFile = formFiles.get(position);
        // The same "&" prefix removal as the other overload is applied to the chosen list entry.
        // The list itself is not changed.
        if (formFile.startsWith("&")) {
            formFile = formFile.substring(1);
        }
        File newFile = new File(formFile);


        try {
            params.addBodyParameter("UploadForm[file]",
                    new FileInputStream(newFile), newFile.length(),
                    newFile.getName(), "multipart/form-data");
        } catch (Exception e) {
            e.printStackTrace();
            Message obtainMessage = Message.obtain();
            obtainMessage.what = 3001;
            obtainMessage.obj = "上传图片失败，请稍后重试";
            mHandler.sendMessage(obtainMessage);
            return;
        }

        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        if(TextUtils.isEmpty(resultText)){
                            Message obtainMessage = Message.obtain();
                            obtainMessage.what = 3001;
                            obtainMessage.obj = "上传图片失败，请稍后重试";
                            mHandler.sendMessage(obtainMessage);
                            return;
                        }
                        try {
                            JSONObject jObj = new JSONObject(resultText);


                            int code = jObj.getInt("code");
                            if (code == 1000) {

                                String s = jObj.getString("result");
                                if (s.length() <= 2) {
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 3001;
                                    obtainMessage.obj = "上传图片失败，请稍后重试";
                                    mHandler.sendMessage(obtainMessage);
                                    return;
                                }else{
                                    JSONObject obj = new JSONObject(s);
                                    // A missing or non-numeric member_pics gives 0, sent as the
                                    // text "0" with what 3000.
                                    int member_pics = obj.optInt("member_pics");
                                    Message obtain = Message.obtain();
                                    obtain.what = 3000;
                                    obtain.arg1 = position;
                                    obtain.obj = member_pics+"";
                                    mHandler.sendMessage(obtain);
                                }

                            } else {
                                Message obtainMessage = Message.obtain();
                                obtainMessage.what = 3001;
                                obtainMessage.obj = "上传图片失败，请稍后重试";
                                mHandler.sendMessage(obtainMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message obtainMessage = Message.obtain();
                            obtainMessage.what = 3001;
                            obtainMessage.obj = "上传图片失败，请稍后重试";
                            mHandler.sendMessage(obtainMessage);
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String arg1) {
                        e.getExceptionCode();
                        Message obtainMessage = Message.obtain();
                        obtainMessage.what = 3001;
                        obtainMessage.obj = "上传图片失败，请稍后重试";
                        mHandler.sendMessage(obtainMessage);
                    }
                });
    }


    /**
     * {请求服务器获得banner图片和对应的链接地址}
     *
     * @param context
     * @param mHandler
     */
    public void getBanner(final Context context, final Handler mHandler) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "special/bannerlist";// 请求地址

        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Requests banners for the stored city, with city_id falling back to CommDatas.CITYID when
        // none is stored. Success posts what 1002 with a Gson-built List<APPEntity>. An empty
        // result or a network failure posts what 1003 with a text, and other codes or unreadable
        // JSON post nothing.
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        // 获取 city_id
        params.addBodyParameter("city_id",
                SpUtil.getString(context, Constant.CITYID, CommDatas.CITYID));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            int inttt = jObj.getInt("code");

                            List<APPEntity> datas = new ArrayList<>();
                            // inttt is the server code read above; only 1000 continues into the
                            // result handling.
                            if (inttt == 1000) {

                                if (datas.size() > 0) {
                                    datas.clear();
                                }
                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 1003;// error
                                    obtainMessage.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(obtainMessage);
                                    return;
                                } else {
                                    // The TypeToken subclass captures the generic type
                                    // List<APPEntity>, which Gson needs in order to build a typed
                                    // list. A plain class literal would lose the element type.
                                    Type types = new TypeToken<List<APPEntity>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    datas = gson.fromJson(str2, types);
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 1002;
                                    obtainMessage.obj = datas;
                                    mHandler.sendMessage(obtainMessage);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtainMessage = Message.obtain();
                        // Network failure and an empty result share what 1003 and differ only in
                        // the text in obj.
                        obtainMessage.what = 1003;// error
                        obtainMessage.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(obtainMessage);
                    }
                });
    }

    /**
     * {请求服务器获得所有的分类信息}
     *
     * @param context
     * @param mHandler
     */
    public void getCategories(final Context context, final Handler mHandler) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "goodsclass/indexmenu";// 请求地址

        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Fetches the menu categories and builds CategoryEntity objects by hand. Success posts
        // what 1004 with the list, and an empty result or a network failure posts what 1005. Other
        // codes and JSON errors post nothing.
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        try {
                            JSONObject jObj = new JSONObject(resultText);


                            if (jObj.getInt("code") == 1000) {

                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 1005;
                                    msg.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                // Each category's fields are copied one at a time. A setter is
                                // skipped when the value is empty, so the entity keeps its default
                                // for that field. A missing key throws, and the whole list is
                                // dropped with no reply, because the catch only prints.
                                JSONArray j = new JSONArray(str2);
                                List<CategoryEntity> mList = new ArrayList<>();
                                for (int i = 0; i < j.length(); i++) {
                                    CategoryEntity categoryEntity = new CategoryEntity();
                                    String string = j.getJSONObject(i).getString("gc_name");
                                    if (!TextUtils.isEmpty(string)) {
                                        categoryEntity.setName(string);
                                    }
                                    String string1 = j.getJSONObject(i).getString("gc_id");
                                    if (!TextUtils.isEmpty(string1)) {
                                        categoryEntity.setGcId(string1);
                                    }
                                    String gc_pic = j.getJSONObject(i).getString("gc_pic");
                                    if (!TextUtils.isEmpty(gc_pic)) {
                                        categoryEntity.setGcPic(gc_pic);
                                    }
                                    String gc_sort = j.getJSONObject(i).getString("gc_sort");
                                    if (!TextUtils.isEmpty(gc_sort)) {
                                        categoryEntity.setGcSort(gc_sort);
                                    }
                                    String commond_gc = j.getJSONObject(i).getString("commond_gc");
                                    if (!TextUtils.isEmpty(commond_gc)) {
                                        categoryEntity.setCommondGc(commond_gc);
                                    }
                                    // id is read as an int. Android's getInt also accepts numeric
                                    // text such as "12", but a non-numeric value throws and drops
                                    // the list.
                                    categoryEntity.setId(j.getJSONObject(i).getInt("id"));
                                    mList.add(categoryEntity);
                                }

                                Message msg = Message.obtain();
                                msg.what = 1004;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message msg = Message.obtain();
                        // Failure uses what 1005, the same value as an empty result, with the
                        // network text in obj.
                        msg.what = 1005;// 网络异常
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * 热销专题
     *
     * @param context
     * @param mHandler
     */
    public void getSpecialHots(final Context context, final Handler mHandler) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "special/hotspecial";// 请求地址

        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Requests hot specials for the stored city and maps each element into a
        // SpecialHotsEntity. Success posts what 1006 with the list; an empty result or a network
        // failure posts what 1007.
        params.addBodyParameter("city_id",
                SpUtil.getString(context, Constant.CITYID, CommDatas.CITYID));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        // The whole reply body is logged under the tag "afa" before parsing.
                        // Several methods below log their replies the same way.
                        Log.i("afa", "result:" + resultText);
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            if (jObj.getInt("code") == 1000) {

                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 1007;
                                    msg.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                JSONArray j = new JSONArray(str2);
                                List<SpecialHotsEntity> mList = new ArrayList<>();
                                for (int i = 0; i < j.length(); i++) {
                                    SpecialHotsEntity hots = new SpecialHotsEntity();
                                    // Empty values leave the matching SpecialHotsEntity field
                                    // unset. A missing key throws and ends the callback with no
                                    // message.
                                    String string = j.getJSONObject(i)
                                            .getString("special_name");
                                    if (!TextUtils.isEmpty(string)) {
                                        hots.setSpecialName(string);
                                    }
                                    String special_type = j.getJSONObject(i)
                                            .getString("special_type");
                                    if (!TextUtils.isEmpty(special_type)) {
                                        hots.setSpecialType(special_type);
                                    }
                                    String special_pic = j.getJSONObject(i)
                                            .getString("special_pic");
                                    if (!TextUtils.isEmpty(special_pic)) {
                                        hots.setSpecialPic(special_pic);
                                    }
                                    String string1 = j.getJSONObject(i)
                                            .getString("special_title");
                                    if (!TextUtils.isEmpty(string1)) {
                                        hots.setSpecialTitle(string1);
                                    }
                                    mList.add(hots);
                                }

                                Message msg = Message.obtain();
                                msg.what = 1006;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message msg = Message.obtain();
                        msg.what = 1007;// 网络异常
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * 套装商品
     *
     * @param context
     * @param mHandler
     */
    public void getPackages(final Context context, final Handler mHandler) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "special/taozhuang";// 请求地址

        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Requests bundle specials for the stored city and maps each element field by field into
        // CommonEntity3. Success posts what 1000 with the list. An empty result or a network
        // failure posts what 1001. This reply value 1000 is separate from the server's code 1000
        // checked in the callback.
        params.addBodyParameter("city_id",
                SpUtil.getString(context, Constant.CITYID, CommDatas.CITYID));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        Log.i("afa", "result:" + resultText);
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            if (jObj.getInt("code") == 1000) {

                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 1001;
                                    msg.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                JSONArray j = new JSONArray(str2);
                                List<CommonEntity3> mList = new ArrayList<>();
                                // Thirteen fields are copied for each element, each only when not
                                // empty. Any missing key throws and ends the callback without a
                                // reply.
                                for (int i = 0; i < j.length(); i++) {
                                    CommonEntity3 commonEntity = new CommonEntity3();
                                    String string = j.getJSONObject(i)
                                            .getString("id");
                                    if (!TextUtils.isEmpty(string)) {
                                        commonEntity.setId(string);
                                    }
                                    String terminal_id = j.getJSONObject(i)
                                            .getString("terminal_id");
                                    if (!TextUtils.isEmpty(terminal_id)) {
                                        commonEntity.setTerminalId(terminal_id);
                                    }
                                    String city_id = j.getJSONObject(i)
                                            .getString("city_id");
                                    if (!TextUtils.isEmpty(city_id)) {
                                        commonEntity.setCityId(city_id);
                                    }
                                    String position = j.getJSONObject(i)
                                            .getString("position");
                                    if (!TextUtils.isEmpty(position)) {
                                        commonEntity.setPosition(position);
                                    }
                                    String orderid = j.getJSONObject(i)
                                            .getString("orderid");
                                    if (!TextUtils.isEmpty(orderid)) {
                                        commonEntity.setOrderid(orderid);
                                    }
                                    String template_id = j.getJSONObject(i)
                                            .getString("template_id");
                                    if (!TextUtils.isEmpty(template_id)) {
                                        commonEntity.setTemplateId(template_id);
                                    }
                                    String title = j.getJSONObject(i)
                                            .getString("title");
                                    if (!TextUtils.isEmpty(title)) {
                                        commonEntity.setTitle(title);
                                    }
                                    String pic_banner = j.getJSONObject(i)
                                            .getString("pic_banner");
                                    if (!TextUtils.isEmpty(pic_banner)) {
                                        commonEntity.setPicBanner(pic_banner);
                                    }
                                    String link_url = j.getJSONObject(i)
                                            .getString("link_url");
                                    if (!TextUtils.isEmpty(link_url)) {
                                        commonEntity.setLinkUrl(link_url);
                                    }
                                    String start_time = j.getJSONObject(i)
                                            .getString("start_time");
                                    if (!TextUtils.isEmpty(start_time)) {
                                        commonEntity.setStartTime(start_time);
                                    }
                                    String end_time = j.getJSONObject(i)
                                            .getString("end_time");
                                    if (!TextUtils.isEmpty(end_time)) {//结束时间
                                        commonEntity.setEndTime(end_time);
                                    }
                                    String link_url_type = j.getJSONObject(i)
                                            .getString("link_url_type");
                                    if (!TextUtils.isEmpty(link_url_type)) {
                                        commonEntity.setLinkUrlType(link_url_type);
                                    }
                                    String good_ids = j.getJSONObject(i)
                                            .getString("good_ids");
                                    if (!TextUtils.isEmpty(good_ids)) {
                                        commonEntity.setGoodIds(good_ids);
                                    }
                                    mList.add(commonEntity);
                                }

                                Message msg = Message.obtain();
                                msg.what = 1000;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message msg = Message.obtain();
                        msg.what = 1001;// 网络异常
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * 套装商品的列表
     * @param aCtx
     * @param mHandler
     * @param special_id
     */
    public void getGroupBuyList(Context aCtx, final Handler mHandler,String special_id) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "special/specialtaozhuanglist";// 请求地址

        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Lists the items of one bundle special, chosen by special_id, for the stored city.
        // Success posts what 2000 with a Gson-built List<GroupBuyBean>. An empty result posts what
        // 1019 and a network failure posts what 2001, so the handler has to watch for both values.
        params.addBodyParameter("city_id",
                SpUtil.getString(aCtx, Constant.CITYID, CommDatas.CITYID));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("special_id",
                special_id);
        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        Log.i("afa", "result:" + resultText);
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            if (jObj.getInt("code") == 1000) {

                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 1019;
                                    msg.obj = "亲,没有查到数据哦";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                // The TypeToken keeps the List<GroupBuyBean> element type for
                                // Gson, as in getBanner.
                                Type types = new TypeToken<List<GroupBuyBean>>() {
                                }.getType();

                                Gson gson = new Gson();
                                List<GroupBuyBean> homeDatas = gson.fromJson(str2, types);
                                Message obtain = Message.obtain();
                                obtain.what = 2000;
                                obtain.obj = homeDatas;
                                mHandler.sendMessage(obtain);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message msg = Message.obtain();
                        msg.what = 2001;// 网络异常
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * 最新专题
     *
     * @param context
     * @param mHandler
     */
    public void getSpecialTopic(final Context context, final Handler mHandler) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "special/newspecial";// 请求地址

        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Requests the newest specials for the stored city and maps each element into a
        // CommonEntity. Success posts what 1010 with the list; an empty result or a network
        // failure posts what 1011.
        params.addBodyParameter("city_id",
                SpUtil.getString(context, Constant.CITYID, CommDatas.CITYID));// 城市id
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        Log.i("TAG", "result-->" + resultText);
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            if (jObj.getInt("code") == 1000) {

                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 1011;// 错误
                                    msg.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                JSONArray j = new JSONArray(str2);
                                List<CommonEntity> mList = new ArrayList<>();
                                // Each element must carry all seventeen keys read below, from id
                                // through link_url_id. getString throws on any missing key, and
                                // the catch then posts nothing. Empty values just leave the field
                                // unset.
                                for (int i = 0; i < j.length(); i++) {
                                    CommonEntity commonEntity = new CommonEntity();
                                    String string = j.getJSONObject(i).getString("id");
                                    if (!TextUtils.isEmpty(string)) {
                                        commonEntity.setId(string);
                                    }
                                    String terminal_id = j.getJSONObject(i).getString("terminal_id");
                                    if (!TextUtils.isEmpty(terminal_id)) {
                                        commonEntity.setTerminalId(terminal_id);
                                    }
                                    String city_id = j.getJSONObject(i).getString("city_id");
                                    if (!TextUtils.isEmpty(city_id)) {
                                        commonEntity.setCityId(city_id);
                                    }
                                    String position = j.getJSONObject(i).getString("position");
                                    if (!TextUtils.isEmpty(position)) {
                                        commonEntity.setPosition(position);
                                    }
                                    String orderid = j.getJSONObject(i).getString("orderid");
                                    if (!TextUtils.isEmpty(orderid)) {
                                        commonEntity.setOrderid(orderid);
                                    }
                                    String template_id = j.getJSONObject(i).getString("template_id");
                                    if (!TextUtils.isEmpty(template_id)) {
                                        commonEntity.setTemplateId(template_id);
                                    }
                                    String title = j.getJSONObject(i).getString("title");
                                    if (!TextUtils.isEmpty(title)) {
                                        commonEntity.setTitle(title);
                                    }
                                    String pic_banner = j.getJSONObject(i).getString("pic_banner");
                                    if (!TextUtils.isEmpty(pic_banner)) {
                                        commonEntity.setPicBanner(pic_banner);
                                    }
                                    String link_url = j.getJSONObject(i).getString("link_url");
                                    if (!TextUtils.isEmpty(link_url)) {
                                        commonEntity.setLinkUrl(link_url);
                                    }
                                    String start_time = j.getJSONObject(i).getString("start_time");
                                    if (!TextUtils.isEmpty(start_time)) {
                                        commonEntity.setStartTime(start_time);
                                    }
                                    String end_time = j.getJSONObject(i).getString("end_time");
                                    if (!TextUtils.isEmpty(end_time)) {//结束时间
                                        commonEntity.setEndTime(end_time);
                                    }
                                    String link_url_type = j.getJSONObject(i).getString("link_url_type");
                                    if (!TextUtils.isEmpty(link_url_type)) {
                                        commonEntity.setLinkUrlType(link_url_type);
                                    }
                                    String good_ids = j.getJSONObject(i).getString("good_ids");
                                    if (!TextUtils.isEmpty(good_ids)) {
                                        commonEntity.setGoodIds(good_ids);
                                    }
                                    String pic_detail = j.getJSONObject(i).getString("pic_detail");
                                    if (!TextUtils.isEmpty(pic_detail)) {
                                        commonEntity.setPic_detail(pic_detail);
                                    }
                                    String pic_background = j.getJSONObject(i).getString("pic_background");
                                    if (!TextUtils.isEmpty(pic_background)) {
                                        commonEntity.setPic_background(pic_background);
                                    }
                                    String state = j.getJSONObject(i).getString("state");
                                    if (!TextUtils.isEmpty(state)) {
                                        commonEntity.setState(state);
                                    }
                                    String admin_id = j.getJSONObject(i).getString("admin_id");
                                    if (!TextUtils.isEmpty(admin_id)) {
                                        commonEntity.setAdminId(admin_id);
                                    }
                                    String link_url_id = j.getJSONObject(i).getString("link_url_id");
                                    if (!TextUtils.isEmpty(link_url_id)) {
                                        commonEntity.setLinkUrlId(link_url_id);
                                    }
                                    mList.add(commonEntity);
                                }

                                Message msg = Message.obtain();
                                msg.what = 1010;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message msg = Message.obtain();
                        msg.what = 1011;// 错误
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * 本店商品热销
     *
     * @param context
     * @param mHandler
     */
    public void getHotGoods(final Context context, final Handler mHandler) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "goods/hotgoods";// 请求地址

        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);

        // Requests the store's hot goods for the stored city. Success posts what 1012 with a
        // Gson-built List<SalesEntity>; an empty result or a network failure posts what 1013.
        params.addBodyParameter("city_id",
                SpUtil.getString(context, Constant.CITYID, CommDatas.CITYID));// 城市id
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        Log.i("afa", "result:" + resultText);
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            if (jObj.getInt("code") == 1000) {

                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 1013;// 错误
                                    msg.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                // Gson builds the SalesEntity list directly from the result array
                                // text, using the element type kept by the TypeToken.
                                Type types = new TypeToken<List<SalesEntity>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<SalesEntity> hotList = gson.fromJson(str2,
                                        types);
                                Message msg = Message.obtain();
                                msg.what = 1012;
                                msg.obj = hotList;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message msg = Message.obtain();
                        msg.what = 1013;// 错误
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * 本店商品推荐列表
     *
     * @param context
     * @param mHandler
     * @param page
     */
    public void getRecommondList(final Context context, final Handler mHandler, String page) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "goods/usergoods";// 请求地址

        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);

        // Requests one page of recommended goods for the stored city. Success posts what 1014 with
        // a List<SalesEntity>, an empty result posts what 2016, and a network failure posts what
        // 1015.
        params.addBodyParameter("city_id",
                SpUtil.getString(context, Constant.CITYID, CommDatas.CITYID));// 城市id
        params.addBodyParameter("page", page);// 页码
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        Log.i("afa", "result:" + resultText);
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            if (jObj.getInt("code") == 1000) {

                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 2016;// 错误
                                    msg.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                // Gson reports an array it cannot read as a JsonSyntaxException.
                                // The extra catch below prints it as well, so neither an org.json
                                // error nor a Gson error leaves the callback, and neither one
                                // posts a message.
                                Type types = new TypeToken<List<SalesEntity>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<SalesEntity> hotList = gson.fromJson(str2,
                                        types);
                                Message msg = Message.obtain();
                                msg.what = 1014;
                                msg.obj = hotList;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message msg = Message.obtain();
                        msg.what = 1015;// 错误
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * 商品的筛选列表
     *
     * @param aCtx
     * @param mHandler
     * @param map
     */
    public void getCategoryGoodsLists(final Context aCtx,
                                      final Handler mHandler, Map<String, String> map) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "goods/goodslist";// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Filtered goods list built from the caller's map. The map key brand is sent as brand_id,
        // and the other keys keep their names. Success posts what 1016 with a List<SalesEntity>.
        // An empty result posts what 10161, and unreadable JSON or a network failure posts what
        // 1017.
        params.addBodyParameter("access_token",
                SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("city_id", map.get("city_id"));// 城市id
        params.addBodyParameter("page", map.get("page"));// 页码
        params.addBodyParameter("gc_id", map.get("gc_id"));// 分类id
        params.addBodyParameter("brand_id", map.get("brand"));// 品牌id
        params.addBodyParameter("keyword", map.get("keyword"));// 关键字
        params.addBodyParameter("store_id", map.get("storeId"));
        params.addBodyParameter("car_id", map.get("car_id"));// 车型id
        params.addBodyParameter("orderby", map.get("orderby"));// 排序方式
        params.addBodyParameter("store_id", map.get("store_id"));
        params.addBodyParameter("keyword", map.get("keyword"));// 关键字
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            if (jObj.getInt("code") == 1000) {
                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message obtainMessage = Message.obtain();
                                    // The empty case uses 10161, which differs from the 1017 sent
                                    // for unreadable JSON and network failure, so the handler can
                                    // show "no data" apart from an error.
                                    obtainMessage.what = 10161;
                                    obtainMessage.obj = "亲,没有查到数据哦";
                                    mHandler.sendMessage(obtainMessage);
                                    return;
                                }
                                Type types = new TypeToken<List<SalesEntity>>() {
                                }.getType();
                                List<SalesEntity> datas = new Gson().fromJson(
                                        str2, types);
                                Message msg = Message.obtain();
                                msg.what = 1016;
                                msg.obj = datas;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {

                            // Unlike most list methods here, a JSON error does post a reply: what
                            // 1017 with the no-data text.
                            Message obtainMessage = Message.obtain();
                            obtainMessage.what = 1017;
                            obtainMessage.obj = "亲,没有查到数据哦";
                            mHandler.sendMessage(obtainMessage);
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtainMessage = Message.obtain();
                        obtainMessage.what = 1017;
                        obtainMessage.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(obtainMessage);
                    }
                });
    }

    /**
     * 商品详情
     *
     * @param context
     * @param mHandler
     * @param goodId
     */
    public void getCategoryGoodsDetails(final Context context,
                                        final Handler mHandler, String goodId) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "goods/goodsinfo";// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Fetches one product by goods_id. Success posts what 1018 with a single SalesEntity from
        // Gson. An empty result or a network failure posts what 1019.
        params.addBodyParameter("goods_id", goodId);// 商品id
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        Log.i("afa", "result:" + resultText);
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            if (jObj.getInt("code") == 1000) {

                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 1019;
                                    obtainMessage.obj = "亲,没有查到数据哦";
                                    mHandler.sendMessage(obtainMessage);
                                    return;
                                }

                                Gson gson = new Gson();
                                // Gson maps the result object straight onto SalesEntity by field
                                // names, the same class the list calls use for their elements.
                                SalesEntity result = gson.fromJson(str2,
                                        SalesEntity.class);

                                Message msg = Message.obtain();
                                msg.what = 1018;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtainMessage = Message.obtain();
                        obtainMessage.what = 1019;
                        obtainMessage.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(obtainMessage);
                    }
                });
    }

    /**
     * 加入购物车
     * @param context
     * @param mHandler
     * @param goodsNum
     * @param goodsId
     */
    public void saveToCarts(final Context context, final Handler mHandler,
                            String goodsNum, String goodsId) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "cart/add?"
                + new Random().nextInt();// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // The URL gets "?" plus a random int, for example cart/add?-184726, so every request has a
        // different URL. The "" + goodsNum concatenation sends goodsNum as text; a null becomes
        // "null".
        params.addBodyParameter("goods_num", "" + goodsNum);
        params.addBodyParameter("goods_id", goodsId);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        Log.i("afa", "result:" + resultText);
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            int code = jObj.getInt("code");
                            String message = jObj.getString("message");
                            if (code == 1000) {

                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 1021;
                                    obtainMessage.obj = "添加购物车失败";
                                    mHandler.sendMessage(obtainMessage);
                                    return;
                                }else{
                                    // For code 1000 success is judged from the raw result text
                                    // containing the character "1"; for example, {"operate":"1"}
                                    // posts what 1020 with no obj. A filled result without "1"
                                    // posts nothing.
                                    if (str2.contains("1")) {
                                        mHandler.sendEmptyMessage(1020);
                                    }
                                }

                            }
                            // Only the server codes listed here forward the server's message as
                            // what 1021. Any other code apart from 1000 leaves the handler without
                            // a reply.
                            if (code == 1401||code == 1402||code == 1403||code == 1404||
                                    code == 1405||code == 1406||code == 1408||code == 1409||
                                    code == 1602||code == 1603||code == 1607||code == 1608||
                                    code ==1636||code == 1649) {
                                Message obtainMessage = Message.obtain();
                                obtainMessage.what = 1021;
                                obtainMessage.obj = message;
                                mHandler.sendMessage(obtainMessage);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtainMessage = Message.obtain();
                        obtainMessage.what = 1021;
                        obtainMessage.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(obtainMessage);
                    }
                });
    }
    /**
     *新增退货车
     * @param context
     * @param mHandler
     * @param goodsNum
     * @param goodsId
     */
    public void addReturnGoods(final Context context, final Handler mHandler,
                               String goodsNum, String goodsId) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "refundcart/add?"
                + new Random().nextInt();// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Adds goods to the return cart through refundcart/add, with the same random URL suffix
        // and the same replies as saveToCarts: what 1020 on success and what 1021 with a text
        // otherwise.
        params.addBodyParameter("goods_num", "" + goodsNum);
        params.addBodyParameter("goods_id", goodsId);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        Log.i("afa", "result:" + resultText);
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            int code = jObj.getInt("code");
                            String message = jObj.getString("message");
                            if (code == 1000) {

                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 1021;
                                    obtainMessage.obj = "添加退货车失败";
                                    mHandler.sendMessage(obtainMessage);
                                    return;
                                }else{
                                    // As with the shopping cart, a filled result containing "1"
                                    // counts as added and sends the empty message 1020.
                                    if (str2.contains("1")) {
                                        mHandler.sendEmptyMessage(1020);
                                    }
                                }

                            }
                            // The list of error codes that forward message with what 1021 here is
                            // the cart list without 1649. Other codes post nothing.
                            if (code == 1401||code == 1402||code == 1403||code == 1404||
                                    code == 1405||code == 1406||code == 1408||code == 1409||
                                    code == 1602||code == 1603||code == 1607||code == 1608||
                                    code ==1636) {
                                Message obtainMessage = Message.obtain();
                                obtainMessage.what = 1021;
                                obtainMessage.obj = message;
                                mHandler.sendMessage(obtainMessage);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtainMessage = Message.obtain();
                        obtainMessage.what = 1021;
                        obtainMessage.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(obtainMessage);
                    }
                });
    }

    /**
     * 退货车
     * @param context
     * @param mHandler
     * @param goodsInfo
     */
    public void addReturnGoodsNew(final Context context, final Handler mHandler,
                               String goodsInfo) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "refundcart/add?"
                + new Random().nextInt();// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Sends a goods_info string in place of separate id and count fields, to the same
        // refundcart/add endpoint and with the same replies as addReturnGoods.
        params.addBodyParameter("goods_info", "" + goodsInfo);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        Log.i("afa", "result:" + resultText);
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            int code = jObj.getInt("code");
                            String message = jObj.getString("message");
                            if (code == 1000) {

                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 1021;
                                    obtainMessage.obj = "添加退货车失败";
                                    mHandler.sendMessage(obtainMessage);
                                    return;
                                }else{
                                    if (str2.contains("1")) {
                                        mHandler.sendEmptyMessage(1020);
                                    }
                                }

                            }
                            if (code == 1401||code == 1402||code == 1403||code == 1404||
                                    code == 1405||code == 1406||code == 1408||code == 1409||
                                    code == 1602||code == 1603||code == 1607||code == 1608||
                                    code ==1636) {
                                Message obtainMessage = Message.obtain();
                                obtainMessage.what = 1021;
                                obtainMessage.obj = message;
                                mHandler.sendMessage(obtainMessage);
                            }
                            // Code 2509 is also forwarded with the server's message as what 1021,
                            // in addition to the shared list of cart codes.
                            if (code == 2509) {
                                Message obtainMessage = Message.obtain();
                                obtainMessage.what = 1021;
                                obtainMessage.obj = message;
                                mHandler.sendMessage(obtainMessage);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtainMessage = Message.obtain();
                        obtainMessage.what = 1021;
                        obtainMessage.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(obtainMessage);
                    }
                });
    }

    /**获取退货理由
     * @param context
     * @param mHandler
     * */
    public void getReturnResonList(final Context context, final Handler mHandler) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "refund/reasonlist?";// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Fetches the return reasons; the URL ends with a bare "?". Success posts what 1020 with a
        // List<RetureGoodsBean.ReasonList>. An empty result posts what 1334 with no obj. Other
        // codes or a network failure post what 1021 with a text.
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        Log.i("afa", "result:" + resultText);
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            int code = jObj.getInt("code");
                            String message = jObj.getString("message");
                            if (code == 1000) {

                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 1334;
                                    mHandler.sendMessage(obtainMessage);
                                    return;
                                }else{
                                    // The TypeToken names the nested ReasonList class of
                                    // RetureGoodsBean as the list element type for Gson.
                                    Type types = new TypeToken<List<RetureGoodsBean.ReasonList>>() {
                                    }.getType();
                                    List<RetureGoodsBean.ReasonList> fromJson = new Gson().fromJson(
                                            str2, types);
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 1020;
                                    obtainMessage.obj = fromJson;
                                    mHandler.sendMessage(obtainMessage);
                                }

                            }
                            else{
                                Message obtainMessage = Message.obtain();
                                obtainMessage.what = 1021;
                                obtainMessage.obj = message;
                                mHandler.sendMessage(obtainMessage);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtainMessage = Message.obtain();
                        obtainMessage.what = 1021;
                        obtainMessage.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(obtainMessage);
                    }
                });
    }

    /**
     * 获取购物车列表
     *
     * @param context
     * @param mHandler
     */
    public void getCartsLists(final Context context, final Handler mHandler) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "cart/list?"
                + new Random().nextInt();// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Reads the shopping cart with GET, so the client fields travel as query-string parameters
        // instead of a form body. A random int after "?" makes each URL different.
        params.addQueryStringParameter("client_type", "android");
        params.addQueryStringParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addQueryStringParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addQueryStringParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.GET, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            if (jObj.getInt("code") == 1000) {

                                String str2 = jObj.getString("result");
                                // An empty cart result posts what 1334 with no obj. A JSON error
                                // posts what 1334 with the Integer 0, and a network failure posts
                                // what 1334 with a text, so the handler has to check the type of
                                // obj before using it.
                                if (str2.length() <= 2) {
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 1334;// 购物车
                                    mHandler.sendMessage(obtainMessage);
                                    return;
                                }else{
                                    Type types = new TypeToken<List<ShopCartEntity>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    // A filled cart is turned by Gson into a List<ShopCartEntity>
                                    // and posted as what 1333.
                                    List<ShopCartEntity> carts = gson.fromJson(
                                            str2, types);
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 1333;// 购物车
                                    obtainMessage.obj = carts;
                                    mHandler.sendMessage(obtainMessage);
                                }

                            }
                        } catch (JSONException e) {
                            Message obtainMessage = Message.obtain();
                            obtainMessage.what = 1334;// 购物车
                            obtainMessage.obj = 0;
                            mHandler.sendMessage(obtainMessage);
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtainMessage = Message.obtain();
                        obtainMessage.what = 1334;// 购物车
                        obtainMessage.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(obtainMessage);
                    }
                });
    }

    /**
     * 获取退货列表
     *
     * @param context
     * @param mHandler
     */
    public void getReturnGoodsList(final Context context, final Handler mHandler) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "refundcart/list?"
                + new Random().nextInt();// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Reads the return cart with GET. store_id comes from preferences and is empty when login
        // has not stored one. Success posts what 1333 with a RetureGoodsBean.
        params.addQueryStringParameter("store_id", SpUtil.getString(context, Constant.STOREID, ""));
        params.addQueryStringParameter("client_type", "android");
        params.addQueryStringParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addQueryStringParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addQueryStringParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.GET, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            if (jObj.getInt("code") == 1000) {

                                // There is no length check here. optString gives "" for a missing
                                // result, and Gson's fromJson on empty text returns null, so what
                                // 1333 can arrive with a null obj.
                                String str2 = jObj.optString("result");
                                Type types = new TypeToken<RetureGoodsBean>() {
                                }.getType();
                                Gson gson = new Gson();
                                RetureGoodsBean carts = gson.fromJson(str2, types);
                                Message obtainMessage = Message.obtain();
                                obtainMessage.what = 1333;// 退货车
                                obtainMessage.obj = carts;
                                mHandler.sendMessage(obtainMessage);
                            }
                        } catch (JSONException e) {
                            // A JSON error posts what 1334 with the Integer 0, and a network
                            // failure posts what 1334 with a text, the same pattern as the
                            // shopping cart list.
                            Message obtainMessage = Message.obtain();
                            obtainMessage.what = 1334;// 退货车
                            obtainMessage.obj = 0;
                            mHandler.sendMessage(obtainMessage);
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtainMessage = Message.obtain();
                        obtainMessage.what = 1334;// 退货车
                        obtainMessage.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(obtainMessage);
                    }
                });
    }


    /**
     * 更改购物车中某个商品数量
     *
     * @param context
     * @param mHandler
     * @param map
     *            //cart_id、goods_num、bl_id
     * @param num
     *            //成功时回传的数量
     */
    public void cartUpdate(final Context context, final Handler mHandler,
                           Map<String,String> map, final String num) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "cart/update?"
                + new Random().nextInt();// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Changes one cart line. The map supplies cart_id, goods_num and bl_id. num is echoed back
        // as obj of what 1331 only after the server answers operate "1", so the caller applies the
        // new quantity only once the server has accepted it.
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("cart_id", map.get("cart_id"));
        params.addBodyParameter("goods_num", map.get("goods_num"));
        params.addBodyParameter("bl_id", map.get("bl_id"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO, ""));
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // A network failure posts the library's failure text (arg1) as what 1332.
                        getDataResult(arg1,  1332, mHandler);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        try {
                            String resultText = info.result;
                            JSONObject jObj = new JSONObject(resultText);

                            // A code other than 1000 leads to no message at all. Only the 1000
                            // path and the catch reach getDataResult.
                            if (jObj.getInt("code") == 1000) {

                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    getDataResult("添加购物车失败",  1332, mHandler);
                                    return;
                                } else {
                                    JSONObject obj = new JSONObject(str2);
                                    Object object = obj.get("operate");
                                    // obj.get returns the raw JSON value, and "1".equals matches
                                    // only the String "1", so the server must send operate as a
                                    // string for the update to count. Any other value posts what
                                    // 1332 with the failure text.
                                    if ("1".equals(object)) {
                                        getDataResult(num,  1331, mHandler);
                                    }else{
                                        getDataResult("添加购物车失败",  1332, mHandler);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            getDataResult("添加购物车失败",  1332, mHandler);
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**物流明细跟踪
     *
     */
    public void querytmslinebystoreid(final Context aCtx,
                                      final Handler mHandler,Map<String,String> map, final String extra) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL
                + "refund/querytmslinebystoreid?" + new Random().nextInt();// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Fetches logistics lines for a store and type taken from the map. Success posts what 3009
        // with a List<wuliuBean> decoded from result.data. An empty result or a network failure
        // posts what 3008.
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("store_id", map.get("store_id"));
        params.addBodyParameter("type", map.get("type"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtainMessage = Message.obtain();
                        obtainMessage.what = 3008;
                        obtainMessage.obj = arg1;
                        mHandler.sendMessage(obtainMessage);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {

                        String resultText = info.result;
                        // The raw reply is logged with ALog under the tag "afa" before parsing,
                        // the same tag used by the other list methods' log calls.
                        ALog.i("afa",resultText);

                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            if (jObj.getInt("code") == 1000) {

                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 3008;
                                    msg.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                // result is read twice: as text for the length test, and as an
                                // object to reach data. A result that is an array passes the
                                // length test, but getJSONObject then throws, and the callback
                                // ends with no reply.
                                JSONObject jsonObject = jObj.getJSONObject("result");
                                String dataStr = jsonObject.getString("data");

                                Type types = new TypeToken<List<wuliuBean>>() {}.getType();
                                Gson gson = new Gson();
                                // getString returns a nested data array as its JSON text, which
                                // Gson then decodes with the element type kept by the TypeToken.
                                List<wuliuBean> lists = gson.fromJson(dataStr, types);



                                Message msg = Message.obtain();
                                msg.what = 3009;
                                msg.obj = lists;
                                mHandler.sendMessage(msg);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 更改退货车中某个商品数量
     * @param context
     * @param mHandler
     * @param map
     * @param num
     */
    public void updateReturnGoods(final Context context, final Handler mHandler,
                           Map<String,String> map, final String num) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL + "refundcart/update?"
                + new Random().nextInt();// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Changes one return-cart line, sending refundcart_id, goods_num, reason and remark from
        // the map. Code 1000 alone is enough for success, whatever the result holds, and num is
        // posted back as what 1331. Every other outcome posts what 1332.
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("refundcart_id", map.get("refundcart_id"));
        params.addBodyParameter("goods_num", map.get("goods_num"));
        params.addBodyParameter("reason", map.get("reason"));
        params.addBodyParameter("remark", map.get("remark"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO, ""));
                // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtainMessage = Message.obtain();
                        obtainMessage.what = 1332;
                        // A network failure posts the library's failure text (arg1) as what 1332.
                        // A rejected code or a JSON error posts what 1332 with an empty text.
                        obtainMessage.obj = arg1;
                        mHandler.sendMessage(obtainMessage);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        try {
                            String resultText = info.result;
                            JSONObject jObj = new JSONObject(resultText);

                            if (jObj.getInt("code") == 1000) {

                                Message obtainMessage = Message.obtain();
                                obtainMessage.obj = num;
                                obtainMessage.what = 1331;
                                mHandler.sendMessage(obtainMessage);
                            } else {
                                Message obtainMessage = Message.obtain();
                                obtainMessage.what = 1332;
                                obtainMessage.obj = "";
                                mHandler.sendMessage(obtainMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                            Message obtainMessage = Message.obtain();
                            obtainMessage.what = 1332;
                            obtainMessage.obj = "";
                            mHandler.sendMessage(obtainMessage);
                        }

                    }
                });
    }
    /**
     *  退货列表
     *  @param aCtx
     *  @param mHandler
     *  @param map
     */
    public void getReturnLists(final Context aCtx,
                                           final Handler mHandler,Map<String,String> map) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL
                + "refund/list";// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // One page of the return list. The map's key pageSize is sent as the form field pagesize,
        // and type and page keep their names. Success posts what 3009 with a
        // List<ReturnGoodEnity>. An empty result or a network failure posts what 3008.
        params.addBodyParameter("access_token",
                SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));

        params.addBodyParameter("type", map.get("type"));
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("pagesize", map.get("pageSize"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        ALog.i("afa",resultText);
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            if (jObj.getInt("code") == 1000) {

                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 3008;
                                    obtainMessage.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(obtainMessage);
                                    return;
                                }

                                // Gson decodes the result array into ReturnGoodEnity elements, the
                                // same class the apply and detail calls return singly.
                                Type types = new TypeToken<List<ReturnGoodEnity>>() {}.getType();
                                Gson gson = new Gson();
                                List<ReturnGoodEnity> enity = gson.fromJson(str2,types);
                                Message obtainMessage = Message.obtain();
                                obtainMessage.what = 3009;
                                obtainMessage.obj = enity;
                                mHandler.sendMessage(obtainMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtainMessage = Message.obtain();
                        obtainMessage.what = 3008;
                        obtainMessage.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(obtainMessage);
                    }
                });
    }

    /**
     * 申请退货
     * @param aCtx
     * @param mHandler
     * @param map
     */
    public void getApplyReturn(final Context aCtx,
                             final Handler mHandler,Map<String,String> map) {

        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL
                + "refund/newadd";// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Submits a return request. Several map keys are renamed on the way: commentMessage is
        // sent as remark and totalPrice as order_amount, while the rest keep their names. Success
        // posts what 3009 with one ReturnGoodEnity. An empty result, a rejected code (with its
        // message) or a network failure posts what 3008.
        params.addBodyParameter("remark", map.get("commentMessage"));
        params.addBodyParameter("order_amount", map.get("totalPrice"));
        params.addBodyParameter("store_id", map.get("store_id"));
        params.addBodyParameter("order_sn", map.get("order_sn"));
        params.addBodyParameter("goods_reason", map.get("goods_reason"));
        params.addBodyParameter("goods_info", map.get("goods_info"));
        params.addBodyParameter("goods_pics", map.get("goods_pics"));

        params.addBodyParameter("access_token",
                SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));

        params.addBodyParameter("refund_type", map.get("refund_type"));
        params.addBodyParameter("goods_status", map.get("goods_status"));
        params.addBodyParameter("goods_price", map.get("goods_price"));

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        Log.i("afa", "result:" + resultText);
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            int code = jObj.getInt("code");
                            String message = jObj.getString("message");

                            if (code == 1000) {

                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 3008;
                                    obtainMessage.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(obtainMessage);

                                    return;
                                }
                                Gson gson = new Gson();
                                ReturnGoodEnity enity = gson.fromJson(str2,ReturnGoodEnity.class);

                                Message msg = Message.obtain();
                                msg.what = 3009;
                                msg.obj = enity;
                                mHandler.sendMessage(msg);
                            }else{
                                // A rejected application forwards the server's message as what
                                // 3008, the same value used for an empty result and for a network
                                // failure.
                                Message msg = Message.obtain();
                                msg.what = 3008;
                                msg.obj = message;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtainMessage = Message.obtain();
                        obtainMessage.what = 3008;
                        obtainMessage.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(obtainMessage);
                    }
                });
    }

    /*退货取消
    * @param aCtx
    * @param mHandler
    * @param refundOrderSn
    * */
    public void getCancelLists(final Context aCtx,
                                      final Handler mHandler,String refundOrderSn) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL
                + "refund/cancel";// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Cancels the return order given by refundOrderSn. The result is decoded as a
        // ReturnGoodEnity whose operate decides the reply: "1" sends the empty message 1333, and
        // any other value sends the empty message 1334.
        params.addBodyParameter("access_token",
                SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));

        params.addBodyParameter("refund_order_sn", refundOrderSn);//退货订单编号

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        Log.i("afa", "result:" + resultText);
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            if (jObj.getInt("code") == 1000) {

                                String str2 = jObj.getString("result");
                                // An empty result posts what 1334 with a no-data text, unlike the
                                // other 1334 replies of this method, which carry no obj apart from
                                // the network-failure text.
                                if (str2.length() <= 2) {
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 1334;
                                    obtainMessage.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(obtainMessage);

                                    return;
                                }
                                Gson gson = new Gson();
                                ReturnGoodEnity enity = gson.fromJson(str2,ReturnGoodEnity.class);
                                String operate = enity.getOperate();
                                if (TextUtils.equals(operate, "1")) {
                                    mHandler.sendEmptyMessage(1333);
                                }else{
                                    mHandler.sendEmptyMessage(1334);
                                }
                            }else{
                                // Any code other than 1000 sends the empty message 1334, and so
                                // does a JSON error in the catch, so every path of this callback
                                // ends in a reply.
                                mHandler.sendEmptyMessage(1334);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(1334);

                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtainMessage = Message.obtain();
                        obtainMessage.what = 1334;
                        obtainMessage.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(obtainMessage);
                    }
                });
    }

    /**
     * 获取退货详情
     */
    public void getDetailLists(final Context aCtx,
                               final Handler mHandler,String refundOrderSn) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL
                + "refund/detail";// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Fetches one return order by refundOrderSn. Success posts what 3009 with a
        // ReturnGoodEnity; an empty result or a network failure posts what 3008.
        params.addBodyParameter("access_token",
                SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));

        params.addBodyParameter("refund_order_sn", refundOrderSn);

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        String resultText = info.result;
                        Log.i("afa", "result:" + resultText);
                        try {
                            JSONObject jObj = new JSONObject(resultText);
                            if (jObj.getInt("code") == 1000) {

                                String str2 = jObj.getString("result");
                                if (str2.length() <= 2) {
                                    Message obtainMessage = Message.obtain();
                                    obtainMessage.what = 3008;
                                    obtainMessage.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(obtainMessage);

                                    return;
                                }
                                Gson gson = new Gson();
                                // The detail result is one object, so Gson decodes it straight
                                // into a single ReturnGoodEnity, without a TypeToken.
                                ReturnGoodEnity enity = gson.fromJson(str2,ReturnGoodEnity.class);

                                Message msg = Message.obtain();
                                msg.what = 3009;
                                msg.obj = enity;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message obtainMessage = Message.obtain();
                        obtainMessage.what = 3008;
                        obtainMessage.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(obtainMessage);
                    }
                });
    }

    /**
     * 获取退货详情（由调用方处理回调）
     */
    public void getDetailLists(final Context aCtx,String refundOrderSn,RequestCallBack back) {
        // 1.请求地址
        String url = UQiAPI.BASE_SERVER_URL
                + "refund/detail";// 请求地址
        // 2.参数
        RequestParams params = new RequestParams(HTTP.UTF_8);
        // Builds the same form for refund/detail as the method above, but hands the reply to the
        // caller's RequestCallBack. Parsing and error handling then belong to the caller, and no
        // Handler message is posted.
        params.addBodyParameter("access_token",
                SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));

        params.addBodyParameter("refund_order_sn", refundOrderSn);

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // 3.开始请求
        httpUtils.send(HttpMethod.POST, url, params,
                back);
    }



}
