/*
 * Android screen that loads goods from the backend page by page, lets the user tick rows and set
 * quantities, keeps a running total, and sends the ticked goods with a chosen store on to order
 * confirmation. The show-type extra sets the title, whether the search menu item is visible, and
 * the orderstype sent with each request. Every reload path (pull refresh, search, category,
 * filter, supplier pick) resets page to 1 and calls getNetData, which fills the shared requestBean
 * and enqueues callback. On page 1 the callback keeps only the checked rows and then appends new
 * goods, so selections survive a reload. The page counter and the refreshing flag are shared by
 * the refresh listeners and the callbacks.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PartInfoBean;
import net.telvevio.xiaobihuan.modules.home.bean.FilterRequestBean;
import net.telvevio.xiaobihuan.modules.home.bean.FilterResponseBean;
import net.telvevio.xiaobihuan.modules.home.bean.GoodSearchListBean;
import net.telvevio.xiaobihuan.modules.home.bean.GoodsListRequestBean;
import net.telvevio.xiaobihuan.modules.home.view.ClassifyDialog;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.QuickOrderAdapter;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.QuickOrderAdapterBean;
import net.telvevio.xiaobihuan.modules.vinsearch.view.FilterDialog;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuickOrderActivity extends BaseActivityByGushi {
    private static final String TAG = "QuickOrderActivity";

    /**
     * 展示快速下单
     */
    public static final String SHOW_QUICK_ORDER = "quick_order";
    /**
     * 展示常购商品
     */
    public static final String SHOW_TARGET_PRODUCT = "target_product";
    /**
     * Intent extra key read once in initEventAndData; every show-type branch in this class
     * compares against the value stored from it.
     */
    public static final String INTENT_KEY_SHOW_TYPE = "show_type";

    //区分是快速下单还是常购商品
    private String currentShowType = SHOW_QUICK_ORDER;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rc_goods)
    RecyclerView rcGoods;
    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.ll_supplier)
    LinearLayout llSupplier;
    @BindView(R.id.tv_selected_store)
    TextView tvSelectedStore;

    //适配数据集合
    private List<QuickOrderAdapterBean> beans = new ArrayList<>();
    private MenuItem searchItem;

    /**
     * One request object is reused for every load, so keyword, category, brand and type filters
     * stay on it until replaced and each later load keeps them.
     */
    private GoodsListRequestBean requestBean = new GoodsListRequestBean();
    private FilterRequestBean filterRequestBean = new FilterRequestBean();
    /**
     * Null until a quick-order response or a supplier pick sets it; submit is refused while it is
     * empty, and it is sent with the goods, category and filter requests.
     */
    private String store_id = null;

    private static final int REQUEST_CODE_SELECT_SUPPLIER = 1001; //选择供应商 requestCode

    @BindView(R.id.keyWordEt)
    EditText keyWordEt;
    @BindView(R.id.searchBtn)
    TextView searchBtn;

    @Override
    protected int getLayout() {
        return R.layout.activity_quick_order;
    }

    @Override
    protected void initEventAndData() {
        currentShowType = getIntent().getStringExtra(INTENT_KEY_SHOW_TYPE);
        // A value matching neither constant leaves setToolBar uncalled, so the toolbar gets no
        // title.
        if (currentShowType.equals(SHOW_QUICK_ORDER)) {
            setToolBar(toolbar, "快速下单");
        } else if (currentShowType.equals(SHOW_TARGET_PRODUCT)) {
            setToolBar(toolbar, "常购商品");
        }
        // The adapter must exist before the first request, because the callback notifies it.
        initAdapter();
        getNetData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_add, menu);
        searchItem = menu.findItem(R.id.action_add);
        // The search action that opens SearchQuickOrderActivity is shown only in quick-order mode.
        if (currentShowType.equals(SHOW_QUICK_ORDER)) {
            searchItem.setVisible(true);
        } else if (currentShowType.equals(SHOW_TARGET_PRODUCT)) {
            searchItem.setVisible(false);
        }

        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // These VdsAgent calls report the click and its boolean result to the GrowingIO SDK; the
        // menu result returned is unchanged by them.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_add://点击搜索
                startActivity(new Intent(getContext(), SearchQuickOrderActivity.class));
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
        }

        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    private void initAdapter() {
        rcGoods.setLayoutManager(new LinearLayoutManager(this));
        quickOrderAdapter = new QuickOrderAdapter(this, beans);
        //设置item点击事件
        quickOrderAdapter.setOnItemCheckListener(new QuickOrderAdapter.MyOnItemCheckedListener() {
            @Override
            public void onItemChecked(View view, int position) {
                //选中状态反转
                beans.get(position).setChecked(!beans.get(position).isChecked());
                quickOrderAdapter.notifyDataSetChanged();
                showTotalPrice();
            }
        });
        rcGoods.setAdapter(quickOrderAdapter);
        quickOrderAdapter.setmPartValueChangeListener(new QuickOrderAdapter.MyPartValueChangeListener() {
            @Override
            public void onItemValue(int position) {
                showTotalPrice();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refreshing flag stops a second request while one is in flight; page 1 makes
                // the callback keep checked rows and replace the rest.
                if (!refreshing) {
                    page = 1;
                    refreshing = true;
                    getNetData();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!refreshing) {
                    refreshing = true;
                    // Page is advanced before the request; both callback paths step it back on
                    // failure, so the next load-more asks for the same page again.
                    page++;
                    getNetData();
                }
            }
        });

    }

    /**
     * Adds num × price over checked rows only, with a blank price counted as 0; e.g. checked rows
     * 3 × "12.5" and 1 × "" give 37.5, shown as "合计：￥37.50". Unchecked rows are still parsed but
     * not added.
     */
    private void showTotalPrice() {
        double allPrice = 0.00;
        for (int i = 0; i < beans.size(); i++) {
            QuickOrderAdapterBean quickOrderAdapterBean = beans.get(i);
            boolean isChecked = quickOrderAdapterBean.isChecked();
            int num = quickOrderAdapterBean.getNum();
            String price = quickOrderAdapterBean.getGoodPrice();
            if (TextUtils.isEmpty(price)) {
                price = "0";
            }
            //总价
            double countPrice = Double.valueOf(price);
            if (isChecked) {
                allPrice += num * countPrice;
            }

        }
        tvCountPrice.setText(String.format("合计：￥%1$s", formatNum(allPrice)));

    }

    /**
     * 格式化金钱
     */
    private String formatNum(double num) {
        // The "0.00" pattern always gives two decimals, e.g. 5 becomes "5.00" and 0 becomes
        // "0.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位，会以0补足.
        String p = decimalFormat.format(num);//format 返回的是字符串
        return p;
    }

    private void getNetData() {
        if (currentShowType.equals(SHOW_QUICK_ORDER)) {
            // Quick order sends orderstype "2", target product sends "1".
            requestBean.setOrderstype("2");
        } else if (currentShowType.equals(SHOW_TARGET_PRODUCT)) {
            requestBean.setOrderstype("1");
        }

        // The keyword is read from the box on every load, so refresh, load-more, category and
        // filter reloads also use whatever text is in it, even if search was not pressed.
        String s = keyWordEt.getText().toString().trim();
        requestBean.setKeyword(s);

        String token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        requestBean.setAccess_token(token);

        // City id comes from preferences with CommDatas.CITYID as default; Integer.valueOf needs
        // it to be numeric text.
        String cityId = SpUtil.getString(mContext, Constant.CITYID, CommDatas.CITYID);
        requestBean.setCity_id(Integer.valueOf(cityId));
        requestBean.setStore_id(store_id);
        requestBean.setPage(page);
        requestBean.setPagesize(pageSize + "");
        // startLoading is paired with stopLoading in both callback methods.
        startLoading();
        RetrofitHelper.getBaseApis().goodsearchlists(requestBean).enqueue(callback);
    }

    Callback<GoodSearchListBean> callback = new Callback<GoodSearchListBean>() {
        @Override
        public void onResponse(Call<GoodSearchListBean> call, Response<GoodSearchListBean> response) {
            // Spinners end and refreshing clears on every response, before the body is checked, so
            // a bad response still lets the next refresh run.
            stopLoading();
            refreshLayout();
            refreshing = false;
            // Only a present body with code 1000 counts as success; otherwise a page above 1 is
            // stepped back.
            if (response.body() != null && response.body().getCode() == 1000) {
                GoodSearchListBean bean = response.body();
                List<GoodSearchListBean.ResultBean.GoodsListBean> goodsList = bean.getResult().getGoodsList();
                if (page == 1) {
                    // On the first page, handleData leaves only the checked rows before the new
                    // goods are added.
                    handleData();
                }
                for (GoodSearchListBean.ResultBean.GoodsListBean goodsBean : goodsList
                ) {
                    QuickOrderAdapterBean adapterBean = new QuickOrderAdapterBean(goodsBean);
                    // On page 1, goods already in the list (the kept checked rows) are skipped, so
                    // a checked item stays at the top with its quantity and is not listed twice;
                    // later pages are appended without this check.
                    if (page == 1 && containsGoods(adapterBean.getGoods_id())) {
                        continue;
                    }
                    beans.add(adapterBean);
                }
                quickOrderAdapter.notifyDataSetChanged();

                // In quick-order mode each successful response overwrites store_id and the store
                // label with the response's store, including one picked on the supplier screen.
                if (!currentShowType.equals(SHOW_TARGET_PRODUCT)) {
                    GoodSearchListBean.ResultBean.StoreListBean storeList = bean.getResult().getStoreList();
                    store_id = storeList.getStore_id();
                    setStoreName(storeList.getStore_name());
                }
            } else if (page > 1) {
                page--;
            }
        }

        @Override
        public void onFailure(Call<GoodSearchListBean> call, Throwable t) {
            stopLoading();
            refreshLayout();
            refreshing = false;
            // Same step-back as the error branch, so a failed load-more retries the same page.
            if (page > 1) {
                page--;
            }
            t.printStackTrace();
            ToastUtil.show(QuickOrderActivity.this, "网络请求失败，请稍后重试");
        }
    };


    /**
     * Ends both the refresh and load-more animations; setLoadmoreFinished(false) keeps load-more
     * enabled, so another page can always be requested.
     */
    private void refreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();//传入false表示刷新失败
            refreshLayout.setLoadmoreFinished(false);//是否还有下一页
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * 记录选择的数据，刷新数据后，移除之前的数据，把选择的添加到第一个
     */
    private void handleData() {
        List<QuickOrderAdapterBean> datas = new ArrayList<>();
        for (QuickOrderAdapterBean quickOrderAdapterBean : beans) {
            if (quickOrderAdapterBean.isChecked()) {
                datas.add(quickOrderAdapterBean);
            }
        }
        beans.clear();
        beans.addAll(datas);
    }

    /**
     * Linear scan by goods id; TextUtils.equals also treats two null ids as equal.
     */
    private boolean containsGoods(String goodsId) {
        for (QuickOrderAdapterBean quickOrderAdapterBean : beans) {
            if (TextUtils.equals(quickOrderAdapterBean.getGoods_id(), goodsId)) {
                return true;
            }
        }
        return false;
    }

    //分页
    private int page = 1;
    private int pageSize = 10;
    private boolean refreshing = false;
    private QuickOrderAdapter quickOrderAdapter;
    private ClassifyDialog classifyDialog;
    FilterDialog filterDialog;

    private void testData() {
        beans.clear();
        for (int i = 0; i < 9; i++) {
            QuickOrderAdapterBean bean = new QuickOrderAdapterBean(true, "商品" + i, i + "", i);
            beans.add(bean);
        }
        quickOrderAdapter.notifyDataSetChanged();
    }


    //获取商品选中后的数据
    private String getGoodsInfo() {
        List<PartInfoBean> partList = new ArrayList<>();
        for (QuickOrderAdapterBean adapterBean : beans) {
            if (adapterBean.isChecked()) {
                int num = adapterBean.getNum();
                String goods_id = adapterBean.getGoods_id();
                PartInfoBean partInfoBean = new PartInfoBean();
                partInfoBean.setGoods_num(num);
                partInfoBean.setGoods_id(Integer.valueOf(goods_id));
                partList.add(partInfoBean);
            }
        }
        String parts = new Gson().toJson(partList);
        return parts;
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        if (TextUtils.isEmpty(store_id)) {
            ToastUtil.showShort(getContext(), "请选择店铺！");
            return;
        }
        String goodsInfo = getGoodsInfo();
        // "[]" is two characters long, so a length of 2 or less means no goods were checked.
        if (goodsInfo.length() <= 2) {
            ToastUtil.showShort(getContext(), "请选择商品！");
            return;
        }

        Navigate.startAffirmOrderPreActivity(this, store_id, goodsInfo);
    }

    @OnClick(R.id.tv_classify)
    public void onTvClassifyClicked() {
        tvFilter.setClickable(true);
        // The dialog is built once with the store id of that moment; refreshData passes the
        // current store id on every open.
        if (classifyDialog == null) {
            classifyDialog = new ClassifyDialog(this, store_id);
        }
        // The listener is set again on each open; the chosen category goes into both requests so
        // later filter options match it, then goods reload from page 1.
        classifyDialog.setMyItemOnClickListener(new ClassifyDialog.MyItemOnClickListener() {
            @Override
            public void onChildClick(String value) {
                requestBean.setGc_id(value);
                filterRequestBean.setGc_id(value);
                page = 1;
                getNetData();
            }

        });
        classifyDialog.show();
        VdsAgent.showDialog(classifyDialog);
        classifyDialog.refreshData(store_id);
    }

    @OnClick(R.id.tv_filter)
    public void onTvFilterClicked() {
        getFilterData();
    }


    /**
     * Filter options are requested for the current store and the category stored by the classify
     * dialog.
     */
    private void getFilterData() {
        startLoading();
        filterRequestBean.setStore_id(store_id);
        RetrofitHelper.getBaseApis().goodstypeclass(filterRequestBean).enqueue(filtercallback);
    }

    Callback<FilterResponseBean> filtercallback = new Callback<FilterResponseBean>() {
        @Override
        public void onResponse(Call<FilterResponseBean> call, Response<FilterResponseBean> response) {
            stopLoading();
            // A response without body or without code 1000 shows nothing.
            if (response.body() != null && response.body().getCode() == 1000) {
                FilterResponseBean bean = response.body();
                // The dialog opens only when the returned type list has more than one entry;
                // otherwise a "no filter data" toast is shown.
                if (bean != null && bean.getResult().getClassX().getType().size() > 1) {
                    // Built once and reused, with its listener attached only at creation.
                    if (filterDialog == null) {
                        filterDialog = new FilterDialog(QuickOrderActivity.this);
                        filterDialog.setMyOnFilterClickListener(myOnFilterClickListener);
                    }
                    filterDialog.setData(bean);
                    filterDialog.show();
                    VdsAgent.showDialog(filterDialog);
                } else {
                    ToastUtil.show(getContext(), "暂无过滤数据");
                }
            }
        }

        @Override
        public void onFailure(Call<FilterResponseBean> call, Throwable t) {
            stopLoading();
            t.printStackTrace();
            ToastUtil.show(QuickOrderActivity.this, "网络请求失败，请稍后重试");
        }
    };

    FilterDialog.MyOnFilterClickListener myOnFilterClickListener = new FilterDialog.MyOnFilterClickListener() {
        @Override
        public void onFilterClick(String brand_ids, List<GoodsListRequestBean.FilterType> type_ids) {
            // Chosen brand and type ids replace the earlier ones on the request, then goods reload
            // from page 1.
            requestBean.setBrand_ids(brand_ids);
            requestBean.setType_ids(type_ids);
            page = 1;
            getNetData();
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Listeners are cleared and dialogs dismissed so dialog events can no longer reach this
        // activity after it stops.
        if (classifyDialog != null) {
            classifyDialog.setMyItemOnClickListener(null);
            if (classifyDialog != null) {
                classifyDialog.dismiss();
            }
        }

        if (filterDialog != null) {
            filterDialog.setMyOnFilterClickListener(null);
            if (filterDialog != null) {
                filterDialog.dismiss();
            }
        }

    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @OnClick(R.id.searchBtn)
    public void searchBtn() {
        // A search restarts from page 1 with the current keyword and keeps earlier category and
        // filter choices.
        page = 1;
        getNetData();
    }

    @OnClick(R.id.ll_supplier)
    public void onViewClick() {
        // Opened for a result; the chosen store comes back through onActivityResult under this
        // request code.
        Navigate.startSupplierStoerListActivity(getContext(), REQUEST_CODE_SELECT_SUPPLIER, "select_supplier_for_single");
    }

    private void setStoreName(String storeName) {
        if (tvSelectedStore != null) {
            // An empty store name shows a prompt to pick a parts supplier by hand instead of
            // "已选择：" and a name.
            String name = TextUtils.isEmpty(storeName) ? "未自动匹配出报价商为您报价，请手动选择汽配商" : "已选择：" + storeName;
            tvSelectedStore.setText(name);
        }
    }

    /**
     * 接收 选择供应商之后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the supplier request with data is handled; the store id goes to
        // the filter request now and to requestBean in getNetData, then goods reload from page 1.
        if (resultCode == RESULT_OK && REQUEST_CODE_SELECT_SUPPLIER == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                page = 1;
                ShopEntity2 shopEntity = (ShopEntity2) data.getSerializableExtra("shopEntity");
                store_id = shopEntity.getStore_id();
                filterRequestBean.setStore_id(store_id);
                setStoreName(shopEntity.getStore_name());
                getNetData();
            }

        }
    }
}
