/*
 * Lists the user's orders for one month, ten per page, together with that month's total amount and
 * order count, reusing the invoicing layout. The first load requests the current month. Picking a
 * date from the toolbar menu switches to that month from page 1. Pull-to-refresh repeats the
 * request for the current timestr on page 1, and load-more asks for the next page. All requests
 * share one callback, which replaces or appends rows in mOrdersEntiyList. onPause cancels the most
 * recent request.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.app.DatePickerDialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.OrderListRequestBean;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyDatePickDialog;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.financial.adapter.ReconcileGoodsListAdapter;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Response;

public class PurchaseReconcileActivity extends BaseActivityByGushi {

    public static String TAG = "PurchaseReconcileActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mainRecycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.invoiceOrderAmountTv)
    TextView invoiceOrderAmountTv;
    @BindView(R.id.invoiceCountTv)
    TextView invoiceCountTv;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    private ReconcileGoodsListAdapter reconcileGoodsListAdapter;
    /**
     * Sent with every request. onResponse uses it to choose between replacing rows (page 1) and
     * appending them, and it is lowered again when a later page fails.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Kept so onPause can cancel it; each new request overwrites it, so only the latest call is
     * held.
     */
    private Call<OrderListRequestBean> orderListRequestBeanCall;
    /**
     * Set when pull-to-refresh or load-more starts a request and cleared in both callback methods,
     * so a second gesture during a request only closes its indicator.
     */
    private boolean refreshing = false;
    List<OrdersEntity> mOrdersEntiyList = new ArrayList<>();
    /**
     * Year-month text sent as the last request argument; refresh and load-more reuse it, so they
     * stay on the month last picked.
     */
    private String timestr;

    @Override
    protected int getLayout() {
        return R.layout.activity_invoicing;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"采购额对账");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        //这一句是加动画效果
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        reconcileGoodsListAdapter = new ReconcileGoodsListAdapter(getContext(), mOrdersEntiyList);
        mRecyclerView.setAdapter(reconcileGoodsListAdapter);
        reconcileGoodsListAdapter.setItemClickListener(itemClickListener);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only title_search opens the picker, but true is returned for every item, marking
                // each click as handled.
                if (item.getItemId() == R.id.title_search) {
                    /**
                     * 选择月份
                     */
                     final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR); //获取当前年份
                    int mMonth = c.get(Calendar.MONTH);//获取当前月份
                    int mDay = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
                    MyDatePickDialog myDatePickDialog = new MyDatePickDialog(getContext(), R.style.Translucent_NoTitle, new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int month, int day) {

                            String monthStr = "";
                            // DatePicker months are zero-based, so month 2 becomes tempM 3 and
                            // monthStr "03"; the values 10 to 12 are used as they are.
                            int tempM = month + 1;
                            if (tempM <= 9 & tempM > 0) {
                                monthStr = "0" + tempM;
                            } else {
                                monthStr = tempM + "";
                            }

                            String dayStr = "";
                            if (day <= 9 & day > 0) {
                                dayStr = "0" + day;
                            } else {
                                dayStr = day + "";
                            }

                            // page is reset before the request so the response replaces the rows
                            // with the picked month's orders instead of appending. This path
                            // neither checks nor sets refreshing.
                            timestr = year+"-"+monthStr;
                            Log.e("选择的日期",timestr);
                            page = 1;
                            getDataForNet(timestr);
                            // Shows the two-digit month, for example "03月采购额（元）".
                            tv_invoice.setText(monthStr+"月采购额（元）");
                        }
                    }, mYear, mMonth,mDay);
                    myDatePickDialog.show();
                }
                return true;
            }

        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (!refreshing) {
                    page = 1;
                    refreshing = true;
                    getDataForNet(timestr);
                }
                // The indicator closes after 2000 ms whether or not a request started, independent
                // of when the response arrives.
                refreshlayout.finishRefresh(2000);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                if (!refreshing) {
                    // page is advanced before the request and stepped back if the request fails.
                    page++;
                    refreshing = true;
                    getDataForNet(timestr);
                }
                refreshlayout.finishLoadmore(2000);
            }
        });


        // The first load uses the no-argument overload, which sets timestr to the current month.
        getDataForNet();
    }

    ReconcileGoodsListAdapter.ItemClickListener itemClickListener = new ReconcileGoodsListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Ignores taps before any rows are loaded; otherwise it opens order details using the
            // tapped row's order_sn.
            if (mOrdersEntiyList != null && mOrdersEntiyList.size() > 0) {
                String order_sn = mOrdersEntiyList.get(position).getOrder_sn();
                Log.i(TAG, "onItemClick() orderSn = " + order_sn);
                Navigate.startOrderDetailActivity(getContext(), 0, "", order_sn, "", "");
            }
        }
    };

    private void getDataForNet() {
        String accessToken = SpUtil.getString(UQiApplication.getContext(), Constant.ACCESSTOKEN, "");
        Date date = new Date();
        // Formats the device's current date as yyyy-MM, so each call of this overload resets
        // timestr to the current month.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        timestr= simpleDateFormat.format(date);
        orderListRequestBeanCall = RetrofitHelper.getBaseApis().orderList(accessToken, "1", "", page, pageSize, timestr);
        orderListRequestBeanCall.enqueue(orderListRequestBeanCallback);
    }

    private void getDataForNet(String timeStr) {
        String accessToken = SpUtil.getString(UQiApplication.getContext(), Constant.ACCESSTOKEN, "");
        // Stores the month so that later refresh and load-more gestures request the same month.
        timestr= timeStr;
        orderListRequestBeanCall = RetrofitHelper.getBaseApis().orderList(accessToken, "1", "", page, pageSize, timestr);
        orderListRequestBeanCall.enqueue(orderListRequestBeanCallback);
    }


    retrofit2.Callback<OrderListRequestBean> orderListRequestBeanCallback = new retrofit2.Callback<OrderListRequestBean>() {
        @Override
        public void onResponse(Call<OrderListRequestBean> call, Response<OrderListRequestBean> response) {
            // Cleared before anything else, so any outcome, even a null body, lets the next
            // gesture send a request.
            refreshing = false;
            OrderListRequestBean body = response.body();
            if (body == null) {
                // Undoes the step made by load-more: a failed page 3 leaves page at 2, so the next
                // load-more asks for page 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showShort(getContext(), "请求失败请重试");
                return;
            }
            int code = body.getCode();
            String message = body.getMessage();
            if (1000 == code) {
                List<OrdersEntity> result = body.getResult();
                String order_sum_amount = body.getOrder_sum_amount();
                String cnt = body.getCnt();
                // The header totals come from the body rather than from result, and they are
                // rewritten on every successful page.
                invoiceOrderAmountTv.setText(order_sum_amount);
                invoiceCountTv.setText("明细" + cnt + "笔");

                // A first page replaces the rows, even when it is empty; an empty later page
                // appends nothing.
                if (page == 1) {
                    mOrdersEntiyList.clear();
                }
                if (result != null && result.size() > 0) {
                    mOrdersEntiyList.addAll(result);
                }
                reconcileGoodsListAdapter.notifyDataSetChanged();
            } else {
                // A code other than 1000 is handled like a failure: page is rolled back and the
                // server's message is shown.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showShort(getContext(), message);
            }
        }

        @Override
        public void onFailure(Call<OrderListRequestBean> call, Throwable t) {
            // Same recovery as for a null body. Retrofit also reports a call cancelled in onPause
            // here, so the retry toast can appear then too.
            refreshing = false;
            if (page > 1) {
                page--;
            }
            t.printStackTrace();
            ToastUtil.showShort(getContext(), "请求失败请重试");
        }
    };

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clicks on the inflated items are handled by the toolbar listener set in
        // initEventAndData.
        getMenuInflater().inflate(R.menu.menu_time, menu);
        return super.onCreateOptionsMenu(menu);
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Only the latest request can be cancelled, because the field holds just the last call
        // made.
        if (null != orderListRequestBeanCall) {
            orderListRequestBeanCall.cancel();
        }
    }


}
