/*
 * Sends a set of app server calls as asynchronous UTF-8 form POSTs through xUtils HttpUtils, each
 * to UQiAPI.BASE_SERVER_URL plus a path. The calls cover hot searches, browsing history, profile,
 * help-buy lists, orders, about-us, points, cart items and refund steps. Every request carries
 * client_type, the stored access_token and client_info, and the app version name as v, which is
 * why each method needs a Context. Each response is read as a JSON envelope of an int code, a
 * message and a result, and code 1000 is the only success value checked. Apart from
 * getPersonalInfo, which hands its caller's callback straight to HttpUtils, outcomes go back as
 * Messages to the caller's Handler, keyed by a what value per outcome. The only shared state is
 * the lazily made singleton and the CommDatas.isLogining flag, which the cart and refund calls
 * clear.
 */
package net.telvevio.xiaobihuan.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.telvevio.xiaobihuan.common.entity.AboutUsEntity;
import net.telvevio.xiaobihuan.common.entity.BrowsingHistoryEntity;
import net.telvevio.xiaobihuan.common.entity.HelpBuyListEntity;
import net.telvevio.xiaobihuan.common.entity.MyCreditGetHisEntity;
import net.telvevio.xiaobihuan.common.entity.PersonalInfoEntity;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UQI Server 接口
 */
public class UQIOnLineDatabaseD {

    /**
     * Single shared instance. The class has no other fields, so every call builds its own
     * HttpUtils and RequestParams, and no request state carries over between calls.
     */
    private static UQIOnLineDatabaseD mUQIOnLineDatabase = null;
    public static UQIOnLineDatabaseD getInstance() {
        // Created on the first call. Every later call returns that same object.
        if (mUQIOnLineDatabase == null) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseD();
        }
        return mUQIOnLineDatabase;
    }

    /**
     *热门搜索
     */
    public void getHotSearch(Context context, final Handler mHandler, Map<String,String> params2) {
        // Besides the common fields, only the page value taken from params2 is sent.
        String url = UQiAPI.BASE_SERVER_URL +"search/hotlist_record";
        // A fresh UTF-8 form body per call, so fields added here never leak into another request.
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils http = new HttpUtils();
        params.addBodyParameter("page",params2.get("page"));
        // 客户端类型
        params.addBodyParameter("client_type", "android");

        // The token is read from SpUtil storage with "" as the fallback, so a user who is not
        // logged in still sends the field, only empty. client_info below is read the same way.
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));

        // 固定参数
        params.addBodyParameter("v", AppInfo.getAppVersionName(context,context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context,Constant.CLIENTINFO,""));
        // send returns at once and the callback runs later with the response or the error. This
        // method therefore returns nothing, and every result reaches the caller through mHandler.
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A JSONException here is only printed and the handler gets no message.
                        // That happens when the body is not JSON or lacks code or message, since
                        // getInt and getString both throw on a missing key.
                        try {
                            String result = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Filled only on the success path. For any code other than 1000 the
                            // list stays empty and is still sent below with what 1333.
                            List<String> mList = new ArrayList<String>();
                            if (code == 1000) {
                                // A result of two characters or fewer counts as no data; for
                                // example "[]" has length 2. In that case 1333 carries a String
                                // rather than a List, so whatever handles 1333 has to check the
                                // type of obj.
                                if (jsonObject.getString("result").length() <=2){

                                    Message msg=Message.obtain();
                                    msg.what=1333;
                                    msg.obj="没查到数据哦，亲";
                                    mHandler.sendMessage(msg);

                                    // Without this return the empty list would also be sent below,
                                    // and the handler would get two 1333 messages.
                                    return;

                                }
                                // getJSONArray throws if result is an object rather than an array.
                                // Each element is read with getString, which turns a number such
                                // as 5 into "5".
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                  for (int i = 0; i < jsonArray.length(); i++) {
                                      String search_text = jsonArray.getString(i);
                                      mList.add(search_text);
                                    }
                            }
                            // Reached both for code 1000 with data and for any other code; in the
                            // second case obj is an empty list.
                            Message msg=Message.obtain();
                            msg.what=1333;
                            msg.obj=mList;
                            mHandler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                        // A network or HTTP failure has its own what, 1334, carrying a fixed error
                        // text, so the handler can tell it apart from an empty result.
                        Message msg=Message.obtain();
                        msg.what=1334;
                        msg.obj="网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * 我的浏览历史记录list
     */
    public void getBrowsingHistory(Context context, final Handler mHandler, Map<String, String> params2) {
        // Lists browsing records one page at a time; params2 must supply page.
        String url = UQiAPI.BASE_SERVER_URL +"flowstat/list_records";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils http = new HttpUtils();

        // 客户端类型
        params.addBodyParameter("client_type", "android");

        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context,context.getPackageName()));
        params.addBodyParameter("page",params2.get("page"));

        params.addBodyParameter("client_info", SpUtil.getString(context,Constant.CLIENTINFO,""));
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Codes other than 1000 and parse errors send nothing. The handler hears
                        // back only on data (1701), no data (1702) or network failure (1703).
                        try {
                            String result = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 1000){
                                String data = jsonObject.getString("result");
                                // "[]" has length 2, so an empty history lands here and sends 1702
                                // with text rather than an empty list.
                                if (data.length() <= 2){
                                    Message msg=Message.obtain();
                                    msg.what=1702;
                                    msg.obj="没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                // The TypeToken keeps the generic element type at run time, so
                                // Gson builds BrowsingHistoryEntity objects and not plain maps.
                                Type type=new TypeToken<List<BrowsingHistoryEntity>>(){}.getType();
                                // data is the raw result text taken with getString and parsed a
                                // second time, this time by Gson.
                                List<BrowsingHistoryEntity> datas = new Gson().fromJson(data,type);
                                Message msg=Message.obtain();
                                msg.what=1701;
                                msg.obj=datas;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Message msg=Message.obtain();
                        msg.what=1703;
                        msg.obj="网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * 清空我的浏览历史记录
     */
    public void getBrowsingHistoryEmpty(Context context, final Handler mHandler, Map<String, String> params2) {
        // Deletes browsing records; the id to delete is taken from params2 under id.
        String url = UQiAPI.BASE_SERVER_URL +"flowstat/del_records";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils http = new HttpUtils();

        // 客户端类型
        params.addBodyParameter("client_type", "android");

        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context,context.getPackageName()));
        params.addBodyParameter("id",params2.get("id"));

        params.addBodyParameter("client_info", SpUtil.getString(context,Constant.CLIENTINFO,""));
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // On code 1000 the result text is parsed as an object, and its operate
                            // field, read as a String, is sent with 1704. Other codes send
                            // nothing.
                            if (code == 1000){
                                Message msg=Message.obtain();
                                String data = jsonObject.getString("result");
                                // Throws JSONException, which is caught below with no message,
                                // when result is not an object, for example an empty string.
                                JSONObject jsonObject1 = new JSONObject(data);
                                String operate = jsonObject1.getString("operate");
                                msg.what=1704;
                                msg.obj=operate;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Message msg=Message.obtain();
                        msg.what=1705;
                        msg.obj="网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }


    /**
     * 添加浏览记录
     * @param context
     * @param mHandler
     * @param params2
     */
    public void getAddBrowsing(Context context, final Handler mHandler, Map<String, String> params2) {
        // Records a view of the goods_id in params2. The success callback posts no message in any
        // branch, so a caller hears back only when the request fails.
        String url = UQiAPI.BASE_SERVER_URL +"flowstat/add_records";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils http = new HttpUtils();

        // 客户端类型
        params.addBodyParameter("client_type", "android");

        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context,context.getPackageName()));
        params.addBodyParameter("goods_id",params2.get("goods_id"));

        params.addBodyParameter("client_info", SpUtil.getString(context,Constant.CLIENTINFO,""));
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 1000){
                                String data = jsonObject.getString("result");
                                if (data.length() <= 2){
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // what is never set, so it keeps the 0 of a message fresh from
                        // Message.obtain, and obj carries the network-error text.
                        Message msg=Message.obtain();
                        msg.obj="网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * 我的-个人信息
     */
    public void getPersonalInfo(Context context,RequestCallBack requestCallBack) {
         // The path ends in "?" with no query; every field travels in the POST body.
         String url = UQiAPI.BASE_SERVER_URL +"member/basic?";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils http = new HttpUtils();
        // 客户端类型
        params.addBodyParameter("client_type", "android");

        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));

        // 固定参数
        params.addBodyParameter("v", AppInfo.getAppVersionName(context,context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context,Constant.CLIENTINFO,""));
        // The caller's callback gets the raw response and does its own parsing; nothing in this
        // method reads the result.
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                requestCallBack);
    }
    /**
     * Same request as getPersonalInfo, but parsed here. With data, only the member_id of the
     * parsed PersonalInfoEntity is sent with 1801. An empty result and a network failure both send
     * 1802, and other codes send nothing. The what values 1801 and 1802 are also used by
     * getMembersudalist with a different obj type, so each handler has to know which call it made.
     */
    public void getPersonalInfo2(Context context,final Handler mHandler) {
        String url = UQiAPI.BASE_SERVER_URL +"member/basic?";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils http = new HttpUtils();
        // 客户端类型
        params.addBodyParameter("client_type", "android");

        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));

        // 固定参数
        params.addBodyParameter("v", AppInfo.getAppVersionName(context,context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context,Constant.CLIENTINFO,""));
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 1000) {
                                String data = jsonObject.getString("result");
                                if (data.length() <= 2) {
                                    Message msg=Message.obtain();
                                    msg.what=1802;
                                    msg.obj="没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                // A plain class type. Gson fills a single PersonalInfoEntity from
                                // the result object's text.
                                Type type = new TypeToken<PersonalInfoEntity>() {}.getType();
                                PersonalInfoEntity infoEntity = new Gson().fromJson(data, type);
                                Message msg=Message.obtain();
                                msg.what=1801;
                                // Only the id leaves the callback; the rest of the parsed entity
                                // is not passed on.
                                msg.obj=infoEntity.getMember_id();
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Message msg=Message.obtain();
                        msg.what=1802;
                        msg.obj="网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }
    /**
     * 确认退货，下一步的时候确认商品list,
     * @param context
     * @param mHandler
     * @param params
     */
    public void createrefundstep2(Context context, final Handler mHandler,RequestParams params) {
        // A random int, possibly negative, follows the "?", for example
        // newcreaterefundstep2?-1831, so the URL differs on each call while the fields still go in
        // the body. No RequestParams is made here: the caller's object is filled in place with the
        // common fields, so the caller adds the refund fields before calling.
        String url = UQiAPI.BASE_SERVER_URL +"refund/newcreaterefundstep2?"+new Random().nextInt();
        HttpUtils http = new HttpUtils();
        // 客户端类型
        params.addBodyParameter("client_type", "android");

        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));

        // 固定参数
        params.addBodyParameter("v", AppInfo.getAppVersionName(context,context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context,Constant.CLIENTINFO,""));
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            // The shared flag is cleared first, before any parsing, so it is reset
                            // even when the body is not JSON.
                            CommDatas.isLogining=false;
                            String result = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 1000) {
                                // optString gives "" when result is missing. That has length 0 and
                                // takes the same 15333 branch as "[]".
                                String data = jsonObject.optString("result");
                                if (data.length() <= 2){
                                    Message msg=Message.obtain();
                                    msg.what=15333;
                                    msg.obj=message;
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                Type type = new TypeToken<List<RetureGoodsBean.CartList>>() {}.getType();
                                Gson gson = new Gson();
                                // The success message carries the server's message text, not a
                                // list. Every outcome here sends 14333 or 15333 with a String obj,
                                // except a JSON parse error, which sends nothing.
                                Message msg=Message.obtain();
                                msg.what=14333;
                                msg.obj=message;
                                mHandler.sendMessage(msg);
                            }else {
                                Message msg=Message.obtain();
                                msg.what=15333;
                                msg.obj=message;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Message msg=Message.obtain();
                        // Cleared on failure as well as on success.
                        CommDatas.isLogining=false;
                        msg.what=15333;
                        msg.obj="网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * 创建退换货订单 第1步
     * @param cartList 购物单id集合
     */
    public void createrefundstep1(Context context, final Handler mHandler, String cartList) {
        // The random suffix makes each URL distinct, as in the second refund step.
        String url = UQiAPI.BASE_SERVER_URL + "refund/createrefundstep1?"+new Random().nextInt();
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils http = new HttpUtils();
        // cartList goes out as one cart_list string; the caller decides how the ids are joined.
        params.addBodyParameter("cart_list", cartList);
        // 客户端类型
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context,Constant.ACCESSTOKEN ,""));
        // 固定参数
        params.addBodyParameter("v", AppInfo.getAppVersionName(context,context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context,Constant.CLIENTINFO,""));
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            // Reset before parsing, for the same reason as in createrefundstep2.
                            CommDatas.isLogining=false;
                            String result = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 1000) {
                                // optString returns "" for a missing result. Gson then gives null
                                // for that empty text, and the null check below sends 15333.
                                String resultstr = jsonObject.optString("result");
                                Type mType = new TypeToken<List<RetureGoodsBean.CartList>>() {}.getType();
                                List<RetureGoodsBean.CartList> mCartList = new Gson().fromJson(resultstr, mType);
                                // Only a non-empty list counts as success. Both null and [] report
                                // 15333 with the server message. Here 14333 carries a
                                // List<RetureGoodsBean.CartList>, while createrefundstep2 uses the
                                // same what with a String, so a handler serving both must check
                                // obj.
                                if (mCartList != null && mCartList.size()>0){
                                    Message message1=Message.obtain();
                                    message1.what=14333;
                                    message1.obj=mCartList;
                                    mHandler.sendMessage(message1);
                                }else {
                                    Message msg=Message.obtain();
                                    msg.what=15333;
                                    msg.obj=message;
                                    mHandler.sendMessage(msg);
                                }
                            }else {
                                Message msg=Message.obtain();
                                msg.what=15333;
                                msg.obj=message;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Message msg=Message.obtain();
                        // Cleared on network failure too, so a failed request does not leave the
                        // flag set.
                        CommDatas.isLogining=false;
                        msg.what=15333;
                        msg.obj="网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);

                    }
                });

    }

    /**
     * 1021  删除购物车某条商品
     * @param context
     * @param mHandler
     * @param cart_id
     */
    public void delGoodsShopCart(Context context, final Handler mHandler, String cart_id) {
        // The random suffix keeps each delete URL distinct; cart_id names the single cart row to
        // remove.
        String url = UQiAPI.BASE_SERVER_URL +"cart/del?"+new Random().nextInt();
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils http = new HttpUtils();
        params.addBodyParameter("cart_id",cart_id);
        // 客户端类型
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        // 固定参数
        params.addBodyParameter("v", AppInfo.getAppVersionName(context,context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context,Constant.CLIENTINFO,""));
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        try {
                            // Reset before parsing, as in the refund calls.
                            CommDatas.isLogining=false;
                            String result = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 1000) {
                                String resultstr = jsonObject.getString("result");
                                // An empty result such as "{}" or "[]" is reported as a failed
                                // delete with 1021.
                                if (resultstr.length()<=2){
                                    Message msg=Message.obtain();
                                    msg.what=1021;
                                    msg.obj="亲,删除失败";
                                    mHandler.sendMessage(msg);
                                    return;
                                }

                                JSONObject jsonObject1 = new JSONObject(resultstr);
                                // getString turns a number into text, so operate 1 and "1" both
                                // match the test below, while "true" or 0 fail it. A missing
                                // operate throws and is caught, and then no message is sent.
                                String operate = jsonObject1.getString("operate");
                                if ("1".equals(operate)) {
                                    // Success carries no obj; only the 1021 messages carry text.
                                    mHandler.sendEmptyMessage(1020);
                                }else {
                                    Message msg=Message.obtain();
                                    msg.what=1021;
                                    msg.obj="亲,删除失败";
                                    mHandler.sendMessage(msg);
                                }
                            }else {
                                // Any code other than 1000 also reports 1021.
                                Message msg=Message.obtain();
                                msg.what=1021;
                                msg.obj="亲,删除失败";
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Message msg=Message.obtain();
                        // Cleared on failure as well, matching the success path.
                        CommDatas.isLogining=false;
                        msg.what=1021;
                        msg.obj="网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);


                    }
                });

    }

    /**删除信息*/
    public void deleteMail(final Context aCtx,final Handler mHandler, String message_id) {
        // Deletes one message by message_id. aCtx is final because the callback uses it to show a
        // toast.
        String url = UQiAPI.BASE_SERVER_URL +"member/messagedelete";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils http = new HttpUtils();
        // 客户端类型
        params.addBodyParameter("client_type", "android");

        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("message_id",message_id);
        // 固定参数
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx,Constant.CLIENTINFO,""));
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 1000) {

                                String msgs = jsonObject.getString("result");
                                // An empty result shows a toast on aCtx and sends 2092, and a
                                // longer one sends 2091. Both carry the same text, so the handler
                                // has to go by what, not by obj. Codes other than 1000 send
                                // nothing.
                                if (msgs.length() <= 2) {
                                    ToastUtil.show(aCtx,"亲,删除失败");

                                    Message msg=Message.obtain();
                                    msg.what=2092;
                                    msg.obj="没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }else {
                                    Message msg=Message.obtain();
                                    msg.what=2091;
                                    msg.obj="没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Message msg=Message.obtain();
                        // A network failure shares 2092 with the empty-result case, but no toast
                        // is shown on this path.
                        msg.what=2092;
                        msg.obj="网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }
    /**获取帮我买列表*/
    public void getMembersudalist(Context context, final Handler mHandler,Map<String, String> map) {
        // Random suffix as in the cart and refund calls; the list varies by member_id, page and
        // status.
        String url = UQiAPI.BASE_SERVER_URL +"goods/membersudalist?"+new Random().nextInt();
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils http = new HttpUtils();
        // 客户端类型
        params.addBodyParameter("client_type", "android");

        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));

        // These three map values are copied as given; the map is only read, never changed.
        params.addBodyParameter("member_id",map.get("member_id"));
        params.addBodyParameter("page",map.get("page"));
        params.addBodyParameter("status",map.get("status"));
        // 固定参数
        params.addBodyParameter("v", AppInfo.getAppVersionName(context,context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context,Constant.CLIENTINFO,""));
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            // The raw body is logged under tag aaa before it is parsed.
                            Log.i("aaa",result);
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 1000) {
                                String data = jsonObject.getString("result");
                                // Uses the same 1801/1802 pair as getPersonalInfo2, but here 1801
                                // carries a List<HelpBuyListEntity>. A network failure uses 1803.
                                if (data.length() <= 2) {
                                    Message msg=Message.obtain();
                                    msg.what=1802;
                                    msg.obj="没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                Type type = new TypeToken<List<HelpBuyListEntity>>() {}.getType();
                                List<HelpBuyListEntity> infoEntity = new Gson().fromJson(data, type);
                                Message msg=Message.obtain();
                                msg.what=1801;
                                msg.obj=infoEntity;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Message msg=Message.obtain();
                        msg.what=1803;
                        msg.obj="网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }
    /**获取帮我买列表详情*/
    public void getMembersudaDetails(Context context, final Handler mHandler,Map<String, String> map) {
        // Fetches one help-buy entry by member_id and id. This path has no random suffix.
        String url = UQiAPI.BASE_SERVER_URL +"goods/membersudadetail";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils http = new HttpUtils();
        params.addBodyParameter("client_type", "android");

        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));

        params.addBodyParameter("member_id",map.get("member_id"));
        params.addBodyParameter("id",map.get("id"));

        params.addBodyParameter("v", AppInfo.getAppVersionName(context,context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context,Constant.CLIENTINFO,""));
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            Log.i("aaa",result);
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 1000) {
                                String data = jsonObject.getString("result");
                                if (data.length() <= 2) {
                                    Message msg=Message.obtain();
                                    msg.what=1802;
                                    msg.obj="没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                // Read with the same list type as getMembersudalist, so result
                                // must be an array, and the handler gets a List even when there is
                                // only one entry. The what values are the same as the list call.
                                Type type = new TypeToken<List<HelpBuyListEntity>>() {}.getType();
                                List<HelpBuyListEntity> infoEntity = new Gson().fromJson(data, type);
                                Message msg=Message.obtain();
                                msg.what=1801;
                                msg.obj=infoEntity;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Message msg=Message.obtain();
                        msg.what=1803;
                        msg.obj="网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }


    /**
     * 取消订单
     * @param context
     * @param mHandler
     * @param order_id
     */
    public void cancelOrder(Context context, final Handler mHandler, String order_id) {
        // Cancels order_id. Unlike most methods here, a parse error also reports failure with
        // 1604.
        String url = UQiAPI.BASE_SERVER_URL +"order/cancel";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils http = new HttpUtils();
        params.addBodyParameter("client_type", "android");

        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));

        params.addBodyParameter("order_id",order_id);

        params.addBodyParameter("v", AppInfo.getAppVersionName(context,context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context,Constant.CLIENTINFO,""));
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Read outside the try block, since taking the field cannot throw a
                        // JSONException.
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Codes other than 1000 send nothing.
                            if (code ==1000){
                                String data = jsonObject.getString("result");
                                JSONObject jsonObject1 = new JSONObject(data);
                                // getBoolean accepts true and false or the strings "true" and
                                // "false". A numeric operate such as 1 throws, and the catch below
                                // then sends 1604.
                                boolean operate = jsonObject1.getBoolean("operate");
                                // One Message is obtained before the branch, and whichever branch
                                // runs fills and sends it.
                                Message msg=Message.obtain();
                                if (operate){
                                    msg.what=1603;
                                    msg.obj="订单取消成功";
                                    mHandler.sendMessage(msg);
                                }else {
                                    msg.what=1604;
                                    msg.obj="订单取消失败";
                                    mHandler.sendMessage(msg);
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure still reports cancel failed, so the caller is never
                            // left waiting on a malformed body.
                            e.printStackTrace();
                            Message msg=Message.obtain();
                            msg.what=1604;
                            msg.obj="订单取消失败";
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Message msg=Message.obtain();
                        msg.what=1604;
                        msg.obj="网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }
    /**
     * 确认收货(根据order_id)
     */
    public void confirmOrder(Context context, final Handler mHandler, String order_id) {
        // Confirms receipt of order_id. Every path in the callback sends 1605 or 1606.
        String url = UQiAPI.BASE_SERVER_URL +"order/receive";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils http = new HttpUtils();
        params.addBodyParameter("client_type", "android");

        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));

        params.addBodyParameter("order_id",order_id);

        params.addBodyParameter("v", AppInfo.getAppVersionName(context,context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context,Constant.CLIENTINFO,""));
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code ==1000){
                                String data = jsonObject.getString("result");
                                JSONObject jsonObject1 = new JSONObject(data);
                                // Read with the same boolean rules as cancelOrder, so a numeric
                                // operate goes to the catch and reports 1606.
                                boolean operate = jsonObject1.getBoolean("operate");
                                if (operate){
                                    Message msg=Message.obtain();
                                    msg.what=1605;
                                    msg.obj="确认成功";
                                    mHandler.sendMessage(msg);
                                }else {
                                    Message msg=Message.obtain();
                                    msg.what=1606;
                                    msg.obj="确认失败";
                                    mHandler.sendMessage(msg);
                                }
                            }else {
                                // Codes other than 1000 also report 1606, where cancelOrder sends
                                // nothing.
                                Message msg=Message.obtain();
                                msg.what=1606;
                                msg.obj="确认失败";
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg=Message.obtain();
                            msg.what=1606;
                            msg.obj="确认失败";
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Message msg=Message.obtain();
                        msg.what=1606;
                        // A network failure sends the same text as a refused confirmation, not the
                        // network-error text the other methods use.
                        msg.obj="确认失败";
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * 【我的】关于我们*
     */
    public void getAboutUs(Context context,final Handler mHandler) {
        // Fetches the about-us content using only the common fields.
        String url = UQiAPI.BASE_SERVER_URL +"member/aboutus";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils http = new HttpUtils();
        // 客户端类型
        params.addBodyParameter("client_type", "android");

        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        // 固定参数
        params.addBodyParameter("v", AppInfo.getAppVersionName(context,context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context,Constant.CLIENTINFO,""));
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                             JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 1000) {
                                String data = jsonObject.getString("result");
                                // An empty result and a network failure share 1902. Content parsed
                                // into AboutUsEntity goes out with 1901, and other codes send
                                // nothing.
                                if (data.length() <= 2) {
                                    Message msg=Message.obtain();
                                    msg.what=1902;
                                    msg.obj="没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                Type type = new TypeToken<AboutUsEntity>() {}.getType();
                                AboutUsEntity infoEntity = new Gson().fromJson(data, type);
                                Message msg=Message.obtain();
                                msg.what=1901;
                                msg.obj=infoEntity;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Message msg=Message.obtain();
                        msg.what=1902;
                        msg.obj="网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     【更多】我的积分
     */
    public void getMyCreditGetHis(Context context,final Handler mHandler,Map<String, String> map) {
        // Lists points records for a member. The map's member_id is sent under the field name
        // pl_memberid, alongside page.
        String url = UQiAPI.BASE_SERVER_URL +"points/getpointslist";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils http = new HttpUtils();

        params.addBodyParameter("pl_memberid",map.get("member_id"));
        params.addBodyParameter("page",map.get("page"));
        // 客户端类型
        params.addBodyParameter("client_type", "android");

        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context,context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context,Constant.CLIENTINFO,""));
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 1000) {
                                String resulet = jsonObject.getString("result");
                                // result is an object whose data member is tested for emptiness.
                                // For example, {"data":[]} gives data "[]", length 2, and sends an
                                // empty 1703.
                                JSONObject jsonObject1 = new JSONObject(resulet);
                                String data = jsonObject1.getString("data");
                                if (data.length() <= 2){
                                    mHandler.sendEmptyMessage(1703);
                                    return;
                                }
                                // Gson maps the whole result object onto MyCreditGetHisEntity, not
                                // only data, so that class mirrors the outer object.
                                MyCreditGetHisEntity infoEntity = new Gson().fromJson(resulet,
                                        MyCreditGetHisEntity.class);
                                Message msg=Message.obtain();
                                msg.what=11901;
                                msg.obj=infoEntity;
                                mHandler.sendMessage(msg);
                            }else {
                                // Codes other than 1000 and parse errors send the same empty 1703,
                                // while a network failure sends 1703 with text. obj may therefore
                                // be null.
                                mHandler.sendEmptyMessage(1703);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(1703);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Message msg=Message.obtain();
                        msg.what=1703;
                        msg.obj="网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * 删除退换货商品
     * @param context
     * @param mHandler
     * @param refundcart_id
     */
    public void delReturnGoods(Context context, final Handler mHandler, String refundcart_id) {
        // The random suffix keeps each URL distinct; refundcart_id names the refund cart row to
        // remove.
        String url = UQiAPI.BASE_SERVER_URL +"refundcart/del?"+new Random().nextInt();
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils http = new HttpUtils();
        params.addBodyParameter("refundcart_id",refundcart_id);
        // 客户端类型
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        // 固定参数
        params.addBodyParameter("v", AppInfo.getAppVersionName(context,context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context,Constant.CLIENTINFO,""));
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        try {
                            // Reset before parsing, as in the cart delete.
                            CommDatas.isLogining=false;
                            String result = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Codes other than 1000 send nothing here, whereas delGoodsShopCart
                            // reports 1021 for them. Both methods share the 1020/1021 pair.
                            if (code == 1000) {
                                String resultstr = jsonObject.getString("result");

                                if (resultstr.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 1021;
                                    msg.obj = "亲,删除失败";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                JSONObject jsonObject1 = new JSONObject(resultstr);
                                // optString returns "" when operate is missing. That fails the "1"
                                // test and sends 1021 instead of throwing as getString would.
                                String operate = jsonObject1.optString("operate");
                                if ("1".equals(operate)) {
                                    mHandler.sendEmptyMessage(1020);
                                } else {
                                    Message msg = Message.obtain();
                                    msg.what = 1021;
                                    msg.obj = "亲,删除失败";
                                    mHandler.sendMessage(msg);
                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Message msg=Message.obtain();
                        // Cleared on network failure as well.
                        CommDatas.isLogining=false;
                        msg.what=1021;
                        msg.obj="网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });

    }

    /**
     * 【退换货】取消退货—买家
     */
    public void cancelReturnGoods(Context context,final Handler mHandler,String refund_order_sn) {
        // Lets the buyer cancel a refund by refund_order_sn; the random suffix is as above.
        String url = UQiAPI.BASE_SERVER_URL +"refund/buyercancel?"+new Random().nextInt();
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils http = new HttpUtils();
        params.addBodyParameter("refund_order_sn",refund_order_sn);
        // 客户端类型
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        // 固定参数
        params.addBodyParameter("v", AppInfo.getAppVersionName(context,context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context,Constant.CLIENTINFO,""));
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        try {
                            // Reset first so that every outcome below leaves it cleared.
                            CommDatas.isLogining=false;
                            String result = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Reports the same way as delReturnGoods: 1020 with no obj when
                            // operate is "1", otherwise 1021 with the cancel-failed text. Unlike
                            // delReturnGoods, codes other than 1000 also send 1021.
                            if (code == 1000) {
                                String resultstr = jsonObject.getString("result");
                                if (resultstr.length()<=2){
                                    Message msg=Message.obtain();
                                    msg.what=1021;
                                    msg.obj="亲,取消失败";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                JSONObject jsonObject1 = new JSONObject(resultstr);
                                // optString makes a missing operate read as "", which takes the
                                // failure branch.
                                String operate = jsonObject1.optString("operate");
                                if ("1".equals(operate)) {
                                    mHandler.sendEmptyMessage(1020);
                                }else {
                                    Message msg=Message.obtain();
                                    msg.what=1021;
                                    msg.obj="亲,取消失败";
                                    mHandler.sendMessage(msg);
                                }


                            }else {
                                Message msg=Message.obtain();
                                msg.what=1021;
                                msg.obj="亲,取消失败";
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Message msg=Message.obtain();
                        // Cleared on failure too, so the flag is reset whichever way the request
                        // ends.
                        CommDatas.isLogining=false;
                        msg.what=1021;
                        msg.obj="网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });

    }

}
