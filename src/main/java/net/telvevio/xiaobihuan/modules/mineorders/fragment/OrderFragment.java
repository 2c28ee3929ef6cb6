/*
 * Shows one paged list of the user's orders, fetched with the fixed argument "1", and lets the
 * user confirm receipt of an order; the row stays and its state is updated in place.
 * initEventAndData binds the views and loads page 1. refresh, the visibility hint, onResume and
 * pull-down reset page to 1, while pull-up advances it, and getOrderCallBack replaces or appends
 * rows in mList. A confirm goes from the adapter through confirmReceivingListener to
 * UQIOnLineDatabaseD, whose reply Handler sets curOrder and then forwards the message to mHandler.
 * The adapter is also given mHandler.
 */
package net.telvevio.xiaobihuan.modules.mineorders.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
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
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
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
public class OrderFragment extends BaseFragmentByGushi {

    @BindView(R.id.lv_order_item)
    PullToRefreshListView mlv;
    @BindView(R.id.orderss)
    LinearLayout orderss;
    private int curPostion;
    /**
     * Holds an entity reference rather than an index, so case 1605 edits the same object that
     * mList held when the row was tapped.
     */
    private OrdersEntity curOrder;
    List<OrdersEntity> mList = new ArrayList<>();
    /**
     * Set only at the end of a start that had network; until then visibility hints do not call
     * refresh.
     */
    private boolean isPrepared;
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
        initview();
        page = 1;

        if (AppInfo.checkInternet(getActivity())) {
            startLoading("");
            getOrderListForNet();
        } else {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            return;
        }
        // isPrepared is still false at this point, so this call does not start a second load.
        setUserVisibleHint(true);
        isPrepared = true;
    }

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
        if (isPrepared && isVisibleToUser) {
            refresh();
        }
    }

    private void getOrderListForNet() {
        // The "1" and null arguments are fixed for this fragment, and the reply arrives on
        // getOrderCallBack.
        ApiGushi.getOrders(getActivity(), page + "", "1", null, getOrderCallBack);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppInfo.checkInternet(getActivity())) {
            page = 1;
            startLoading("");
            getOrderListForNet();
        } else {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
        }
    }

    public void initview() {
        mlv.setMode(PullToRefreshBase.Mode.BOTH);
        // Besides mList, the adapter here gets mHandler and the "1" flag. It keeps mList by
        // reference, so the callbacks update the list in place.
        adapter = new OrderLvAdapter(getActivity(), mHandler, mList, "1");
        adapter.setConfirmReceivingListener(confirmReceivingListener);
        mlv.setAdapter(adapter);
        mlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if (AppInfo.checkInternet(getActivity())) {
                    // Pull-down uses the pull header instead of startLoading; onRefreshComplete in
                    // the callback closes it.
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
                    // Incremented before the request and decremented by the callback on an empty
                    // page or a failure: page 4 failing leaves page at 3.
                    page++;
                    getOrderListForNet();
                } else {
                    ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                    return;
                }
            }
        });
    }

    RequestCallBack getOrderCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Guards against a reply that arrives after unbind has cleared the bound views.
            if (mlv != null) {
                mlv.onRefreshComplete();
            }
            stopLoading();
            try {
                String res = responseInfo.result;
                JSONObject respnse = new JSONObject(res);
                int code = respnse.getInt("code");
                if (code == 1000) {
                    String ress = respnse.getString("result");
                    // A result of at most two characters, such as "[]", is treated as no rows.
                    // Page 1 shows the empty view, and later pages only show a toast.
                    if (ress.length() <= 2) {
                        if (page == 1) {
                            orderss.setVisibility(View.VISIBLE);
                            mlv.setVisibility(View.GONE);
                        } else {
                            ToastUtil.show(getContext(), "没有更多数据了！");
                        }
                        return;
                    }
                    // cnt is passed with index 0 to the host activity's title listener.
                    String cnt = respnse.getString("cnt");
                    if (mTitleChangeListener != null) {
                        mTitleChangeListener.onMyTitleChange(0, cnt);
                    }
                    Type listType = new TypeToken<List<OrdersEntity>>() {
                    }.getType();

                    List<OrdersEntity> list = new Gson().fromJson(ress, listType);
                    // On page 1 the old rows are cleared and the list is made visible before the
                    // size check below.
                    if (page == 1) {
                        mList.clear();
                        if (mlv != null && orderss != null) {
                            orderss.setVisibility(View.GONE);
                            mlv.setVisibility(View.VISIBLE);
                        }
                    }
                    // A non-empty result text that parses to no rows steps page back, so the next
                    // pull-up repeats the same page.
                    if (list.size() == 0) {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getActivity(), "已加载完毕");
                        return;
                    }
                    mList.addAll(list);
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
            // The index is stored; case 1605 updates curOrder, which this request's own handler
            // names just before mHandler handles the reply.
            curPostion = i;
            // The entity is captured at tap time so that the wrapper Handler refers to the tapped
            // order even if mList changes before the reply.
            final OrdersEntity order = mList.get(i);
            String oId = order.getOrder_id();
            // Each confirm gets its own Handler, so with two confirms in flight each reply sets
            // curOrder to its own order before mHandler runs.
            UQIOnLineDatabaseD.getInstance().confirmOrder(getActivity(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    curOrder = order;
                    // handleMessage is called directly rather than sending a message, so no other
                    // reply can overwrite curOrder between the two steps.
                    mHandler.handleMessage(msg);
                }
            }, oId);
        }

    };


    /**
     * 1606 reports failure, 1605 marks curOrder's row, and 3002 reloads page 1. Other codes
     * are ignored.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {


                case 1606:
                    ToastUtil.showShort(getActivity(), "确认失败");
                    break;

                case 1605:
                    // When no rows are loaded, the reply posts 1602 and returns without touching
                    // curOrder.
                    if (mList == null || mList.size() == 0) {
                        mHandler.sendEmptyMessage(1602);
                        return;
                    }
                    ToastUtil.showShort(getActivity(), "确认收货成功");
                    // curOrder is edited in place: the row stays in the list, gets fixed new state
                    // values, and is redrawn by the adapter.
                    OrdersEntity ordersEntity = curOrder;
                    ordersEntity.setOrder_state("50");
                    ordersEntity.setState_desc("已完成");
                    adapter.notifyDataSetChanged();
                    break;

                case 3002:
                    // Restarts from page 1 with the loading indicator.
                    refresh();
                    break;


            }
        }
    };

}
