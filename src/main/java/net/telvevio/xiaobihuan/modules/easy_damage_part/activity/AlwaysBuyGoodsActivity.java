/*
 * Shows a paged list of frequently bought goods that can be ordered two ways by tabs, with
 * pull-to-refresh, load-more and an action-bar cart badge. Every list request goes through
 * frequentPurchaseWeargoodslist, which reads the shared ordersType and page fields;
 * wearListObserver then clears mGoodsBeanList on page 1 or appends to it, and notifies the
 * adapter. onResume resets the badge count and fetches the cart to rebuild it. Adding an item to
 * the cart overwrites the badge with the server's count. The badge view comes from
 * onCreateOptionsMenu and is null until then.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarAddResponBean;
import net.telvevio.xiaobihuan.common.entity.CartListRequestBean;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.ShopCartsActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.GoodsAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.FrequentPurchaseWearListResponseBean;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.navigate.Navigate;

public class AlwaysBuyGoodsActivity extends BaseActivityByGushi{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mainTl)
    TabLayout mainTl;
    @BindView(R.id.alwaysBuyGoodsRv)
    RecyclerView alwaysBuyGoodsRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private GoodsAdapter alwaysBuyGoodsAdapter;

    public static final String TAG = "AlwaysBuyGoodsActivity";
    /**
     * Sent as the order-type request value; the "by purchase count" tab maps to "1" and the "by
     * purchase quantity" tab to "2".
     */
    public static final String ORDERS_TYPE_TIME = "1";
    public static final String ORDERS_TYPE_NUMBER = "2";
    String ordersType = ORDERS_TYPE_TIME;
    /**
     * Page 1 means replace the list; any higher page appends to it.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Passed to the adapter at setup, then changed in place and followed by notifyDataSetChanged.
     */
    private List<EasyDamagePartBean> mGoodsBeanList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_always_buy_goods;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "常购商品");
        /**
         * init TabLayout
         */
        mainTl.addTab(mainTl.newTab().setText("按购买次数"));
        mainTl.addTab(mainTl.newTab().setText("按购买数量"));
        // Registered after both tabs are added, so the first tab's automatic selection fires no
        // request; the first load is the explicit call at the end of this method.
        mainTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tabText = tab.getText().toString();
                Log.e(TAG, "onTabSelected: " + tabText);
                // Matches on the label text set above, so renaming a tab means changing both
                // places. Switching ordering restarts at page 1 so stale pages are discarded.
                if ("按购买次数".equals(tabText)){
                    ordersType = ORDERS_TYPE_TIME;
                    page = 1;
                    frequentPurchaseWeargoodslist();

                }else if ("按购买数量".equals(tabText)){
                    ordersType = ORDERS_TYPE_NUMBER;
                    page = 1;
                    frequentPurchaseWeargoodslist();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        /**
         * init SmartRefreshLayout
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the observer clear the list instead of appending.
                page = 1;
                frequentPurchaseWeargoodslist();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request, e.g. two load-mores from a fresh list take page
                // from 1 to 3 and request the third block of pageSize 10.
                page ++;
                frequentPurchaseWeargoodslist();
            }
        });

        /**
         * init RecyclerView
         */
        alwaysBuyGoodsRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        alwaysBuyGoodsAdapter = new GoodsAdapter(getContext(), mGoodsBeanList);
        alwaysBuyGoodsAdapter.setOnItemClickListener(goodsOnItemClickListener);
        alwaysBuyGoodsAdapter.setAddShoppingCarListener(addShoppingCarListener);
        alwaysBuyGoodsRv.setAdapter(alwaysBuyGoodsAdapter);
        alwaysBuyGoodsRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));


        // Initial load uses the defaults, ordersType "1" and page 1.
        frequentPurchaseWeargoodslist();

    }

    /**
     * Running total of goods across all cart groups; onNext adds to it, so onResume must zero it
     * before each cart request.
     */
    int fragmentShopNum = 0;
    TextView carGoodsCountTv;

    Observer<CartListRequestBean> cartListRequestBeanObserver = new Observer<CartListRequestBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(CartListRequestBean bean) {
            if (bean != null) {
                // 1000 is the success code checked by every response handler here.
                if (bean.getCode() == 1000){
                    if (carGoodsCountTv!= null){
                        List<CartListRequestBean.ResultBean> result = bean.getResult();
                        // Sums goods_list sizes over every group, e.g. groups of 3 and 2 goods
                        // show "5"; a total over 99, say 120, shows "..." instead.
                        if (!result.isEmpty() && result.size()>0){
                            for (int i = 0; i < result.size(); i++ ){
                                CartListRequestBean.ResultBean resultBean = result.get(i);
                                List<CartListRequestBean.ResultBean.GoodsListBean> goods_list = resultBean.getGoods_list();
                                fragmentShopNum += goods_list.size();
                            }
                            carGoodsCountTv.setVisibility(View.VISIBLE);
                            if (fragmentShopNum > 99){
                                carGoodsCountTv.setText("...");
                            }else {
                                carGoodsCountTv.setText("" + fragmentShopNum);
                            }
                        }else {
                            carGoodsCountTv.setVisibility(View.GONE);
                        }
                    }

                }else if (carGoodsCountTv != null) {
                    carGoodsCountTv.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            if (carGoodsCountTv != null) {
                carGoodsCountTv.setVisibility(View.GONE);
            }
        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Zeroed first because the observer accumulates; without this each resume would add the
        // cart again to the previous total.
        fragmentShopNum = 0;
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // The request runs on the IO scheduler and the result is delivered on the main thread so
        // the badge can be touched. The lifecycle binding ends the subscription with the activity.
        RetrofitHelper.getBaseApis().cartList2(accessToken)
                .subscribeOn(Schedulers.io())
                .compose(this.<CartListRequestBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cartListRequestBeanObserver);
    }

    /**
     * 商品列表条目点击监听
     */
    GoodsAdapter.MyItemClickListener goodsOnItemClickListener = new GoodsAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Only an empty list is guarded; position is taken as a valid index into
            // mGoodsBeanList.
            if (mGoodsBeanList != null && mGoodsBeanList.size() > 0) {
                String goodsId = mGoodsBeanList.get(position).getGoods_id();
                Navigate.startGoodsDetialsActivity(getContext(), goodsId, GoodsDetialsActivity.PageType.NORMAL);
            }
        }
    };


    private GoodsAdapter.AddShoppingCarListener addShoppingCarListener = new GoodsAdapter.AddShoppingCarListener() {
        @Override
        public void onAdd(int position) {
            if (mGoodsBeanList != null && mGoodsBeanList.size() > 0) {
                String goodsId = mGoodsBeanList.get(position).getGoods_id();
                String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
                // Adds a quantity of "1" of the clicked goods, using the same stored access token
                // as the cart query.
                RetrofitHelper.getBaseApis().cartAdd2(accessToken, goodsId,"1", null)
                        .subscribeOn(Schedulers.io())
                        .compose(AlwaysBuyGoodsActivity.this.<CarAddResponBean>bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CarAddResponBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CarAddResponBean bean) {
                                if (bean.getCode() == 1000) {
                                    ToastUtil.showShort(getContext(), "添加到购物车成功");
                                    // The badge takes the server's returned goods count, replacing
                                    // the locally summed number from onResume.
                                    int goodsCnt = bean.getResult().getGoodscnt();
                                    carGoodsCountTv.setVisibility(View.VISIBLE);
                                    carGoodsCountTv.setText(""+goodsCnt);
                                } else {
                                    String message = bean.getMessage();
                                    ToastUtil.showShort(getContext(), message);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                ToastUtil.showShort(getContext(), "请求失败, 请重试");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    };

    /**
     * Ends both the refresh and load-more indicators whichever one started the request. Passing
     * false keeps load-more available for the next page.
     */
    private void refreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
            refreshLayout.finishLoadmore();
        }
    }

    Observer<FrequentPurchaseWearListResponseBean> wearListObserver = new Observer<FrequentPurchaseWearListResponseBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(FrequentPurchaseWearListResponseBean bean) {
            // Indicators are stopped before the response is examined; the failure branches call
            // onError, which stops them again.
            stopLoading();
            refreshLayout();

            if (bean == null) {
                // A null response is handled as a failure, giving the same retry toast as a
                // network error.
                onError(new Throwable("responseBean = null"));
            } else {
                int code = bean.getCode();
                if (1000 == code) {
                    FrequentPurchaseWearListResponseBean.ResultBean result = bean.getResult();
                    List<EasyDamagePartBean> mDatas = result.getList();
                    // Page 1 clears old items before adding, so refresh and tab switches show only
                    // fresh data; later pages append, e.g. page 2 adds up to 10 more rows.
                    if (page == 1) {
                        mGoodsBeanList.clear();
                    }
                    if (mDatas != null){
                        mGoodsBeanList.addAll(mDatas);
                    }
                    alwaysBuyGoodsAdapter.notifyDataSetChanged();
                }else {
                    String message = bean.getMessage();
                    ToastUtil.showShort(getContext(), message);
                    // A non-success code shows the server's message and then, via onError, the
                    // generic retry toast as well.
                    onError(new Throwable("code = " + code));
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            stopLoading();
            refreshLayout();

            e.printStackTrace();
            ToastUtil.showShort(getContext(), "请求失败, 请重试");
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * 常购商品列表
     */
    private void frequentPurchaseWeargoodslist() {
        // Paired with stopLoading in both observer callbacks.
        startLoading();
        // Reads ordersType and page at call time, so callers set those fields before calling.
        RetrofitHelper.getBaseApis().frequentPurchaseWearGoodsList(ordersType, page, pageSize)
                .subscribeOn(Schedulers.io())
                .compose(this.<FrequentPurchaseWearListResponseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wearListObserver);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_always_buy_goods_activity, menu);
        // The message item's action view holds both the clickable cart area and the badge text
        // view.
        MenuItem menuItem = menu.findItem(R.id.menu_message);
        View actionView = menuItem.getActionView();
        actionView.findViewById(R.id.messageFl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ShopCartsActivity.class);
                intent.putExtra("itemName", "购物车");
                startActivity(intent);

            }
        });
        // From here on the cart observers can update the badge; before the menu exists they see
        // null.
        carGoodsCountTv = (TextView) actionView.findViewById(R.id.unReadCountTv);
        return true;
    }

    /**
     * Every item falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
