/*
 * Resets a password by phone. The obtain-code button asks for an SMS code of type 2, and the
 * confirm button checks the form, then posts phone, code and new password. A successful send
 * starts a 60-second countdown that disables the button. Only the send subscription is kept, so
 * onDestroy disposes it and cancels the timer. After a 000000 reset reply, the host's
 * forgot-password callback gets a RegisterEntryBean holding the mobile, code and new password,
 * plus an identity type read from the launching intent that defaults to 3.
 */
package com.solderel.userregisterlibrary.modules.password.activity;

import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.solderel.userregisterlibrary.R;
import com.solderel.userregisterlibrary.app.ForgetPassWordParameterCallBack;
import com.solderel.userregisterlibrary.app.UserRegisterAgent;
import com.solderel.userregisterlibrary.base.SimpleActivity;
import com.solderel.userregisterlibrary.model.bean.ObtainResetSendCodeBean;
import com.solderel.userregisterlibrary.model.net.retrofit.RetrofitHelper;
import com.solderel.userregisterlibrary.modules.register.bean.RegisterEntryBean;
import com.solderel.userregisterlibrary.modules.register.bean.RegisterVerifyResponseBean;
import com.solderel.userregisterlibrary.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 找回密码：给手机发验证码，校验后设置新密码，把手机号和新密码交回宿主
 */
public class NewBackPassWordActivity extends SimpleActivity implements View.OnClickListener {
    private EditText mPhoneEt;
    private EditText mCodeEt;
    private EditText mPasswordEt;
    private EditText mConformPasswordEt;
    private Button mObtainCodeBtn;
    /**
     * Created in initEventAndData and cancelled in onDestroy, so initEventAndData must run before
     * the activity is destroyed.
     */
    private CountDownTimer mTimeCount;
    /**
     * Holds only the most recent send-code subscription; onDestroy disposes that one.
     */
    private Disposable mSendCodeDisposable;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_back_password;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "找回密码");
        mPhoneEt = (EditText) findViewById(R.id.et_phone);
        mCodeEt = (EditText) findViewById(R.id.et_code);
        mPasswordEt = (EditText) findViewById(R.id.et_password);
        mConformPasswordEt = (EditText) findViewById(R.id.et_conform_password);
        mObtainCodeBtn = (Button) findViewById(R.id.btn_obtain_code);
        mObtainCodeBtn.setOnClickListener(this);
        findViewById(R.id.btn_conforim).setOnClickListener(this);
        // 60 秒内不能重发验证码
        mTimeCount = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick comes right after start, so the button is disabled at once and
                // stays so on every tick.
                mObtainCodeBtn.setClickable(false);
                // Integer division rounds down. Example: 59500 ms left shows "59s后重新发送".
                mObtainCodeBtn.setText((millisUntilFinished / 1000) + "s后重新发送");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the label is restored and the button can be tapped
                // again.
                mObtainCodeBtn.setText("获取验证码");
                mObtainCodeBtn.setClickable(true);
            }
        };
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_obtain_code) {
            sendCode();
        } else if (view.getId() == R.id.btn_conforim) {
            resetPassWord();
        }
    }

    private void sendCode() {
        String phone = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(getContext(), "请输入手机号");
            return;
        }
        // Type "2" asks the user-center host for a password-reset code rather than a registration
        // code.
        RetrofitHelper.getUserBaseApi().getRegistersendcode(phone, "2").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ObtainResetSendCodeBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Saved so onDestroy can stop a request still in flight.
                mSendCodeDisposable = disposable;
            }

            @Override
            public void onNext(ObtainResetSendCodeBean bean) {
                // The countdown starts only after the server confirms the send, so a failed send
                // leaves the button usable.
                if ("000000".equals(bean.getCode())) {
                    mTimeCount.start();
                    ToastUtil.shortShow(getContext(), "验证码已发送");
                } else {
                    ToastUtil.shortShow(getContext(), bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                ThrowableExtension.printStackTrace(e);
                ToastUtil.shortShow(getContext(), "请求失败, 请重试");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void resetPassWord() {
        final String phone = mPhoneEt.getText().toString().trim();
        final String code = mCodeEt.getText().toString().trim();
        final String password = mPasswordEt.getText().toString().trim();
        String conformPassword = mConformPasswordEt.getText().toString().trim();
        // The checks run in order and only the first failure is shown. Example: a password "abc12"
        // passes the empty check, then fails the length check with 5 characters. Both password
        // fields are trimmed before they are compared.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(getContext(), "请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(getContext(), "请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(getContext(), "请输入新密码");
        } else if (password.length() < 6) {
            ToastUtil.showShort(getContext(), "密码长度不得小于6位");
        } else if (!password.equals(conformPassword)) {
            ToastUtil.showShort(getContext(), "两次输入的密码不一致！");
        } else {
            // The spinner is stopped by onNext, onError and onComplete alike.
            startLoading();
            RetrofitHelper.getUserBaseApi().resetPassWord(phone, code, password).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RegisterVerifyResponseBean>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onNext(RegisterVerifyResponseBean bean) {
                    stopLoading();
                    if (!"000000".equals(bean.getCode())) {
                        ToastUtil.shortShow(getContext(), bean.getMessage());
                        return;
                    }
                    ToastUtil.shortShow(getContext(), "密码修改成功");
                    RegisterEntryBean entryBean = new RegisterEntryBean();
                    // The identity type comes from the launching intent's "identityType" extra,
                    // such as one put with UserRegisterAgent.withInteger. It is 3 when the extra
                    // is absent.
                    entryBean.setIdentityType(getIntent().getIntExtra("identityType", 3));
                    entryBean.setMobile(phone);
                    entryBean.setVerifyCode(code);
                    entryBean.setPassWord(password);
                    // getInstance here also replaces the agent's stored context with this
                    // activity.
                    ForgetPassWordParameterCallBack callBack = UserRegisterAgent.getInstance(getContext()).getForgetPassWordCallBack();
                    if (callBack != null) {
                        callBack.paramCallBack(entryBean);
                    }
                    // Finishes only after the host callback has received the new credentials.
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    stopLoading();
                    ThrowableExtension.printStackTrace(e);
                    ToastUtil.shortShow(getContext(), "请求失败, 请重试");
                }

                @Override
                public void onComplete() {
                    stopLoading();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSendCodeDisposable != null) {
            mSendCodeDisposable.dispose();
        }
        // Cancelled so no further tick writes to the button after the activity is gone.
        mTimeCount.cancel();
    }
}
