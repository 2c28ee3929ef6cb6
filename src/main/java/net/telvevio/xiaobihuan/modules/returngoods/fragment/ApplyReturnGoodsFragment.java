/*
 * Lists orders for applying a return, page by page, in a pull-to-refresh list. getDataForNet sends
 * the current page, date filter and keywords to the orders request. The shared callback parses the
 * JSON result into OrdersEntity rows, adds them to mList for the adapter to draw, and stops the
 * refresh indicator. Pull down, resume, a search and a filter change all reset page to 1 and clear
 * the list before asking again, while pull up moves to the next page. A confirm from an adapter
 * row is passed on to whichever listener the host set.
 */
package net.telvevio.xiaobihuan.modules.returngoods.fragment;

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
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.returngoods.FiltrateType;
import net.telvevio.xiaobihuan.modules.returngoods.adapter.ReturnOrdersAdaper;
import net.telvevio.xiaobihuan.modules.returngoods.interfaces.CommedInterfaces;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退货
 */

public class ApplyReturnGoodsFragment extends BaseFragmentByGushi implements CommedInterfaces {
    /**
     * The same list object is handed to the adapter, so rows added or cleared here are what the
     * adapter draws after notifyDataSetChanged.
     */
    List<OrdersEntity> mList = new ArrayList<>();       //全部的存放集合
    private ReturnOrdersAdaper adapter;
    /**
     * Page numbers start at 1. Every reset path sets the page back to 1, and only a pull up raises
     * it.
     */
    private int page = 1;
    @BindView(R.id.lv_order_item)
    PullToRefreshListView mPullToListView;
    private String keywords;
    private String datetype;


    /**
     * The host sets this through the setter. While it is null, confirms from rows are ignored.
     */
    private ReturnOrdersAdaper.ConfirmReceivingListener confirmReceivingListener;

    public ReturnOrdersAdaper.ConfirmReceivingListener getConfirmReceivingListener() {
        return confirmReceivingListener;
    }

    /**
     * 确认收货回调(修改状态)
     * <p>
     * 传过来的position  用来修改
     */
    public interface ConfirmReceivingListener {
        void confirm(int position);
    }


    public void setConfirmReceivingListener(ReturnOrdersAdaper.ConfirmReceivingListener confirmReceivingListener) {
        this.confirmReceivingListener = confirmReceivingListener;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_return_goods;
    }

    @Override
    protected void initEventAndData() {
        mPullToListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToListView.setOnRefreshListener(onRefreshListener);
        adapter = new ReturnOrdersAdaper(getContext(), mList, "2");
        // Rows built by the adapter call this wrapper, which forwards the row position to
        // confirmReceivingListener if one has been set.
        adapter.setConfirmReceivingListener1111(new ReturnOrdersAdaper.ConfirmReceivingListener11111() {
            @Override
            public void confirm(int position) {
                if (confirmReceivingListener != null) {
                    confirmReceivingListener.confirm(position);
                }
            }
        });
        mPullToListView.setAdapter(adapter);

        getDataForNet();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the fragment restarts from the first page with an empty list.
        page = 1;
        if (mList != null)
            mList.clear();
        getDataForNet();
    }

    public void getDataForNet() {
        // With no connection a toast is shown, the list is redrawn and the pull indicator stopped;
        // no request is sent, and page keeps whatever value the caller set.
        if (AppInfo.checkInternet(getContext())) {
            startLoading("");
        } else {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            adapter.notifyDataSetChanged();
            mPullToListView.onRefreshComplete();
            return;
        }
        //开始请求
        UQIOnLineDatabaseC.getInstance().getOrders(getContext(), page + "", "5", datetype, keywords, resultCallBack);

    }

    RequestCallBack resultCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {

            stopLoading();

            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String message = jsonObject.optString("message");
                // Only code 1000 leads to parsing. Any other code rolls back a pull-up page and
                // shows the server's message.
                if (code == 1000) {
                    //解析订单数据
                    String orders = jsonObject.getString("result");
                    // A result of two characters or fewer, such as an empty JSON array [], counts
                    // as no data. It shows a toast, redraws the list and stops the indicator, and
                    // page is left unchanged.
                    if (orders.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        adapter.notifyDataSetChanged();
                        mPullToListView.onRefreshComplete();
                        return;
                    }
                    // The TypeToken carries the element type, so Gson can build a List of
                    // OrdersEntity despite generic erasure.
                    Type type = new TypeToken<List<OrdersEntity>>() {
                    }.getType();
                    List<OrdersEntity> mPartList = new Gson().fromJson(orders, type);
                    // An empty parsed page stops the indicator, and the rows already shown stay as
                    // they are.
                    if (mPartList.size() == 0) {
                        ToastUtil.show(getContext(), "已加载完毕！");
                        mPullToListView.onRefreshComplete();
                        return;
                    }
                    // The new page is added to the rows already loaded, which is how paging builds
                    // up the list; a first page replaces whatever is there.
                    if (page == 1)
                        mList.clear();
                    mList.addAll(mPartList);
                    adapter.notifyDataSetChanged();
                    mPullToListView.onRefreshComplete();
                } else {
                    // Undoing the page++ of a pull up means the next pull up asks for the same
                    // page again. The page > 1 check stops page from dropping below 1.
                    if (page > 1) page--;
                    mPullToListView.onRefreshComplete();
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                // A malformed body is handled like a failed request: the page is rolled back, the
                // indicator stopped and the exception message shown.
                e.printStackTrace();
                if (page > 1) page--;
                mPullToListView.onRefreshComplete();
                ToastUtil.show(getContext(), e.getMessage());
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            // A network failure rolls the page back the same way, so a failed pull up from page 2
            // to 3 leaves page at 2.
            if (page > 1) page--;
            mPullToListView.onRefreshComplete();
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };

    /**
     * 下拉上拉刷新
     */
    PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//执行下拉刷新

            page = 1;

            if (mList != null)
                mList.clear();
            getDataForNet();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 执行上拉刷新
            // page goes up before the request and goes back down if the request fails.
            page++;
            getDataForNet();
        }
    };

    @Override
    public void ApplyReturnSearch(String text) {
        // A null text is ignored. Any other text, even an empty one, replaces the keywords and
        // reloads from page 1.
        if (text != null) {

            keywords = text;
            page = 1;
            if (mList != null)
                mList.clear();
            getDataForNet();
        }
    }

    @Override
    public void ApplyReturnFiltrate(FiltrateType filtrateType) {
        // WEEK to YEAR map to the strings 1 to 4, and ALL clears the filter. The new filter is
        // then applied from page 1.
        switch (filtrateType) {
            case WEEK:
                datetype = "1";
                break;
            case MONTH:
                datetype = "2";
                break;
            case THREEMONTH:
                datetype = "3";
                break;
            case YEAR:
                datetype = "4";
                break;
            case ALL:
                datetype = null;
                break;
        }
        page = 1;
        if (mList != null)
            mList.clear();
        getDataForNet();
    }

    @Override
    public void MineReturnSearch(String text) {

    }

    @Override
    public void MineReturnFiltrate(FiltrateType filtrateType) {

    }
}
