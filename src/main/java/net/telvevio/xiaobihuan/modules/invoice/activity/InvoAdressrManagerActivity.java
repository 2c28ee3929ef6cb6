/*
 * Shows the user's invoice mailing address and lets them add, edit or delete it. On start it
 * fetches the address detail from the server; the callback parses the JSON, fills the name, phone
 * and address views, and keeps the parsed bean in invoAdressBean, which the edit action later
 * passes on. Add and edit both open AddOrUpdateAdressActivity with an adressType extra and then
 * close this screen. Delete calls the server and, on success, hides the address card and shows the
 * add button. Each request that starts the loading indicator stops it first in both callbacks.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.invoice.bean.InvoAdressBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票地址管理
 */
public class InvoAdressrManagerActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_delece)
    TextView tvDelece;
    @BindView(R.id.card_view_update)
    CardView cardViewUpdate;
    @BindView(R.id.tv_add_adress)
    TextView tvAddAdress;
    @BindView(R.id.tv_edit)
    TextView tvUpdate;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_adress)
    TextView tvAdress;

    /**
     * Set only after a successful fetch and null until then; onUpdateClicked sends this value to
     * the edit screen.
     */
    private InvoAdressBean invoAdressBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_adress_manager;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"地址管理");
        getDataforNet();
    }
    /**
     * Without a connection it shows a toast and returns before startLoading, so no spinner is left
     * running.
     */
    private void getDataforNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.mailaddressdetail(getContext(), getCityCallBack);
    }

    /**
     * Handles the mailaddressdetail response started by getDataforNet.
     */
    RequestCallBack getCityCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Stopped before parsing, so a JSON error still leaves no spinner.
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // Any code other than 1000 is treated as no data.
                if (code == 1000) {
                    String result1 = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "{}" with length 2, counts as
                    // empty and only shows a toast; longer text is parsed by Gson.
                    if (result1.length() > 2) {
                        Gson gson = new Gson();
                        invoAdressBean = gson.fromJson(result1, InvoAdressBean.class);
                        String receive_name = invoAdressBean.getAddress_detail().getReceiver_name();
                        String address = invoAdressBean.getAddress_detail().getAddress();
                        String phone = invoAdressBean.getAddress_detail().getPhone();
                        // Null or empty values become an empty string.
                        tvName.setText(TextUtils.isEmpty(receive_name)?"":receive_name);
                        tvAdress.setText(TextUtils.isEmpty(address)?"":address);
                        tvPhoneNumber.setText(TextUtils.isEmpty(phone)?"":phone);
                        // The add button appears if any one of name, address or phone is missing;
                        // for example, a name and address with no phone still shows it.
                        if (TextUtils.isEmpty(receive_name) || TextUtils.isEmpty(address) || TextUtils.isEmpty(phone)) {
                            tvAddAdress.setVisibility(View.VISIBLE);
                        }else {
                            tvAddAdress.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                    }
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
            ToastUtil.show(getContext(), "获取数据失败！");
        }
    };
    /**
     * Finishing after starting the add screen removes this screen from the back stack, so pressing
     * back on the add screen does not return to this instance.
     */
    @OnClick(R.id.tv_add_adress)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(),AddOrUpdateAdressActivity.class);
        intent.putExtra("adressType", "Add");
        startActivity(intent);
        finish();
    }

    /**
     * Sends the stored bean with the Update type; the bean is whatever the last successful fetch
     * parsed.
     */
    @OnClick(R.id.tv_edit)
    public void onUpdateClicked() {
        Intent intent = new Intent(getContext(),AddOrUpdateAdressActivity.class);
        intent.putExtra("adressType", "Update");
        intent.putExtra("invoAdressBean", invoAdressBean);
        startActivity(intent);
        finish();
    }

    /**
     * Delete has no confirmation step and goes straight to the request.
     */
    @OnClick(R.id.tv_delece)
    public void onDeleceClicked() {
        DeleceDataforNet();
    }
    private void DeleceDataforNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.mailaddressdel(getContext(), deleceCallBack);
    }

    /**
     * Handles the mailaddressdel response.
     */
    RequestCallBack deleceCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // Read before the code check, so a reply without message goes to the catch block
                // even when code is 1000.
                String message = jsonObject.getString("message");
                // On success the card is hidden and the add button shown locally; no refetch
                // follows.
                if (code == 1000) {
                    ToastUtil.show(getContext(), message);
                    cardViewUpdate.setVisibility(View.GONE);
                    tvAddAdress.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "没查到数据哦，亲");
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "获取数据失败！");
        }
    };
}
