/*
 * Runs a purchase screen for wear parts that fit one chosen car: a category list on the left, a
 * goods list on the right, and a cart shown in a popup above the bottom bar. The car from the
 * launching intent drives a category request, whose reply starts the goods request. Each goods
 * reply rebuilds both lists and copies cart quantities back onto the goods rows. A quantity change
 * in a goods row updates the cart, the category badge and the totals. Changes made inside the cart
 * popup flow back the same way, and the brand, parameter and mileage filters only alter the fields
 * sent with the next goods request. Checkout turns the cart into an id|count string for
 * ConfirmOrderActivity.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.Logger;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.ClassifyAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.EasyDamageGoodsAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.EasyDamageShopCarAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.AttrLitBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BrandEntity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BrandFittlerBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClalissfiyResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartClassifyBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamageShopCarBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.GoodsListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.RequestWearListBen;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.TypeListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.WearListResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.BrandFilterDialog;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.MileageDialog;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.ParamFilterDialog;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.RepositoryFilterDialog;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle2.model.bean.EasyDamagePartCarBean;

/**
 * Screen state lives in three shared lists that adapters display directly: mList for categories,
 * mGoodsList for the current category's goods, and mShopCarList for the cart, which spans
 * categories.
 */
public class EasyDamagePartPurchaseActivity extends BaseActivityByGushi {

    private static final String TAG = "EasyDamagePartPurchaseActivity";
    /**
     * Request code passed with the car-style picker intent; onActivityResult reacts only to this
     * code together with RESULT_OK.
     */
    public static final int REQUEST_CODE_SELECT_CAY_STYLE_ACTIVITY = 2000;

    @BindView(R.id.toolbar2)
    Toolbar toolbar;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    @BindView(R.id.shopNum_view)
    ShopCircleView shopCircleView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_brand)
    TextView tvBrandFilter;
    @BindView(R.id.tv_repository)
    TextView tvRepositoryFilter;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.rootLayout)
    LinearLayout mRootLayout;
    @BindView(R.id.tv_shop_cat_tips)
    TextView tvShopCatTips;
    @BindView(R.id.tv_factory_name)
    TextView factoryNameTV;
    @BindView(R.id.tv_series_year)
    TextView seriesYearTV;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    /**
     * Created once in initPopuptWindow and reused on every popup show; it displays mShopCarList
     * directly.
     */
    private EasyDamageShopCarAdapter easyDamageShopCarAdapter;
    private EasyDamagePartCarBean easyDamagePartCarBean;
    /**
     * Taken from the current car bean and sent with every goods request, so it changes only when a
     * new car is chosen.
     */
    private String level_id;
    private ClassifyAdapter classifyAdapter;
    private EasyDamageGoodsAdapter easyDamageGoodsAdapter;
    /**
     * Each entry's number is the quantity badge for that category, and its check flag marks the
     * selected row.
     */
    ArrayList<EasyDamagePartClassifyBean> mList = new ArrayList<>();
    /**
     * Rebuilt on every goods reply; the first entry is a title row created with the constructor
     * (1, text), followed by the goods from stock_2.
     */
    ArrayList<EasyDamagePartBean> mGoodsList = new ArrayList<>();
    /**
     * Holds at most one entry per goods id as long as updates go through isExitInShopCar; entries
     * keep their goods_type so the category badge can be refreshed from the popup.
     */
    ArrayList<EasyDamageShopCarBean> mShopCarList = new ArrayList<>();
    /**
     * Opens the detail page for the goods id of the tapped row, with the page's bottom layout
     * hidden.
     */
    EasyDamageGoodsAdapter.MyOnItemClickListener myOnItemClickListener = new EasyDamageGoodsAdapter.MyOnItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            String goods_id = mGoodsList.get(postion).getGoods_id();
            Navigate.startGoodsDetialsActivity(getContext(), goods_id, GoodsDetialsActivity.PageType.GONE_BOTTOM_LAYOUT);
        }
    };
    private View parentView;
    private PopupWindow popupWindow;
    private RecyclerView mshopCarRecyclerView;
    /**
     * Set by the layout listener in keyboardShowing; it is only written and logged here.
     */
    private boolean isShowing;
    private View gray_back_view;
    private BrandFilterDialog brandFilterDialog;
    private RepositoryFilterDialog repositoryFilterDialog;
    private ParamFilterDialog paramFilterDialog;
    /**
     * Filled from a goods reply only while it is empty, and replaced by the brand dialog's result
     * so checked states survive reopening the dialog.
     */
    private List<BrandFittlerBean> brandList = new ArrayList<>();
    /**
     * Category code sent with every goods request and compared against each returned category to
     * decide which row is checked.
     */
    private int type_code = 2;//默认是易损件
    /**
     * Attribute definitions from the first goods reply after being cleared; the parameter dialog
     * also writes its selection state back here.
     */
    private List<AttrLitBean> attr_lit;
    /**
     * JSON array of the checked brands, or an empty string when none are checked; null until a
     * brand filter is applied.
     */
    private String brand_name;
    private String mileage;
    /**
     * JSON array of the chosen attribute values, built by paramFilterClickListener; empty when no
     * value is selected.
     */
    private String filter_json1;
    /**
     * Only the latest goods request is kept, and onStop cancels that one.
     */
    private Call<WearListResponseBean> partClassifyCall;
    /**
     * True from showPopuptWindow until the popup is dismissed; cleanShopCarData and
     * updateShopCarData do nothing while it is false.
     */
    private boolean popupWindowShow = false;

    /**
     * Layout resource used for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.easydamagepart_activity_purchase;
    }

    /**
     * Reads the required car bean from the intent extra "easyDamagePartCarBean" and dereferences
     * it at once, so launching without it fails. The popup and its cart adapter are built before
     * the lists, because the quantity callbacks reach into that adapter.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initEventAndData() {

        setToolBar(toolbar, "易损件");
        easyDamagePartCarBean = (EasyDamagePartCarBean) getIntent().getSerializableExtra("easyDamagePartCarBean");
        level_id = easyDamagePartCarBean.getLevel_id();
        showCarInforData(easyDamagePartCarBean);

        //判断键盘弹出
        keyboardShowing();
        // Builds the cart popup and its adapter up front so that addGoodToShopCar and
        // updateShopCarGood can notify it even before the popup is first shown.
        initPopuptWindow();

        //1)左侧分类列表
        classifyAdapter = new ClassifyAdapter(getContext(), mList);
        // A tap on a category resets that category's filters and reloads its goods.
        mListView.setOnItemClickListener(classifyOnItemClickListener);
        mListView.setAdapter(classifyAdapter);
        // Retrofit delivers this callback on the main thread after this method returns, so the
        // goods adapter assigned below already exists when the replies fill the lists.
        getClassifyData();
        //2)右侧商品列表
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // The goods list listens for quantity changes, which drive the cart and the category
        // badge, and for row taps, which open the detail page.
        mRecycleView.setLayoutManager(manager);
        easyDamageGoodsAdapter = new EasyDamageGoodsAdapter(mContext, mGoodsList);
        easyDamageGoodsAdapter.setValueChangeListener(goodListValeListener);
        easyDamageGoodsAdapter.setOnItemClickListner(myOnItemClickListener);
        mRecycleView.setAdapter(easyDamageGoodsAdapter);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        //3)购物车
        shopCircleView.setBackgroundColor(Color.RED);

    }

    /**
     * Copies name, id, price, current quantity and goods_type from a goods row into a new cart
     * entry. The caller checks isExitInShopCar first, so this appends only for an id that is not
     * yet in the cart.
     */
    private void addGoodToShopCar(EasyDamagePartBean curBean) {
        EasyDamageShopCarBean easyDamageShopCarBean = new EasyDamageShopCarBean();
        easyDamageShopCarBean.setName(curBean.getGoods_name());
        easyDamageShopCarBean.setGood_id(curBean.getGoods_id());
        easyDamageShopCarBean.setPrice(curBean.getGoods_price());
        easyDamageShopCarBean.setNumber(curBean.getGoodNumber());
        easyDamageShopCarBean.setGoods_type(curBean.getGoods_type());
        mShopCarList.add(easyDamageShopCarBean);
        if (easyDamageShopCarAdapter != null) {
            easyDamageShopCarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the quantity on every cart entry whose id matches, or removes the entry when value is
     * 0. After a removal the loop goes on at the next index, so the entry that moved into the
     * removed slot is not checked.
     */
    private void updateShopCarGood(String currentGoodId, int value) {
        for (int i = 0; i < mShopCarList.size(); i++) {
            EasyDamageShopCarBean easyDamageShopCarBean = mShopCarList.get(i);
            if (easyDamageShopCarBean.getGood_id().equals(currentGoodId)) {
                if (value == 0) {
                    mShopCarList.remove(i);
                } else {
                    easyDamageShopCarBean.setNumber(value);
                }
            }
        }
        if (easyDamageShopCarAdapter != null) {
            easyDamageShopCarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Scans the whole cart with no early exit and returns true if any entry has the given id.
     */
    private boolean isExitInShopCar(String currentGoodId) {
        boolean isExit = false;
        for (int i = 0; i < mShopCarList.size(); i++) {
            EasyDamageShopCarBean easyDamageShopCarBean = mShopCarList.get(i);
            String good_id = easyDamageShopCarBean.getGood_id();
            if (good_id.equals(currentGoodId)) {
                isExit = true;
            }
        }
        return isExit;
    }

    /**
     * Writes totalNumber as the badge of every category whose code matches and then redraws the
     * category list.
     */
    private void refreshClassDataByTypeCode(int currentTypeCode, int totalNumber) {
        for (int i = 0; i < mList.size(); i++) {
            EasyDamagePartClassifyBean easyDamagePartClassifyBean = mList.get(i);
            if (currentTypeCode == easyDamagePartClassifyBean.getType_code()) {
                easyDamagePartClassifyBean.setNumber(totalNumber);
            }
        }
        classifyAdapter.notifyDataSetChanged();
    }

    /**
     * 右侧商品列表中的商品总数
     */
    private int grtCurrentClassPartNumber() {
        // Sums goodNumber over every row of mGoodsList, title row included; because the list holds
        // one category's goods, the sum serves as that category's badge. For example, rows with 2
        // and 3 give 5.
        int totalValue = 0;
        for (int i = 0; i < mGoodsList.size(); i++) {
            EasyDamagePartBean goodsBean = mGoodsList.get(i);
            int goodNumber = goodsBean.getGoodNumber();
            totalValue = totalValue + goodNumber;
        }
        return totalValue;
    }


    /**
     * 数量变化
     */
    EasyDamageGoodsAdapter.ValueChangeListener goodListValeListener = new EasyDamageGoodsAdapter.ValueChangeListener() {
        // Runs when a goods row's quantity changes. The category badge is refreshed first from the
        // whole goods list, then the cart is updated in place or a new entry is added, and finally
        // the totals are redrawn.
        @Override
        public void onValeChange(View view, ImageView addImage, int position, int value) {
            if (popupWindow != null && popupWindow.isShowing()) {//弹出框适配器，数量变化不处理
                return;
            }

            // The adapter may report a position that no longer exists after a reload replaced
            // mGoodsList.
            if (position >= mGoodsList.size()) {
                Log.d(TAG, "商品数据异常");
                return;
            }

            EasyDamagePartBean curBean = mGoodsList.get(position);
            String goods_type = curBean.getGoods_type();

            if (goods_type == null) {
                ToastUtil.showShort(getContext(), "商品数据异常");
                return;
            }

            // goods_type must be a decimal integer string; any other text makes Integer.valueOf
            // throw.
            int currentTypeCode = Integer.valueOf(goods_type);

            //分类减值同时。上一个分类值也要减
            int totalNumber = grtCurrentClassPartNumber();
            Log.e(TAG, "onValeChange: totalNumber" + totalNumber);
            refreshClassDataByTypeCode(currentTypeCode, totalNumber);
            String currentGoodId = curBean.getGoods_id();
            if (currentGoodId == null) {
                ToastUtil.showShort(getContext(), "商品数据异常");
                return;
            }

            // An existing entry gets the new value, and a value of 0 removes it. A new entry
            // copies the row's current goodNumber.
            if (isExitInShopCar(currentGoodId)) {
                updateShopCarGood(currentGoodId, value);
            } else {
                addGoodToShopCar(curBean);
            }

            showShopCarNumberAndPrice();
        }
    };


    /**
     * 购物车数量有变化，则联动左侧
     */
    EasyDamageShopCarAdapter.ValueChangeListener shopCarValueListener = new EasyDamageShopCarAdapter.ValueChangeListener() {
        // Called by the cart adapter only while this listener is attached, which showPopuptWindow
        // does and the dismiss listener undoes.
        @Override
        public void onValeChange(View view, final int position, int value) {
            Log.d(TAG, "购物车值得变化 position===" + position);
            updateShopCarData(position, value);

            showShopCarNumberAndPrice();
        }

    };

    /**
     * Requests the category list; a successful reply rebuilds mList and then starts getWearList,
     * so the two requests always run in that order at startup.
     */
    private void getClassifyData() {
        startLoading();
        Call<ClalissfiyResponseBean> partClassify = RetrofitHelper.getBaseApis().getEasyDamagePartClassify("2");
        partClassify.enqueue(partClassifyCallback);
    }

    /**
     * Sends the car level, the selected category and all current filters; null filter fields are
     * passed as they are. Each call replaces partClassifyCall, so onStop can cancel only the
     * newest request.
     */
    private void getWearList() {
        startLoading();
        RequestWearListBen wearListBen = new RequestWearListBen();
        wearListBen.setLevel_id(level_id);
        wearListBen.setNopage("1");
        wearListBen.setType_code(type_code);
        wearListBen.setBrand_name(brand_name);
        wearListBen.setFilter_json1(filter_json1);
        wearListBen.setMileage(mileage);
        // The access token is read from shared preferences, and an empty string is sent when none
        // is stored.
        wearListBen.setAccessToken(SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        partClassifyCall = RetrofitHelper.getBaseApis().getEasyDamageWearList(wearListBen);
        partClassifyCall.enqueue(wearListCallback);


    }

    /**
     * Shows the car's factory name, or an empty text when it is empty, and a second line made of
     * the year style, the "款" suffix, a space and the sales name.
     */
    private void showCarInforData(EasyDamagePartCarBean easyDamagePartCarBean) {

        String factory_name = easyDamagePartCarBean.getFactory_name();
        String yearStyle = easyDamagePartCarBean.getYearStyle();
        String sales_name = easyDamagePartCarBean.getSales_name();

        factory_name = TextUtils.isEmpty(factory_name) ? "" : factory_name;

        factoryNameTV.setText(factory_name);
        seriesYearTV.setText(yearStyle + "款"+" "+sales_name);


    }

    /**
     * 易损件分类请求回调
     */
    Callback<ClalissfiyResponseBean> partClassifyCallback = new Callback<ClalissfiyResponseBean>() {
        // Only a body whose code is 1000 with a non-null result is applied; another code shows the
        // server message, and a null body only stops the loading indicator.
        @Override
        public void onResponse(Call<ClalissfiyResponseBean> call, Response<ClalissfiyResponseBean> response) {
            stopLoading();
            ClalissfiyResponseBean body = response.body();
            if (body != null && body.getCode() == 1000) {

                ClalissfiyResponseBean.ResultBean result = body.getResult();
                if (result != null) {
                    List<ClassfiyBean> list = result.getList();

                    // Rebuilds categories with zero badges and no check, and getWearList's reply
                    // rebuilds them again right after, this time with the check set.
                    mList.clear();

                    for (ClassfiyBean classfiyBean : list) {
                        String type_code = classfiyBean.getType_code();
                        String type_name = classfiyBean.getType_name();
                        // Each type_code must parse as an integer; a non-numeric code throws here
                        // and aborts the rebuild.
                        int type_code_int = Integer.valueOf(type_code);
                        String if_recommend = classfiyBean.getIf_recommend();
                        EasyDamagePartClassifyBean easyDamagePartClassifyBean = new EasyDamagePartClassifyBean(type_name, 0, type_code_int, if_recommend);
                        mList.add(easyDamagePartClassifyBean);
                    }

                    classifyAdapter.notifyDataSetChanged();

                    getWearList();//获取易损件信息

                }
            } else if (body != null) {
                SnackbarUtil.ShortSnackbar(toolbar, body.getMessage());
            }

        }

        @Override
        public void onFailure(Call<ClalissfiyResponseBean> call, Throwable t) {
            t.printStackTrace();
            stopLoading();
            SnackbarUtil.ShortSnackbar(toolbar, "请求失败");
        }
    };

    /**
     * 易损件列表请求回调
     */
    Callback<WearListResponseBean> wearListCallback = new Callback<WearListResponseBean>() {
        // Applies a goods reply: it rebuilds the categories, rebuilds the goods list with its
        // title row, restores cart quantities, and seeds the brand and attribute filter data.
        @Override
        public void onResponse(Call<WearListResponseBean> call, Response<WearListResponseBean> response) {
            stopLoading();
            WearListResponseBean body = response.body();
            if (body != null && body.getCode() == 1000) {

                WearListResponseBean.ResultBean result = body.getResult();
                if (result != null) {
                    List<TypeListBean> type_list = result.getType_list();

                    // Categories are rebuilt with zero badges on every reply, so badges count up
                    // again only from later quantity changes.
                    mList.clear();

                    for (TypeListBean classfiyBean : type_list) {
                        String type_code = classfiyBean.getType_code();
                        String type_name = classfiyBean.getType_name();
                        int type_code_int = Integer.valueOf(type_code);
                        String if_recommend = classfiyBean.getIf_recommend();
                        EasyDamagePartClassifyBean easyDamagePartClassifyBean = new EasyDamagePartClassifyBean(type_name, 0, type_code_int, if_recommend);
                        // Only the category whose code equals the current type_code is checked;
                        // after cleanAllFilte sets type_code to 0, a row is checked only if the
                        // server returns code 0.
                        if (EasyDamagePartPurchaseActivity.this.type_code == type_code_int) {
                            easyDamagePartClassifyBean.setCheck(true);
                        } else {
                            easyDamagePartClassifyBean.setCheck(false);
                        }
                        mList.add(easyDamagePartClassifyBean);
                    }

                    classifyAdapter.notifyDataSetChanged();

                    GoodsListBean goods_list = result.getGoods_list();
                    // goods_list and stock_2 are dereferenced without null checks, so a reply
                    // lacking them throws here.
                    GoodsListBean.Stock2Bean stock_2 = goods_list.getStock_2();
                    List<EasyDamagePartBean> list = stock_2.getList();

                    mGoodsList.clear();

                    if (list != null && list.size() > 0) {

                        // The title row comes first, so goods positions in the adapter are offset
                        // by one from the server list.
                        EasyDamagePartBean stock2eTitle = new EasyDamagePartBean(1, "供应商库存");
                        mGoodsList.add(stock2eTitle);

                        for (int i = 0; i < list.size(); i++) {
                            EasyDamagePartBean partBean = list.get(i);
                            mGoodsList.add(partBean);
                        }

                        // Copies cart quantities onto the freshly loaded rows, so goods already in
                        // the cart show their counts after any reload or filter change.
                        matchShopCarAndClassData();
                    }

                    easyDamageGoodsAdapter.notifyDataSetChanged();

                    // The brand list is filled only while it is empty, which keeps the dialog's
                    // checked states across filter reloads; a category tap clears it so the next
                    // reply refills it.
                    if (brandList != null && brandList.isEmpty()) {
                        List<BrandFittlerBean> list1 = result.getBrand_list().getNoinitial_list();
                        brandList.clear();
                        if (list1 != null && list1.size() > 0) {
                            brandList.addAll(list1);
                        }
                    }

                    // attr_lit is taken from a reply only while it is null, so selection states
                    // set by the parameter dialog survive later reloads.
                    if (attr_lit == null) {
                        attr_lit = result.getAttr_lit();
                    }

                }
            } else {
                if (body != null) {
                    ToastUtil.showShort(getContext(), body.getMessage());
                }
            }

        }

        @Override
        public void onFailure(Call<WearListResponseBean> call, Throwable t) {
            t.printStackTrace();
            stopLoading();
            ToastUtil.showShort(getContext(), "请求失败");
        }
    };
    /**
     * Switching category clears the brand and attribute data so the next goods reply supplies the
     * new category's options; brand_name, filter_json1 and mileage keep their values and are still
     * sent.
     */
    private AdapterView.OnItemClickListener classifyOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //筛选条件清除掉
            if (brandList != null) {
                brandList.clear();
            }

            if (attr_lit != null) {
                attr_lit = null;
            }

            // Exactly one row, the tapped one, ends up checked.
            for (int i = 0; i < mList.size(); i++) {
                if (i == position) {
                    mList.get(i).setCheck(true);
                } else {
                    mList.get(i).setCheck(false);
                }
            }
            classifyAdapter.notifyDataSetChanged();

            EasyDamagePartClassifyBean classifyBean = mList.get(position);
            //分类选择对此其它附加条件有影响
            type_code = classifyBean.getType_code();
            // Reloads goods for the newly selected category code.
            getWearList();
        }
    };

    /**
     * 显示购物车商品数量和总价
     */
    private void showShopCarNumberAndPrice() {


        // Totals run over the whole cart, across categories. For example, 2 × "12.50" plus 1 × an
        // empty price (read as "0.00") gives 25.0 and a count of 3.
        double classAllPrice = 0;
        int totalNumber = 0;
        for (int i = 0; i < mShopCarList.size(); i++) {
            EasyDamageShopCarBean easyDamageShopCarBean = mShopCarList.get(i);
            int number = easyDamageShopCarBean.getNumber();
            String price = easyDamageShopCarBean.getPrice();
            // An empty price counts as zero; a non-numeric price makes Double.valueOf throw.
            if (TextUtils.isEmpty(price)) {
                price = "0.00";
            }
            classAllPrice = classAllPrice + number * Double.valueOf(price);
            totalNumber = totalNumber + number;
        }

        // A positive count shows the red badge and the blue cart icon; zero hides the badge and
        // greys the icon.
        if (totalNumber > 0) {
            shopCircleView.setText(totalNumber + "");
            shopCircleView.setTextColor(Color.WHITE);
            shopCircleView.setVisibility(View.VISIBLE);
            ivShopCar.setBackground(getResources().getDrawable(R.drawable.gouwu_blue));
        } else {

            shopCircleView.setVisibility(View.GONE);

            ivShopCar.setBackground(getResources().getDrawable(R.drawable.gouwu_gray));

        }
        // The double is concatenated as it is, so 25.0 shows as "￥25.0" and no rounding to two
        // places is done.
        tvPrice.setText("￥" + classAllPrice);
    }

    /**
     * 判断键盘是否弹起
     */
    private void keyboardShowing() {
        // Checks after each layout pass how much shorter the root layout is than its window root
        // view.
        final View activityRootView = findViewById(R.id.rootLayout);
        ViewTreeObserver viewTreeObserver = activityRootView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // For example, with a 2340 px window root and a 1500 px layout the difference is
                // 840 px, which exceeds 200 dp at density 3 (600 px), so isShowing becomes true.
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                if (heightDiff > dpToPx(EasyDamagePartPurchaseActivity.this, 200)) {

                    isShowing = true;
                    Log.e(TAG, "键盘显示isShowing==" + isShowing);

                    // While the cart popup is open, the gray backdrop is hidden when the height
                    // gap is over the threshold and shown again when it falls back.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        if (gray_back_view != null) {
                            gray_back_view.setVisibility(View.GONE);
                        }
                    }
                } else {
                    isShowing = false;

                    Log.e(TAG, "键盘显示isShowing==" + isShowing);

                    if (popupWindow != null && popupWindow.isShowing()) {
                        if (gray_back_view != null) {
                            gray_back_view.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        });
    }

    /**
     * 提交订单
     */
    @OnClick(R.id.tv_topay)
    public void onTopaylicked() {

        // An empty cart stops checkout with a toast; mShopCarList is created with the activity, so
        // the null test never fails.
        if (mShopCarList != null && mShopCarList.size() <= 0) {
            ToastUtil.showShort(getContext(), "购物车为空！");
            return;
        }
        // The cart is sent as one string built by getGoodInfors.
        String goodsinfos = getGoodInfors();

        Log.e(TAG, "goodsInfos-----" + goodsinfos);
        Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
        // The target screen receives the type "4", the goods string and its title through these
        // extras.
        intent.putExtra("type", "4");//易损件
        intent.putExtra("goods_info", goodsinfos);
        intent.putExtra("itemName", "确认订单");
        startActivity(intent);
    }

    private String getGoodInfors() {

        // Joins entries as id|count separated by commas with no trailing comma; for example (11,
        // 2) and (12, 1) give "11|2,12|1", and an empty cart gives an empty string.
        String goodinfo = "";
        for (int i = 0; i < mShopCarList.size(); i++) {
            EasyDamageShopCarBean easyDamageShopCarBean = mShopCarList.get(i);
            String good_id = easyDamageShopCarBean.getGood_id();
            int number = easyDamageShopCarBean.getNumber();
            if (i == mShopCarList.size() - 1) {
                goodinfo = goodinfo + good_id + "|" + number;
            } else {
                goodinfo = goodinfo + good_id + "|" + number + ",";
            }
        }

        return goodinfo;
    }

    /**
     * Returns true if any goods row has the given id; calling equals on the argument lets rows
     * with a null id, such as the title row, simply not match.
     */
    private boolean isExitInGoodList(String currentGoodId) {
        boolean isExit = false;
        for (int i = 0; i < mGoodsList.size(); i++) {
            EasyDamagePartBean easyDamagePartBean = mGoodsList.get(i);
            String good_id = easyDamagePartBean.getGoods_id();
            if (currentGoodId.equals(good_id)) {
                isExit = true;
            }
        }
        return isExit;
    }

    /**
     * Sets the quantity on every goods row with the given id and then redraws the goods list.
     */
    private void updateGoodListGood(String currentGoodId, int value) {
        for (int i = 0; i < mGoodsList.size(); i++) {
            EasyDamagePartBean easyDamagePartBean = mGoodsList.get(i);
            String good_id = easyDamagePartBean.getGoods_id();
            if (currentGoodId.equals(good_id)) {
                easyDamagePartBean.setGoodNumber(value);
            }
        }
        if (easyDamageGoodsAdapter != null) {
            easyDamageGoodsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 清空购物车
     */
    private void cleanShopCarData() {

        // Does nothing unless the popup has been shown and not yet dismissed.
        if (!popupWindowShow) {
            return;
        }

        // Empties the cart, zeroes every goods row and every category badge in turn; the caller
        // redraws the totals afterwards.
        mShopCarList.clear();
        easyDamageShopCarAdapter.notifyDataSetChanged();
        //商品数量清零
        for (int i = 0; i < mGoodsList.size(); i++) {
            EasyDamagePartBean goodsBean = mGoodsList.get(i);
            goodsBean.setGoodNumber(0);
        }

        easyDamageGoodsAdapter.notifyDataSetChanged();

        for (int i = 0; i < mList.size(); i++) {
            EasyDamagePartClassifyBean easyDamagePartClassifyBean = mList.get(i);
            easyDamagePartClassifyBean.setNumber(0);
        }

        classifyAdapter.notifyDataSetChanged();

    }

    /**
     * 购物车中商品数量变化后，同步右侧商品和左侧分类
     */
    private void updateShopCarData(int position, int value) {

        // Mirrors a quantity change made inside the cart popup onto the cart, the goods rows and
        // the category badge, and does nothing once the popup has been dismissed.
        if (!popupWindowShow) {
            return;
        }

        Log.d(TAG, "popupWindowShow====" + popupWindowShow);
        Log.d(TAG, "popupWindow.isShowing()-->" + popupWindow.isShowing());

        //校验
        if (position >= mShopCarList.size()) {
            Log.d(TAG, "购物车商品数据异常");
            return;
        }
        // The entry is kept in a local before any removal, so its id and type can still be read
        // after it leaves the cart.
        EasyDamageShopCarBean easyDamageShopCarBean = mShopCarList.get(position);

        // A value of 0 removes the entry; notifyItemRangeChanged rebinds the rows after it so
        // their stored positions match their new indexes.
        if (value == 0) {
            mShopCarList.remove(position);
            easyDamageShopCarAdapter.notifyItemRemoved(position);
            easyDamageShopCarAdapter.notifyItemRangeChanged(position, mShopCarList.size() - position);
        } else {
            easyDamageShopCarBean.setNumber(value);
            // notifyItemChanged is posted to the next main-loop pass, so the adapter is not
            // notified while the callback from the bound row is still running.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    easyDamageShopCarAdapter.notifyItemChanged(position);
                }
            });
        }

        String shopCareGoodId = easyDamageShopCarBean.getGood_id();
        Log.d(TAG, "shopCareGoodId==" + shopCareGoodId);
        Log.d(TAG, "value==" + value);

        if (shopCareGoodId == null) {
            ToastUtil.showShort(getContext(), "购物车商品数据异常");
            return;
        }

        //2.右侧商品处理
        for (int i = 0; i < mGoodsList.size(); i++) {
            // Only goods in the currently loaded category can match; cart entries from other
            // categories leave the goods list untouched.
            EasyDamagePartBean goodsBean = mGoodsList.get(i);
            String id = goodsBean.getGoods_id();
            if (shopCareGoodId.equals(id)) {
                goodsBean.setGoodNumber(value);
                Log.d(TAG, "tock2Bean.setGoodNumber(value)==" + value);
            }
        }

        if (easyDamageGoodsAdapter != null) {
            easyDamageGoodsAdapter.notifyDataSetChanged();
        }

        //3.分类处理

        String shopCareGoodType = easyDamageShopCarBean.getGoods_type();

        if (shopCareGoodType == null) {
            ToastUtil.showShort(getContext(), "购物车商品数据异常");
            return;
        }

        // goods_type must parse as an integer, as in the goods-row listener.
        int currentTypeCode = Integer.valueOf(shopCareGoodType);

        //分类减值同时。上一个分类值也要减
        int totalNumber = grtCurrentClassPartNumber();
        // The badge value comes from the goods list now on screen and is written to the category
        // of the cart entry.
        Log.d(TAG, "onValeChange: totalNumber=" + totalNumber);

        // An empty cart forces every goods row and the category badge to 0, whatever the goods
        // list held.
        if (mShopCarList.size() == 0) {
            for (int i = 0; i < mGoodsList.size(); i++) {
                EasyDamagePartBean goodsBean = mGoodsList.get(i);
                goodsBean.setGoodNumber(0);
            }
            refreshClassDataByTypeCode(currentTypeCode, 0);
        } else {
            refreshClassDataByTypeCode(currentTypeCode, totalNumber);
        }
    }

    //创建弹出框
    private void initPopuptWindow() {

        // The tips view starts INVISIBLE rather than GONE, so it is still laid out and its
        // measured height is ready when showPopuptWindow reads it.
        tvShopCatTips.setVisibility(View.INVISIBLE);

        // The popup content is inflated once here and reused; no parent is given because the
        // PopupWindow hosts it.
        parentView = getContext().getLayoutInflater().inflate(R.layout.easy_damage_part_shop_car_popwindow, null, false);
        // The popup fills the window and is not focusable.
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        // Resize mode lets the popup shrink when the soft keyboard opens, which the keyboard
        // listener pairs with hiding the backdrop.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mshopCarRecyclerView = (RecyclerView) parentView.findViewById(R.id.recycle_view);

        gray_back_view = parentView.findViewById(R.id.gray_back_view);
        // The backdrop is half transparent, and a tap on it closes the popup.
        gray_back_view.setAlpha(0.5f);
        gray_back_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    tvShopCatTips.setVisibility(View.INVISIBLE);
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mshopCarRecyclerView.setLayoutManager(manager);
        // The cart adapter is bound to mShopCarList itself, so any change to that list shows after
        // a notify call.
        easyDamageShopCarAdapter = new EasyDamageShopCarAdapter(getContext(), mShopCarList);
        mshopCarRecyclerView.setAdapter(easyDamageShopCarAdapter);
        easyDamageShopCarAdapter.setValueChangeListener(shopCarValueListener);

        // Any touch reaching the popup's root closes it. Returning false lets the event carry on
        // to other handlers.
        parentView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    tvShopCatTips.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });

        // On every dismissal the guard flag is cleared and the cart listener detached, so cart
        // changes are ignored until the popup is shown again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindowShow = false;
                tvShopCatTips.setVisibility(View.INVISIBLE);
                easyDamageShopCarAdapter.setValueChangeListener(null);
            }
        });

        //清空购物车
        TextView tvClean = (TextView) parentView.findViewById(R.id.tv_shopcar_clear);
        // Clears the cart and its links, then redraws the totals; cleanShopCarData's guard holds
        // here because the button is reachable only while the popup is open.
        tvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanShopCarData();
                showShopCarNumberAndPrice();
            }
        });
    }

    /**
     * The bottom bar toggles the cart popup: it closes it when open and shows it above the bar
     * otherwise.
     */
    @OnClick(R.id.ll_bottom)
    public void onViewClicked() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            tvShopCatTips.setVisibility(View.INVISIBLE);
        } else {
            showPopuptWindow(llBottom);
        }
    }

    //弹出框，相对于View的显示位置
    protected void showPopuptWindow(View anchorView) {

        // The flag is set before the popup is visible, which allows cleanShopCarData and
        // updateShopCarData to act while it is open.
        popupWindowShow = true;

        tvShopCatTips.setVisibility(View.VISIBLE);

        // The tips height sets both the popup's height reduction and its vertical offset below.
        int tips_height = tvShopCatTips.getMeasuredHeight();

        // 更新popupWindow的数据和位置
        if (easyDamageShopCarAdapter != null) {
            // Reattaches the listener that the dismiss listener removed.
            easyDamageShopCarAdapter.setValueChangeListener(shopCarValueListener);

            // 移除数量为0的商品，倒序遍历避免删除后跳过元素
            for (int i = mShopCarList.size() - 1; i >= 0; i--) {
                // Entries whose quantity is 0 are dropped, walking backwards so a removal does not
                // shift entries that are still to be checked.
                EasyDamageShopCarBean easyDamageShopCarBean = mShopCarList.get(i);
                if (easyDamageShopCarBean.getNumber() == 0) {
                    mShopCarList.remove(i);
                }
            }
            easyDamageShopCarAdapter.notifyDataSetChanged();
        }

        // 获取自身的长宽高
        parentView.measure(0, 0);
        int popupHeight = parentView.getMeasuredHeight();
        int popupWidth = parentView.getMeasuredWidth();

        int[] location = new int[2];
        // Only the anchor's on-screen y is used: the popup runs from the tips height down to the
        // anchor's top edge.
        anchorView.getLocationOnScreen(location);
        //pos[0] : x轴方向的距离；pos[1] : y轴方向的距离
        int top = location[1];


        // For example, with the bar's top at 1800 px and tips 60 px high, the popup gets height
        // 1740 px.
        popupWindow.setHeight(top - tips_height);

        // The y offset simplifies to tips_height, 60 px in the example above, so the popup's
        // bottom edge meets the bar's top.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, top - (top - tips_height));

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     * @param width   未使用
     */
    public void setBackgroundAlpha(float bgAlpha, int width) {
        // Applies bgAlpha to the whole activity window and turns on dimming behind it for any
        // value other than exactly 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * dp转px.
     */
    public float dpToPx(Activity activity, float dp) {
        // Uses the display density; for example, 200 dp at density 2.75 gives 550 px.
        float valueInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
        return valueInPixels;
    }


    /**
     * 选择里程
     */
    @OnClick(R.id.tv_mileage)
    public void onMileageClicked() {

        // A new dialog is made on each tap; only the confirm callback changes state.
        MileageDialog mileageDialog = new MileageDialog(getContext());
        mileageDialog.setOnClickMileageListener(new MileageDialog.OnClickMileageListener() {
            @Override
            public void onConformClick(String yourMile) {

                // A non-empty mileage is sent as entered and shown with a km suffix; an empty one
                // clears the filter and restores the label.
                if (!TextUtils.isEmpty(yourMile)) {
                    tvMileage.setText(yourMile + "km");
                    mileage = yourMile;
                } else {
                    mileage = "";
                    tvMileage.setText("里程");
                }
                // Reloads goods on every confirm, even when the mileage is unchanged.
                getWearList();
            }

            @Override
            public void onCancleClick(String yourMile) {

            }
        });

        mileageDialog.show();
    }

    /**
     * 按品牌筛选
     */
    @OnClick(R.id.tv_brand)
    public void onBrandFilter() {
        // Brand data comes from a goods reply, so the dialog cannot open before one has arrived.
        if (brandList == null || brandList.size() == 0) {
            ToastUtil.show(getContext(), "品牌数据为空！");
            return;
        }

        // Any earlier dialog is detached and closed before a new one is made, so no two brand
        // dialogs exist at once.
        if (brandFilterDialog != null) {
            brandFilterDialog.setBrandOnFilterClickListener(null);
            brandFilterDialog.dismiss();
            brandFilterDialog = null;
        }

        brandFilterDialog = new BrandFilterDialog(getContext());
        brandFilterDialog.setBrandOnFilterClickListener(brandFilterClickListener);
        brandFilterDialog.setDataFromSearch(brandList);
        brandFilterDialog.show();
    }


    /**
     * Receives the full brand list with its check states, stores it as brandList, and turns the
     * checked brands into the JSON filter and the label text.
     */
    BrandFilterDialog.BrandFilterClickListener brandFilterClickListener = new BrandFilterDialog.BrandFilterClickListener() {
        @Override
        public void onFilterClick(List<BrandFittlerBean> brandList) {
            StringBuffer sb = new StringBuffer();
            // Copying into the field keeps the checked states for the next time the dialog opens;
            // the parameter name shadows the field, hence the qualified access.
            EasyDamagePartPurchaseActivity.this.brandList.clear();
            EasyDamagePartPurchaseActivity.this.brandList.addAll(brandList);
            // For example, brands A and B checked give a JSON array of two BrandEntity objects and
            // the label "A,B".
            List<BrandEntity> brandLits1 = new ArrayList<>();
            for (int i = 0; i < EasyDamagePartPurchaseActivity.this.brandList.size(); i++) {
                BrandFittlerBean brandFittlerBean = EasyDamagePartPurchaseActivity.this.brandList.get(i);
                String brand_name = brandFittlerBean.getBrand_name();
                boolean check = brandFittlerBean.getCheck();
                if (check) {
                    BrandEntity brandEntity = new BrandEntity(brand_name);
                    brandLits1.add(brandEntity);
                    sb.append(brandEntity.getBrand_name() + ",");
                }
            }

            if (brandLits1.size() > 0) {
                Gson gson = new Gson();
                brand_name = gson.toJson(brandLits1);
                Logger.d("EasyDamagePartSearchActivity", "brandFilterClickListener onFilterClick " + brand_name);
                // Removes the trailing comma; any checked name adds at least one character and a
                // comma, so the length test passes whenever a brand is checked.
                if (sb != null && sb.length() > 1) {
                    sb.deleteCharAt(sb.lastIndexOf(","));
                }
                tvBrandFilter.setText(sb);
                getWearList();
            } else {
                // No checked brand clears the filter with an empty string and restores the label
                // before reloading.
                brand_name = "";
                tvBrandFilter.setText("品牌");
                getWearList();
            }
        }
    };

    @OnClick(R.id.tv_repository)
    public void onRepositoryFilter() {
        // Any earlier dialog is closed and replaced; no filter listener is set here, so this
        // dialog does not change the request.
        if (repositoryFilterDialog != null) {
            repositoryFilterDialog.dismiss();
            repositoryFilterDialog = null;
        }

        repositoryFilterDialog = new RepositoryFilterDialog(getContext());

        repositoryFilterDialog.show();
    }


    @OnClick(R.id.tv_filter)
    public void onParamFilter() {
        // Attribute data comes from a goods reply, so this filter needs one to have arrived since
        // the last category change.
        if (attr_lit == null || attr_lit.size() == 0) {
            ToastUtil.show(getContext(), "筛选数据为空！");
            return;
        }

        // Any earlier dialog is detached and closed first, so only one parameter dialog exists at
        // a time.
        if (paramFilterDialog != null) {
            paramFilterDialog.setOnFilterClickListener(null);
            paramFilterDialog.dismiss();
            paramFilterDialog = null;
        }

        paramFilterDialog = new ParamFilterDialog(getContext());
        paramFilterDialog.setOnFilterClickListener(paramFilterClickListener);
        paramFilterDialog.setDataFrom(attr_lit);
        paramFilterDialog.show();
    }

    /**
     * Stores the dialog's list with its selection flags as attr_lit, then builds a reduced copy
     * with only the selected values for the request.
     */
    ParamFilterDialog.OnFilterClickListener paramFilterClickListener = new ParamFilterDialog.OnFilterClickListener() {
        @Override
        public void onFilterClick(List<AttrLitBean> attr_lit) {
            EasyDamagePartPurchaseActivity.this.attr_lit = attr_lit;
            StringBuffer sb = new StringBuffer();
            List<AttrLitBean> attr_lit_new = new ArrayList<>();

            for (AttrLitBean attrLitBean : EasyDamagePartPurchaseActivity.this.attr_lit) {
                List<Boolean> selected = attrLitBean.getSelected();
                List<String> key_value = attrLitBean.getKey_value();
                // Each copy keeps the key name and code and only the values whose selected flag is
                // true; selected and key_value are read by the same index.
                AttrLitBean attrLitBeanNew = new AttrLitBean();
                List<String> key_value_new = new ArrayList<>();
                attrLitBeanNew.setKey_name(attrLitBean.getKey_name());
                attrLitBeanNew.setKey_code(attrLitBean.getKey_code());
                // For example, values [a, b, c] with flags [true, false, true] give [a, c] and
                // append "a,c," to the label.
                for (int i = 0; i < selected.size(); i++) {
                    Boolean aBoolean = selected.get(i);
                    if (aBoolean) {
                        String s = key_value.get(i);
                        key_value_new.add(s);
                        sb.append(s + ",");
                    }
                }

                // An attribute with no selected value is left out of the JSON.
                if (key_value_new.size() > 0) {
                    attrLitBeanNew.setKey_value(key_value_new);
                    attr_lit_new.add(attrLitBeanNew);
                }


            }
            // With at least one value selected, the JSON becomes filter_json1 and the label shows
            // the values without the last comma.
            if (attr_lit_new.size() > 0) {
                Gson gson = new Gson();
                filter_json1 = gson.toJson(attr_lit_new);
                Logger.d("EasyDamagePartSearchActivity", "paramFilterClickListener onFilterClick filter_json1= " + filter_json1);
                if (sb != null && sb.length() > 1) {
                    sb.deleteCharAt(sb.lastIndexOf(","));
                }
                tvFilter.setText(sb.toString());
                getWearList();
            } else {
                // With nothing selected the filter is cleared to an empty string and the label
                // restored, and goods are reloaded either way.
                filter_json1 = "";
                tvFilter.setText("筛选");
                getWearList();
            }
        }
    };

    /**
     * Detaches and closes every open filter dialog and cancels the newest goods request when the
     * screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (brandFilterDialog != null) {
            brandFilterDialog.setBrandOnFilterClickListener(null);
            brandFilterDialog.dismiss();
            brandFilterDialog = null;
        }
        if (repositoryFilterDialog != null) {
            repositoryFilterDialog.setOnRepositoryFilterClickListener(null);
            repositoryFilterDialog.dismiss();
            repositoryFilterDialog = null;
        }

        if (paramFilterDialog != null) {
            paramFilterDialog.setOnFilterClickListener(null);
            paramFilterDialog.dismiss();
            paramFilterDialog = null;
        }

        // Only the wear-list call is kept, so this is the one request that can be cancelled here.
        if (partClassifyCall != null) {
            partClassifyCall.cancel();
        }
    }

    /**
     * Clears the old car's state before picking a new car: category badges, goods, cart and totals
     * are reset, and the filters are cleared through cleanAllFilte.
     */
    @OnClick(R.id.tv_replace_car_style)
    public void replace_car_styleClicked() {

        //先清理数据
        for (EasyDamagePartClassifyBean classifyBean : mList) {
            // Zeroes each category's badge while keeping the category rows themselves.
            classifyBean.setNumber(0);
        }
        classifyAdapter.notifyDataSetChanged();

        mGoodsList.clear();
        easyDamageGoodsAdapter.notifyDataSetChanged();

        mShopCarList.clear();
        easyDamageShopCarAdapter.notifyDataSetChanged();

        // Resets category and filter fields so the next goods request starts without the old car's
        // filters.
        cleanAllFilte();
        showShopCarNumberAndPrice();
        Intent intent = new Intent();
        // The picker is started by action string rather than by class; its reply comes back in
        // onActivityResult.
        intent.setAction("android.intent.action.EasyDamagePartSelectCayStyleActivity");
        startActivityForResult(intent, REQUEST_CODE_SELECT_CAY_STYLE_ACTIVITY);
    }

    private void cleanAllFilte() {
        // type_code becomes 0, and the next goods request is sent with that code.
        type_code = 0;
        brand_name = null;
        filter_json1 = null;
        mileage = null;
        tvMileage.setText("里程");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on an OK result with data; the bean extra is then dereferenced at once, so a
        // result without it throws.
        if (REQUEST_CODE_SELECT_CAY_STYLE_ACTIVITY == requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                easyDamagePartCarBean = (EasyDamagePartCarBean) data.getSerializableExtra("easyDamagePartCarBean");
                level_id = easyDamagePartCarBean.getLevel_id();
                // The new car's level_id is used by the reload that follows, and the category list
                // is refreshed from that reply.
                showCarInforData(easyDamagePartCarBean);
                getWearList();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers of this activity.
        ButterKnife.bind(this);
    }

    /**
     * 左侧分类与右侧商品列表核对数据
     */
    private void matchShopCarAndClassData() {
        // For each cart entry, copies its quantity onto any goods row with the same id; category
        // badges are not touched here.
        if (mShopCarList != null && mShopCarList.size() > 0) {
            for (int i = 0; i < mShopCarList.size(); i++) {
                EasyDamageShopCarBean easyDamageShopCarBean = mShopCarList.get(i);
                String good_id = easyDamageShopCarBean.getGood_id();
                int number = easyDamageShopCarBean.getNumber();

                for (int j = 0; j < mGoodsList.size(); j++) {
                    EasyDamagePartBean goodsBean = mGoodsList.get(j);
                    // A cart entry with a null id would throw here, because equals is called on
                    // the cart id.
                    if (good_id.equals(goodsBean.getGoods_id())) {
                        goodsBean.setGoodNumber(number);
                    }
                }

            }
        }
    }
}
