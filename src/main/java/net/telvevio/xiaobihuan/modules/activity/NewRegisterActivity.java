/*
 * Runs the account registration screen. On setup it clears the stored access token, builds a
 * one-minute resend timer and starts three separate requests: a session value, the platform list
 * and the area list. The session value and the chosen platform id are kept in fields and reused by
 * both the code request and the final register request, so those calls depend on the earlier
 * responses having arrived. Address picks from the area dialog fill three id fields. A successful
 * registration hands the phone number back to the caller and closes the screen.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.AreaListBean;
import net.telvevio.xiaobihuan.common.bean.ObtainResetSendCodeBean;
import net.telvevio.xiaobihuan.common.bean.PlatformNameBean;
import net.telvevio.xiaobihuan.common.bean.RegisterBean;
import net.telvevio.xiaobihuan.common.bean.UqisessidBean;
import net.telvevio.xiaobihuan.common.entity.AreaIds;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.other.area.dialog.AreaListener;
import net.telvevio.xiaobihuan.other.area.dialog.dialog.BaseDialog;
import net.telvevio.xiaobihuan.other.area.dialog.dialog.DialogUtils;

public class NewRegisterActivity extends BaseActivityByGushi {

    /**
     * Request code for the platform picker started in platformNameRl(); onActivityResult only
     * accepts a result carrying this code together with RESULT_OK.
     */
    private static final int PLATFORM_NAME_CODE = 1000;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //平台名称选择模块
    @BindView(R.id.platformNameRl)
    RelativeLayout platformNameRl;

    //手机号
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_platform_name)
    TextView tv_platform_name;
    @BindView(R.id.btn_obtain_code)
    Button btn_obtain_code;
    @BindView(R.id.tv_select_address)
    TextView tv_select_address;
    @BindView(R.id.et_detail_address)
    EditText et_detail_address;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_companyname)
    EditText et_companyname;

    //平台ID
    private String mPlatform_id;

    /**
     * Resend countdown, created once in initEventAndData and started only after a successful code
     * request; it is cancelled on back navigation and in onDestroy so it stops updating the button
     * once the screen goes.
     */
    private TimeCount myTimeCount;
    /**
     * Session value from getUqisessidForNet, sent with the prefix "UQISESSID=" on the code and
     * register requests; until that response arrives it is null, and string concatenation then
     * sends the text "null".
     */
    private String uqisessid;

    @Override
    protected void initEventAndData() {

        setToolBar(toolbar,"注册");

        // Overwrites the saved access token with an empty string before any request is made from
        // this screen.
        SpUtil.putString(getContext(), Constant.ACCESSTOKEN,"");
        // 60,000 ms in total with 1,000 ms ticks, so the button label counts down about once per
        // second for a minute.
        myTimeCount = new TimeCount(60 * 1000, 1000);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
                // The timer is cancelled as well as the screen finished, so a running countdown
                // does not keep updating the button.
                myTimeCount.cancel();
            }
        });

        // Both sides are fixed literals and "XIAO_BI_HUAN_ONLINE" does not contain
        // "REIVERS_UNITE", so the platform row stays visible; the same test in getDataForNet picks
        // the platform type sent to the server.
        if ("XIAO_BI_HUAN_ONLINE".contains("REIVERS_UNITE")) {
            //REIVERS_UNITE 版本隐藏平台名称选择
            platformNameRl.setVisibility(View.GONE);
        }

        //请求uqisessid
        getUqisessidForNet();

        //请求平台名称
        getDataForNet();

        //请求城市列表
        getCtiyListForNet();

    }

    /**
     * Fetches the platform list. When exactly one platform comes back it is preselected by filling
     * both the visible name and mPlatform_id; otherwise the user must pick one through
     * PlatformNameActivity.
     */
    private void getDataForNet() {
        String platformType="";
        if("XIAO_BI_HUAN_ONLINE".contains("REIVERS_UNITE")){
            // 40+"" turns the number into the string "40".
            platformType=40+"";
        }else {
            platformType = "";
        }
        //注册账号时获取平台类型 :REIVERS_UNITE 传40，其他为空
        RetrofitHelper.getUnifiedApis().getPlatformNameBean(platformType)
                .subscribeOn(Schedulers.io())
                .compose(this.<PlatformNameBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlatformNameBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PlatformNameBean bean) {
                        if (bean == null) return;
                        if (bean.getCode() == 1000) {
                            List<PlatformNameBean.ResultBean.PlatformListBean> platform_list = bean.getResult().getPlatform_list();
                            // An empty or missing list leaves the name blank, and that blank name
                            // then blocks both the code button and the register button through
                            // their empty-name checks.
                            if (platform_list == null || platform_list.size() <= 0) {
                                return;
                            }
                            // With two or more platforms nothing is preselected.
                            if (platform_list.size() == 1) {
                                PlatformNameBean.ResultBean.PlatformListBean platformListBean = platform_list.get(0);
                                String platform_name = platformListBean.getPlatform_name();
                                mPlatform_id = platformListBean.getPlatform_id();
                                tv_platform_name.setText(platform_name);
                            }


                        } else {
                            String message = bean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Fetches the session value that later code and register requests carry. This request and the
     * other two setup requests run on the IO scheduler with nothing ordering them, so buttons can
     * be pressed before it lands. On a non-1000 code the server message is shown and uqisessid
     * keeps its old value.
     */
    private void getUqisessidForNet() {

        RetrofitHelper.getUnifiedApis().getUqisessidBean().subscribeOn(Schedulers.io())
                .compose(this.<UqisessidBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UqisessidBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UqisessidBean bean) {
                        if (bean == null) return;
                        if (bean.getCode() == 1000) {
                            UqisessidBean.ResultBean result = bean.getResult();
                            uqisessid = result.getUQISESSID();

                        } else {
                            String message = bean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Loads area data and passes it to BaseDialog's static setup; failures only show a toast, and
     * nothing retries.
     */
    private void getCtiyListForNet() {
        RetrofitHelper.getUnifiedApis().getAreaListBean()
                .subscribeOn(Schedulers.io())
                .compose(this.<AreaListBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AreaListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AreaListBean bean) {
                        if (bean == null) return;
                        if (bean.getCode() == 1000) {
                            // The already parsed bean is turned back into JSON because
                            // BaseDialog.initProvinceDatas takes a JSON string along with the
                            // context.
                            String json = new Gson().toJson(bean);
                            BaseDialog.preDatas(BaseDialog.initProvinceDatas(getContext(), json));


                        } else {
                            String message = bean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取验证码
    @OnClick(R.id.btn_obtain_code)
    public void btn_obtain_code() {

        // Only the displayed platform name is checked, not mPlatform_id; the name is set only
        // where the id is also set: the single-platform preselect and onActivityResult.
        String platform_name = tv_platform_name.getText().toString();
        String phone = et_phone.getText().toString().trim();

        if (TextUtils.isEmpty(platform_name)) {
            ToastUtil.showShort(getContext(), "请选择平台名称");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(getContext(), "请输入手机号");
            return;
        }


        // Nothing disables the button here. It becomes unclickable only once the countdown starts
        // after the server accepts the request, so rapid presses before then can send several
        // requests.
        getCodeForNet(phone);
    }

    /**
     * Asks the server to send a registration code to phone for the current platform and session.
     * On code 1000 it starts the one-minute countdown; otherwise it shows the server message.
     */
    private void getCodeForNet(String phone) {
        RetrofitHelper.getUnifiedApis().getRegistersendcode("UQISESSID=" + uqisessid,
                phone, mPlatform_id)
                .subscribeOn(Schedulers.io())
                .compose(this.<ObtainResetSendCodeBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ObtainResetSendCodeBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ObtainResetSendCodeBean bean) {
                        if (bean == null) return;
                        if (bean.getCode() == 1000) {

                            bean.getResult().getCaptcha();

                            // The countdown starts only on success, so a failed request leaves the
                            // button usable for an immediate retry.
                            myTimeCount.start();
                        } else {
                            String message = bean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not run against the button of a destroyed
        // screen.
        myTimeCount.cancel();
    }

    //平台名称
    @OnClick(R.id.platformNameRl)
    public void platformNameRl() {
        // The chosen platform comes back through onActivityResult under PLATFORM_NAME_CODE.
        startActivityForResult(new Intent(getContext(), PlatformNameActivity.class), PLATFORM_NAME_CODE);
    }

    //选择地址
    private String provinceId;
    /**
     * Ids filled by the address dialog callback and sent as province_id, city_id and county_id on
     * registration. They stay null until an address is picked, which btn_conforim guards only
     * through the displayed address text.
     */
    private String cityId;
    private String districtId;
    @OnClick(R.id.ll_address)
    public void ll_address() {
        // Opens the area dialog; its callback receives the province, city and district picks
        // together.
        DialogUtils.getInstance(this, R.style.dialogCommon).dialogArea(new AreaListener() {
            @Override
            public void area(AreaIds province, AreaIds city, AreaIds area) {
                String address;
                // An empty district name yields a two-part label such as "A - B" instead of "A - B
                // - C"; districtId is still taken from area, whatever id it carries.
                if (TextUtils.isEmpty(area.getName())) {
                    address = province.getName() + " - " + city.getName();
                } else {
                    address = province.getName() + " - " + city.getName() + " - " + area.getName();
                }
                tv_select_address.setText(address);

                provinceId = province.getId();
                cityId = city.getId();
                districtId = area.getId();
            }
        });

    }

    //确定
    @OnClick(R.id.btn_conforim)
    public void btn_conforim() {

        // All inputs except the platform name are trimmed, so entries made only of spaces count as
        // empty.
        String platform_name = tv_platform_name.getText().toString();
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String passwd = et_password.getText().toString().trim();
        String address = tv_select_address.getText().toString().trim();
        String detail_address = et_detail_address.getText().toString().trim();
        String name = et_name.getText().toString().trim();
        String companyname = et_companyname.getText().toString().trim();



        // Checks run in form order and stop at the first empty field, so each press shows at most
        // one toast.
        if (TextUtils.isEmpty(platform_name)) {
            ToastUtil.showShort(getContext(), "请选择平台名称");
            return;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(getContext(), "请输入手机号");
            return;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(getContext(), "请输入验证码");
            return;
        } else if (TextUtils.isEmpty(passwd)) {
            ToastUtil.showShort(getContext(), "请输入密码");
            return;
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort(getContext(), "请选择地址");
            return;
        } else if (TextUtils.isEmpty(detail_address)) {
            ToastUtil.showShort(getContext(), "请输入详细地址");
            return;
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(getContext(), "请输入姓名");
            return;
        } else if (TextUtils.isEmpty(companyname)) {
            ToastUtil.showShort(getContext(), "请输入公司名称");
            return;
        }

        // Arguments follow the API method's parameter order; the last argument is the fixed string
        // "1" on every call.
        RetrofitHelper.getUnifiedApis().getRegisterBean(
                "UQISESSID=" + uqisessid,
                companyname,//companyname
                mPlatform_id,//platform_id

                provinceId, //province_id
                cityId, //city_id
                districtId,//county_id

                detail_address,//detail_address
                name,//name
                phone,//phone
                passwd,//passwd
                code,//code
                "1")
                .subscribeOn(Schedulers.io())
                .compose(this.<RegisterBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegisterBean bean) {
                        if (bean == null) return;
                        if (bean.getCode() == 1000) {
                            RegisterBean.ResultBean result = bean.getResult();
                            int operate = result.getOperate();
                            // Success needs both code 1000 and operate 1. With code 1000 but any
                            // other operate value, the server message is shown and the screen
                            // stays open.
                            if (operate == 1) {
                                // This intent only carries the result through setResult, so the
                                // trimmed phone number reaches the caller's onActivityResult;
                                // LoginActivity2 is not started here.
                                Intent intent = new Intent(getContext(), LoginActivity2.class);
                                intent.putExtra("phone", phone);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                String message = bean.getMessage();
                                ToastUtil.showShort(getContext(), message);
                            }

                        } else {
                            String message = bean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /*
    定义一个倒计时的内部类
     */
    public class TimeCount extends CountDownTimer {
        /**
         * millisInFuture is the total length and countDownInterval the tick spacing, both in
         * milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the minute ends, the label is restored and the button is made clickable again.
            btn_obtain_code.setText("获取验证码");
            btn_obtain_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // The button is made unclickable again on every tick. Example: with 45,500 ms left,
            // 45500 / 1000 gives 45, and the label reads "45s后重新发送".
            btn_obtain_code.setClickable(false);
            btn_obtain_code.setText(millisUntilFinished / 1000 + "s后重新发送");
        }
    }

    @Override
    protected int getLayout() {
        // Layout resource id handed to the base activity.
        return R.layout.activity_new_register;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, leaves the current platform name and id
        // unchanged.
        if (PLATFORM_NAME_CODE == requestCode && RESULT_OK == resultCode) {
            // Both extras are read from data, so the picker has to return platform_name and
            // platform_id together.
            String platform_name = data.getStringExtra("platform_name");
            tv_platform_name.setText(platform_name);
            mPlatform_id = data.getStringExtra("platform_id");

        }
    }
}
