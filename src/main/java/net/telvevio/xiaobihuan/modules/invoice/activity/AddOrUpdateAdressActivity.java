/*
 * Form screen for adding or editing a mailing address. The "adressType" extra picks the mode; edit
 * mode pre-fills the fields and region ids from an InvoAdressBean extra. On start it fetches the
 * region list and passes the parsed data to BaseDialog.preDatas, which the region picker opened
 * from ll_selected_adress then uses. Picking a region fills the address text and the three region
 * ids. Saving validates the fields, posts them with stored credentials to the add or update
 * endpoint, and closes on server code 1000.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.AreaIds;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.StringUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.invoice.bean.InvoAdressBean;
import net.telvevio.xiaobihuan.other.area.dialog.AreaListener;
import net.telvevio.xiaobihuan.other.area.dialog.dialog.BaseDialog;
import net.telvevio.xiaobihuan.other.area.dialog.dialog.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOrUpdateAdressActivity extends BaseActivityByGushi{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_selected_adress)
    LinearLayout llSelectedAdress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ed_area_info)
    EditText edAreaInfo;
    @BindView(R.id.phone)
    EditText phoneEd;
    @BindView(R.id.nameTv)
    EditText nameTv;
    /**
     * Region ids sent on save: taken from the bean in edit mode and overwritten whenever the
     * picker returns a selection.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * Only the exact value "Add" means add mode; any other value, including a missing extra, means
     * edit mode.
     */
    private String adressType;

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        adressType = intent.getStringExtra("adressType");
        // Calling equals on the literal keeps a null extra from throwing; it just falls into the
        // edit branch.
        if ("Add".equals(adressType)) {
            setToolBar(toolbar, "新增地址");
            tvSave.setVisibility(View.VISIBLE);
        } else {
            setToolBar(toolbar, "修改地址");
            tvSave.setVisibility(View.VISIBLE);
            // Edit mode needs the bean extra and its address detail to be present, or these
            // getters throw.
            InvoAdressBean invoAdressBean = (InvoAdressBean) intent.getSerializableExtra("invoAdressBean");
            String address = invoAdressBean.getAddress_detail().getAddress();
            String area_info = invoAdressBean.getAddress_detail().getArea_info();
            String phone = invoAdressBean.getAddress_detail().getPhone();
            String receiver_name = invoAdressBean.getAddress_detail().getReceiver_name();
            // Null or empty values become "" so a missing field never shows as the text "null".
            tvAddress.setText(TextUtils.isEmpty(address)? "":address);
            edAreaInfo.setText(TextUtils.isEmpty(area_info)? "" : area_info);
            phoneEd.setText(TextUtils.isEmpty(phone)? "" : phone);
            nameTv.setText(TextUtils.isEmpty(receiver_name)? "" : receiver_name);
            // The stored ids are kept so an unchanged region is sent back as it was on save.
            provinceId = invoAdressBean.getAddress_detail().getReceiver_province_id();
            cityId = invoAdressBean.getAddress_detail().getReceiver_city_id();
            districtId = invoAdressBean.getAddress_detail().getReceiver_area_id();
        }
        // Runs in both modes, since the region picker needs the list either way.
        getCtiyListForNet();
    }

    private void getCtiyListForNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getCitys(getContext(), getCityCallBack);
    }
    /**
     * Success needs code 1000 and a result longer than two characters; a value like "[]" or "{}"
     * counts as no data and gets the same toast as a non-1000 code.
     */
    RequestCallBack getCityCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                if (code == 1000) {
                    String addressJson = object.getString("result");
                    if (addressJson.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    // 解析省市区的json数据
                    BaseDialog.preDatas(BaseDialog.initProvinceDatas(getContext(), result));
                } else {
                    ToastUtil.show(getContext(), "没查到数据哦，亲");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "没查到数据哦，亲");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "获取区域信息失败！");
        }
    };
    /**
     * Checks fields in the order region, street detail, receiver, phone and stops at the first
     * empty one. If all are empty, only the region message appears.
     */
    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        String address = tvAddress.getText().toString();//所在地区
        String areaInfo = edAreaInfo.getText().toString();//街道地区
        String receiverName = nameTv.getText().toString();//接收人姓名
        String phone = phoneEd.getText().toString(); //接收人电话
        if (StringUtils.isEmpty(address)) {
            ToastUtil.show(getContext(), "所在地区不能为空！");
            return;
        }
        if (StringUtils.isEmpty(areaInfo)) {
            ToastUtil.show(getContext(), "街道地区不能为空！");
            return;
        }
        if (StringUtils.isEmpty(receiverName)) {
            ToastUtil.show(getContext(), "接收人不能为空！");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.show(getContext(), "接收电话不能为空！");
            return;
        }
        // The network check comes after validation, so a form with an empty field never triggers
        // the offline toast.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // Body is UTF-8 encoded so names and street text in Chinese arrive intact.
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("receiver_name", receiverName);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("province_id", provinceId);
        params.addBodyParameter("city_id", cityId);
        params.addBodyParameter("area_id", districtId);
        params.addBodyParameter("area_info", areaInfo);
        params.addBodyParameter("client_type", "android");
        // Token and client info come from SpUtil and default to "" when nothing has been stored.
        params.addBodyParameter("access_token", SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(getContext(), getContext().getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(getContext(), Constant.CLIENTINFO, ""));
        // Both endpoints get identical parameters; only the call chosen by the mode differs.
        if ("Add".equals(adressType)) {
            ApiGushi.mailaddressadd(getContext(), params, updateCallBack);
        } else {
            ApiGushi.mailaddressupdate(getContext(), params, updateCallBack);
        }
    }

    /**
     * The server's message is shown on any parsed reply, but only code 1000 closes the screen. A
     * reply without "message" throws before the code is checked and shows the generic failure
     * toast even on success.
     */
    RequestCallBack updateCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                String message = object.getString("message");
                if (code ==  1000) {
                    ToastUtil.show(getContext(), message);
                    finish();
                } else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "失败");
            }
        }

        // Transport failures report an add or edit failure according to the current mode.
        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            if ("Add".equals(adressType)) {
                ToastUtil.show(getContext(), "添加失败！");
            } else {
                ToastUtil.show(getContext(), "修改失败！");
            }
        }
    };

    /**
     * The picker reports names and ids. A district with an empty name is left out of the label:
     * province "A", city "B" and a blank district give "A - B". districtId is still taken from it.
     */
    @OnClick(R.id.ll_selected_adress)
    public void onSelectedClicked() {
        DialogUtils
                .getInstance(this, R.style.dialogCommon)
                .dialogArea(new AreaListener() {
                    @Override
                    public void area(AreaIds province,
                                     AreaIds city,
                                     AreaIds area) {
                        String str;
                        if (TextUtils.isEmpty(area.getName())) {
                            str = province.getName() + " - " + city.getName();
                        } else {
                            str = province.getName() + " - " + city.getName() + " - " + area.getName();
                        }
                        tvAddress.setText(str);
                        provinceId = province.getId();
                        cityId = city.getId();
                        districtId = area.getId();
                    }
                });
    }

    /**
     * Layout resource for this screen, returned to the base activity through this override.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_add_update_adress;
    }
}
