/*
 * Shows the invoice management menu with four entries: apply for an invoice, the invoice list,
 * invoice info management and mailing address management. Three entries open their screens
 * straight away. Applying first fetches the address detail and only moves on to the invoice
 * selection screen when both the mailing address and the invoice title are present. When one is
 * missing, a dialog asks the user to complete it, and its confirm button opens the matching
 * management screen, chosen by a type string passed from the callback.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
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
import net.telvevio.xiaobihuan.common.utils.Mydialog;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.invoice.bean.InvoAdressBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票管理
 */
public class InvoiceAdministrationActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.claim)
    TextView claim;
    @BindView(R.id.invoice_list)
    TextView invoice_list;
    @BindView(R.id.information)
    TextView information;
    @BindView(R.id.address)
    TextView address;

    /**
     * Holds the last parsed address detail; only read inside the callback that sets it.
     */
    private InvoAdressBean invoAdressBean ;

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_administration;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar,"发票管理");
    }

    /**
     * One handler for all four entries, chosen by the clicked view's id.
     */
    @OnClick({R.id.claim, R.id.invoice_list, R.id.information, R.id.address})
    public void onClick(View view) {
        // Created up front but used only by the information and address branches; claim and
        // invoice_list don't touch it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.claim://申请发票

                // Claim does not open a screen directly; the response in getCityCallBack decides
                // where to go.
                getDataforNet();

                break;
            case R.id.invoice_list://发票列表
                Navigate.startInvoiceListActivity(getContext());
                break;
            case R.id.information://发票信息管理
                intent.setClass(getContext(), InvoiceInforManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.address://收货地址管理
                intent.setClass(getContext(), InvoAdressrManagerActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Offline, it shows a toast and returns before startLoading, so nothing happens beyond the
     * message.
     */
    private void getDataforNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.mailaddressdetail(getContext(), getCityCallBack);
    }

    RequestCallBack getCityCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // Only code 1000 goes on; any other code shows the no-data toast.
                if (code == 1000) {
                    String result1 = jsonObject.getString("result");
                    // Results of length two or less, such as "{}", count as empty.
                    if (result1.length() > 2) {
                        Gson gson = new Gson();
                        invoAdressBean = gson.fromJson(result1, InvoAdressBean.class);
                        InvoAdressBean.AddressDetailBean addressDetail = invoAdressBean.getAddress_detail();
                        String receive_name = addressDetail.getReceiver_name();
                        String address = addressDetail.getAddress();
                        String invoice_detail = invoAdressBean.getInvoice_detail().getInv_title();
                        // Only null is checked, so an empty string for name or address passes. The
                        // address check comes first, so when both address and title are missing
                        // only the address dialog shows.
                        if (receive_name == null || address == null) {
                            showCustomizeDialog("请先完善发票寄送地址", "1");
                        }else{
                            // Reached only with a complete address; a missing invoice title sends
                            // type 2.
                            if (invoice_detail == null) {
                                showCustomizeDialog("请先完善发票信息", "2");
                            }else{
                                Navigate.startSelectInvoiceActivity(getContext());
                            }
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
     * type chooses the target on confirm: "1" opens address management and "2" opens invoice info
     * management; for any other value, confirm neither opens a screen nor dismisses the dialog.
     */
    public void showCustomizeDialog(String message, final String type) {
        final Mydialog mydialog = new Mydialog(getContext());
        mydialog.setMessage(message);
        mydialog.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ("1".equals(type)) {//地址管理
                    startActivity(new Intent(getContext(), InvoAdressrManagerActivity.class));
                    // Dismissed after starting the activity so the dialog isn't still open when
                    // the user comes back.
                    mydialog.dismiss();
                }else if("2".equals(type)){//发票信息管理
                    startActivity(new Intent(getContext(), InvoiceInforManagerActivity.class));
                    mydialog.dismiss();
                }
            }
        });
        mydialog.show();
    }
}
