/*
 * Shows one invoice's details, a paged list of related invoice orders and a confirm-receipt
 * button, all keyed by the invoice number passed in the launching Intent. Setup reads the Intent
 * extras, sends the details request and the first related-list request, then wires up pull-up
 * paging and the button. Each response is a JSON envelope: code 1000 means success, any other code
 * shows the server message as a toast, and the result string carries the payload. A result of two
 * characters or fewer counts as empty. The page counter is shared by the pull listener and the
 * list callback, and the callback lowers it again when a load fails.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.DetailsBean;
import net.telvevio.xiaobihuan.common.entity.InvoiceorderListBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.invoice.adapter.RelationInvoiceAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票详情
 */

public class InvoiceDetailsActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.pts_scrollview)
    PullToRefreshScrollView mPts_scrollview;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.invoice_top)
    TextView invoice_top;
    @BindView(R.id.invoice_number)
    TextView invoice_number;
    @BindView(R.id.invoice_type)
    TextView invoice_type;
    @BindView(R.id.apply_time)
    TextView apply_time;
    @BindView(R.id.addressee)
    TextView addressee;
    @BindView(R.id.receive_address)
    TextView receive_address;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.express)
    TextView express;
    @BindView(R.id.courier_number)
    TextView courier_number;
    @BindView(R.id.relation_listview)
    MyListView relation_listview;
    @BindView(R.id.confirm_sign)
    Button confirm_sign;
    @BindView(R.id.rl_button)
    RelativeLayout rl_button;
    /**
     * Invoice number from the "inv_sn" extra; it is the key sent with the details, related-list
     * and receipt requests.
     */
    private String mInv_sn;//详情
    /**
     * Copies of the detail fields from the last details response; they are written only in the
     * details callback and shown in the text views.
     */
    private String inv_amount;
    private String inv_title;
    private String inv_sn;
    private String inv_state;
    private String mobphone;
    private String ctime;
    private String inv_goto_addr;
    private String inv_rec_name;
    private String delivery_name;
    private String delivery_sn;

    /**
     * Backing list for the adapter; a page-1 success replaces its contents and later pages append
     * to it.
     */
    List<InvoiceorderListBean.InvoiceOrderListBean> mList = new ArrayList<>();
    private RelationInvoiceAdapter adapter;
    /**
     * One-based page number of the related list; it is raised before a pull-up request and lowered
     * again, never below 1, when that request fails.
     */
    private int page = 1;
    /**
     * Status extra; it decides whether the confirm row is shown and is also sent with the
     * related-list request.
     */
    private String mStatus;


    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "发票详情");
        Intent intent = getIntent();
        mInv_sn = intent.getStringExtra("inv_sn");
        mStatus = intent.getStringExtra("status");
        // Only status "2" shows the confirm-receipt row; any other value, including a missing
        // extra, hides it.
        if ("2".equals(mStatus)) {
            rl_button.setVisibility(View.VISIBLE);
        } else {
            rl_button.setVisibility(View.GONE);

        }
        // The details callback never touches the list adapter, so this request can start before
        // the adapter exists.
        getDataForNet();
        //关联发票列表
        adapter = new RelationInvoiceAdapter(getContext(), mList);
        relation_listview.setAdapter(adapter);
        //上拉加载更多
        mPts_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPts_scrollview.setOnRefreshListener(onRefreshListener);

        // The first list load comes after the adapter is assigned, because its callback calls
        // adapter.notifyDataSetChanged.
        dataFirINT();

        confirm_sign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getforNet();
            }
        });
    }

    /**
     * Sends the confirm-receipt request for this invoice; with no network it only shows a toast
     * and sends nothing.
     */
    private void getforNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getReceive(getContext(), mInv_sn, receivecallBack);
    }

    /**
     * 确认收货回调
     */
    RequestCallBack receivecallBack = new RequestCallBack<String>() {
        // On code 1000 with an empty result (two characters or fewer, e.g. "{}"), shows the server
        // message, returns RESULT_OK with an empty Intent to the caller and closes the screen.
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                JSONObject jo = null;
                String orderStr = responseInfo.result;
                jo = new JSONObject(orderStr);
                int code = jo.getInt("code");
                String message = jo.optString("message");
                if (code == 1000) {
                    String result = jo.getString("result");
                    if (result.length() <= 2) {

                        ToastUtil.show(getContext(), message);

                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                // A malformed body or a missing code or result field ends up here, and the
                // exception message is shown as a toast.
                e.printStackTrace();
                ToastUtil.show(getContext(), e.getMessage());
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };

    /**
     * Requests the current page of related invoices; with no network it undoes the page increment
     * so the next pull-up asks for the same page again, and releases the pull indicator.
     */
    private void dataFirINT() {
        if (!AppInfo.checkInternet(getContext())) {
            // Example: a pull-up raised page from 2 to 3 while offline, so page goes back to 2.
            if (page > 1) page--;
            mPts_scrollview.onRefreshComplete();
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getRelationList(getContext(), mInv_sn, mStatus, page + "", callBack);
    }

    /**
     * 关联发票列表回调
     */
    RequestCallBack callBack = new RequestCallBack<String>() {
        // Parses the result into InvoiceorderListBean and appends or replaces rows. Every branch
        // that adds no rows lowers page (never below 1) and calls onRefreshComplete so the
        // indicator is not left spinning.
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                JSONObject jo = null;
                String orderStr = responseInfo.result;
                jo = new JSONObject(orderStr);
                int code = jo.getInt("code");
                String message = jo.optString("message");
                if (code == 1000) {
                    String result = jo.getString("result");
                    if (result.length() > 2) {
                        Gson gson = new Gson();
                        InvoiceorderListBean mInvoiceorderListBean = gson.fromJson(result, InvoiceorderListBean.class);
                        List<InvoiceorderListBean.InvoiceOrderListBean> invoice_order_list = mInvoiceorderListBean.getInvoice_order_list();
                        // Example: page 3 comes back with a null list, so page returns to 2 and
                        // the "all loaded" toast is shown.
                        if (invoice_order_list == null) {//没有更多数据了
                            if (page > 1) page--;
                            mPts_scrollview.onRefreshComplete();
                            ToastUtil.show(getContext(), "已加载完毕！");
                            return;
                        }
                        // Only a page-1 success clears the list, so a failed first load leaves
                        // earlier rows in place.
                        if (page == 1) {//如果是第一页，就清空数据源
                            mList.clear();
                        }
                        mList.addAll(invoice_order_list);

                        adapter.notifyDataSetChanged();

                        // The pull indicator is released once the page is shown.
                        mPts_scrollview.onRefreshComplete();

                    } else {//没查到数据
                        // Example: a result of "[]" has length 2, so no rows are parsed and the
                        // no-data toast is shown.
                        if (page > 1) page--;
                        mPts_scrollview.onRefreshComplete();
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                    }
                } else {
                    if (page > 1) page--;
                    mPts_scrollview.onRefreshComplete();
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (page > 1) page--;
                mPts_scrollview.onRefreshComplete();
                ToastUtil.show(getContext(), e.getMessage());
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            if (page > 1) page--;
            mPts_scrollview.onRefreshComplete();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };

    /**
     * 刷新监听
     */
    PullToRefreshBase.OnRefreshListener2<ScrollView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
        // Reloads the current page without changing page, so at page 1 the list is replaced.
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            //下拉刷新的代码
            dataFirINT();

        }

        // Advances to the next page before requesting it; the list callback lowers page again if
        // that request fails.
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            //上拉加载更多的代码
            page++;
            dataFirINT();

        }
    };

    /**
     * Sends the details request; setup is its only caller, so pulling the list does not refresh
     * the details.
     */
    private void getDataForNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getInvoiceDetails(getContext(), mInv_sn, requestCallBack);

    }

    /**
     * Fills the text views from DetailsBean.getDetail and also keeps each value in the matching
     * field.
     */
    RequestCallBack requestCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                JSONObject jo = null;
                String orderStr = responseInfo.result;
                jo = new JSONObject(orderStr);
                int code = jo.getInt("code");
                String message = jo.optString("message");

                if (code == 1000) {


                    String result = jo.getString("result");
                    if (result.length() > 2) {
                        Gson gson = new Gson();
                        DetailsBean mDetailsBean = gson.fromJson(result, DetailsBean.class);

                        if (mDetailsBean == null) {
                            ToastUtil.show(getContext(), "已加载完毕！");
                            return;
                        }


                        DetailsBean.DetailBean detail = mDetailsBean.getDetail();
                        inv_amount = detail.getInv_amount();
                        inv_title = detail.getInv_title();
                        inv_sn = detail.getInv_sn();
                        inv_state = detail.getInv_state();
                        ctime = detail.getCtime();
                        inv_rec_name = detail.getReceiver_name();
                        inv_goto_addr = detail.getAddress();

                        mobphone = detail.getPhone();
                        delivery_name = detail.getDelivery_name();
                        delivery_sn = detail.getDelivery_sn();
                        money.setText(inv_amount);
                        invoice_top.setText(inv_title);
                        invoice_number.setText(inv_sn);
                        // inv_state "1" labels a plain invoice and "2" a VAT invoice; any other
                        // value leaves invoice_type with its layout text.
                        if ("1".equals(inv_state)) {
                            invoice_type.setText("普通发票");

                        } else if ("2".equals(inv_state)) {

                            invoice_type.setText("增值税发票");
                        }
                        apply_time.setText(ctime);
                        addressee.setText(inv_rec_name);
                        receive_address.setText(inv_goto_addr);
                        phone.setText(mobphone);
                        express.setText(delivery_name);
                        courier_number.setText(delivery_sn);


                    } else {//没查到数据
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                    }
                } else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();

                ToastUtil.show(getContext(), e.getMessage());
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };


    /**
     * Layout whose view ids the binding class looks up.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_details;
    }


}
