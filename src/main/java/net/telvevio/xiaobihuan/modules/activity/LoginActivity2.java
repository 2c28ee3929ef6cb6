/*
 * Drives a username and password login screen. On start it fills in the saved credentials and
 * requests runtime permissions. The sign-in click checks both fields and posts them through
 * ApiGushi, and a shared callback parses the JSON reply. The typed name and password are kept in
 * fields between the click and the callback, which saves them to SpUtil only after a code 1000
 * reply. Password recovery and registration run through UserRegisterAgent and report back to
 * loginRegisterUpdatePassword, and an intent flagged "conflict" logs out of messaging and shows a
 * blocking notice.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.util.EMLog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.solderel.userregisterlibrary.app.ForgetPassWordParameterCallBack;
import com.solderel.userregisterlibrary.app.UserRegisterAgent;
import com.solderel.userregisterlibrary.app.UserRegisterParameterCallBack;
import com.solderel.userregisterlibrary.modules.password.activity.NewBackPassWordActivity;
import com.solderel.userregisterlibrary.modules.register.bean.RegisterEntryBean;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.Login2Bean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.LoginUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.navigate.Navigate;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity2 extends BaseActivityByGushi {

    /**
     * Request codes matched in onActivityResult; a RESULT_OK reply with either code carries a
     * "phone" extra that replaces the account field.
     */
    private static final int BACK_PASSWORD_CODE = 1000;
    private static final int REGISTER_CODE = 1001;
    private static final String TAG = "LoginActivity2";
    /**
     * Copied from the inputs in de_login_sign and read again by getLoginCallBack on success to
     * save them, so they hold the values of the most recent attempt.
     */
    private String loginName;
    private String loginPassWord;
    @BindView(R.id.de_login_sign)
    Button confirmBtn;
    @BindView(R.id.de_login_name)
    EditText deLoginName;
    @BindView(R.id.de_login_password)
    EditText deLoginPassword;

    private Map<String, String> map = new HashMap<String, String>();
    /**
     * Stays non-null while a conflict dialog is built and shown; the dialog's OK button resets it
     * so the next conflict starts from a fresh builder.
     */
    private AlertDialog.Builder exceptionBuilder;


    @Override
    protected int getLayout() {
        return R.layout.activity_login2;
    }

    /**
     * 填入保存的账号密码并申请权限
     */
    @Override
    protected void initEventAndData() {

        // Prefilled from SpUtil, which getLoginCallBack writes after a successful login; when
        // nothing is saved both fields start blank.
        String username = SpUtil.getString(getContext(), Constant.USERNAME, "");
        deLoginName.setText(username);
        String password = SpUtil.getString(getContext(), Constant.PASSWORLD, "");
        deLoginPassword.setText(password);
        // RxPermissions emits one combined Boolean for this request, true only when all four
        // permissions are granted, so the toast appears if any one of them is refused.
        RxPermissions rxPermissions = new RxPermissions(getContext());
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            Toast toast = Toast.makeText(getContext(), "被拒绝", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Only intents with a true "conflict" extra act here; the messaging session is logged out
        // before the notice is shown, so the screen is left signed out.
        if (intent.getBooleanExtra("conflict", false)) {
            HXHelper.getInstance().logout(false, null);
            String st9 = getResources().getString(R.string.Logoff_notification);
            // Skipped while the activity is finishing, because a dialog cannot be attached to a
            // closing window; any failure while building or showing it is logged instead of
            // thrown.
            if (!isFinishing()) {
                try {
                    if (exceptionBuilder == null)
                        exceptionBuilder = new AlertDialog.Builder(this);
                    exceptionBuilder.setTitle(st9);
                    exceptionBuilder.setMessage(R.string.connect_conflict);
                    exceptionBuilder.setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    VdsAgent.onClick(this, dialogInterface, i);
                                    dialogInterface.dismiss();
                                    // Clearing the shared builder makes the next conflict create a
                                    // new one instead of reusing this dialog's settings.
                                    exceptionBuilder = null;
                                }
                            });
                    // Not cancelable, so only the OK button closes the notice.
                    exceptionBuilder.setCancelable(false);
                    AlertDialog dialog = exceptionBuilder.create();
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                } catch (Exception e) {
                    EMLog.e(TAG, "---------color conflictBuilder error" + e.getMessage());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.get_back_pwd)
    public void get_back_pwd() {
        // Passes identityType 3 to the recovery screen; loginRegisterUpdatePassword treats type 3
        // as the case that refills the login fields with the returned mobile and password.
        UserRegisterAgent.getInstance(getContext()).register(new ForgetPassWordParameterCallBack() {
            @Override
            public void paramCallBack(RegisterEntryBean registerEntryBean) {
                //登陆注册密码修改 回调
                loginRegisterUpdatePassword(registerEntryBean);
            }
        }).withInteger("identityType", 3).startActivity(NewBackPassWordActivity.class);
    }

    @OnClick(R.id.btn_login_register)
    public void btn_login_register() {
        // Registration reports back through the same handler as password recovery, where the
        // returned identity type decides between opening another app and refilling the fields.
        UserRegisterAgent.getInstance(getContext()).register(new UserRegisterParameterCallBack() {
            @Override
            public void paramCallBack(RegisterEntryBean registerEntryBean) {
                //登陆注册密码修改 回调
                loginRegisterUpdatePassword(registerEntryBean);
            }
        }).start();
    }

    @OnClick(R.id.de_login_sign)
    public void de_login_sign() {
        loginName = deLoginName.getText().toString().trim();
        loginPassWord = deLoginPassword.getText().toString().trim();
        // Checks run in order: empty name, then empty password, then a login already in progress,
        // and only the first failing check reacts. Input is trimmed first, so a name of only
        // spaces counts as empty and shakes the name field even when a password is filled in.
        if (TextUtils.isEmpty(loginName)) {
            ToastUtil.showShort(getContext(), "用户名不能为空！");
            deLoginName.startAnimation(getShakeAnimation(3));
        } else if (TextUtils.isEmpty(loginPassWord)) {
            ToastUtil.showShort(getContext(), "用户密码不能为空！");
            deLoginPassword.startAnimation(getShakeAnimation(3));
        } else if (CommDatas.isLogining) {
            return;
        } else {
            getDataforNet();
        }
    }

    /**
     * 登录请求回调
     */
    RequestCallBack getLoginCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Loading stops first so it ends on every path, including the early return and parse
            // errors.
            stopLoading();
            String result = responseInfo.result;
            String message = null;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                message = jsonObject.getString("message");
                // Only code 1000 counts as success; any other code shows the server's message.
                if (code == 1000) {
                    String results = jsonObject.getString("result");

                    // A result of two characters or fewer, such as "{}" or "[]", is treated as
                    // holding no login data.
                    if (results.length() <= 2) {
                        ToastUtil.show(getContext(), "登录失败，请稍后重试！");
                        return;
                    }
                    Login2Bean bean1 = new Gson().fromJson(results, Login2Bean.class);
                    List<Login2Bean.PlatformListBean> platform_list = bean1.getPlatform_list();
                    //保存用户账号密码
                    SpUtil.putString(getContext(), Constant.USERNAME, loginName);
                    SpUtil.putString(getContext(), Constant.PASSWORLD, loginPassWord);

                    // When this branch runs, the first platform whose id is "40" goes to
                    // LoginUtils and the search stops; tips stays true if no entry matches,
                    // including an empty list. Otherwise the whole bean goes to the service
                    // selection screen.
                    if (("XIAO_BI_HUAN_ONLINE".contains("REIVERS_UNITE")) && platform_list != null) {
                        boolean tips = true;
                        for (Login2Bean.PlatformListBean platformListBean : platform_list) {
                            if ("40".equals(platformListBean.getPlatform_info().getPlatform_id())) {//登陆进入端云
                                LoginUtils.settingLoginParamater(getContext(), platformListBean);
                                tips = false;
                                break;
                            } else {
                                tips = true;
                            }
                        }
                        if (tips) {
                            //没有端云的权限，提示用户
                            ToastUtil.showShort(getContext(), "该用户没有注册这个平台");
                        }
                    } else {
                        //让用户去选择服务平台 或者直接进入主页
                        Navigate.startSelectServiceActivity(getContext(), bean1);
                    }
                } else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                // If parsing fails, message holds whatever was read before the failure, or null
                // when the code or message key could not be read.
                e.printStackTrace();
                ToastUtil.show(getContext(), message);
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Network-level failures show a fixed retry message instead of any server text.
            stopLoading();
            ToastUtil.show(getContext(), "登录失败，请稍后重试！");
        }
    };

    /**
     * 从网络获取数据
     */
    private void getDataforNet() {
        // Returns before startLoading when offline, so no loading indicator is left running.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // Sends the saved device token with the credentials; with none saved an empty string is
        // sent.
        String device_token = SpUtil.getString(getContext(), Constant.DEVICE_TOKEN, "");
        ApiGushi.loginfornet(getContext(), loginName, loginPassWord, device_token, getLoginCallBack);
    }

    // 左右晃动动画
    public Animation getShakeAnimation(int counts) {
        // Moves the view between 0 and 10 px on the x axis. CycleInterpolator(counts) turns that
        // into counts sine cycles over 500 ms, so getShakeAnimation(3) swings about ±10 px three
        // times, roughly 167 ms per cycle.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);// 位移动画
        translateAnimation.setInterpolator(new CycleInterpolator(counts));// 设置晃动次数
        translateAnimation.setDuration(500);// 动画的时间
        return translateAnimation;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches do the same thing: on RESULT_OK the returned "phone" extra becomes the
        // account name and the password is cleared for the user to type.
        if (BACK_PASSWORD_CODE == requestCode && RESULT_OK == resultCode) {
            //找回密码成功、获取手机号，并赋值到登录页面的账号框中
            String phone = data.getStringExtra("phone");
            deLoginName.setText(phone);
            deLoginPassword.setText("");
        } else if (REGISTER_CODE == requestCode && RESULT_OK == resultCode) {
            //注册成功、获取手机号，并赋值到登录页面的账号框中
            String phone = data.getStringExtra("phone");
            deLoginName.setText(phone);
            deLoginPassword.setText("");
        }
    }

    /**
     * 登陆注册密码修改（找回密码、注册）
     */
    private void loginRegisterUpdatePassword(RegisterEntryBean registerEntryBean) {
        // Types 1 and 2 open a separate app at its splash activity when that app is installed, and
        // otherwise show a toast asking the user to install it. Type 3 refills the login fields,
        // and any other type does nothing.
        int identityTypeChange = registerEntryBean.getIdentityType();
        if (identityTypeChange == 1 ||
                identityTypeChange == 2) {
            if (com.solderel.userregisterlibrary.util.AppInfo.isAvilible(getContext(), "com.valvaria.landgrafpertz")) {
                Intent localIntent = new Intent(Intent.ACTION_MAIN);
                localIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                localIntent.setComponent(new ComponentName("com.valvaria.landgrafpertz", "com.valvaria" +
                        ".landgrafpertz.modules.activity.SplashActivity"));
                startActivity(localIntent);
            } else {
                ToastUtil.showShort(getContext(), "请下载安装云仓app后使用");
            }
        } else if (identityTypeChange == 3) {
            String mobile = registerEntryBean.getMobile();
            String passWord = registerEntryBean.getPassWord();
            // Concatenating with "" turns a null mobile or password into the text "null".
            deLoginName.setText("" + mobile);
            deLoginPassword.setText("" + passWord);
        }
    }
}
