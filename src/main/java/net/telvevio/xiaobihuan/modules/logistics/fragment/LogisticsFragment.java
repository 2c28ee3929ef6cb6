/*
 * Shows a paged list of logistics records for one receive status, loaded from the network into a
 * RecyclerView with pull-to-refresh and load-more. Every request goes through initData. The single
 * Retrofit callback feeds results into adapterBeanList through refreshAdapter and stops the
 * indicators. The page field is shared state: the listeners move it before a request, and the
 * callback rolls it back when a later page fails. The call in flight is kept in callback so that
 * onPause can cancel it and onResume can send it again.
 */
package net.telvevio.xiaobihuan.modules.logistics.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.interfaces.TitleChangeListener;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.logistics.adapter.LogisticsAdapter;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsAdapterBean;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Response;

public class LogisticsFragment extends BaseFragmentByGushi {

    /**
     * Backing list handed to the adapter in initView; refreshAdapter changes it in place, and item
     * clicks index into it by adapter position.
     */
    List<LogisticsAdapterBean> adapterBeanList = new ArrayList<>();
    @BindView(R.id.rc_logistics)
    RecyclerView rc_logistics;
    LogisticsAdapter logisticsAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page of the most recent request, starting at 1; page 1 replaces the list and higher pages
     * append to it.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Status from the fragment arguments, -1 when "recieve_status" is absent; it is sent to the
     * server as a string and passed back to the title listener.
     */
    private int currentStatus;
    private TitleChangeListener mTitleChangeListener;
    /**
     * Call currently in flight; it is cleared when it completes, but kept after a cancellation so
     * onResume can tell it needs resending.
     */
    private Call<LogisticsBean> callback;

    @Override
    protected void initEventAndData() {
        Bundle arguments = getArguments();
        currentStatus = arguments.getInt("recieve_status", -1);
        Activity activity = getContext();
        // Only a host activity that implements TitleChangeListener gets count updates; otherwise
        // the listener stays null and the callback skips it.
        if (activity instanceof TitleChangeListener) {
            mTitleChangeListener = (TitleChangeListener) activity;
        }
        // Retrofit on Android delivers the callback on the main thread after this method returns,
        // so initView has built the adapter before refreshAdapter uses it.
        initData(currentStatus, 1, 10);
        initView();
    }

    private void initData(int status, int page, int pageSize) {
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // Assigning callback drops any earlier call, so only the latest request is tracked for
        // pause and resume.
        callback = RetrofitHelper.getBaseApis().logisticslist(accessToken, String.valueOf(status), page, pageSize);
        callback.enqueue(logisticsCallback);
    }

    retrofit2.Callback<LogisticsBean> logisticsCallback = new retrofit2.Callback<LogisticsBean>() {
        @Override
        public void onResponse(Call<LogisticsBean> call, Response<LogisticsBean> response) {
            refreshLayout();
            // Only the tracked call clears callback, so a late response to a replaced call leaves
            // the newer one tracked.
            if (call == callback) callback = null;
            if (response != null && response.body() != null && response.body().getCode() == 1000) {
                LogisticsBean.ResultBean resultBean = response.body().getResult();
                if (mTitleChangeListener != null)
                    mTitleChangeListener.onMyTitleChange(currentStatus, resultBean.getCnt());
                refreshAdapter(resultBean.getApplist());
            } else if (page > 1) {
                page--;
            }
        }

        @Override
        public void onFailure(Call<LogisticsBean> call, Throwable t) {
            // A call cancelled in onPause also arrives here; it keeps callback and page unchanged
            // and shows no toast, so onResume can resend the same page.
            if (!call.isCanceled()) {
                if (call == callback) callback = null;
                if (page > 1) page--;
                ToastUtil.show(getContext(), "网络请求失败");
            }
            Log.w("LogisticsFragment", "onFailure", t);
            refreshLayout();
        }
    };

    private void refreshAdapter(List<LogisticsBean.ResultBean.ApplistBean> data) {
        // The old rows are dropped only on page 1, so an empty first page empties the list while
        // an empty later page leaves it as it was.
        if (page == 1) adapterBeanList.clear();
        if (data!=null && data.size()>0){
            for (LogisticsBean.ResultBean.ApplistBean bean : data) {
                LogisticsAdapterBean logisticsAdapterBean = new LogisticsAdapterBean(bean);
                adapterBeanList.add(logisticsAdapterBean);
            }
        }

        logisticsAdapter.notifyDataSetChanged();
    }

    private void initView() {
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rc_logistics.addItemDecoration(decoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rc_logistics.setLayoutManager(layoutManager);
        logisticsAdapter = new LogisticsAdapter(getContext(), adapterBeanList);
        logisticsAdapter.setOnItemClickListener(onItemClickListener);
        rc_logistics.setAdapter(logisticsAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData(currentStatus, page, pageSize);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is advanced before the request; the callbacks decrement it again if this
                // page fails.
                page++;
                initData(currentStatus, page, pageSize);

            }
        });
        // autoRefresh fires the refresh listener above, so a page-1 request is sent from here too.
        refreshLayout.autoRefresh();

    }

    private void refreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            // Resetting the finished flag keeps load-more enabled so a later pull-up can fetch
            // another page.
            refreshLayout.setLoadmoreFinished(false);
            refreshLayout.finishLoadmore();
        }
    }

    private LogisticsAdapter.OnItemClickListener onItemClickListener = new LogisticsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            String orderSn = adapterBeanList.get(position).getOrderSn();
            Navigate.startLogisticsDetailActivity(getContext(),orderSn);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_logistics;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Retrofit reports a cancelled call through onFailure, which still stops the indicators;
        // onResume sends the request again.
        if (callback != null) callback.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a call that onPause cancelled is resent, with the same status and page; a completed
        // call has already set callback to null.
        if (callback != null && callback.isCanceled()) initData(currentStatus, page, pageSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
