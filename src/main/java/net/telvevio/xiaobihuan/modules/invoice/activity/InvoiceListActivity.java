/*
 * Shows the user's invoices in a pull-to-refresh list that is loaded page by page from the server.
 * Pulling down resets page to 1 and replaces the list, while pulling up advances page and appends.
 * Both go through getDataForNet, whose response lands in requestCallBack. When a request fails or
 * finds no data, the refresh animation is ended and, for pages past 1, page steps back so the next
 * pull-up asks for the same page again. Tapping an invoice opens its details, and an OK result
 * from there reloads from page 1.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.InvoiceBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.invoice.adapter.InvoiceListAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票列表页面
 */
public class InvoiceListActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.pull_to_invoice_list)
    PullToRefreshListView mPullToListView;
    /**
     * Shared by the adapter and the callback; the adapter shows whatever this list holds after
     * notifyDataSetChanged.
     */
    List<InvoiceBean.InvoiceListBean> mList = new ArrayList<>();
    /**
     * The 1-based page number sent with each request; it is rolled back on failure but never below
     * 1.
     */
    private int page = 1;
    RequestCallBack requestCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String jStr = responseInfo.result;
                JSONObject jObject = new JSONObject(jStr);
                int code = jObject.getInt("code");
                String message = jObject.optString("message");

                // Only code 1000 counts as success; any other code shows the server message.
                if (code == 1000) {
                    String result = jObject.getString("result");

                    // A result of two characters or fewer, such as "[]" or "{}", is treated as no
                    // data.
                    if (result.length() <= 2) {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        mPullToListView.onRefreshComplete();
                        return;
                    }
                    InvoiceBean invoiceBean = new Gson().fromJson(result, InvoiceBean.class);
                    List<InvoiceBean.InvoiceListBean> itemList = invoiceBean.getInvoice_list();

                    if(itemList == null){ //最后一页没有数据就不需要刷新
                        if(page > 1){
                            page--;
                        }
                        ToastUtil.show(getContext(), "暂无发票信息 ");
                        mPullToListView.onRefreshComplete();
                        return;
                    }

                   // Page 1 replaces the list and later pages append. For example, a pull-down
                   // after pages 1 to 3 were loaded clears all three pages' items before adding
                   // the new first page.
                   if(page == 1 && mList.size()>0){
                       mList.clear();
                   }

                    mList.addAll(itemList);
                    // adapter is created in initEventAndData before the first request, so it is
                    // set by the time a response arrives.
                    adapter.notifyDataSetChanged();
                    mPullToListView.onRefreshComplete();

                } else {
                    ToastUtil.show(getContext(), message);
                    if(page > 1){
                        page--;
                    }
                    mPullToListView.onRefreshComplete();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), e.getMessage());
                mPullToListView.onRefreshComplete();

            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            mPullToListView.onRefreshComplete();
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
            if(page > 1){
                page--;
            }

        }
    };
    private InvoiceListAdapter adapter;

    PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Resetting to 1 makes the success path clear the old items.
            page = 1;
            getDataForNet();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Incremented before the request; the failure paths undo it.
            page++;
            getDataForNet();
        }
    };


    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "发票列表");
        // BOTH enables pull-down refresh and pull-up loading of the next page.
        mPullToListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToListView.setOnRefreshListener(onRefreshListener);

        adapter = new InvoiceListAdapter(getContext(), mList);
        mPullToListView.setAdapter(adapter);

        getDataForNet();

        mPullToListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);

                // 列表带有下拉头部，位置需减一
                InvoiceBean.InvoiceListBean invoiceListBean = mList.get(position - 1);
                String inv_sn = invoiceListBean.getInv_sn();
                String status = invoiceListBean.getStatus();
                Intent intent = new Intent();
                intent.putExtra("inv_sn", inv_sn);
                intent.putExtra("status", status);
                intent.setClass(getContext(), InvoiceDetailsActivity.class);
                // Request code 0 is the one onActivityResult checks before reloading.
                startActivityForResult(intent,0);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is cleared and refetched starting again from the first page.
        if(requestCode == 0 && resultCode == RESULT_OK){
            if(mList!= null){
                mList.clear();
            }
            page = 1;
            getDataForNet();
        }

    }


    private void getDataForNet() {
        // When offline, no request is sent; the page steps back and the refresh animation ends so
        // the list can be pulled again.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            if(page > 1){
                page--;
            }
            mPullToListView.onRefreshComplete();
            return;
        }
        startLoading();
        // The page goes out as a string, such as "2".
        ApiGushi.getInvoiceList(getContext(), "" + page, requestCallBack);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_list;
    }

}
