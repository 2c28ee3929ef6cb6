/*
 * Shows a paginated grid of goods filtered by the intent's keyword, category, brand, car and city.
 * initEventAndData builds the filter map once; getGoodsLists changes only its "page" entry and
 * sends it, and the reply arrives on mHandler as a message handled by onHandlerThread. requestPage
 * holds the page in flight and page holds the last page that actually returned goods, so an empty
 * or failed pull-up leaves page where it was. The same handler is handed to the adapter, and
 * add-to-cart results also arrive on it.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.adapter.TypeHotSaleDetailsAdapter;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;

/**
 * 商品列表：按关键字、分类、品牌或车型筛选（goods/goodslist），分页；点商品看详情，可加入购物车
 */
@SuppressLint("HandlerLeak")
public class ProductListsActivity extends BaseActivityByGushi {

    private PullToRefreshGridView mGridView;
    private TextView tvEmpty;
    private TypeHotSaleDetailsAdapter mAdapter;
    private List<SalesEntity> lstList = new ArrayList<>();
    /**
     * Request parameters reused across pages; only "page" changes after setup.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * 已加载到的页码
     */
    private int page = 0;
    /**
     * Page of the request in flight; onHandlerThread compares it with 1 to decide whether to
     * replace the list.
     */
    private int requestPage = 1;

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandlerThread(msg);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_product_lists;
    }

    @Override
    protected void initEventAndData() {
        Bundle extras = getIntent().getExtras();
        String itemName = extra(extras, "itemName");
        setToolBar((Toolbar) findViewById(R.id.toolbar), TextUtils.isEmpty(itemName) ? "商品列表" : itemName);

        String cityId = extra(extras, "city_id");
        if (TextUtils.isEmpty(cityId)) {
            // With no city extra, the stored city id is used, falling back to the default in
            // CommDatas.
            cityId = SpUtil.getString(this, Constant.CITYID, CommDatas.CITYID);
        }
        map.put("city_id", cityId);
        // gc_id 有的调用方传 String，有的传 int，这里统一按文本读取
        map.put("gc_id", extra(extras, "gc_id"));
        map.put("keyword", extra(extras, "keyword"));
        map.put("car_id", extra(extras, "car_id"));
        map.put("brand", extra(extras, "brand"));
        // store_id and orderby are always sent empty.
        map.put("store_id", "");
        map.put("orderby", "");

        tvEmpty = (TextView) findViewById(R.id.tv_product_empty);
        mGridView = (PullToRefreshGridView) findViewById(R.id.gv_product_lists);
        mGridView.setMode(PullToRefreshBase.Mode.BOTH);
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                getGoodsLists(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                getGoodsLists(page + 1);
            }
        });
        mAdapter = new TypeHotSaleDetailsAdapter(this, mHandler, lstList);
        mGridView.setAdapter(mAdapter);
        getGoodsLists(1);
    }

    /**
     * Reads any extra as text, e.g. an int 12 becomes "12"; a missing key or null extras gives "",
     * so a missing filter is sent as an empty string.
     */
    private static String extra(Bundle extras, String key) {
        Object value = extras == null ? null : extras.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private void getGoodsLists(int toPage) {
        // Offline, the request is not sent and requestPage keeps its old value.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            mGridView.onRefreshComplete();
            return;
        }
        requestPage = toPage;
        map.put("page", String.valueOf(toPage));
        startLoading();
        UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(this, mHandler, map);
    }

    @SuppressWarnings("unchecked")
    protected void onHandlerThread(Message msg) {
        switch (msg.what) {
            case 1016:
                stopLoading();
                mGridView.onRefreshComplete();
                List<SalesEntity> list = (List<SalesEntity>) msg.obj;
                // A first-page reply replaces the list even when it is empty, and the empty view
                // then shows.
                if (requestPage == 1) {
                    lstList.clear();
                }
                if (list != null && list.size() > 0) {
                    // page advances only when goods came back, e.g. page stays 2 after an empty
                    // reply to page 3, so the next pull-up retries page 3.
                    page = requestPage;
                    lstList.addAll(list);
                } else if (requestPage > 1) {
                    ToastUtil.show(this, "没有更多商品了");
                }
                mAdapter.notifyDataSetChanged();
                showEmpty();
                break;
            case 10161:
            case 1017:
                stopLoading();
                mGridView.onRefreshComplete();
                // 第一页没有数据时清空列表；翻页没有数据只提示
                if (requestPage == 1 && msg.what == 10161) {
                    lstList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                ToastUtil.show(this, (String) msg.obj);
                showEmpty();
                break;
            // 1020 and 1021 report the add-to-cart outcome and touch neither paging nor loading
            // state.
            case 1020:
                ToastUtil.show(this, "添加到购物车成功");
                break;
            case 1021:
                ToastUtil.show(this, (String) msg.obj);
                break;
            default:
                break;
        }
    }

    private void showEmpty() {
        tvEmpty.setVisibility(lstList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
