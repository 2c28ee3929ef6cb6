/*
 * Confirms the mailing address and invoice title before requesting invoices for orders picked on
 * the previous screen. The intent supplies the order count for the label, the store id and the
 * checked order list. On start it loads the saved address and invoice details and shows them. The
 * claim button joins the orders' order_sn values with commas and sends them with the store id. A
 * successful reply sets RESULT_OK and closes.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.InvoiceOrderBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.invoice.bean.InvoAdressBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmLocationActivity extends BaseActivityByGushi{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_claim)
    Button mBtn_claim;
    @BindView(R.id.tv_receive_person)
    TextView tvReceivePerson;
    @BindView(R.id.tv_receive_number)
    TextView tvReceiveNumber;
    @BindView(R.id.invoice_item)
    TextView invoiceItem;
    @BindView(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @BindView(R.id.tv_receive_adress)
    TextView tvReceiveAdress;
    /**
     * Parsed address and invoice details; stays null until the detail request succeeds.
     */
    private InvoAdressBean invoAdressBean;
    private String shop_id;
    /**
     * Unchecked cast from the serializable extra; the claim button needs it to be present.
     */
    List<InvoiceOrderBean.InvoiceOrderListBean> checkedOrderList;

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "确认收货地址");
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing. It only feeds the label and is not checked
        // against the list size.
        int orderCount = intent.getIntExtra("orderCount", 0);
        invoiceItem.setText("您选取了" + orderCount + "条订单开具发票");
        shop_id = intent.getStringExtra("store_id");
        checkedOrderList = (List<InvoiceOrderBean.InvoiceOrderListBean>) intent.getSerializableExtra("checkedOrderList");
        getDataforNet();
    }

    /**
     * Without network it shows a toast and the fields stay blank; there is no retry.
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
     * Despite its name, this callback handles the address-and-invoice detail reply.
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
                    // A result of two characters or fewer, such as "{}", is treated as no saved
                    // address.
                    if (addressJson.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    // 解析收货地址和发票信息
                    Gson gson = new Gson();
                    // The parsed bean must contain both address_detail and invoice_detail; if
                    // either is absent, the getters below throw a NullPointerException, which the
                    // JSONException catch does not handle.
                    invoAdressBean = gson.fromJson(addressJson, InvoAdressBean.class);

                    String receiver_name = invoAdressBean.getAddress_detail().getReceiver_name();
                    String address = invoAdressBean.getAddress_detail().getAddress();
                    String phone = invoAdressBean.getAddress_detail().getPhone();

                    tvReceivePerson.setText(TextUtils.isEmpty(receiver_name)? "" : receiver_name);
                    tvReceiveAdress.setText(TextUtils.isEmpty(address)? "":address);
                    tvReceiveNumber.setText(TextUtils.isEmpty(phone)? "":phone);
                    String inv_title = invoAdressBean.getInvoice_detail().getInv_title();
                    tvInvoiceTitle.setText(TextUtils.isEmpty(inv_title)? "":inv_title);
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
    @OnClick(R.id.btn_claim)
    public void onViewClicked() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // Builds a comma list by appending a comma after each order_sn and then removing the last
        // one. For example, "A1" and "B2" give "A1,B2," and then "A1,B2". An empty list stays "".
        String orderIds = "";
        for (int i=0;i<checkedOrderList.size();i++){
            InvoiceOrderBean.InvoiceOrderListBean invoiceOrderListBean = checkedOrderList.get(i);
            String order_sn = invoiceOrderListBean.getOrder_sn();
            orderIds = orderIds+order_sn+",";
        }
        if (orderIds.endsWith(",")){
            orderIds = orderIds.substring(0,orderIds.length()-1);
        }
        ApiGushi.getInvoice(getContext(), orderIds, shop_id, getInviceCallBack);
    }
    /**
     * Code 1000 with a result longer than two characters is success. Code 2208 shows the server's
     * own message and keeps the screen open. Any other code, or unparseable JSON, shows a generic
     * failure toast.
     */
    RequestCallBack getInviceCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                // Read before the code check, so a reply without "message" falls into the catch
                // even when the code is 1000.
                String message = object.getString("message");

                if (code == 1000) {
                    String addressJson = object.getString("result");
                    if (addressJson.length() <= 2) {
                        ToastUtil.show(getContext(), "索取发票失败！");
                        return;
                    }
                    ToastUtil.show(getContext(), message);
                    Intent intent = new Intent();
                    // Returns RESULT_OK with an empty intent so the caller can tell the invoice
                    // request went through.
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (code == 2208) {
                    ToastUtil.show(getContext(), message);
                } else {
                    ToastUtil.show(getContext(), "索取发票失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "索取发票失败");
            }
        }

        // Transport failures show a fetch-failure toast and leave the screen open for another try.
        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "获取数据失败！");
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_confirm_location;
    }
}
