/*
 * Lets the user pick orders of one store and request an invoice for them. store_id arrives in the
 * starting Intent, and orders load page by page into mList through a pull-to-refresh list. The
 * same response fills the recipient, address and invoice title fields, along with address_id and
 * inv_set_id. Row taps and the select-all button flip each order's check flag, after which
 * getTotalCount recomputes the displayed sum. The address and title rows open child screens whose
 * results overwrite those ids. Submitting joins the checked order numbers and posts them with the
 * ids, and a successful post opens a result screen whose RESULT_OK closes this one too.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.ApplyForInvoiceAdapter;
import net.telvevio.xiaobihuan.common.entity.ApplyForInvoiceBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.NumberUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.navigate.Navigate;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyForInvoiceActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.pulltoRefresh_ListView)
    PullToRefreshListView mListView;
    @BindView(R.id.check_all)
    RadioButton check_all;
    @BindView(R.id.invoice_money)
    TextView invoice_money;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_invoice_title)
    TextView tv_invoice_title;

    /**
     * page starts at 1, so the first load, before any pull, sends page "1"; a pull-down resets it
     * to 1.
     */
    private int page = 1;
    private ApplyForInvoiceAdapter adapter;
    /**
     * inv_set_id and address_id are set from each successful page response and overwritten by the
     * child screens' results. getPublishForNet sends whichever values they hold last.
     */
    private String store_id, inv_set_id, address_id, addressdetail;
    private List<ApplyForInvoiceBean.InvoiceOrderListBean> mList = new ArrayList<>();
    /**
     * Each request code is passed to exactly one startActivityForResult call and matched again in
     * onActivityResult.
     */
    private static final int SELECT_INVICE_TITLE_CODE = 1000;//选择发票抬头 返回码
    private static final int SELECT_ADDRESS_CODE = 1002;//选择收货地址 返回码
    private static final int SELECT_SUCCESS_CODE = 1003;//提交成功 返回码
    /**
     * Reflects only the select-all button's own toggling. SelectInvoice changes single rows
     * without updating it, so the next tap on check_all flips based on this flag, not on the rows'
     * states.
     */
    boolean isselectall = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_applyfor_invoice;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "申请发票");
        store_id = getIntent().getStringExtra("store_id");
        // BOTH enables pull-down and pull-up, which onRefreshListener maps to reloading page 1 and
        // to requesting the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(onRefreshListener);
        adapter = new ApplyForInvoiceAdapter(getContext(), mList);
        adapter.setSelecterInvoiceListener(selecterInvoiceListener);
        mListView.setAdapter(adapter);
        getDataForNet();
        check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row is set to the new state, overriding any individual toggles, and then
                // the total is recomputed.
                if (isselectall) {
                    check_all.setChecked(false);
                    isselectall = false;
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(false);
                    }
                } else { //全选状态
                    check_all.setChecked(true);
                    isselectall = true;
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(true);
                    }
                }
                adapter.notifyDataSetChanged();
                getTotalCount();
            }
        });
    }

    private void getDataForNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // page is sent as a string, for example page 2 becomes "2". The same callback handles the
        // first load, reloads and later pages.
        ApiGushi.getInvoiceOrderList(getContext(), "1", store_id, page + "", requestCallBack);
    }

    RequestCallBack requestCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            // Ending the pull animation before parsing means the early returns below still leave
            // the list ready for the next pull.
            mListView.onRefreshComplete();
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String message = jsonObject.optString("message");
                if (1000 == code) {
                    String dataStr = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "{}", is treated as no data,
                    // and page is not rolled back in this case.
                    if (dataStr.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    Gson gson = new Gson();
                    ApplyForInvoiceBean applyForInvoiceBean = gson.fromJson(dataStr, ApplyForInvoiceBean.class);
                    String inv_title = applyForInvoiceBean.getInv_title();
                    inv_set_id = applyForInvoiceBean.getInv_set_id();
                    List<ApplyForInvoiceBean.InvoiceOrderListBean> invoice_order_list = applyForInvoiceBean.getInvoice_order_list();
                    ApplyForInvoiceBean.AddressDetailBean addressDetail = applyForInvoiceBean.getAddress_detail();
                    String true_name = addressDetail.getTrue_name();
                    String mob_phone = addressDetail.getMob_phone();
                    address_id = addressDetail.getAddress_id();
                    addressdetail = addressDetail.getAddress_detail();

                    // These header fields and address_id are reset from every successful page
                    // response, including pull-ups, so a later load replaces an address picked in
                    // the child screen.
                    tv_name.setText(TextUtils.isEmpty(true_name) ? "收货人：" : "收货人：" + true_name);
                    tv_phone.setText(TextUtils.isEmpty(mob_phone) ? "" : mob_phone);
                    tv_address.setText(TextUtils.isEmpty(addressdetail) ? "" : addressdetail);
                    tv_invoice_title.setText(TextUtils.isEmpty(inv_title) ? "" : inv_title);
                    // A missing order list means there are no more pages, so the pull-up's
                    // increment is undone. For example, an empty page 3 sets page back to 2, and
                    // the next pull-up asks for 3 again; page 1 stays at 1.
                    if (invoice_order_list == null) {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getContext(), "已加载完毕！");
                        return;
                    }
                    // Only page 1 replaces the list; any other page appends.
                    if (page == 1 && mList.size() > 0) {
                        mList.clear();
                    }
                    mList.addAll(invoice_order_list);
                    adapter.notifyDataSetChanged();
                    mListView.onRefreshComplete();
                } else {
                    ToastUtil.show(getContext(), message);
                }

            } catch (JSONException e) {
                // Malformed JSON, or a missing code or result field, lands here and shows the
                // parser's message.
                e.printStackTrace();
                ToastUtil.show(getContext(), e.getMessage());
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
            mListView.onRefreshComplete();
        }
    };

    PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Resetting to 1 makes the callback clear mList before adding, so a pull-down replaces
            // the list.
            page = 1;
            getDataForNet();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // page is raised before the request, and the callback undoes this only when the
            // response has no order list.
            page++;
            getDataForNet();
        }
    };

    ApplyForInvoiceAdapter.SelecterInvoiceListener selecterInvoiceListener = new ApplyForInvoiceAdapter.SelecterInvoiceListener() {
        @Override
        public void SelectInvoice(int position) {
            // position indexes mList directly, so it must match the adapter's row order. The row's
            // flag is flipped and the sum refreshed.
            ApplyForInvoiceBean.InvoiceOrderListBean invoiceOrderListBean = mList.get(position);
            invoiceOrderListBean.setCheck(!invoiceOrderListBean.isCheck());
            adapter.notifyDataSetChanged();
            getTotalCount();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There are three independent checks, one per request code. A child that returns anything
        // other than RESULT_OK leaves the fields unchanged.
        if (requestCode == SELECT_INVICE_TITLE_CODE && resultCode == RESULT_OK) {
            // inv_set_id takes the child's "id" extra, which is the value getPublishForNet later
            // sends.
            inv_set_id = data.getStringExtra("id");
            String inv_title = data.getStringExtra("inv_title");
            tv_invoice_title.setText(inv_title);
        }
        if (requestCode == SELECT_ADDRESS_CODE && resultCode == RESULT_OK) {
            address_id = data.getStringExtra("address_id");
            String true_name = data.getStringExtra("true_name");
            String mob_phone = data.getStringExtra("mob_phone");
            String addressdetail = data.getStringExtra("addressdetail");
            tv_name.setText(TextUtils.isEmpty(true_name) ? "收货人：" : "收货人：" + true_name);
            tv_phone.setText(TextUtils.isEmpty(mob_phone) ? "" : mob_phone);
            tv_address.setText(TextUtils.isEmpty(addressdetail) ? "" : addressdetail);

        }

        if (requestCode == SELECT_SUCCESS_CODE && resultCode == RESULT_OK) {
            // Passes the success on to whoever started this screen, then closes it.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Adds up invoice_amount of the checked rows as doubles and returns how many were checked. For
     * example, checked amounts "10.5" and "3.25" give num 2 and price 13.75, which is passed to
     * keepPrecision with 2 decimals and shown after the currency sign.
     */
    private int getTotalCount() {
        int num = 0;
        double price = 0;
        for (int i = 0; i < mList.size(); i++) {
            boolean isCheck = mList.get(i).isCheck();
            String amount = mList.get(i).getInvoice_amount();
            if (isCheck) {
                num++;
                price += Double.valueOf(amount);
            }
        }
        String amount = NumberUtils.keepPrecision(price + "", 2);
        invoice_money.setText("￥" + amount);
        return num;
    }

    @OnClick(R.id.ll_address)
    public void ll_address() {
        Intent intent = new Intent(getContext(), ApplyForAddressActivity.class);
        startActivityForResult(intent, SELECT_ADDRESS_CODE);
    }

    @OnClick(R.id.rl_invoice_title)
    public void rl_invoice_title() {
        Intent intent = new Intent(getContext(), ApplyForInvoiceTitleActivity.class);
        startActivityForResult(intent, SELECT_INVICE_TITLE_CODE);
    }

    @OnClick(R.id.btn_claim)
    public void btn_claim() {
        // Checked order numbers are joined in list order with commas and no trailing comma: "A",
        // "B" and "C" give "A,B,C", and a single order gives just "A".
        String order_sns = "";
        List<ApplyForInvoiceBean.InvoiceOrderListBean> checkedList = getCheckedOrderList();
        // Nothing is sent when no row is checked.
        if (checkedList.size() == 0) {
            ToastUtil.show(getContext(), "请选择开票订单");
            return;
        }
        for (int i = 0; i < checkedList.size(); i++) {
            order_sns += checkedList.get(i).getOrder_sn();
            if (checkedList.size() > 1) {
                if (i != checkedList.size() - 1) {
                    order_sns += ",";
                }
            }
        }
        getPublishForNet(order_sns);

    }

    private void getPublishForNet(String order_sn) {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // Sends the current store_id, address_id and inv_set_id along with the joined order
        // numbers.
        ApiGushi.getInvoicepublish(getContext(), order_sn, store_id, address_id, inv_set_id, requestPublishCallBack);
    }

    RequestCallBack requestPublishCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // getString throws if message is absent, and the catch then reports the
                // application as failed.
                String message = jsonObject.getString("message");
                if (1000 == code) {
                    ToastUtil.show(getContext(), message);
                    // Passing SELECT_SUCCESS_CODE lets onActivityResult close this screen when the
                    // result screen returns RESULT_OK.
                    Navigate.startLogisticsSuccessActivity(getContext(), 'A', SELECT_SUCCESS_CODE);
                } else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "申请失败");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };

    /**
     * Builds a new list of the checked rows in mList order, leaving mList itself unchanged.
     */
    private List<ApplyForInvoiceBean.InvoiceOrderListBean> getCheckedOrderList() {
        List<ApplyForInvoiceBean.InvoiceOrderListBean> invoiceOrderListBeens = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            boolean check = mList.get(i).isCheck();
            if (check) {
                invoiceOrderListBeens.add(mList.get(i));
            }
        }
        return invoiceOrderListBeens;
    }
}
