/*
 * Shows the user's return orders in a pull-to-refresh list that is loaded page by page from the
 * server. initEventAndData wires the refresh listener and adapter, then loads page 1. A pull-down
 * resets to page 1 and a pull-up moves to the next page, and both go through getReturnLists. Its
 * response callback either replaces or appends to returnGoodEnityList, the list the adapter shows.
 * Search and date-filter callbacks store keywords or datetype, which stay in force for every later
 * request, and reload from page 1. Tapping a row opens the detail screen for that entry's refund
 * order number.
 */
package net.telvevio.xiaobihuan.modules.returngoods.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import butterknife.BindView;

import com.blankj.ALog;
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
import net.telvevio.xiaobihuan.common.entity.ReturnOrderBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Logger;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.returngoods.FiltrateType;
import net.telvevio.xiaobihuan.modules.returngoods.adapter.MineReturnOrderAdapter;
import net.telvevio.xiaobihuan.modules.returngoods.interfaces.CommedInterfaces;
import net.telvevio.xiaobihuan.modules.returngoods.interfaces.OrderStateInfoInterfaces;
import net.telvevio.xiaobihuan.navigate.Navigate;

import org.json.JSONException;
import org.json.JSONObject;

public class MineReturnOrderFragment extends BaseFragmentByGushi implements CommedInterfaces {
    String TAG = MineReturnOrderFragment.class.getSimpleName();
    @BindView(R.id.mainPullToRefreshListView)
    PullToRefreshListView mainPullToRefreshListView;
    /**
     * The adapter is given this same list instance, so every change to it must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    List<ReturnOrderBean> returnGoodEnityList = new ArrayList<>();
    /**
     * This is the 1-based number of the most recently requested page. The response callback reads
     * it when the reply arrives, not when the request was sent.
     */
    private int page = 1;
    private int pageSize = 10;
    MineReturnOrderAdapter mMineReturnOrderAdapter;
    /**
     * Null until a search is made. Once set, it is sent with every later request, including
     * refreshes and pull-ups.
     */
    private String keywords;
    /**
     * Null means no date filter. It holds one of "1" to "4" from MineReturnFiltrate, and it stays
     * in force until the filter changes.
     */
    private String datetype;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_return_order;
    }

    @Override
    protected void initEventAndData() {
        mainPullToRefreshListView.setOnRefreshListener(onRefreshListener);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        mainPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mMineReturnOrderAdapter = new MineReturnOrderAdapter(getContext(), returnGoodEnityList);
        mMineReturnOrderAdapter.setOrderStateInfoIml(mOrderStateInfoIml);
        mainPullToRefreshListView.setAdapter(mMineReturnOrderAdapter);
        page = 1;
        getReturnLists(page);
    }

    PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(
                    getActivity(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            // When offline, the refresh is completed so the spinner stops. No request is made and
            // page is left unchanged.
            if (AppInfo.checkInternet(getActivity())) {
                page = 1;
                getReturnLists(page);
            } else {
                refreshView.onRefreshComplete();
                ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            String label = DateUtils.formatDateTime(
                    getActivity(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);

            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            if (AppInfo.checkInternet(getActivity())) {
                // The page is advanced before the reply arrives. The callback rolls it back if the
                // page comes back empty or the request fails.
                page++;
                getReturnLists(page);
            } else {
                refreshView.onRefreshComplete();
                ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            }
        }
    };

    public void getReturnLists(int pageNumber) {
        // The loading indicator is stopped in both onSuccess and onFailure.
        startLoading("");
        ApiGushi.getReturnLists(getContext(), "1", String.valueOf(pageNumber), String.valueOf(pageSize), datetype, keywords, getReturnListCallBack);
    }

    RequestCallBack getReturnListCallBack = new RequestCallBack<String>() {


        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The refresh and the loading indicator are ended before parsing, so the UI is
            // released even when the JSON is malformed or the code is not 1000.
            mainPullToRefreshListView.onRefreshComplete();
            stopLoading();
            String result = responseInfo.result;
            ALog.json(TAG, result);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // Only code 1000 changes the list. Any other code, or a JSONException, leaves the
                // current rows untouched and shows no message.
                if (code == 1000) {
                    String resultsStr = jsonObject.getString("result");
                    Type type = new TypeToken<List<ReturnOrderBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<ReturnOrderBean> nowDatas = gson.fromJson(resultsStr, type);
                    // Page 1 replaces the list, and later pages append to it. For example, a
                    // filter change resets page to 1, so old rows are cleared even when the new
                    // result is empty.
                    if (page == 1) {
                        returnGoodEnityList.clear();
                    }
                    if (nowDatas != null && nowDatas.size() > 0) {
                        returnGoodEnityList.addAll(nowDatas);
                    } else if (page > 1) {
                        page--;
                    }
                    mMineReturnOrderAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            mainPullToRefreshListView.onRefreshComplete();
            stopLoading();
            e.printStackTrace();
            Logger.w(TAG, "onFailure() s = " + s);
            // A failed later page is rolled back in the same way as an empty one. A failed page 1
            // keeps page at 1 and leaves the current rows in place.
            if (page > 1)
                page--;

            SnackbarUtil.ShortSnackbar(mainPullToRefreshListView, "请求失败, 请重试");
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Every time the fragment resumes, it reloads page 1 with the current keywords and
        // datetype, so returning from the detail screen refreshes the list.
        page = 1;
        getReturnLists(page);
    }

    OrderStateInfoInterfaces mOrderStateInfoIml = new OrderStateInfoInterfaces() {
        @Override
        public void OnClick(int position) {
            // The position must be a valid index into returnGoodEnityList. It is read at tap time,
            // so it has to match the rows currently shown.
            String orderId = returnGoodEnityList.get(position).getRefund_order_sn();
            Navigate.startReturnGoodsDetialsActivity(getContext(), orderId);
        }
    };

    @Override
    public void MineReturnSearch(String keywords) {
        // A null keyword is ignored. An empty string is stored and sent as the search keyword.
        if (keywords != null) {
            this.keywords = keywords;
            page = 1;
            getReturnLists(page);
        }
    }

    @Override
    public void MineReturnFiltrate(FiltrateType type) {
        // WEEK, MONTH, THREEMONTH and YEAR map to "1" to "4", and ALL clears the filter. Any other
        // value keeps the previous datetype, but the list is still reloaded from page 1.
        switch (type) {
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
            default:
                break;
        }
        page = 1;
        getReturnLists(page);
    }

    /**
     * Left empty, because this screen only reacts to the Mine search and filter callbacks.
     */
    @Override
    public void ApplyReturnFiltrate(FiltrateType type) {

    }

    @Override
    public void ApplyReturnSearch(String keywords) {

    }
}
