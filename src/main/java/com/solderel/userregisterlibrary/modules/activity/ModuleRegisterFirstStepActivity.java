/*
 * First registration screen, where the user picks an identity type and enters a platform or invite
 * code, phone number, SMS code and a password twice. Tapping the code button sends the phone
 * number to one API, and a "000000" reply starts a 60-second countdown that keeps the button
 * unclickable. Submitting checks the fields locally and shows the loading dialog. On a "000000"
 * reply it opens ModuleRegisterSecondStepActivity with a RegisterEntryBean and finishes this
 * screen. Both requests add their subscriptions to one CompositeDisposable, which onDestroy clears
 * before it cancels the countdown.
 */
package com.solderel.userregisterlibrary.modules.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.solderel.userregisterlibrary.R;
import com.solderel.userregisterlibrary.base.SimpleActivity;
import com.solderel.userregisterlibrary.model.bean.ObtainResetSendCodeBean;
import com.solderel.userregisterlibrary.model.net.retrofit.RetrofitHelper;
import com.solderel.userregisterlibrary.modules.register.bean.RegisterEntryBean;
import com.solderel.userregisterlibrary.modules.register.bean.RegisterVerifyResponseBean;
import com.solderel.userregisterlibrary.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ModuleRegisterFirstStepActivity extends SimpleActivity {
    /**
     * The request code that onActivityResult matches.
     */
    private static final int PLATFORM_NAME_CODE = 1000;
    Button btn_obtain_code;
    EditText conformPasswordET;
    EditText et_code;
    EditText et_password;
    EditText et_phone;
    /**
     * Starts at 1 to match rb_one, which initView checks. The listener keeps it in step with the
     * chosen radio button, mapping rb_one, rb_two and rb_three to 1, 2 and 3.
     */
    private int identityType = 1;
    private TimeCount myTimeCount;
    /**
     * Holds every network subscription of this screen. It is cleared in onDestroy so their
     * callbacks stop after the activity is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    EditText platemCodeET;
    RadioButton rbOne;
    RadioButton rbThree;
    RadioButton rbTwo;
    RadioGroup radioGroup;
    Toolbar toolbar;

    @Override
    protected int getLayout() {
        return R.layout.activity_module_fist_register;
    }

    @Override
    protected void initEventAndData() {
        // findView must run first, because setToolBar and the listeners below use the fields it
        // fills.
        findView();
        setToolBar(this.toolbar, "注册");
        // 60000 ms total with a 1000 ms interval gives a 60-second countdown that ticks once a
        // second. It is created here but started only after a successful send-code reply.
        this.myTimeCount = new TimeCount(60000L, 1000L);
        // This replaces the navigation listener that setToolBar installed, so the up arrow
        // finishes the screen and stops the countdown instead of calling onBackPressed.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ModuleRegisterFirstStepActivity.this.finish();
                ModuleRegisterFirstStepActivity.this.myTimeCount.cancel();
            }
        });
        initView();
        getUqisessidForNet();
        getDataForNet();
    }

    private void findView() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.et_phone = (EditText) findViewById(R.id.et_phone);
        this.et_phone = (EditText) findViewById(R.id.et_phone);
        this.et_code = (EditText) findViewById(R.id.et_code);
        this.et_password = (EditText) findViewById(R.id.et_password);
        this.conformPasswordET = (EditText) findViewById(R.id.et_conform_password);
        this.btn_obtain_code = (Button) findViewById(R.id.btn_obtain_code);
        this.rbOne = (RadioButton) findViewById(R.id.rb_one);
        this.rbTwo = (RadioButton) findViewById(R.id.rb_two);
        this.rbThree = (RadioButton) findViewById(R.id.rb_three);
        this.radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        this.platemCodeET = (EditText) findViewById(R.id.et_platemCode);
        this.btn_obtain_code.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ModuleRegisterFirstStepActivity.this.btn_obtain_code();
            }
        });
        findViewById(R.id.iv_help).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(ModuleRegisterFirstStepActivity.this.getContext(), ModuleHelpActivity.class);
                ModuleRegisterFirstStepActivity.this.startActivity(intent);
            }
        });
        findViewById(R.id.btn_conforim).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ModuleRegisterFirstStepActivity.this.btn_conforim();
            }
        });
    }

    private void initView() {
        // check is called before the listener is registered, so it does not fire the listener and
        // identityType keeps its initial value of 1.
        this.radioGroup.check(R.id.rb_one);
        this.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                VdsAgent.onCheckedChanged(this, radioGroup, checkedId);
                if (checkedId == R.id.rb_one) {
                    ModuleRegisterFirstStepActivity.this.identityType = 1;
                } else if (checkedId == R.id.rb_two) {
                    ModuleRegisterFirstStepActivity.this.identityType = 2;
                } else if (checkedId == R.id.rb_three) {
                    ModuleRegisterFirstStepActivity.this.identityType = 3;
                }
            }
        });
    }

    public void btn_obtain_code() {
        this.platemCodeET.getText().toString();
        // The phone number is trimmed, so input of only spaces counts as empty and shows a toast
        // instead of sending a request.
        String phone = this.et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(getContext(), "请输入手机号");
        } else {
            getCodeForNet(phone);
        }
    }

    private void getCodeForNet(String phone) {
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // toasts and the countdown can touch views.
        RetrofitHelper.getUserBaseApi().getRegistersendcode(phone, "1").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ObtainResetSendCodeBean>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                ModuleRegisterFirstStepActivity.this.disposables.add(disposable);
            }

            @Override
            public void onNext(ObtainResetSendCodeBean obtainResetSendCodeBean) {
                // A null reply is ignored.
                if (obtainResetSendCodeBean == null) {
                    return;
                }
                String code = obtainResetSendCodeBean.getCode();
                String message = obtainResetSendCodeBean.getMessage();
                // Only the code "000000" counts as success. Any other code shows the server's
                // message as the toast.
                if ("000000".equals(code)) {
                    ModuleRegisterFirstStepActivity.this.myTimeCount.start();
                    obtainResetSendCodeBean.getResult().getCode();
                    ToastUtil.shortShow(ModuleRegisterFirstStepActivity.this.getContext(), "成功");
                    return;
                }
                ToastUtil.shortShow(ModuleRegisterFirstStepActivity.this.getContext(), message);
            }

            @Override
            public void onError(Throwable e) {
                ThrowableExtension.printStackTrace(e);
                ToastUtil.shortShow(ModuleRegisterFirstStepActivity.this.getContext(), "请求失败, 请重试");
            }
        });
    }

    /**
     * super.onDestroy first dismisses the loading dialog and unbinds views in SimpleActivity. Then
     * the subscriptions are disposed and the countdown is cancelled, so no later callback updates
     * this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.disposables.clear();
        this.myTimeCount.cancel();
    }

    public void btn_conforim() {
        String platformCode = this.platemCodeET.getText().toString();
        String phone = this.et_phone.getText().toString().trim();
        String verifyCode = this.et_code.getText().toString().trim();
        String password = this.et_password.getText().toString().trim();
        String confirmPassword = this.conformPasswordET.getText().toString().trim();
        // The checks run in this order and only the first failure is reported. For example, an
        // empty platform code is reported even when every other field is also empty.
        if (TextUtils.isEmpty(platformCode)) {
            ToastUtil.showShort(getContext(), "请输入平台号或邀请码");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(getContext(), "请输入手机号");
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showShort(getContext(), "请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(getContext(), "请输入密码");
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.showShort(getContext(), "请填写确认密码");
        } else if (password.length() < 6 || confirmPassword.length() < 6) {
            ToastUtil.showShort(getContext(), "密码长度不得小于6位");
        } else if (!password.equals(confirmPassword)) {
            ToastUtil.showShort(getContext(), "两次输入的密码不一致！");
        } else {
            // The bean is final so the anonymous observer can pass it to the next screen. It
            // carries the same values as the request.
            final RegisterEntryBean registerEntryBean = new RegisterEntryBean();
            registerEntryBean.setIdentityType(this.identityType);
            registerEntryBean.setPlatformCode(platformCode);
            registerEntryBean.setMobile(phone);
            registerEntryBean.setVerifyCode(verifyCode);
            registerEntryBean.setPassWord(password);
            startLoading();
            // Both onNext and onComplete call stopLoading. Because stopLoading clears its field,
            // the second call does nothing.
            RetrofitHelper.getJAVABaseApi().getRegistVerifyn(this.identityType, platformCode, phone, verifyCode, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RegisterVerifyResponseBean>() {
                @Override
                public void onComplete() {
                    ModuleRegisterFirstStepActivity.this.stopLoading();
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    ModuleRegisterFirstStepActivity.this.disposables.add(disposable);
                }

                @Override
                public void onNext(RegisterVerifyResponseBean registerVerifyResponseBean) {
                    ModuleRegisterFirstStepActivity.this.stopLoading();
                    if (registerVerifyResponseBean == null) {
                        return;
                    }
                    String code = registerVerifyResponseBean.getCode();
                    String message = registerVerifyResponseBean.getMessage();
                    registerVerifyResponseBean.getData();
                    // On "000000" the bean goes to the second step as an intent extra under
                    // INTENT_KEY_DATA and this screen finishes, so back does not return to it.
                    if (code.equals("000000")) {
                        ToastUtil.shortShow(ModuleRegisterFirstStepActivity.this.getContext(), "验证通过!");
                        Intent intent = new Intent(ModuleRegisterFirstStepActivity.this.getContext(), ModuleRegisterSecondStepActivity.class);
                        intent.putExtra(ModuleRegisterSecondStepActivity.INTENT_KEY_DATA, registerEntryBean);
                        ModuleRegisterFirstStepActivity.this.startActivity(intent);
                        ModuleRegisterFirstStepActivity.this.finish();
                        return;
                    }
                    ToastUtil.shortShow(ModuleRegisterFirstStepActivity.this.getContext(), message);
                }

                @Override
                public void onError(Throwable e) {
                    // On error the loading dialog ends, the error is logged and a toast is
                    // shown.
                    ModuleRegisterFirstStepActivity.this.stopLoading();
                    ThrowableExtension.printStackTrace(e);
                    ToastUtil.shortShow(ModuleRegisterFirstStepActivity.this.getContext(), "请求失败, 请重试");
                }
            });
        }
    }

    private void getDataForNet() {
    }

    private void getUqisessidForNet() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Acts only on a result that was requested with PLATFORM_NAME_CODE and ended with
        // RESULT_OK.
        if (PLATFORM_NAME_CODE == requestCode && RESULT_OK == resultCode) {
            intent.getStringExtra("platform_name");
        }
    }

    /**
     * Countdown that drives the label and clickability of the send-code button. It is started by a
     * successful send-code reply and cancelled by the toolbar listener and by onDestroy.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // On finish, the button text returns to its first prompt and the button can be clicked
            // again.
            ModuleRegisterFirstStepActivity.this.btn_obtain_code.setText("获取验证码");
            ModuleRegisterFirstStepActivity.this.btn_obtain_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // This is set on every tick, so the button stays unclickable for the whole countdown.
            ModuleRegisterFirstStepActivity.this.btn_obtain_code.setClickable(false);
            // Integer division truncates the milliseconds left. For example, 59500 ms shows
            // "59s后重新发送".
            ModuleRegisterFirstStepActivity.this.btn_obtain_code.setText((millisUntilFinished / 1000) + "s后重新发送");
        }
    }
}
