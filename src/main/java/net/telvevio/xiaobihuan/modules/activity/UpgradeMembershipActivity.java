/*
 * Collects store name, contact, mobile, region and street address, and submits them through
 * UQIOnLineDatabaseA.upgadememberhip. On start, the mobile field is filled from preferences and
 * the region tree is fetched. A good fetch preloads BaseDialog's data and sets areaLoaded, which
 * gates the region picker. The picker writes the chosen names to tvArea and the ids to three
 * fields, and submit sends these with the form once the fields pass validation in order. mHandler
 * stops loading on every reply. What 1333 toasts according to the saved Constant.STATE and
 * finishes; 3003 toasts the String in msg.obj.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.entity.AreaIds;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.LocationUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.other.area.dialog.AreaListener;
import net.telvevio.xiaobihuan.other.area.dialog.dialog.BaseDialog;
import net.telvevio.xiaobihuan.other.area.dialog.dialog.DialogUtils;

import org.json.JSONObject;

/**
 * 升级为正式会员：填写门店名称、联系人、手机、所在地区和详细地址后提交（member/upgradeofficial）
 */
@SuppressLint("HandlerLeak")
public class UpgradeMembershipActivity extends BaseActivityByGushi implements View.OnClickListener {

    private EditText etStore, etName, etMobile, etAddress;
    private TextView tvArea;
    /**
     * These start as "" and are set only together by the picker, which is why submit checks
     * provinceId alone.
     */
    private String provinceId = "", cityId = "", areaId = "";
    /**
     * Stays false until region data has been parsed and preloaded; a click on the area row while
     * it is false starts another fetch instead of opening the picker.
     */
    private boolean areaLoaded = false;

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every reply ends the loading started in submit, whatever its code.
            stopLoading();
            switch (msg.what) {
                case 1333:
                    // 接口已把新的会员状态存入 Constant.STATE
                    String state = SpUtil.getString(getContext(), Constant.STATE, "");
                    // A saved state of "2" selects the success toast; any other value, including
                    // "" when nothing is saved, selects the waiting-for-review toast.
                    ToastUtil.show(getContext(), TextUtils.equals("2", state) ? "升级成功" : "提交成功，请等待审核");
                    finish();
                    break;
                case 3003:
                    ToastUtil.show(getContext(), (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_upgrade_membership;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "升级会员");
        etStore = (EditText) findViewById(R.id.et_upgrade_store);
        etName = (EditText) findViewById(R.id.et_upgrade_name);
        etMobile = (EditText) findViewById(R.id.et_upgrade_mobile);
        etAddress = (EditText) findViewById(R.id.et_upgrade_address);
        tvArea = (TextView) findViewById(R.id.tv_upgrade_area);
        // Prefilled from the saved member phone, but still editable and checked again in submit.
        etMobile.setText(SpUtil.getString(this, Constant.MOB_PHONE, ""));
        tvArea.setOnClickListener(this);
        findViewById(R.id.btn_upgrade_submit).setOnClickListener(this);
        // Fetched at start so the picker is usually ready by the time the user taps the area row.
        loadAreas();
    }

    private void loadAreas() {
        // When offline, areaLoaded stays false, so the next tap on the area row tries again.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        ApiGushi.getCitys(this, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jObj = new JSONObject(responseInfo.result);
                    // A result whose text has two characters or fewer, such as "[]" or "{}",
                    // counts as no data. getString throws when result is missing, which lands in
                    // the catch block.
                    if (jObj.getInt("code") == 1000 && jObj.getString("result").length() > 2) {
                        // The shared dialog data is filled before the flag is set, so the picker
                        // never opens without data.
                        BaseDialog.preDatas(BaseDialog.initProvinceDatas(getContext(), responseInfo.result));
                        areaLoaded = true;
                    }
                } catch (Exception e) {
                    // A parse failure leaves the flag false, so the next tap on the area row
                    // retries.
                    areaLoaded = false;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The flag is unchanged here, so a later tap on the area row fetches again.
                ToastUtil.show(getContext(), "获取区域信息失败！");
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.tv_upgrade_area) {
            if (!areaLoaded) {
                ToastUtil.show(this, "正在获取区域信息，请稍后");
                loadAreas();
                return;
            }
            DialogUtils.getInstance(getContext(), R.style.dialogCommon).dialogArea(new AreaListener() {
                @Override
                public void area(AreaIds province, AreaIds city, AreaIds area) {
                    // Example: names A and B with an empty area name give "A B"; a non-empty area
                    // name C gives "A B C".
                    String areaInfo = province.getName() + " " + city.getName();
                    if (!TextUtils.isEmpty(area.getName())) {
                        areaInfo += " " + area.getName();
                    }
                    tvArea.setText(areaInfo);
                    provinceId = province.getId();
                    cityId = city.getId();
                    // The area id is stored even when its name was empty and left out of the
                    // label.
                    areaId = area.getId();
                }
            });
        } else if (id == R.id.btn_upgrade_submit) {
            submit();
        }
    }

    private void submit() {
        String store = etStore.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(store)) {
            ToastUtil.show(this, "请输入门店名称");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "请输入联系人姓名");
        } else if (!mobile.matches("1\\d{10}")) {
            ToastUtil.show(this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(provinceId)) {
            ToastUtil.show(this, "请选择所在地区");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil.show(this, "请输入详细地址");
        } else if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
            map.put("member_title", store);
            map.put("member_truename", name);
            map.put("member_mobile", mobile);
            map.put("lat", String.valueOf(LocationUtil.getY()));
            map.put("lon", String.valueOf(LocationUtil.getX()));
            map.put("member_provinceid", provinceId);
            map.put("member_cityid", cityId);
            map.put("member_areaid", areaId);
            // The region label and the street address are joined with one space, e.g. "A B C" plus
            // "12 Road" gives "A B C 12 Road".
            map.put("member_areainfo", tvArea.getText().toString() + " " + address);
            map.put("v", AppInfo.getAppVersionName(this, getPackageName()));
            map.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
            // Loading begins before the request; mHandler's stopLoading ends it on any reply code.
            startNoCancelLoading();
            UQIOnLineDatabaseA.getInstance().upgadememberhip(this, mHandler, map);
        }
    }
}
