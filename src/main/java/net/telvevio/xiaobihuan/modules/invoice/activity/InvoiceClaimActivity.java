/*
 * Shows a store's invoiceable orders in a pull-to-refresh list, lets the user tick orders one by
 * one or all at once, and forwards the ticked orders to ConfirmLocationActivity. Orders are
 * fetched page by page into the shared list mList, which the adapter displays. Pull-down resets to
 * page 1 and pull-up moves to the next page. Each selection change flips an entry's check flag,
 * notifies the adapter and recomputes the count and amount totals. A successful result from the
 * confirmation screen clears the list and reloads it from page 1.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.InvoiceOrderBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.invoice.adapter.InvoiceClaimAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceClaimActivity extends BaseActivityByGushi {
    private static final String TAG = "InvoiceClaimActivity";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.btn_claim)
    Button mBtn_claim;

    @BindView(R.id.textname)
    TextView mTextname;

    @BindView(R.id.pulltoRefresh_ListView)
    PullToRefreshListView mListView;


    @BindView(R.id.check_all)
    RadioButton check_all;

    @BindView(R.id.invoice_money)
    TextView invoice_money;

    @BindView(R.id.order_number)
    TextView order_number;

    private InvoiceClaimAdapter adapter;
    private String store_id;
    /**
     * Sent as the first argument of every order-list request; nothing in this class reassigns it.
     */
    private String type  ="1";
    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_claim;
    }

    /**
     * The adapter reads this same list, and each entry's check flag is the selection state that
     * the totals and the claim button read.
     */
    List<InvoiceOrderBean.InvoiceOrderListBean> mList = new ArrayList<>();
    /**
     * Only the select-all click changes this flag; ticking single rows leaves it as it was.
     */
    boolean isselectall = false;
    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "发票索取");
        Intent intent = getIntent();
        String store_name = intent.getStringExtra("store_name");
        store_id = intent.getStringExtra("store_id");
        mTextname.setText(store_name);

        // BOTH enables pull-down and pull-up, and each gesture is routed to the matching method of
        // onRefreshListener.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(onRefreshListener);
        // The adapter is given mList itself, so any change to mList appears after
        // notifyDataSetChanged.
        adapter = new InvoiceClaimAdapter(getContext(),mList);
        adapter.setSelecterInvoiceListener(selecterInvoiceListener);
        mListView.setAdapter(adapter);
        //初始化数据
        getDataForNet();

        // An empty selection only shows a toast. Otherwise the count, the store id and the checked
        // entries go to the next screen under request code 0, which onActivityResult checks for.
        mBtn_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<InvoiceOrderBean.InvoiceOrderListBean> checkedOrderList = getCheckedOrderList();
                if (checkedOrderList.size() ==0) {
                    ToastUtil.show(getContext(),"请选择开票订单");
                    return;
                }
                Intent intent = new Intent(getContext(), ConfirmLocationActivity.class);
                // getTotalCount also rewrites the count and amount text views as it computes the
                // number.
                intent.putExtra("orderCount",getTotalCount());
                intent.putExtra("store_id",store_id);
                // The cast holds because getCheckedOrderList builds an ArrayList.
                intent.putExtra("checkedOrderList",  (Serializable)checkedOrderList);
                startActivityForResult(intent,0);

            }
        });

        check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A RadioButton does not uncheck itself when clicked again, so its state is set by
                // hand, together with every entry's flag.
                if (isselectall) {
                    check_all.setChecked(false);
                    isselectall = false;
                    for (int i = 0 ;i <mList.size();i++) {
                        mList.get(i).setCheck(false);
                    }
                }else {
                    check_all.setChecked(true);
                    isselectall = true;
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(true);
                    }
                }
                adapter.notifyDataSetChanged();
                // The return value is not used here; the call only refreshes the totals shown.
                getTotalCount();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.e("Invoice","position"+position);
                // The tapped row's button is set at once, and the flag change also redraws it
                // through the adapter.
                RadioButton ib_button =(RadioButton)view.findViewById(R.id.ib_button);
                // position is offset by the list header
                InvoiceOrderBean.InvoiceOrderListBean invoiceOrderListBean = mList.get(position-1);
                boolean check = invoiceOrderListBean.isCheck();
                invoiceOrderListBean.setCheck(!check);
                ib_button.setChecked(!check);

                adapter.notifyDataSetChanged();
                getTotalCount();

            }
        });
    }
    /**
     * The adapter passes a position that is used directly as an mList index, with no header offset
     * subtracted as onItemClick does.
     */
    InvoiceClaimAdapter.SelecterInvoiceListener selecterInvoiceListener = new InvoiceClaimAdapter.SelecterInvoiceListener() {
        @Override
        public void SelectInvoice(int postition) {
           InvoiceOrderBean.InvoiceOrderListBean invoiceOrderListBean = mList.get(postition);
            boolean check = invoiceOrderListBean.isCheck();
           invoiceOrderListBean.setCheck(!check);

            adapter.notifyDataSetChanged();

           getTotalCount();


        }
    };

    //获取选择的订单
    private  List<InvoiceOrderBean.InvoiceOrderListBean> getCheckedOrderList(){
        // Keeps list order and holds the same entry objects as mList, so later flag changes show
        // through.
        ArrayList<InvoiceOrderBean.InvoiceOrderListBean> checkedOrderList = new ArrayList<>();
        for (int i= 0 ;i< mList.size();i++) {
            boolean is_check = mList.get(i).isCheck();
            if (is_check) {
                checkedOrderList.add(mList.get(i));
            }
        }
        return checkedOrderList;
    }
    //获取选择的订单数
    private int getTotalCount(){
        // Only checked rows have their amount parsed. For example, two checked rows of "12.5" and
        // "7.5" give a count of 2 and show "￥20.0". A null or non-numeric amount on a checked row
        // makes Double.valueOf throw.
        int ordercount = 0 ;
        double money = 0.0;
        for (int i= 0 ;i< mList.size();i++){
            boolean is_check = mList.get(i).isCheck();
            String invoice_amount = mList.get(i).getInvoice_amount();
           if (is_check){
               ordercount ++;
               money += Double.valueOf(invoice_amount);
           }
        }

        order_number.setText(String.valueOf(ordercount));
        invoice_money.setText("￥"+String.valueOf(money));
        return ordercount;
    }
    PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Resetting to 1 makes onSuccess replace the list instead of appending to it.
            page = 1;
            getDataForNet();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The page is raised before the request, so the failure paths that step it back leave
            // the next pull-up asking for the same page.
            page++;
            getDataForNet();
        }
    };
    /**
     * A 1-based page number, sent as a string. Every decrement is guarded by page > 1, so it never
     * goes below 1.
     */
    private int page = 1;
    private void getDataForNet () {

        // When offline, no request is sent. The page is stepped back and the refresh spinner is
        // stopped, because no callback will end it.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            if (page > 1) {
                page--;
            }
            mListView.onRefreshComplete();
            return;
        }
        // Each callback path calls stopLoading.
        startLoading();


        ApiGushi.getInvoiceOrderList(getContext(), type,store_id, page+"", requestCallBack);



    }

    RequestCallBack requestCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                ALog.json(TAG, result);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String message = jsonObject.optString("message");
                // 1000 is the only code treated as success. For any other code the server's
                // message is shown and the page is kept.
                if (code == 1000) {
                    String result1 = jsonObject.getString("result");
                    // A result of two characters or fewer, such as an empty object or array,
                    // counts as no data.
                    if (result1.length() <= 2) {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        mListView.onRefreshComplete();
                        return;
                    }
                    Gson gson = new Gson();
                    InvoiceOrderBean invoiceOrderBean = gson.fromJson(result1,InvoiceOrderBean.class);
                    List<InvoiceOrderBean.InvoiceOrderListBean> invoice_order_list = invoiceOrderBean.getInvoice_order_list();

                    // A missing order list means there are no more pages.
                    if (invoice_order_list == null) {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getContext(), "已加载完毕！");
                        mListView.onRefreshComplete();
                        return;
                    }
                    // Page 1 replaces the current rows; later pages are appended after them.
                    if (page == 1 && mList.size() > 0) {
                        mList.clear();
                    }
                    mList.addAll(invoice_order_list);

                    adapter.notifyDataSetChanged();
                    mListView.onRefreshComplete();
                }else {
                    ToastUtil.show(getContext(), message);
                    mListView.onRefreshComplete();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), e.getMessage());
                mListView.onRefreshComplete();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            // A failed request undoes the pull-up increment, so retrying asks for the same page.
            if (page > 1) {
                page--;
            }
            ToastUtil.show(getContext(), "网络异常，请求失败！");
            mListView.onRefreshComplete();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the claim flow's request code with RESULT_OK triggers a reload. The adapter is
        // notified before the request so the stale rows disappear at once. The totals text is not
        // recomputed here.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (mList != null)
                mList.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            getDataForNet();
        }

    }
}
