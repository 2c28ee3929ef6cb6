/*
 * Shows orders fetched with a fixed "4" argument in the same paged pull-to-refresh list as the
 * payment fragment, and also lets a row confirm receipt. Loading works the same way:
 * initEventAndData, refresh(), the pull listeners and visibility changes all call
 * getOrderListForNet, and getOrderCallBack replaces or extends mList while page tracks the last
 * requested page. A confirm from the adapter reaches confirmReceivingListener, which calls
 * UQIOnLineDatabaseD.confirmOrder with a handler made for that request. That handler records the
 * order in curOrder and passes the message straight to mHandler, which removes the row on success
 * or shows a failure toast.
 */
package net.telvevio.xiaobihuan.modules.mineorders.fragment;

import android.annotation.SuppressLint;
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

@SuppressLint({"NewApi", "ShowToast"})
public class OrderReceiveFragment extends BaseFragmentByGushi {

    @BindView(R.id.lv_order_item)
    PullToRefreshListView mlv;
    @BindView(R.id.orderss)
    LinearLayout orderss;

    // Rows of the list, passed to the adapter. confirm() reads rows from it by position, and
    // mHandler removes confirmed rows from it.
    List<OrdersEntity> mList = new ArrayList<>();

    private TitleChangeListener mTitleChangeListener;
    // Index of the row whose receipt confirmation is pending. A second confirm before the first
    // reply overwrites it; the handler removes curOrder, the order of the request that replied.
    private int curPostion = 0;
    private OrdersEntity curOrder;
    private int page = 1;

    OrderLvAdapter adapter = null;

    // Stays false until the first load has been sent. setUserVisibleHint refreshes only once it is
    // true.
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

        // Offline, this returns before isPrepared is set, so visibility changes will not call
        // refresh() later.
        if (!AppInfo.checkInternet(getActivity())) {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            return;
        }
        startLoading("");
        getOrderListForNet();


        // isPrepared is still false here, so this call does not send a second request.
        setUserVisibleHint(true);
        isPrepared = true;
    }

    public void refresh() {
        page = 1;

        if (!AppInfo.checkInternet(getActivity())) {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            return;
        }
        startLoading("");
        getOrderListForNet();
    }


    //主動請求加載網絡數據
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // After the first load, page 1 is fetched again each time the fragment becomes visible.
        if (isPrepared && isVisibleToUser) {
            refresh();
        }
    }

    private void getOrderListForNet() {
        // page is sent as a decimal string. "4" is the argument that differs from the payment
        // fragment's "2".
        ApiGushi.getOrders(getActivity(),page+"","4",null,getOrderCallBack);
    }

    public void initview() {
        mlv.setMode(PullToRefreshBase.Mode.BOTH);
        // This adapter constructor also receives mHandler, and the confirm listener is attached
        // before the adapter is set on the list. Both are field initialisers that run when the
        // fragment is constructed, before initEventAndData, so neither is null here.
        adapter = new OrderLvAdapter(getActivity(), mHandler, mList, "");
        adapter.setConfirmReceivingListener(confirmReceivingListener);
        mlv.setAdapter(adapter);
        mlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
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

                // page is raised before sending. An empty or failed reply steps it back, so the
                // next pull asks for the same page.
                page++;
                getOrderListForNet();

            }

        });
    }

    RequestCallBack getOrderCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The pull indicator and loading dialog are ended before parsing, so both stop
            // whatever the reply holds.
            mlv.onRefreshComplete();
            stopLoading();
            try {
                String retString = responseInfo.result;
                JSONObject json_data = new JSONObject(retString);


                if (json_data.getInt("code") == 1000) {

                    //获取列表数据
                    String result = json_data.getString("result");

                    // an empty string or empty array means there are no orders
                    if (result.length() <= 2) {
                        // On page 1, no orders means the empty view replaces the list. On a later
                        // page, page is stepped back, for example from 5 to 4.
                        if (page == 1) {
                            orderss.setVisibility(View.VISIBLE);
                            mlv.setVisibility(View.GONE);
                        } else {
                            page--;
                            ToastUtil.show(getContext(), "没有更多数据了！");
                        }
                        return;
                    }

                    String cnt = json_data.getString("cnt");
                    if (mTitleChangeListener != null) {
                        // Reports cnt with index 3. The payment fragment uses index 1 for its
                        // count.
                        mTitleChangeListener.onMyTitleChange(3, cnt);
                    }

                    Type type = new TypeToken<List<OrdersEntity>>() {
                    }.getType();
                    List<OrdersEntity> list = new Gson().fromJson(result, type);

                    // Old rows are cleared only after a page-1 reply has parsed, so a malformed
                    // reply keeps them.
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
                // A malformed reply to a later page is undone, so the next pull-up asks for that
                // page again.
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Null-checked because the binding's unbind() clears both mlv and orderss.
            if (mlv != null) {
                mlv.onRefreshComplete();
            }
            stopLoading();
            if (page > 1) {
                page--;
            }
            // The empty view appears only when no rows are loaded at all.
            if (mlv != null && orderss != null && (mList == null || mList.size() == 0)) {
                orderss.setVisibility(View.VISIBLE);
                mlv.setVisibility(View.GONE);
            }
        }
    };

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // receipt confirmed
                case 1605:

                    // With no rows loaded there is nothing to remove, so the success toast and the
                    // list update are skipped.
                    if (mList == null || mList.size() == 0) {
                        // 获取订单列表
                        mHandler.sendEmptyMessage(1602);
                    } else {
                        ToastUtil.showShort(getActivity(), "确认收货成功");
                        // remove(Object) drops the first element equal to curOrder, which is the
                        // object confirm() read from mList. If no element matches, mList is
                        // unchanged and only the redraw happens.
                        mList.remove(curOrder);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // receipt confirmation failed
                case 1606:
                    ToastUtil.showShort(getActivity(), "确认失败");
                    break;
                default:
                    break;
            }
        }
    };

    OrderLvAdapter.ConfirmReceivingListener confirmReceivingListener = new OrderLvAdapter.ConfirmReceivingListener() {

        @Override
        public void confirm(int position) {
            curPostion = position;

            String id;
            // position must be a valid index into mList when the row is clicked; otherwise get()
            // throws before any request is sent. The order is captured as a final local, so its
            // reply handler refers to it even after later confirms change curPostion.
            final OrdersEntity order = mList.get(position);
            id = order.getOrder_id();
            // Each request gets its own handler, which names its order just before mHandler
            // handles the reply.
            UQIOnLineDatabaseD.getInstance().confirmOrder(getActivity(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    curOrder = order;
                    // handleMessage is called directly instead of being posted as a new message.
                    // curOrder is therefore set and used within one message dispatch, with no
                    // other message handled in between.
                    mHandler.handleMessage(msg);
                }
            }, id);
        }
    };
}
