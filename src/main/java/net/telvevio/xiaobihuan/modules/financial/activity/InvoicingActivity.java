/*
 * Shows the stores that can be invoiced, with the total invoiceable amount and count taken from
 * the same server response. initEventAndData sets up the list and the refresh handlers, then
 * getDataForNet sends one list request with the saved access token. The shared callback fills the
 * header texts and, while page is 1, replaces mStoreList and notifies the adapter. Tapping a store
 * opens ApplyForInvoiceActivity with that store's store_id. A RESULT_OK return for
 * SELECT_INVICE_CODE repeats the request so the list reflects the change.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.NewStoreInvoiceStoreListRequestBean;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.ApplyForInvoiceActivity;
import net.telvevio.xiaobihuan.modules.financial.adapter.StoreInvoiceListAdapter;

import retrofit2.Call;
import retrofit2.Response;

public class InvoicingActivity extends BaseActivityByGushi {

    public static String TAG = "InvoicingActivity";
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
    private StoreInvoiceListAdapter storeInvoiceListAdapter;
    /**
     * page is not changed anywhere in this class, so it stays 1 and every successful response
     * takes the replace branch in the callback.
     */
    private int page = 1;
    private int pageSize = 100;
    /**
     * The adapter is given this same list object, so clearing and refilling it in place, followed
     * by notifyDataSetChanged, updates the rows.
     */
    List<NewStoreInvoiceStoreListRequestBean.ResultBean.StorelistBean> mStoreList = new ArrayList<>();
    StoreInvoiceListAdapter.ItemClickListener itemClickListener = new StoreInvoiceListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Ignores taps while the list is empty, for example before the first response arrives.
            if (mStoreList == null || mStoreList.size() <= 0) {
                return;
            }
            NewStoreInvoiceStoreListRequestBean.ResultBean.StorelistBean storelistBean = mStoreList.get(position);
            String id = storelistBean.getId();
            String store_id = storelistBean.getStore_id();

            Log.i(TAG, "onItemClick() id = " + id + " store_id = " + store_id);
            Intent intent = new Intent(getContext(), ApplyForInvoiceActivity.class);
            intent.putExtra("store_id", store_id);
            // Only store_id is passed to the next screen; the row's id is only logged.
            startActivityForResult(intent, SELECT_INVICE_CODE);

        }
    };
    /**
     * Request code that onActivityResult matches to tell that a result came from
     * ApplyForInvoiceActivity.
     */
    private static final int SELECT_INVICE_CODE = 1000;

    @Override
    protected int getLayout() {
        return R.layout.activity_invoicing;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"可开发票");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        //这一句是加动画效果
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        storeInvoiceListAdapter = new StoreInvoiceListAdapter(getContext(), mStoreList);
        mRecyclerView.setAdapter(storeInvoiceListAdapter);
        storeInvoiceListAdapter.setItemClickListener(itemClickListener);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Log.i(TAG, "onRefresh()");
                // Closes the header after a 2000 ms delay without reloading anything; load-more
                // below behaves the same way.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                Log.i(TAG, "onLoadmore()");
                refreshlayout.finishLoadmore(2000);
            }
        });


        getDataForNet();
    }

    private void getDataForNet() {
        // The token is read again on every call, so a token saved later is used by the next
        // request.
        String accessToken = SpUtil.getString(UQiApplication.getContext(), Constant.ACCESSTOKEN, "");
        Call<NewStoreInvoiceStoreListRequestBean> newStoreInvoiceStoreListRequestBeanCall = RetrofitHelper
                .getBaseApis()
                .newStoreInvoiceStoreList(accessToken, 0, pageSize);
        newStoreInvoiceStoreListRequestBeanCall.enqueue(newStoreInvoiceStoreListRequestBeanCallback);
    }


    retrofit2.Callback<NewStoreInvoiceStoreListRequestBean> newStoreInvoiceStoreListRequestBeanCallback = new retrofit2.Callback<NewStoreInvoiceStoreListRequestBean>() {

        @Override
        public void onResponse(Call<NewStoreInvoiceStoreListRequestBean> call, Response<NewStoreInvoiceStoreListRequestBean> response) {

            NewStoreInvoiceStoreListRequestBean body = response.body();
            // Retrofit gives a null body for non-2xx responses, and the user then sees the same
            // retry toast as for a network failure.
            if (body == null) {
                ToastUtil.showShort(getContext(), "请求失败请重试");
                return;
            }
            int code = body.getCode();
            String message = body.getMessage();
            // Only code 1000 takes the success branch; any other code shows the server's message
            // text instead.
            if (1000 == code) {
                NewStoreInvoiceStoreListRequestBean.ResultBean result = body.getResult();
                String invoice_sum_amount = result.getInvoice_sum_amount();
                String cnt = result.getCnt();
                invoiceOrderAmountTv.setText(invoice_sum_amount);
                // For example, cnt "3" is shown as "可开发票3笔".
                invoiceCountTv.setText("可开发票" + cnt + "笔");

                List<NewStoreInvoiceStoreListRequestBean.ResultBean.StorelistBean> storelist = result.getStorelist();
                // A null or empty store list clears the previous entries.
                if (page == 1) {
                    mStoreList.clear();
                    if (storelist != null) {
                        mStoreList.addAll(storelist);
                    }
                    storeInvoiceListAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showShort(getContext(), message);
            }
        }

        @Override
        public void onFailure(Call<NewStoreInvoiceStoreListRequestBean> call, Throwable t) {
            t.printStackTrace();
            ToastUtil.showShort(getContext(), "请求失败请重试");
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: backing out of ApplyForInvoiceActivity returns RESULT_CANCELED,
        // which leaves the list as it is.
        if (SELECT_INVICE_CODE == requestCode
                && Activity.RESULT_OK == resultCode) {
            getDataForNet();
        }
    }
}
