/*
 * Main finance screen. It shows the member's invoiced amount, the monthly order amount and a list
 * of credit entries, one per store. On start it sends two independent requests with the saved
 * access token: one for the summary amounts and one for the first page of the credit list. Their
 * callbacks fill the text views and the shared list. Tapping a row opens credit details with that
 * row's store, company and customer ids, and two click targets open purchase reconciliation and
 * invoicing. Pull-to-refresh and load-more only log and end their animation after two seconds;
 * they send no requests.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.BlanknoteMiniBean;
import net.telvevio.xiaobihuan.common.entity.MemberBlanknoteListRequestBean;
import net.telvevio.xiaobihuan.common.entity.MemberFinanceRequestBean;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.financial.adapter.CreditAmountListAdapter;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Response;

public class FinancialActivity extends BaseActivityByGushi {

    public static String TAG = "FinancialActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.invoiceOrderAmountTv)
    TextView invoiceOrderAmountTv;

    @BindView(R.id.orderMonthAmountTv)
    TextView orderMonthAmountTv;

    @BindView(R.id.mainRecycleView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CreditAmountListAdapter creditAmountListAdapter;

    /**
     * page stays 1 throughout, so the list request always asks for page 1 with up to 100 rows.
     */
    private int page = 1;
    private int pageSize = 100;

    /**
     * Handed to the adapter at construction and refilled in place by the list callback.
     */
    List<BlanknoteMiniBean> mBlanknoteMiniBeenList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_financial;
    }

    @Override
    protected void initEventAndData() {

        setToolBar(toolbar, "财务");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        creditAmountListAdapter = new CreditAmountListAdapter(getContext(), mBlanknoteMiniBeenList);
        mRecyclerView.setAdapter(creditAmountListAdapter);
        creditAmountListAdapter.setItemClickListener(itemClickListener);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.i(TAG, "onRefresh()");
                // finishRefresh(2000) ends the refresh animation after 2000 ms; no data is
                // reloaded.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                Log.i(TAG, "onLoadmore()");
                // finishLoadmore(2000) likewise just ends the animation after 2000 ms; page is not
                // advanced.
                refreshLayout.finishLoadmore(2000);
            }
        });

        String accessToken = SpUtil.getString(UQiApplication.getContext(), Constant.ACCESSTOKEN, "");
        // The two requests run in parallel, and neither callback depends on the other, so either
        // may arrive first.
        RetrofitHelper.getBaseApis().memberMemberfinance(accessToken)
                .enqueue(memberMemberfinanceCallback);

        RetrofitHelper.getBaseApis().memberBlanknoteList(accessToken,
                String.valueOf(page), String.valueOf(pageSize))
                .enqueue(memberBlanknoteListRequestBeanCallback);
    }

    CreditAmountListAdapter.ItemClickListener itemClickListener = new CreditAmountListAdapter.ItemClickListener() {
        @Override
        public void onItemCilck(int position) {
            // Tapping does nothing while the list is empty; otherwise position comes from the
            // adapter and indexes this list.
            if (mBlanknoteMiniBeenList != null && mBlanknoteMiniBeenList.size() > 0) {
                BlanknoteMiniBean blanknoteMiniBean = mBlanknoteMiniBeenList.get(position);

                String store_id = blanknoteMiniBean.getStore_id();
                String wmsCompanyId = blanknoteMiniBean.getWmsCompanyId();
                String wmsCustomerId = blanknoteMiniBean.getWmsCustomerId();

                Navigate.startCreditDetailsActivity(getContext(), store_id, wmsCompanyId, wmsCustomerId);
            }

        }
    };

    @OnClick({R.id.purchaseLl})
    public void purchaseLl() {
        Navigate.startPurchaseReconcileActivity(getContext());
    }

    @OnClick({R.id.invoiceLl})
    public void invoiceLl() {
        Navigate.startInvoicingActivity(getContext());
    }

    /**
     * 回调函数
     */
    retrofit2.Callback<MemberFinanceRequestBean> memberMemberfinanceCallback = new retrofit2.Callback<MemberFinanceRequestBean>() {

        @Override
        public void onResponse(Call<MemberFinanceRequestBean> call, Response<MemberFinanceRequestBean> response) {
            MemberFinanceRequestBean bean = response.body();
            if (bean == null) {
                ToastUtil.showShort(getContext(), "请求失败请重试");
                return;
            }

            int code = bean.getCode();
            String meg = bean.getMessage();

            // Code 1000 is success; any other code shows the server's message, and the amounts
            // keep their previous text.
            if (1000 == code) {
                MemberFinanceRequestBean.MemberFinanceBean resultBean = bean.getResult();
                String memberInvoiceOrderAmount = resultBean.getMember_invoice_order_amount();
                String memberOrderMonthAmount = resultBean.getMember_order_month_amount();
                invoiceOrderAmountTv.setText(memberInvoiceOrderAmount);
                orderMonthAmountTv.setText(memberOrderMonthAmount);

                resultBean.getBlanknote();
            } else {
                ToastUtil.showShort(getContext(), meg);
            }
        }

        @Override
        public void onFailure(Call<MemberFinanceRequestBean> call, Throwable t) {
            t.printStackTrace();
            ToastUtil.showShort(getContext(), "请求失败请重试");
        }
    };

    /**
     * 回调函数
     */
    retrofit2.Callback<MemberBlanknoteListRequestBean> memberBlanknoteListRequestBeanCallback = new retrofit2.Callback<MemberBlanknoteListRequestBean>() {

        @Override
        public void onResponse(Call<MemberBlanknoteListRequestBean> call, Response<MemberBlanknoteListRequestBean> response) {
            MemberBlanknoteListRequestBean bean = response.body();
            // A null body is dropped without a toast, unlike the summary callback.
            if (bean == null) {
                return;
            }

            // A code other than 1000 is ignored silently, leaving the list as it was.
            int code = bean.getCode();

            if (1000 == code) {
                List<BlanknoteMiniBean> blanknoteMiniBeans = bean.getResult().getBlanknote().getBlanknote_list();

                // Only page 1 is handled. A non-empty result replaces the list; a null or empty
                // result leaves earlier rows in place, e.g. an empty reply after 3 rows still
                // shows those 3.
                if (page == 1) {
                    if (blanknoteMiniBeans != null && blanknoteMiniBeans.size() > 0) {
                        mBlanknoteMiniBeenList.clear();
                        mBlanknoteMiniBeenList.addAll(blanknoteMiniBeans);
                        creditAmountListAdapter.notifyDataSetChanged();
                    }
                }


            }
        }

        @Override
        public void onFailure(Call<MemberBlanknoteListRequestBean> call, Throwable t) {
            // Failures show the retry toast but keep the current rows.
            t.printStackTrace();
            ToastUtil.showShort(getContext(), "请求失败请重试");
        }
    };

}
