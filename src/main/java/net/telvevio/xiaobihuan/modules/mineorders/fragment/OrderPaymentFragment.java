/*
 * Shows a paged list of orders, fetched with a fixed "2" argument, in a pull-to-refresh list: pull
 * down to reload and pull up to load more. initEventAndData sets up the adapter and listeners,
 * then sends the first request. Later loads come from refresh(), the pull listeners and visibility
 * changes, and each goes through getOrderListForNet, whose reply lands in getOrderCallBack. The
 * shared state is page and mList: page decides what is asked for, and replies replace or extend
 * mList. An empty or failed later page steps page back, so the same page is asked for next time.
 */
package net.telvevio.xiaobihuan.modules.mineorders.fragment;

import android.annotation.SuppressLint;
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

@SuppressLint({"NewApi", "ShowToast"})
public class OrderPaymentFragment extends BaseFragmentByGushi {

    @BindView(R.id.lv_order_item)
    PullToRefreshListView mlv;
    @BindView(R.id.orderss)
    LinearLayout orderss;

    // Rows shown by the list. It is passed to the adapter, and rows added from a reply are
    // followed by notifyDataSetChanged(). A page-1 reply replaces the rows and a later page
    // appends to them.
    List<OrdersEntity> mList = new ArrayList<>();

    // Set only when the hosting context implements TitleChangeListener. While it is null, the
    // count from each reply is not reported anywhere.
    private TitleChangeListener mTitleChangeListener;
    private boolean isFirstIn = false;
    // 1-based number of the most recently requested page. For example, if pull-up sends page 3 and
    // the reply is empty or fails, page goes back to 2, so the next pull-up asks for 3 again.
    private int page = 1;

    OrderLvAdapter adapter = null;

    // Stays false until the first load has been sent, and while it is false setUserVisibleHint
    // never calls refresh().
    private boolean isPrepared;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_item;
    }

    @Override
    protected void initEventAndData() {

        if (getContext() instanceof TitleChangeListener) {
            mTitleChangeListener = (TitleChangeListener) getContext();
        }
        initview();
        page = 1;

        // Offline, this returns before isPrepared is set, so later visibility changes will not
        // call refresh() either.
        if (!AppInfo.checkInternet(getActivity())) {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            return;
        }
        startLoading("");
        getOrderListForNet();

        // isPrepared is still false at this point, so this only records the hint and does not send
        // a second request on top of the one just sent.
        setUserVisibleHint(true);
        isPrepared = true;
    }


    // Reloads page 1 with the loading indicator shown. Pull-down does the same without the
    // indicator.
    public void refresh() {
        page = 1;

        if (!AppInfo.checkInternet(getActivity())) {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            return;
        }

        startLoading("");
        getOrderListForNet();
    }

    // page is sent as a decimal string, so page 3 becomes "3". The fixed "2" is the argument that
    // differs from the receive fragment's request, which sends "4".
    private void getOrderListForNet() {
        ApiGushi.getOrders(getActivity(), page + "", "2", null, getOrderCallBack);

    }


    //主動請求加載網絡數據
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // After the first load, the fragment fetches page 1 again each time it becomes visible.
        if (isPrepared && isVisibleToUser) {
            refresh();
        }
    }


    public void initview() {
        // BOTH enables pull-down, which reloads page 1, and pull-up, which requests the next page.
        mlv.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new OrderLvAdapter(getActivity(), mList, "");

        mlv.setAdapter(adapter);
        mlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The timestamp label is set before the network check, so it changes even when no
                // request goes out.
                String label = DateUtils.formatDateTime(
                        getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // 更新显示拉取标签
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                if (!AppInfo.checkInternet(getActivity())) {
                    ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                    return;
                }

                page = 1;
                getOrderListForNet();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // 更新显示拉取标签
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                if (!AppInfo.checkInternet(getActivity())) {
                    ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                    return;
                }

                // page is raised before sending. The callbacks lower it again if that page comes
                // back empty or fails.
                page++;
                getOrderListForNet();

            }

        });
    }

    RequestCallBack getOrderCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The pull indicator and loading dialog are ended before parsing, so they stop on
            // every path below, including a JSON error.
            mlv.onRefreshComplete();
            stopLoading();
            try {
                String retString = responseInfo.result;
                JSONObject json_data = new JSONObject(retString);


                // A reply with any other code leaves mList as it is.
                if (json_data.getInt("code") == 1000) {

                    //获取列表数据
                    String result = json_data.getString("result");

                    // an empty string or empty array means there are no orders
                    if (result.length() <= 2) {
                        // On page 1 this means there are no orders, so the empty view replaces the
                        // list. On a later page, page is stepped back: a "[]" reply to page 4
                        // leaves page at 3.
                        if (page == 1) {
                            orderss.setVisibility(View.VISIBLE);
                            mlv.setVisibility(View.GONE);
                        } else {
                            page--;
                            ToastUtil.show(getContext(), "没有更多数据了！");
                        }
                        return;
                    }

                    // cnt is read as a string and passed on with index 1. The receive fragment
                    // reports its count with index 3.
                    String cnt = json_data.getString("cnt");
                    if (mTitleChangeListener != null) {
                        mTitleChangeListener.onMyTitleChange(1, cnt);
                    }

                    Type type = new TypeToken<List<OrdersEntity>>() {
                    }.getType();
                    List<OrdersEntity> list = new Gson().fromJson(result, type);

                    // Clearing happens only here, after a page-1 reply has parsed, so a malformed
                    // reply keeps the old rows on screen.
                    if (page == 1) {
                        mList.clear();
                    }
                    if (list.size() == 0) {
                        if (page > 1) {
                            page--;
                        }

                        ToastUtil.show(getActivity(), "已加载完毕");
                        return;
                    }
                    mList.addAll(list);
                    adapter.notifyDataSetChanged();
                    orderss.setVisibility(View.GONE);
                    mlv.setVisibility(View.VISIBLE);

                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed reply to a later page rolls page back, so the next pull-up retries
                // that page.
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // mlv and orderss are null-checked because the binding's unbind() sets both fields to
            // null.
            if (mlv != null) {
                mlv.onRefreshComplete();
            }
            stopLoading();
            if (page > 1) {
                page--;
            }
            // The empty view is shown only when no rows are loaded, so a failed later page keeps
            // the rows already on screen.
            if (mlv != null && orderss != null && (mList == null || mList.size() == 0)) {
                orderss.setVisibility(View.VISIBLE);
                mlv.setVisibility(View.GONE);
            }
        }
    };

}
