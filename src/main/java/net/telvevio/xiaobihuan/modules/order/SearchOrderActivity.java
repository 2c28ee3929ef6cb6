/*
 * Searches orders by keyword, shows them in a pull-to-refresh list with paging, and lets a row
 * confirm receipt of its order. A submitted query or a pull-down resets page to 1, and a pull-up
 * advances it. All three call getOrderListForNet with the last submitted keyword. getOrderCallBack
 * replaces the rows on page 1, appends them on later pages, and steps page back when a later page
 * is empty or fails. A confirm tap goes through confirmReceivingListener, whose per-request
 * handler forwards the reply into mHandler, which then removes that order and refreshes the
 * adapter.
 */
package net.telvevio.xiaobihuan.modules.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchOrderActivity extends BaseActivityByGushi {

    private static final String TAG = SearchOrderActivity.class.getSimpleName();

    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.pull_to_listview)
    PullToRefreshListView pullToListview;


    /**
     * This is the backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, and it is never reassigned.
     */
    List<OrdersEntity> mList = new ArrayList<>();

    /**
     * The page index starts at 1 and is sent with every request. It is stepped back when a later
     * page is empty or fails.
     */
    private int page = 1;
    /**
     * Holds the last submitted query. It is null until the first submit and is reused by both pull
     * gestures.
     */
    private String mKeyword;
    OrderLvAdapter adapter = null;

    @Override
    protected void initEventAndData() {
        initView();

    }

    private void initView() {

        // 获取到TextView的控件ID
        int searchTextId = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearchView.findViewById(searchTextId);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getContext().getResources().getColor(R.color.white));
        textView.setHintTextColor(getContext().getResources().getColor(R.color.white));//设置所有字体为白色


        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // 提交按钮
            @Override
            public boolean onQueryTextSubmit(String query) {

                // An empty query only shows a hint toast and leaves page and keyword unchanged.
                if (TextUtils.isEmpty(query)) {
                    ToastUtil.show(SearchOrderActivity.this, "输入关键字搜索配件");
                    return false;
                }

                page = 1;
                mKeyword = query;
                getOrderListForNet(query);
                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }

            // 输入字母时的回调

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.i(TAG, "onQueryTextChange()" + "newText=" + newText);

                // Both branches return false, so typing only logs and never starts a search.
                if (newText.length() == 0) {
                    return false;
                }
                return false;
            }
        });

        pullToListview.setMode(PullToRefreshBase.Mode.BOTH);

        // The adapter gets mHandler and this same mList, so removals made in mHandler show after
        // notifyDataSetChanged.
        adapter = new OrderLvAdapter(getContext(), mHandler, mList, "1");
        adapter.setConfirmReceivingListener(confirmReceivingListener);
        pullToListview.setAdapter(adapter);

        pullToListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // With no network the gesture ends after the label update, and page keeps its
                // value.
                if (!AppInfo.checkInternet(getContext())) {
                    ToastUtil.show(getContext(),
                            R.string.network_is_not_connected);
                    return;
                }
                page = 1;
                // Pull gestures pass the last submitted keyword as the product name.
                getOrderListForNet(mKeyword);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                if (!AppInfo.checkInternet(getContext())) {
                    ToastUtil.show(getContext(),
                            R.string.network_is_not_connected);
                    return;
                }
                // Page is advanced before the request. For example, page 3 with an empty result or
                // a failure returns to 2.
                page++;
                getOrderListForNet(mKeyword);
            }
        });

    }

    private void getOrderListForNet(String product_name) {
        ApiGushi.getOrders(getContext(), page + "", "1", product_name, getOrderCallBack);
    }

    /**
     * curPostion holds the row of the last confirm request. Message 1605 removes curOrder, the
     * order of the request that replied.
     */
    private int curPostion;
    private OrdersEntity curOrder;
    /**
     * The handler is created with the activity on the main thread, so the list and adapter changes
     * here happen on the UI thread.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1605: // 确认收货成功
                    // With nothing loaded there is nothing to remove. Message 1602 is posted back
                    // to this handler, where no case matches it.
                    if (mList == null || mList.size() == 0) {
                        mHandler.sendEmptyMessage(1602);
                        break;
                    }

                    ToastUtil.showShort(getContext(), "确认收货成功");
                    // The order is removed by object through equals, not by the stored row index.
                    mList.remove(curOrder);
                    adapter.notifyDataSetChanged();

                    break;
                case 1606: // 确认收货失败
                    ToastUtil.showShort(getContext(), "确认失败");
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
            // The order is captured as final so the reply handler can still name it after mList
            // has changed.
            final OrdersEntity order = mList.get(position);
            String order_id = order.getOrder_id();

            // Each request gets its own handler, which names its order just before mHandler
            // handles the reply.
            UQIOnLineDatabaseD.getInstance().confirmOrder(getContext(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    curOrder = order;
                    // The reply is handled synchronously on mHandler rather than posted again, so
                    // curOrder is still this order when case 1605 runs.
                    mHandler.handleMessage(msg);
                }
            }, order_id);

        }
    };

    RequestCallBack getOrderCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The pull indicator is completed before parsing, so it ends even when the body fails
            // to parse.
            pullToListview.onRefreshComplete();

            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject resultJson = new JSONObject(result);

                int code = resultJson.getInt("code");

                // Any other code ends here with the rows and page unchanged and no message shown.
                if (code == 1000) { // code为1000标识获取数据是正确的

                    String listStr = resultJson.getString("result");
                    // A result of two characters or fewer means no rows. Page 1 hides the list,
                    // later pages toast that there is no more data and step page back.
                    if (listStr.length() <= 2) {

                        if (page == 1) {

                            pullToListview.setVisibility(View.GONE);

                        } else {
                            page--;
                            ToastUtil.show(getContext(), "没有更多数据了！");
                        }
                        return;
                    }

                    // A response without cnt throws JSONException here and goes to the catch
                    // branch before any rows are parsed.
                    resultJson.getString("cnt");
                    Type type1 = new TypeToken<List<OrdersEntity>>() {
                    }.getType();

                    // Gson maps the result string, a JSON array, into OrdersEntity objects.
                    List<OrdersEntity> list = new Gson().fromJson(listStr, type1);

                    // Clearing happens only after the new page has parsed, so a page-1 refresh
                    // that fails to parse keeps the old rows.
                    if (page == 1) {
                        mList.clear();
                    }

                    // Covers a result longer than two characters that still parses to no rows.
                    // Only later pages step back.
                    if (list.size() == 0) {
                        if (page > 1)
                            page--;
                        ToastUtil.show(getContext(), "已加载完毕");
                        return;
                    }

                    mList.addAll(list);
                    // The list is shown again here, because the empty-page-1 and failure paths may
                    // have hidden it.
                    pullToListview.setVisibility(View.VISIBLE);

                    adapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                if (page > 1)
                    page--;
                ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");

            }

        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // The pull indicator is completed first. The list is hidden only when nothing has been
            // loaded, and an advanced page is stepped back.
            pullToListview.onRefreshComplete();

            stopLoading();
            if (page > 1)
                page--;
            if (mList == null || mList.size() == 0) {

                pullToListview.setVisibility(View.GONE);
            }
        }
    };


    @Override
    protected int getLayout() {
        // This layout supplies search_view, pull_to_listview and img_page_back, which the binding
        // looks up by id.
        return R.layout.activity_search_order;
    }

    @OnClick(R.id.img_page_back)
    public void onViewClicked() {

        finish();
    }
}
