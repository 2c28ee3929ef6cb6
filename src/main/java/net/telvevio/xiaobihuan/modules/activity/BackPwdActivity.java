/*
 * Recovers a password in two modes, chosen by the "titleName" extra. In the first, the user enters
 * a phone number, asks for a code and submits it through UQIOnLineDatabaseA; replies come back as
 * mHandler messages. On message 3002 the activity restarts itself in reset mode, passing the phone
 * and the entered code, and finishes. In reset mode the two inputs become new password and
 * confirmation, and matching input goes to restPWD. The flag field blocks a second submit until
 * message 3002, 1002 or 3003 clears it.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CheckUtils;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 找回密码
 */
public class BackPwdActivity extends BaseActivityByGushi implements View.OnClickListener {
    /**
     * Handles the replies to the UQIOnLineDatabaseA calls below, which receive this handler.
     * Message 1333 carries the code string in obj, and 3003 carries an error text to show.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1333://获取验证码
                    // The countdown writes to tv, which is assigned only outside reset mode.
                    time.start();
                    String str = (String) msg.obj;
                    if (verifyCode.length() > 0) {
                        verifyCode = "";
                    }
                    verifyCode = str;
                    break;
                case 3002:
                    mHandler.sendEmptyMessage(2);
                    flag = false;
                    // Relaunching with titleName set to login_reset_pwd sends the new instance
                    // down the reset branch of initEventAndData. "phone" becomes its tvPhone and
                    // "pwd", the typed code, becomes its verifyCode. Tag=true stops it from
                    // overwriting the saved authcode.
                    Intent intent = new Intent(getContext(), BackPwdActivity.class);
                    intent.putExtra("titleName", getString(R.string.login_reset_pwd));
                    intent.putExtra("phone", eUserName.getText().toString().trim());
                    intent.putExtra("pwd", ePwd.getText().toString().trim());
                    intent.putExtra("Tag", true);
                    startActivity(intent);
                    finish();
                    break;
                case 1002:
                    mHandler.sendEmptyMessage(2);
                    flag = false;
                    finish();
                    break;
                case 3003:
                    // Clearing flag lets the user correct the input and submit again.
                    flag = false;
                    String errorStr = (String) msg.obj;
                    ToastUtil.show(getContext(), errorStr);
                    break;
            }
        }
    };
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private TextView tv;
    private EditText eUserName;
    private EditText ePwd;
    private String title = "";
    private String verifyCode = "";
    private String tvPhone = "";
    /**
     * 60-second countdown that locks the get-code button after a code arrives.
     */
    private TimeCount time;
    /**
     * True while a check or reset request awaits its reply. onClick returns early while it is set.
     */
    private boolean flag = false;
    /**
     * False on the first screen, where each submit saves the typed code under "authcode". True
     * only on the relaunched reset screen.
     */
    private boolean Tag = false;


    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "找回密码");
        // getExtras() must be non-null, so starting this screen without extras throws a
        // NullPointerException here.
        title = getIntent().getExtras().getString("titleName");
        tvPhone = getIntent().getExtras().getString("phone");
        Tag = getIntent().getExtras().getBoolean("Tag", false);
        time = new TimeCount(60000, 1000);
        findViewById(R.id.tv_very_code).setOnClickListener(this);
        findViewById(R.id.getVerifyCode).setOnClickListener(this);
        eUserName = (EditText) findViewById(R.id.username);
        // When opened with login_get_pwd_backs, the phone comes prefilled from the extras and
        // cannot be edited.
        if (TextUtils.equals(title, getString(R.string.login_get_pwd_backs))) {
            eUserName.setText(tvPhone);
            eUserName.setFocusable(false);
        }
        ePwd = (EditText) findViewById(R.id.password);
        ePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // In reset mode the get-code button is hidden, eUserName becomes the masked new-password
        // field and ePwd the confirmation.
        if (TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
            verifyCode = getIntent().getExtras().getString("pwd");
            findViewById(R.id.getVerifyCode).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_very_code)).setText(R.string.login_reset_ok);
            eUserName.setHint(R.string.login_reset_new_pwd);
            eUserName.setText("");
            eUserName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            eUserName.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ePwd.setHint(R.string.login_reset_confirm_new_pwd);
        } else {
            tv = (TextView) findViewById(R.id.getVerifyCode);
            tv.setOnClickListener(this);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.uqionline_get_pwd_activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {

        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.getVerifyCode:
                String phoneNum = eUserName.getText().toString().trim();
                // An invalid number only shows a toast; no focus change or request happens.
                if (!DataUtils.isMobileNum(phoneNum)) {
                    ToastUtil.show(this, R.string.login_phone_is_error);
                    return;
                } else {
                    eUserName.clearFocus();
                    ePwd.setFocusable(true);
                    ePwd.requestFocus();
                }
                if (AppInfo.checkInternet(this) == false) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }
                UQIOnLineDatabaseA.getInstance().getVerifyCodeRest(this, mHandler, phoneNum);
                break;
            case R.id.tv_very_code:
                if (Tag == false) {
                    // The code is saved before the flag and network checks, so even a blocked
                    // click replaces the stored authcode.
                    SpUtil.putString(this, "authcode", ePwd.getText().toString().trim());
                }
                if (flag) {
                    return;
                }
                if (AppInfo.checkInternet(this) == false) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }
                String etUserName = eUserName.getText().toString();
                String etPwd = ePwd.getText().toString().trim();
                // The first matching rule wins. In reset mode an empty confirmation is reported
                // before an empty new password.
                if (TextUtils.isEmpty(etUserName) && !TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
                    ToastUtil.show(this, R.string.login_phone_is_error);
                    return;
                } else if (TextUtils.isEmpty(etPwd) && TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
                    ToastUtil.show(this, R.string.login_reset_confirm_verycode_seconde_isnull);
                    return;
                } else if (TextUtils.isEmpty(etUserName) && TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
                    ToastUtil.show(this, R.string.login_reset_new_pwd_isnull);
                    return;
                } else if (TextUtils.isEmpty(etPwd) && !TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
                    ToastUtil.show(this, R.string.login_verycode_isnull);
                    return;
                } else if (TextUtils.isEmpty(etPwd) && TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
                    ToastUtil.show(this, R.string.login_reset_confirm_verycode_isnull);
                    return;
                }
                Map<String, String> param = new HashMap<>();

                // The captcha always comes from SpUtil. In reset mode, where Tag is true, it is
                // the code saved on the first screen.
                param.put("captcha",SpUtil.getString(this,
                        "authcode", ""));
                // The equals test compares etPwd with itself, so outside reset mode this branch is
                // always taken and sends the phone and captcha for checking.
                if (etPwd.equals(etPwd) && !TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
                    param.put("phone", etUserName);
                    flag = true;
                    UQIOnLineDatabaseA.getInstance().getVerifyCodeCheck(this, mHandler, param);

                } else if (!CheckUtils.isCount(etPwd, 6, 12) && TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
                    ToastUtil.show(this, R.string
                            .login_reset_confirm_not_same_pwd1);
                    return;
                } else if (!TextUtils.equals(etUserName, etPwd) && TextUtils.equals(title, getString(R.string
                        .login_reset_pwd))) {
                    ToastUtil.show(this, R.string.login_reset_confirm_not_same_pwd);
                    return;
                } else if (TextUtils.equals(etUserName, etPwd) && TextUtils.equals(title, getString(R.string
                        .login_reset_pwd))) {
                    // tvPhone is the number passed from the first screen, not anything typed here.
                    param.put("phone", tvPhone);
                    param.put("password", etPwd);
                    flag = true;
                    mHandler.sendEmptyMessage(1);
                    UQIOnLineDatabaseA.getInstance().restPWD(this, mHandler, param);
                    return;
                }
                break;
        }
    }


    /**
     * Keeps the get-code view disabled while counting down and re-enables it with the "get again"
     * text when time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tv.setText(R.string.login_getverycode_again);
            tv.setClickable(true);
            tv.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv.setClickable(false);
            tv.setEnabled(false);
            // Whole seconds left, truncated: 45500 ms shows 45 followed by the unit string.
            tv.setText(millisUntilFinished / 1000 + getString(R.string.login_unit_second));
        }
    }
}
