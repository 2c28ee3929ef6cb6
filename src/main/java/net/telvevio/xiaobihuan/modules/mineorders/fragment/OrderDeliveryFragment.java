/*
 * Shows one paged list of the user's orders, fetched with the fixed argument "3", and lets the
 * user confirm receipt of an order, which removes that order's row. initEventAndData binds the
 * adapter and the pull-to-refresh listeners, then loads page 1. refresh, the visibility hint and
 * pull-down reset page to 1, while pull-up advances it. Every load lands in getOrderCallBack,
 * which replaces mList on page 1, appends to it otherwise, and switches between the list and the
 * empty view orderss. A confirm tap goes from the adapter through confirmReceivingListener to
 * confirmReceipt, whose Retrofit call is keyed in pendingReceipts so receiveCallback can find the
 * row by order id.
 */
package net.telvevio.xiaobihuan.modules.mineorders.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.format.DateUtils;
import android.util.Log;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.OrderLvAdapter;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.interfaces.TitleChangeListener;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.StringUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.logistics.bean.ConfirmReceiveBean;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NewApi")
public class OrderDeliveryFragment extends BaseFragmentByGushi {

    @BindView(R.id.lv_order_item)
    PullToRefreshListView mlv;
    @BindView(R.id.orderss)
    LinearLayout orderss;
    /**
     * Index of the row in the latest confirm request. receiveCallback removes rows by the order id
     * of each pending call instead.
     */
    private int curPostion;
    /**
     * Maps each in-flight confirm call to the order id it was sent for. Entries are added in
     * confirmReceipt and removed in both receiveCallback branches, so two quick taps on different
     * rows each remove their own row.
     */
    private final Map<Call<ConfirmReceiveBean>, String> pendingReceipts = new HashMap<>();
    List<OrdersEntity> mList = new ArrayList<>();
    /**
     * Set only at the end of a start that had network, so visibility changes before then, or after
     * a start without network, never trigger refresh.
     */
    private boolean isPrepared;
    private boolean isFirstIn = false;
    /**
     * Page number sent with each request, starting at 1. Pull-up increments it before requesting,
     * and the callbacks step it back when that page yields no rows or fails.
     */
    private int page = 1;
    OrderLvAdapter adapter = null;

    private TitleChangeListener mTitleChangeListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_item;
    }

    @Override
    protected void initEventAndData() {
        //取得listener,更新界面
        Activity activity = getContext();
        if (activity instanceof TitleChangeListener) {
            mTitleChangeListener = (TitleChangeListener) activity;
        }
        // initview must run before any load, because the load callback writes to mList through
        // adapter and toggles mlv.
        initview();
        page = 1;
        if (AppInfo.checkInternet(getActivity())) {
            startLoading("");
            getOrderListForNet();
        } else {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            // Without network the method returns before isPrepared is set, so the fragment stays
            // unprepared and later visibility hints do not load.
            return;
        }
        // isPrepared is still false at this point, so this call only records the hint and does not
        // start a second load.
        setUserVisibleHint(true);
        isPrepared = true;
    }

    /**
     * Reloads from page 1 with the loading indicator; the callback then clears mList before adding
     * the new rows.
     */
    public void refresh() {
        page = 1;
        if (AppInfo.checkInternet(getActivity())) {
            startLoading("");
            getOrderListForNet();
        } else {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            return;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isPrepared keeps early hints from loading before initEventAndData has bound the list and
        // the adapter.
        if (isPrepared && isVisibleToUser) {
            refresh();
        }
    }

    private void getOrderListForNet() {
        // The page goes out as a string, and the "3" and null arguments are fixed for this
        // fragment; the reply arrives on getOrderCallBack.
        ApiGushi.getOrders(getActivity(), page + "", "3", null, getOrderCallBack);
    }

    public void initview() {

        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
        mlv.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter keeps mList by reference, so the callbacks change mList in place and call
        // notifyDataSetChanged instead of handing over a new list.
        adapter = new OrderLvAdapter(getActivity(), mList, "");
        adapter.setConfirmReceivingListener(confirmReceivingListener);
        mlv.setAdapter(adapter);
        mlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // The pull header's last-updated label shows the current date and time in
                // abbreviated form.
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if (AppInfo.checkInternet(getActivity())) {
                    // Pull-down skips startLoading and uses the pull header as its progress;
                    // onRefreshComplete in the callback closes it.
                    page = 1;
                    getOrderListForNet();
                } else {
                    ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                    return;
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if (AppInfo.checkInternet(getActivity())) {
                    // Incremented before the request. If that page comes back empty or fails, the
                    // callback decrements it again: page 3 failing leaves page at 2, and the next
                    // pull-up asks for 3 again.
                    page++;
                    getOrderListForNet();
                } else {
                    ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                    return;
                }
            }
        });
    }

    /**
     * Handles every list load. It ends both progress indicators, reads code, result and cnt with
     * org.json, and lets Gson parse only the result array.
     */
    RequestCallBack getOrderCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            mlv.onRefreshComplete();
            stopLoading();
            try {
                String res = responseInfo.result;
                JSONObject respnse = new JSONObject(res);
                int code = respnse.getInt("code");
                // Only code 1000 is acted on; any other code leaves the list and the views as they
                // are and shows no message.
                if (code == 1000) {
                    String ress = respnse.getString("result");
                    // A result of at most two characters, such as "[]", counts as empty. On page 1
                    // the empty view replaces the list; on later pages only a toast is shown.
                    if (ress.length() <= 2) {
                        if (page == 1) {
                            orderss.setVisibility(View.VISIBLE);
                            mlv.setVisibility(View.GONE);
                        } else {
                            ToastUtil.show(getContext(), "没有更多数据了！");
                        }
                        return;
                    }
                    // cnt is read only for non-empty results and is passed with index 2 to the
                    // host activity's title listener.
                    String cnt = respnse.getString("cnt");
                    if (mTitleChangeListener != null) {
                        mTitleChangeListener.onMyTitleChange(2, cnt);
                    }
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds OrdersEntity objects rather than maps.
                    Type listType = new TypeToken<List<OrdersEntity>>() {
                    }.getType();
                    List<OrdersEntity> list = new Gson().fromJson(ress, listType);
                    if (page == 1) {
                        // Page 1 replaces the old rows; later pages append to them.
                        mList.clear();
                    }
                    // Reached when non-empty result text still parses to no rows. page is stepped
                    // back so that the next pull-up asks for the same page again.
                    if (list.size() == 0) {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getActivity(), "已加载完毕");
                        return;
                    }
                    mList.addAll(list);
                    // The list is shown again only after rows are added, which undoes an earlier
                    // empty state.
                    orderss.setVisibility(View.GONE);
                    mlv.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            if (mlv != null) {
                mlv.onRefreshComplete();
            }
            stopLoading();
            if (page > 1) {
                page--;
            }
            if (mlv != null && orderss != null && (mList == null || mList.size() == 0)) {
                orderss.setVisibility(View.VISIBLE);
                mlv.setVisibility(View.GONE);
            }
        }
    };

    OrderLvAdapter.ConfirmReceivingListener confirmReceivingListener = new OrderLvAdapter.ConfirmReceivingListener() {
        @Override
        public void confirm(int i) {
            curPostion = i;
            // i is the adapter's position in mList. The order id is read at tap time because the
            // list may change before the reply comes back.
            String oId = mList.get(i).getOrder_id();
            confirmReceipt(oId);
        }
    };

    private void confirmReceipt(String oId) {
        // An order without an id is rejected with a toast, and no request is sent.
        if (StringUtils.isEmpty(oId)) {
            ToastUtil.show(getContext(), "无法确认发货");
            return;
        }
        // Sends the stored access token, or an empty string if none is saved.
        String accesstoken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Call<ConfirmReceiveBean> receiveCall = RetrofitHelper.getBaseApis().confirmReceive(accesstoken, oId, null);
        // The call is registered before enqueue, so the callback always finds the id for this
        // call.
        pendingReceipts.put(receiveCall, oId);
        receiveCall.enqueue(receiveCallback);
    }

    Callback<ConfirmReceiveBean> receiveCallback = new Callback<ConfirmReceiveBean>() {
        @Override
        public void onResponse(Call<ConfirmReceiveBean> call, Response<ConfirmReceiveBean> response) {
            stopLoading();
            // remove both looks up the entry and drops it; oId is null only for a call that was
            // never registered.
            String oId = pendingReceipts.remove(call);
            ConfirmReceiveBean bean;
            // Success needs a body with code 1000 and also result.isOperate(); anything else shows
            // the same failure toast.
            if (response.body() != null && response.body().getCode() == 1000) {
                bean = response.body();
                if (bean.getResult().isOperate()) {
                    ToastUtil.showShort(getActivity(), "确认收货成功");
                    // Matches by order id rather than by curPostion, so rows reloaded or removed
                    // in the meantime do not cause the wrong row to go. Only the first match is
                    // removed, and an id that is not found removes nothing.
                    for (int k = 0; k < mList.size(); k++) {
                        if (oId != null && oId.equals(mList.get(k).getOrder_id())) {
                            mList.remove(k);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(getContext(), "确认收货失败");
                }
            } else {
                ToastUtil.show(getContext(), "确认收货失败");
            }

        }

        @Override
        public void onFailure(Call<ConfirmReceiveBean> call, Throwable t) {
            ToastUtil.show(getContext(), "网络请求失败");
            // The pending entry is dropped here as well, so failed calls do not stay in the map.
            pendingReceipts.remove(call);
            stopLoading();
            Log.w("LogisticsDetailActivity", "receiveCallback onFailure", t);
        }
    };

}
