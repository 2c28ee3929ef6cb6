/*
 * Shows a paged list of orders in a pull-to-refresh list. It fetches five rows per request and
 * swaps to an empty-state layout when there is nothing to show. initEventAndData wires the list
 * and the host listener, then loads page 1. Refresh, visibility changes and both pull gestures all
 * lead to getOrderListForNet, and every request shares one callback. The shared page counter is
 * moved before each request, and the callback moves it back when a later page is empty or fails,
 * so the next pull-up asks for the same page again.
 */
package net.telvevio.xiaobihuan.modules.mineorders.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.OrderLvAdapter;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.interfaces.TitleChangeListener;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class OrderRefundFragment extends BaseFragmentByGushi {
    /**
     * Set only after the first load has been issued. Until then, visibility changes do not trigger
     * refresh(), so an early visibility hint cannot send a request before initEventAndData has
     * run.
     */
    private boolean isPrepared;
    /**
     * Holds the host activity only when it implements the interface. Otherwise it stays null and
     * the count update in the callback is skipped.
     */
    private TitleChangeListener mTitleChangeListener;
    @BindView(R.id.lv_order_item)
    PullToRefreshListView mlv;
    @BindView(R.id.orderss)
    LinearLayout orderss;

    /**
     * The adapter holds this same list, so changes here show after notifyDataSetChanged. Page 1
     * results replace its contents and later pages append to them.
     */
    List<OrdersEntity> mList = new ArrayList<>();
    private boolean isFirstIn = false;
    /**
     * The 1-based page sent to the server. Pull-up increments it before the request, and the
     * callback decrements it, never below 1, when that page yields no rows or an error.
     */
    private int page = 1;


    OrderLvAdapter adapter = null;

    @Override
    protected void initEventAndData() {
        // The host is checked for the title interface before any request, so the first response
        // can already report its count.
        Activity context = getContext();
        if (context instanceof TitleChangeListener) {
            mTitleChangeListener = (TitleChangeListener) context;
        }
        // The views and adapter are set up before the request so the callback has an adapter to
        // notify.
        initview();
        page = 1;
        // When offline, setup stops here and isPrepared stays false, so later visibility changes
        // will not retry the load.
        if(! AppInfo.checkInternet(getActivity())){
            ToastUtil.show(getActivity(),R.string.network_is_not_connected);
            return ;
        }
        startLoading("");
        getOrderListForNet();
        // Called while isPrepared is still false, so it only records visibility. Setting
        // isPrepared first would make this call refresh() and send a second request for page 1.
        setUserVisibleHint(true);
        isPrepared = true;
    }

    /**
     * Reloads from page 1 with the loading indicator. The callback clears mList for page 1, so
     * existing rows are replaced, not duplicated.
     */
    public void refresh() {
        page = 1;

        if (!AppInfo.checkInternet(getActivity())) {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            return;
        }
        startLoading("");
        getOrderListForNet();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After setup, each time the fragment becomes visible it reloads page 1.
        if (isPrepared && isVisibleToUser) {
            refresh();

        }
    }

    private void getOrderListForNet() {
        // Sends the page as text with a fixed size of 5. The shared callback reads the page field
        // when the response arrives, not when the request was sent.
        ApiGushi.getOrders(getActivity(), page + "", "5", null, getOrderCallBack);
    }

    public void initview() {
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        mlv.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter receives the mList reference itself, so it shows exactly the list the
        // callback fills.
        adapter = new OrderLvAdapter(getActivity(), mList,"");
        mlv.setAdapter(adapter);
        mlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the pull header with the current date and time in abbreviated form.
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if(! AppInfo.checkInternet(getActivity())){
                    ToastUtil.show(getActivity(),R.string.network_is_not_connected);
                    return ;
                }
                // Pull-down resets to page 1 without startLoading. The pull header shows progress,
                // and onRefreshComplete in the callback hides it.
                page = 1;
                getOrderListForNet();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if(! AppInfo.checkInternet(getActivity())){
                    ToastUtil.show(getActivity(),R.string.network_is_not_connected);
                    return ;
                }
                // The page is advanced before the request. If page 3 comes back empty, the
                // callback returns it to 2, so the next pull-up asks for 3 again.
                page++;
                getOrderListForNet();
            }
        });
    }


    /**
     * One instance serves every order request. The field is declared with the raw type, but the
     * instance handles String bodies.
     */
    RequestCallBack getOrderCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                // The indicators are stopped before parsing, so they end even when the body is
                // unusable and a JSONException is thrown.
                mlv.onRefreshComplete();
                stopLoading();
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                // Only code 1000 is acted on. Any other code leaves the list and the page
                // unchanged, with no message.
                int code = jsonObject.getInt("code");
                if (code == 1000) {
                    String result1 = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "[]", counts as no data. On
                    // page 1 the empty view replaces the list. On later pages the page is stepped
                    // back and a toast is shown.
                    if (result1.length() <= 2) {
                        if(page==1){
                            orderss.setVisibility(View.VISIBLE);
                            mlv.setVisibility(View.GONE);
                        }else{
                            page--;
                            ToastUtil.show(getContext(), "没有更多数据了！");
                        }
                        return;
                    }
                    // The count is forwarded to the host with the fixed first argument 4.
                    String cnt = jsonObject.getString("cnt");
                    if (mTitleChangeListener != null) {
                        mTitleChangeListener.onMyTitleChange(4, cnt);
                    }

                    Gson gson = new Gson();
                    // TypeToken keeps the generic element type, which List.class would lose to
                    // erasure, so Gson builds OrdersEntity objects.
                    Type type = new TypeToken<List<OrdersEntity>>() {
                    }.getType();
                    List<OrdersEntity> data = gson.fromJson(result1, type);
                    if (page == 1) {
                        // Clearing only on page 1 makes a refresh replace the rows and a pull-up
                        // append to them.
                        mList.clear();
                    }
                    // Reached when the result text is longer than two characters but still parses
                    // to an empty list, such as "[ ]" of length 3.
                    if (data.size() == 0) {
                        if (page > 1) {
                            page--;
                        }

                        ToastUtil.show(getActivity(), "已加载完毕");

                    } else {
                        // Shows the list and hides the empty view, which undoes a page-1 empty
                        // state after a later successful load.
                        mList.addAll(data);
                        adapter.notifyDataSetChanged();
                        orderss.setVisibility(View.GONE);
                        mlv.setVisibility(View.VISIBLE);
                    }


                }
            } catch (JSONException e) {
                // getInt and getString throw when a key is missing or has the wrong type, for
                // example a response without "cnt".
                e.printStackTrace();
                // Steps back only from pages after 1, so the next pull-up retries the same page.
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // The null checks cover the views being absent when the failure arrives.
            if (mlv != null) {
                mlv.onRefreshComplete();
            }
            stopLoading();
            if (page > 1) {
                page--;
            }
            // The empty view replaces the list only when no rows have been loaded, so a failed
            // pull-up keeps the rows already shown.
            if (mlv != null && orderss != null && (mList == null || mList.size() == 0)) {
                orderss.setVisibility(View.VISIBLE);
                mlv.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // The layout must contain both views bound by ID, the list and the empty-state container.
        return R.layout.fragment_order_item;
    }
}
