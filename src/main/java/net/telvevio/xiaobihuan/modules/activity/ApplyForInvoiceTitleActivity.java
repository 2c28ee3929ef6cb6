/*
 * Shows the user's invoice titles from the server in a pull-to-refresh list and hands the chosen
 * one back to the screen that opened it. initEventAndData sets up the RecyclerView with an adapter
 * that shares mList, then calls getDataforNet. getCityCallBack parses the reply and replaces
 * mList's contents in place. A swipe reloads through the same path. Tapping a row returns its "id"
 * and "inv_title" through setResult and closes the screen.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.ApplyForInvoiceTitleAdapter;
import net.telvevio.xiaobihuan.common.entity.NewInvoiceBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONObject;

public class ApplyForInvoiceTitleActivity extends BaseActivityByGushi {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * 列表刷新布局
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * 列表数据
     */
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;


    private LinearLayoutManager linearLayoutManager;
    private ApplyForInvoiceTitleAdapter applyForInvoiceTitleAdapter;


    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_title;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "选择发票抬头");

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets mList itself, not a copy, so the callback's clear and addAll change
        // what it shows. mList is declared further down, but field initializers run before
        // initEventAndData, so it is already non-null here.
        applyForInvoiceTitleAdapter = new ApplyForInvoiceTitleAdapter(getContext(), mList);
        mRecycleView.setAdapter(applyForInvoiceTitleAdapter);
        applyForInvoiceTitleAdapter.setOnItemClickListener(myItemClickListener);
        swipeRefresh.setOnRefreshListener(onRefreshListener);
        getDataforNet();

    }

    /**
     * currentType is set to PULL_DOWN only by a swipe. Both callbacks call stopLoading whatever
     * its value.
     */
    public enum PULL_TYPE {PULL_UP, PULL_DOWN, NORMAL}

    private PULL_TYPE currentType = PULL_TYPE.NORMAL;

    List<NewInvoiceBean.InvoiceSetListBean> mList = new ArrayList<>();

    /**
     * Receives the reply to ApiGushi.myInvoiceTitle on the UI callbacks and always stops both the
     * swipe spinner and the loading state first.
     */
    RequestCallBack getCityCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            swipeRefresh.setRefreshing(false);
            if (currentType == PULL_TYPE.PULL_UP) {
                stopLoading();
            } else if (currentType == PULL_TYPE.PULL_DOWN) {
                stopLoading();
            } else {
                stopLoading();
            }
            // Any JSON or Gson failure is printed and leaves the list as it was.
            try {
                String str = responseInfo.result;
                JSONObject object = new JSONObject(str);
                int code = object.getInt("code");
                // Only code 1000 is handled. Any other code leaves the list unchanged and shows no
                // message.
                if (code == 1000) {
                    String resultStr = object.getString("result");

                    // A result of two characters or fewer, such as "[]" (length 2), counts as
                    // empty. It only shows a toast and keeps the old rows.
                    if (resultStr.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");

                    } else {
                        NewInvoiceBean info = new Gson().fromJson(resultStr, NewInvoiceBean.class);
                        List<NewInvoiceBean.InvoiceSetListBean> invoice_set_list = info.getInvoice_set_list();
                        // Replacing the contents instead of appending keeps a refresh from
                        // duplicating rows.
                        if (mList.size() > 0) {
                            mList.clear();
                        }
                        mList.addAll(invoice_set_list);
                        applyForInvoiceTitleAdapter.notifyDataSetChanged();

                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            swipeRefresh.setRefreshing(false);
            if (currentType == PULL_TYPE.PULL_UP) {
                stopLoading();
            } else if (currentType == PULL_TYPE.PULL_DOWN) {
                stopLoading();
            } else {
                stopLoading();
            }
            ToastUtil.show(getContext(), "请求失败请重试！");

        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            currentType = PULL_TYPE.PULL_DOWN;
            // The swipe spinner is hidden at once. getDataforNet then calls startLoading for the
            // reload.
            swipeRefresh.setRefreshing(false);
            getDataforNet();
        }


    };
    ApplyForInvoiceTitleAdapter.MyItemClickListener myItemClickListener = new ApplyForInvoiceTitleAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            // The click position indexes mList directly, so the adapter's row order must match
            // mList.
            NewInvoiceBean.InvoiceSetListBean invoiceSetListBean = mList.get(postion);
            String id = invoiceSetListBean.getId();
            String inv_title = invoiceSetListBean.getInv_title();
            // The intent is used only as result data. The caller reads the "id" and "inv_title"
            // extras in onActivityResult.
            Intent intent = new Intent(getContext(), ApplyForInvoiceActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("inv_title", inv_title);
            setResult(RESULT_OK, intent);
            finish();
        }


    };



    private void getDataforNet() {

        // When offline this returns before startLoading, so no stopLoading call is owed.
        if (AppInfo.checkInternet(getContext()) == false) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }

        startLoading();
        ApiGushi.myInvoiceTitle(getContext(), getCityCallBack);
    }

}
