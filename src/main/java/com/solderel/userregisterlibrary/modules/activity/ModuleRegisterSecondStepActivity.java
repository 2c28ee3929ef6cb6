/*
 * Receives the first step's RegisterEntryBean under INTENT_KEY_DATA, shows its mobile, and
 * collects a company name and a city picked in SelectCityActivity. On submit it checks that both
 * are non-empty. It then posts the stored identity type, platform code, mobile, verify code and
 * password together with the two new fields, on an IO thread, and handles the reply on the main
 * thread. A code of 000000 means success: the host's registration callback gets the entry bean and
 * the screen finishes. Any other code shows the server's message.
 */
package com.solderel.userregisterlibrary.modules.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.solderel.userregisterlibrary.R;
import com.solderel.userregisterlibrary.app.UserRegisterAgent;
import com.solderel.userregisterlibrary.app.UserRegisterParameterCallBack;
import com.solderel.userregisterlibrary.base.SimpleActivity;
import com.solderel.userregisterlibrary.model.net.retrofit.RetrofitHelper;
import com.solderel.userregisterlibrary.modules.register.bean.RegisterEntryBean;
import com.solderel.userregisterlibrary.modules.register.bean.RegisterVerifyResponseBean;
import com.solderel.userregisterlibrary.modules.selectcity.activity.SelectCityActivity;
import com.solderel.userregisterlibrary.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 注册第二步：填写公司名称、选择城市，连同第一步校验过的手机号、验证码和密码提交注册
 */
public class ModuleRegisterSecondStepActivity extends SimpleActivity implements View.OnClickListener {
    public static final String INTENT_KEY_DATA = "register_entry_data";
    private static final int SELECT_CITY_CODE = 1001;
    private RegisterEntryBean mEntryBean;
    private EditText mCompanyNameEt;
    private TextView mCityTv;

    @Override
    protected int getLayout() {
        return R.layout.activity_module_second_register;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "注册");
        // The launching intent must carry the bean; if it is missing this is null and the next
        // line throws.
        mEntryBean = (RegisterEntryBean) getIntent().getSerializableExtra(INTENT_KEY_DATA);
        ((TextView) findViewById(R.id.tv_mobile)).setText(mEntryBean.getMobile());
        mCompanyNameEt = (EditText) findViewById(R.id.et_company_name);
        mCityTv = (TextView) findViewById(R.id.tv_city);
        mCityTv.setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_city) {
            // The request code links the picker's result back to onActivityResult.
            startActivityForResult(new Intent(this, SelectCityActivity.class), SELECT_CITY_CODE);
        } else if (view.getId() == R.id.btn_register) {
            register();
        }
    }

    private void register() {
        String companyName = mCompanyNameEt.getText().toString().trim();
        // The city is not trimmed. It changes only through the picker result, so an empty value
        // means no city was chosen yet.
        String cityName = mCityTv.getText().toString();
        if (TextUtils.isEmpty(companyName)) {
            ToastUtil.showShort(getContext(), "请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(cityName)) {
            ToastUtil.showShort(getContext(), "请选择城市");
            return;
        }
        // The spinner is shown before the request. onNext, onError and onComplete each stop it.
        startLoading();
        RetrofitHelper.getJAVABaseApi().register(mEntryBean.getIdentityType(), mEntryBean.getPlatformCode(),
                mEntryBean.getMobile(), mEntryBean.getVerifyCode(), mEntryBean.getPassWord(), companyName, cityName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterVerifyResponseBean>() {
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
                        ToastUtil.shortShow(getContext(), "注册成功");
                        // 把注册资料交回宿主（登录页据此跳转或填入账号）
                        UserRegisterParameterCallBack callBack = UserRegisterAgent.getInstance(getContext()).getRegisterCallBack();
                        if (callBack != null) {
                            callBack.paramCallBack(mEntryBean);
                        }
                        // Finishes only after the host callback has returned.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        // Network and parse errors end here, showing a generic retry message.
                        ThrowableExtension.printStackTrace(e);
                        ToastUtil.shortShow(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker, or getting no data back, leaves the current city text unchanged.
        if (requestCode == SELECT_CITY_CODE && resultCode == RESULT_OK && data != null) {
            mCityTv.setText(data.getStringExtra(SelectCityActivity.INTENT_KEY_CITY));
        }
    }
}
