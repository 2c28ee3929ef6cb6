/*
 * Shows a store's on-account details: the store name, limit, available limit, outstanding total,
 * row count and a list of receivable orders. Ids arrive as intent extras; the company and customer
 * ids are kept in fields, and all three are sent with the saved access token in one enqueued
 * Retrofit request. The callback fills the text views, refills the row list and notifies the
 * adapter. Tapping a row opens that order's detail screen with the same company and customer ids.
 * When the activity receives a new intent, onNewIntent swaps the ids and repeats the request.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.UplusListReceivableRequestBean;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.financial.adapter.CreditAmountDetailsListAdapter;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Response;

public class CreditDetailsActivity extends BaseActivityByGushi {

    public static final String TAG = "CreditDetailsActivity";
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.storeNameTv)
    public TextView storeNameTv;
    @BindView(R.id.leftTotalTv)
    public TextView leftTotalTv;
    @BindView(R.id.limitTv)
    public TextView limitTv;
    @BindView(R.id.totalSizeTv)
    public TextView totalSizeTv;
    @BindView(R.id.availableLimitTv)
    public TextView availableLimitTv;

    @BindView(R.id.mainRecycleView)
    public RecyclerView mainRecycleView;

    CreditAmountDetailsListAdapter creditAmountDetailsListAdapter;

    /**
     * Company and customer ids from the latest intent. They go into the request and are passed on
     * when a row is opened, so onNewIntent must set them before reloading.
     */
    String wmsCompanyId = "";
    String wmsCustomerId = "";

    /**
     * Given to the adapter at construction. After that it is only cleared and refilled in place,
     * never reassigned, before notifyDataSetChanged.
     */
    List<UplusListReceivableRequestBean.ResultBean.ListBean> mList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_credit_details;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "挂账详情");

        Intent intent = getIntent();
        // The store id is not kept in a field; it is passed straight to getDataForNet, so only the
        // request uses it.
        String store_id = intent.getStringExtra("store_id");
        wmsCompanyId = intent.getStringExtra("wmsCompanyId");
        wmsCustomerId = intent.getStringExtra("wmsCustomerId");

        Log.i(TAG, "initEventAndData() store_id = " + store_id + " wmsCompanyId = " + wmsCompanyId + " wmsCustomerId = " + wmsCustomerId);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mainRecycleView.setLayoutManager(linearLayoutManager);

        // The adapter must exist before the request is sent, because the callback calls
        // notifyDataSetChanged on it.
        creditAmountDetailsListAdapter = new CreditAmountDetailsListAdapter(getContext(), mList);
        creditAmountDetailsListAdapter.setItemClickListener(itemClickListener);

        mainRecycleView.setAdapter(creditAmountDetailsListAdapter);


        getDataForNet(store_id);
    }

    private void getDataForNet(String store_id) {
        // With no saved token, an empty string is sent in its place.
        String accessToken = SpUtil.getString(UQiApplication.getContext(), Constant.ACCESSTOKEN, "");
        String storeId = store_id;
        // enqueue runs the call in the background. On Android, Retrofit delivers the callback on
        // the main thread, and the view updates in the callback rely on that.
        RetrofitHelper.getBaseApis().uplusListreceivable(accessToken, storeId, wmsCompanyId, wmsCustomerId)
                .enqueue(uplusListReceivableCallback);
    }

    /**
     * Reusing this activity with new extras replaces the ids and reloads. The old rows stay until
     * the new list arrives.
     */
    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // Passes the intent to the VdsAgent instrumentation before normal handling.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        String store_id = intent.getStringExtra("store_id");
        wmsCompanyId = intent.getStringExtra("wmsCompanyId");
        wmsCustomerId = intent.getStringExtra("wmsCustomerId");
        getDataForNet(store_id);
    }


    CreditAmountDetailsListAdapter.ItemClickListener itemClickListener = new CreditAmountDetailsListAdapter.ItemClickListener() {
        @Override
        public void onItemCilck(int position) {
            // The position indexes mList directly, so it must match the order last shown by the
            // adapter.
            UplusListReceivableRequestBean.ResultBean.ListBean listBean = mList.get(position);

            String orderSn = listBean.getOrderSn();

            Log.i(TAG, "onItemCilck() orderSn = " + orderSn + " type = " + listBean.getType());
            // The row type is only logged. Every row opens the same order detail screen with its
            // order number plus the current customer and company ids.
            Navigate.startOrderDetailActivity(getContext(), 1, "", orderSn, wmsCustomerId, wmsCompanyId);
        }
    };

    /**
     * 回调函数
     */
    retrofit2.Callback<UplusListReceivableRequestBean> uplusListReceivableCallback = new retrofit2.Callback<UplusListReceivableRequestBean>() {

        @Override
        public void onResponse(Call<UplusListReceivableRequestBean> call, Response<UplusListReceivableRequestBean> response) {
            // Retrofit leaves the body null for non-2xx responses, so those cases show the retry
            // toast.
            UplusListReceivableRequestBean bean = response.body();
            if (bean == null) {
                ToastUtil.showShort(getContext(), "请求失败请重试");
                return;
            }

            int code = bean.getCode();
            String meg = bean.getMessage();

            // Only code 1000 counts as success; any other code shows the server's message as a
            // toast and leaves the screen unchanged.
            if (1000 == code) {
                UplusListReceivableRequestBean.ResultBean resultBean = bean.getResult();
                String availableLimit = resultBean.getAvailableLimit();
                String leftTotal = resultBean.getLeft_total();
                String limit = resultBean.getLimit();
                String store_name = resultBean.getStore_name();
                int total_size = resultBean.getTotal_size();

                // total_size is an int, so it is converted to text first; setText(int) would treat
                // the number as a string resource id.
                totalSizeTv.setText(String.valueOf(total_size));
                storeNameTv.setText(store_name);
                availableLimitTv.setText(availableLimit);
                leftTotalTv.setText(leftTotal);
                limitTv.setText(limit);

                List<UplusListReceivableRequestBean.ResultBean.ListBean> list = resultBean.getList();

                // A null or empty list clears the previous rows.
                mList.clear();
                if (list != null) {
                    mList.addAll(list);
                }
                // A full refresh is used because the whole list was replaced, not patched.
                creditAmountDetailsListAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShort(getContext(), meg);
            }
        }

        @Override
        public void onFailure(Call<UplusListReceivableRequestBean> call, Throwable t) {
            // Network and parsing failures end here, and the screen keeps any data shown earlier.
            Log.i(TAG, "onFailure()");
            t.printStackTrace();
            ToastUtil.showShort(getContext(), "请求失败请重试");
        }
    };
}
