/*
 * Finishes a login for a chosen platform. settingLoginParamater switches the API base URL, saves
 * the platform token and expiry, and then fetches the user's basic info. On a code 1000 reply,
 * getDataforNet saves the address, name, feature switches and member level to preferences. It then
 * logs in to the IM service when IM credentials are stored, requests a separate data-API token
 * through Retrofit, and opens PageActivity. One static progress dialog is shared by every step:
 * startLoading creates it on demand, and stopLoading dismisses and clears it.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.entity.Login2Bean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.view.MyProgressDialog;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcCarModuleBean;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.db.HXDBManager;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能：登录工具类
 */

public class LoginUtils {
    private static final String TAG = LoginUtils.class.getSimpleName();
    /**
     * Shared by every request here. A second startLoading while it is showing reuses the same
     * dialog, and one stopLoading dismisses it for all callers.
     */
    private static MyProgressDialog progressDialog;

    /**
     * The base URL is changed in memory and also saved with a trailing slash, so a mapi_url of x
     * becomes x + "/". The token and expiry are written before the basic-info request starts.
     */
    public static void settingLoginParamater(Context context, Login2Bean.PlatformListBean platformBean) {
        platformBean.getUsertruename();
        String mapi_url = platformBean.getPlatform_info().getMapi_url();
        UQiAPI.BASE_SERVER_URL = mapi_url + "/";
        SpUtil.putString(UQiApplication.getContext(), Constant.BASE_SERVER_URL, mapi_url + "/");

        String access_token = platformBean.getAccess_token();
        // Only a fixed mask is logged, never the token value.
        Log.e(TAG, "access_token" + "***********");
        //保存授权信息
        SpUtil.putString(context, Constant.ACCESSTOKEN, access_token);
        String expires_in = platformBean.getExpires_in();
        SpUtil.putString(context, Constant.EXPIRESIN, expires_in);

        //跟换域名后重新接收用户信息
        getDataforNet(context);
    }

    /**
     * When offline it shows a toast and returns without showing the dialog. Otherwise it shows the
     * dialog and requests basic info. Both success and failure dismiss the dialog before doing
     * anything else.
     */
    private static void getDataforNet(final Context mContext) {
        if (!AppInfo.checkInternet(mContext)) {
            ToastUtil.show(mContext, R.string.network_is_not_connected);
            return;
        }
        startLoading(mContext);
        ApiGushi.getBasicInfos(mContext, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                stopLoading();
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1000) {
                        String resultData = jsonObject.getString("result");
                        // A result of two characters or fewer, such as "{}" or "[]", counts as no
                        // data and is reported as a failed login.
                        if (resultData.length() <= 2) {
                            ToastUtil.show(mContext, "登录失败，请稍后重试！");
                            return;
                        }
                        AddressEntity addressEntity = new Gson().fromJson(resultData, AddressEntity.class);
                        AddressEntity.AddressInfo addressInfo = addressEntity.getAddress_info();
                        String data2_username = addressEntity.getData2_username();
                        String data2_password = addressEntity.getData2_password();
                        String token = addressEntity.getToken();
                        SpUtil.putString(UQiApplication.getContext(), Constant.datausername, data2_username);
                        SpUtil.putString(UQiApplication.getContext(), Constant.datapassword, data2_password);
                        SpUtil.putString(UQiApplication.getContext(), Constant.access_token, token);
                        String area_info = addressInfo.getArea_info();
                        String address = addressInfo.getAddress();
                        String mob_phone = addressInfo.getMob_phone();
                        String member_truename = addressEntity.getMember_truename();
                        //APP是否是用OCR界面填单
                        String app_ocr_open = addressEntity.getApp_ocr_open();
                        //是否用车牌识别
                        String app_plate_open = addressEntity.getApp_plate_open();
                        //是否用开电子发票
                        String app_click_invoice = addressEntity.getApp_click_invoice();
                        // hide_askinfo is an int, so it is stored with putInt, unlike the string
                        // flags around it.
                        int hide_askinfo = addressEntity.getHide_askinfo();
                        String ifinvoice = addressEntity.getIfinvoice();
                        SpUtil.putString(mContext, Constant.AREA_INFO, area_info);
                        SpUtil.putString(mContext, Constant.ADDRESS, address);
                        SpUtil.putString(mContext, Constant.MOB_PHONE, mob_phone);
                        SpUtil.putString(mContext, Constant.TRUE_NAME, member_truename);
                        //是否是用OCR界面填单
                        SpUtil.putString(mContext, Constant.APP_OCR_OPEN, app_ocr_open);
                        SpUtil.putString(mContext, Constant.APP_PLATE_OPEN, app_plate_open);
                        SpUtil.putString(mContext, Constant.APP_CLICK_INVOICE, app_click_invoice);
                        SpUtil.putString(mContext, Constant.IF_INVOICE, ifinvoice);
                        SpUtil.putInt(mContext, Constant.HIDE_ASKINFO, hide_askinfo);

                        //解析 ResultBean
                        JSONObject info = new JSONObject(jsonObject.getString("result"));
                        String member_level = info.getString("member_level");
                        SpUtil.putString(mContext, Constant.STATE, member_level);
                        // Only level "2" refreshes the IM credentials. Other levels keep whatever
                        // IM credentials are already stored, and those still decide the IM login
                        // below.
                        if (TextUtils.equals("2", member_level)) {
                            // im_user is itself a JSON object string. An empty object {} clears
                            // all three stored IM values.
                            JSONObject im_user = new JSONObject(info.getString("im_user"));
                            if (im_user.length() == 0) {
                                SpUtil.putString(mContext, CommDatas.HXUSERNAME, "");
                                SpUtil.putString(mContext, CommDatas.HXPWD, "");
                                SpUtil.putString(mContext, CommDatas.HXNICKNAME, "");
                            } else {
                                SpUtil.putString(mContext, CommDatas.HXUSERNAME, TextUtils.isEmpty(im_user.getString("im_username")) ? "" : im_user.getString("im_username"));
                                SpUtil.putString(mContext, CommDatas.HXPWD, im_user.getString("im_password"));
                                SpUtil.putString(mContext, CommDatas.HXNICKNAME, im_user.getString("im_nickname"));
                            }
                        }


                        SpUtil.putString(mContext, Constant.STATE, member_level);
                        if (!SpUtil.getBoolean(mContext, Constant.isLogined, false)) {
                            SpUtil.putBoolean(mContext, Constant.isLogined, true);
                        }

                        //环信登录
                        String hx_username = SpUtil.getString(mContext, CommDatas.HXUSERNAME, "");
                        String hx_pwd = SpUtil.getString(mContext, CommDatas.HXPWD, "");
                        // IM login runs only when both the stored username and password are
                        // non-empty. It is asynchronous, so it runs alongside the token request
                        // and the PageActivity start below.
                        if (!TextUtils.isEmpty(hx_username) && !TextUtils.isEmpty(hx_pwd)) {
                            loginHx(mContext);
                        }

                        //********************获取数据接口的access_token********************
                        String username = SpUtil.getString(UQiApplication.getContext(), Constant.USERNAME, "");
                        String password = SpUtil.getString(UQiApplication.getContext(), Constant.PASSWORLD, "");
                        Call<EpcCarModuleBean> call = RetrofitHelper2.getUdateApis().getGETNEWDATAACCESSTOKEN("mobile", "mobile", "password", password, username);
                        // When it arrives, the reply overwrites Constant.access_token, which was
                        // just set from AddressEntity.getToken above.
                        call.enqueue(carModelInfoCallback);

                        //********************跳转PageActivity********************
                        Intent intent = new Intent(mContext, PageActivity.class);
                        // PageActivity starts at once, without waiting for the IM login or the
                        // token request.
                        mContext.startActivity(intent);

                    } else {
                        ToastUtil.show(mContext, "登录失败，请稍后重试！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "登录失败，请稍后重试！");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                stopLoading();
                ToastUtil.show(mContext, "登录失败，请稍后重试！");
            }

        });
    }

    /**
     * Shows the loading dialog again; stopLoading cleared the old one, so a new dialog is built
     * for mContext. It closes the IM database, sets the current IM user name, then logs in through
     * EMClient. Success and error both dismiss the dialog and pass the caller's class to
     * ActivityManager.finishActivity.
     */
    private static void loginHx(final Context mContext) {
        startLoading(mContext);
        HXDBManager.getInstance().closeDB();
        // reset current user name before login
        String hx_username = SpUtil.getString(mContext, CommDatas.HXUSERNAME, "");
        String hx_pwd = SpUtil.getString(mContext, CommDatas.HXPWD, "");
        Log.e(TAG, "username" + hx_username);

        HXHelper.getInstance().setCurrentUserName(hx_username);
        EMClient.getInstance().login(hx_username, hx_pwd, new EMCallBack() {
            @Override
            public void onSuccess() {

                // 登陆环信成功
                stopLoading();
                Log.e(TAG, "环信登录成功！");
                // Groups and conversations are loaded into memory only after a successful login,
                // and before the profile request.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(mContext);

                Class<? extends Context> aClass = mContext.getClass();
                ActivityManager.getInstance().finishActivity(aClass);
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "登录环信失败！");
                stopLoading();

                Class<? extends Context> aClass = mContext.getClass();
                ActivityManager.getInstance().finishActivity(aClass);
            }
        });
    }

    //    ****************************保存数据接口的access_token****************************
    static Callback<EpcCarModuleBean> carModelInfoCallback = new Callback<EpcCarModuleBean>() {
        @Override
        public void onResponse(Call<EpcCarModuleBean> call, Response<EpcCarModuleBean> response) {
            stopLoading();
            final EpcCarModuleBean carModuleBean = response.body();
            // body() is null for non-2xx replies, so an error status keeps the token saved
            // earlier.
            if (null != carModuleBean) {
                SpUtil.putString(UQiApplication.getContext(), Constant.access_token, carModuleBean.getAccess_token());
            }
        }

        @Override
        public void onFailure(Call<EpcCarModuleBean> call, Throwable t) {

            Log.d("1", "");
        }
    };

    /**
     * The dialog is built with the first context passed after a stopLoading. Later calls reuse it
     * even when given a different context.
     */
    public static void startLoading(Context mContext) {
        // 动画
        if (progressDialog == null) {
            progressDialog = MyProgressDialog.createDialog(mContext);
        }
        progressDialog.show();
        VdsAgent.showDialog(progressDialog);
    }

    /**
     * With no dialog this does nothing. Clearing the field makes the next startLoading build a
     * fresh dialog.
     */
    public static void stopLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
