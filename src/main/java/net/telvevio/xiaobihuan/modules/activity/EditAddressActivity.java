/*
 * Edits or creates a shipping address. The screen mode arrives in the 'adressType' intent extra;
 * edit modes prefill the form from a serialized address bean, and the region list is fetched from
 * the server on start. Tapping the region text opens an area dialog whose callback stores the
 * province, city and district ids in fields. The save button checks the four inputs and then sends
 * either an add or an update request built from those fields. The response callbacks stop the
 * loading indicator and toast the outcome; in modes "2" and "3" they also return the address id to
 * the caller through setResult before finishing.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.AreaIds;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;
import net.telvevio.xiaobihuan.common.entity.NewAddBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.other.area.dialog.AreaListener;
import net.telvevio.xiaobihuan.other.area.dialog.dialog.BaseDialog;
import net.telvevio.xiaobihuan.other.area.dialog.dialog.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑地址
 */
public class EditAddressActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_xxaddress)
    EditText et_xxaddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_default)
    Button btn_default;
    @BindView(R.id.ll_morenaddress)
    LinearLayout ll_morenaddress;
    /**
     * Mode string read in init, in btn_sava and in the callbacks. "1" and "3" add a new address,
     * while "2" and any other value update an existing one; only "2" and "3" hand a result back to
     * the caller.
     */
    private String adressType;
    private String address;
    /**
     * The region ids are assigned only inside the area dialog callback in tv_address and stay null
     * until the user picks a region there. Both the add and the update requests send them as they
     * are.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private String xxaddress;
    private String receiveName;
    private String receivePhone;
    /**
     * Toggle state of btn_default. It starts false, so the first tap sets defaultAdress to "1".
     */
    private boolean isOnClick=false;
    /**
     * Default flag sent to the server. It holds null until btn_default is tapped once, then
     * alternates between "1" and "0" on each tap.
     */
    private String defaultAdress;
    /**
     * Id of the address being edited, taken from the passed bean in edit modes. After a successful
     * add it is overwritten with the id the server returns.
     */
    private String address_id;


    @Override
    protected int getLayout() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "编辑收货地址");
        init();
        // The region list is requested each time the screen opens. Without network only a toast is
        // shown and no retry follows.
        getCtiyListForNet();
    }

    private void init() {
        // The mode picks the button label and decides whether the form is prefilled. Modes "1" and
        // "3" leave every input empty.
        adressType = getIntent().getStringExtra("adressType");
        if ("1".equals(adressType)) {
            btn_save.setText("保存");
        } else if ("2".equals(adressType)) {
            btn_save.setText("保存并使用");
            // Edit mode reads a MyUserInformationBean.AddressListBean from the 'addressListBean'
            // extra and copies its name, phone, region text and street address into the inputs.
            MyUserInformationBean.AddressListBean addressListBeans = (MyUserInformationBean.AddressListBean) getIntent().getSerializableExtra("addressListBean");
            String true_name = addressListBeans.getTrue_name();
            String mob_phone = addressListBeans.getMob_phone();
            String area_info = addressListBeans.getArea_info();
            String address = addressListBeans.getAddress();
            address_id = addressListBeans.getAddress_id();
            // An is_default of "1" hides the row holding the default toggle; any other value shows
            // it.
            if ("1".equals(addressListBeans.getIs_default())) {
                ll_morenaddress.setVisibility(View.GONE);
            } else {
                ll_morenaddress.setVisibility(View.VISIBLE);
            }
            // Each empty or null value is written as an empty string.
            et_name.setText(TextUtils.isEmpty(true_name)?"":true_name);
            et_phone.setText(TextUtils.isEmpty(mob_phone)?"":mob_phone);
            tvAddress.setText(TextUtils.isEmpty(area_info)?"":area_info);
            et_xxaddress.setText(TextUtils.isEmpty(address)?"":address);
        } else if ("3".equals(adressType)) {
            btn_save.setText("保存并使用");

        }else {
            btn_save.setText("保存");
            MyUserInformationBean.AddressListBean addressListBeans = (MyUserInformationBean.AddressListBean) getIntent().getSerializableExtra("addressListBean");
            String true_name = addressListBeans.getTrue_name();
            String mob_phone = addressListBeans.getMob_phone();
            String area_info = addressListBeans.getArea_info();
            String address = addressListBeans.getAddress();
            address_id = addressListBeans.getAddress_id();
            if ("1".equals(addressListBeans.getIs_default())) {
                ll_morenaddress.setVisibility(View.GONE);
            } else {
                ll_morenaddress.setVisibility(View.VISIBLE);
            }
            et_name.setText(TextUtils.isEmpty(true_name)?"":true_name);
            et_phone.setText(TextUtils.isEmpty(mob_phone)?"":mob_phone);
            tvAddress.setText(TextUtils.isEmpty(area_info)?"":area_info);
            et_xxaddress.setText(TextUtils.isEmpty(address)?"":address);
        }
    }

    private void getCtiyListForNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
        } else {
            startLoading();
            ApiGushi.getCitys(getContext(), getCityCallBack);
        }
    }

    @OnClick(R.id.btn_default)
    public void btn_default() {
        // Each tap flips isOnClick and swaps both the flag and the button background together, so
        // the flag and the drawable stay in step.
        if (isOnClick) {
            isOnClick = false;
            defaultAdress = "0";
            btn_default.setBackgroundResource(R.drawable.nodefault);
        } else {
            isOnClick = true;
            defaultAdress = "1";
            btn_default.setBackgroundResource(R.drawable.isdefault);
        }
    }

    @OnClick(R.id.btn_save)
    public void btn_sava() {
        // All four inputs are copied into fields first, because the request methods take their
        // values from these fields rather than from the views.
        address = tvAddress.getText().toString();
        xxaddress = et_xxaddress.getText().toString();
        receiveName = et_name.getText().toString();
        receivePhone = et_phone.getText().toString();
        // Checks run in a fixed order and stop at the first empty value, so each tap shows at most
        // one toast. The region is checked by its display text, not by the stored ids.
        if (StringUtils.isEmpty(address)) {
            ToastUtil.show(getContext(), "所在地区不能为空！");
        } else if (StringUtils.isEmpty(xxaddress)) {
            ToastUtil.show(getContext(), "详细地址不能为空！");
        } else if (StringUtils.isEmpty(receiveName)) {
            ToastUtil.show(getContext(), "接收人不能为空！");
        } else if (StringUtils.isEmpty(receivePhone)) {
            ToastUtil.show(getContext(), "接收电话不能为空！");
        } else {
            // Routing mirrors init: "1" and "3" add, while "2" and anything else update.
            if ("1".equals(adressType)) {
                getAddAdressForNet();
            } else if ("2".equals(adressType)) {
                getAmendAdressForNet();
            } else if ("3".equals(adressType)){
                getAddAdressForNet();
            }else {
                getAmendAdressForNet();
            }
        }
    }

    /**
     * 修改地址
     */
    private void getAmendAdressForNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
        } else {
            startLoading();
            // The update request carries the existing address_id along with the current default
            // flag, region ids, street address, phone and name.
            ApiGushi.addressupdate(getContext(), address_id,defaultAdress, provinceId, cityId, districtId, xxaddress, receivePhone, receiveName, addressupdateCallBack);
        }
    }

    /**
     * 添加地址
     */
    private void getAddAdressForNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
        } else {
            startLoading();
            // The add request sends the same values without an id. The new id is read from the
            // response in addrequestCallBack.
            ApiGushi.addAdressoradd(getContext(), defaultAdress, provinceId, cityId, districtId, xxaddress, receivePhone, receiveName, addrequestCallBack);
        }
    }

    @OnClick(R.id.tv_address)
    public void tv_address() {
        DialogUtils.getInstance(getContext(), R.style.dialogCommon).dialogArea(new AreaListener() {

            @Override
            public void area(AreaIds province, AreaIds cty, AreaIds area) {
                // Builds the display text from the names and drops the district part when its name
                // is empty. For example, province "A", city "B" and an empty district give "A -
                // B", while district "C" gives "A - B - C".
                String areaInfo;
                String str = area.getName();
                if (TextUtils.isEmpty(str)) {
                    areaInfo = province.getName() + " - " + cty.getName();
                } else {
                    areaInfo = province.getName() + " - " + cty.getName() + " - " + area.getName();
                }
                tvAddress.setText(areaInfo);
                provinceId = province.getId();
                cityId = cty.getId();
                // districtId is stored even when the district name was empty, so it takes whatever
                // id that AreaIds object holds.
                districtId = area.getId();
            }
        });

    }

    RequestCallBack getCityCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // Only a code of 1000 with a result longer than two characters is used. A result
                // of "{}" or "[]" has length 2 and gets the same no-data toast as a wrong code.
                if (code == 1000) {
                    String resultDatas = jsonObject.getString("result");
                    if (resultDatas.length() > 2) {
                        // Passes the whole response text, not just the result part, to
                        // BaseDialog.initProvinceDatas, then hands its output to
                        // BaseDialog.preDatas.
                        BaseDialog.preDatas(BaseDialog.initProvinceDatas(getContext(), result));
                    } else {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                    }
                } else {
                    ToastUtil.show(getContext(), "没查到数据哦，亲");
                }
            } catch (JSONException e) {
                // A body that is not valid JSON, or that lacks 'code' or 'result', ends here with
                // the same toast.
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
    RequestCallBack addressupdateCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                // 'message' is read before the code is checked, so a response without it goes
                // straight to the catch block whatever its code.
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 1000) {
                    ToastUtil.show(getContext(), message);
                    // In mode "2" the edited address_id is returned to the caller with RESULT_OK
                    // before the screen closes. In other modes the screen closes with no result
                    // set.
                    if ("2".equals(adressType)) {
                        Intent intent = new Intent(getContext(), MineAddressActivity.class);
                        intent.putExtra("address_id", address_id);
                        setResult(RESULT_OK,intent);
                     finish();
                    }
                    finish();
                } else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            // A transport failure leaves the form filled, so the user can tap save again.
            ToastUtil.show(getContext(), "网络错误请重试！");
        }
    };
    RequestCallBack addrequestCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;

            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code == 1000) {
                    String resultDatas = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    // As in the region callback, a result of two characters or fewer, such as
                    // "{}", counts as a failed save.
                    if (resultDatas.length() > 2) {
                        ToastUtil.show(getContext(), message);
                        Gson gson = new Gson();
                        // The result is parsed with Gson into NewAddBean to take the new address
                        // id.
                        NewAddBean newAddBean = gson.fromJson(resultDatas, NewAddBean.class);
                        address_id = newAddBean.getAddress_id();
                        // Mode "3" returns the new id with RESULT_OK; mode "1" just closes.
                        if ("3".equals(adressType)) {
                            Intent intent = new Intent(getContext(), MineAddressActivity.class);
                            MyUserInformationBean.AddressListBean addressListBean=new MyUserInformationBean.AddressListBean();
                            intent.putExtra("address_id", address_id);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            finish();
                        }
                    } else {
                        ToastUtil.show(getContext(), "保存失败");
                    }
                } else {
                    ToastUtil.show(getContext(), "保存失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "保存失败");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();

            ToastUtil.show(getContext(), "网络错误请重试！");
        }
    };
}
