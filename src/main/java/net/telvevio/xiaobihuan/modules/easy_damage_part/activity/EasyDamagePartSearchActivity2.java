/*
 * Searches wear parts for one car model and shows the goods grouped by category in an expandable
 * list inside a pull-to-refresh scroll view. The filter state lives in fields: level id and car
 * name, category, chosen brands, the in-stock switch, tyre spec, price bounds and keywords. Most
 * filter changes end in reload, which returns to page 1, redraws the drawer labels and removable
 * tags through showFilters, and calls getWearList. Category, brand, tyre and VIN choices come back
 * from other screens through onActivityResult, and voice input arrives as an EventBus event.
 * getWearList builds one request from every field and either replaces or extends goodsGroups,
 * depending on the page.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.minovel.EtoVinActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.event.VoiceEvent;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.VoiceDialogActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.GoodsAdapter2;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.AttrLitBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListByInitialBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.CarmodelAdaptCorrectBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean2;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.GoodsListBean2;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.HotBrandResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.RequestWearListBen;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.SelectedTagAdapterBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.WearListResponseBean2;
import net.telvevio.xiaobihuan.modules.easy_damage_part.enums.SelectedTagType;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.RangeSelectionView;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarFrameFromUdataResponseBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 企业专享易损件查询：按车型、类目树、品牌、有货、轮胎规格和价格区间查商品，商品按类目分组
 */
public class EasyDamagePartSearchActivity2 extends BaseActivityByGushi {
    /**
     * Request codes for startActivityForResult. onActivityResult pairs each one with the result
     * code it expects: 100 for category, 211 for brands, and RESULT_OK for tyre and VIN.
     */
    private static final int REQUEST_CLASSIFY = 1;
    private static final int REQUEST_SELECT_BRAND = 2;
    private static final int REQUEST_TYRE = 3;
    private static final int REQUEST_VIN_SCAN = 4;
    private static final int CLASSIFY_RESULT_CODE = 100;
    private static final int BRAND_SELECT_RESULT_CODE = 211;
    /**
     * Page size sent with each list request. Pages count from 1.
     */
    private static final int PAGE_SIZE = 20;

    RangeSelectionView rsvCommission;
    PullToRefreshScrollView mPts_scrollview;
    Switch havegoods;
    DrawerLayout mDrawerLayout;
    TabLayout tableLayout;
    Toolbar toolbar;
    RecyclerView rvSelected;
    EditText etSearch;
    TextView tvSxClassifyName;
    TextView tvSxBrandName;
    TextView tvSxStockName;
    TextView tv_edit;
    TextView eeee;
    EditText priceET1;
    EditText priceET;
    LinearLayout rootView;

    /**
     * Car model level id, sent as level_id. An empty value applies no model filter, and clearing
     * the MODEL tag resets it together with carTypeName.
     */
    private String levelId = "";
    private String carTypeName = "";
    /**
     * Category picked by tab or on the category screen. Null means all categories, which shows as
     * 全部.
     */
    private ClassfiyBean2.ClasstreeItem selectedClass;
    /**
     * Top-level category tree from getClassTree. Its items become the tabs after 全部 and are handed
     * to the category screen.
     */
    private List<ClassfiyBean2.ClasstreeItem> classTree = new ArrayList<>();
    /**
     * Brands returned by the brand screen. brandNames joins them into one comma-separated request
     * value.
     */
    private List<BandListByInitialBean> selectedBrands = new ArrayList<>();
    /**
     * Tyre size in the form width/ratioRsize, built in onActivityResult. An empty value means no
     * tyre filter.
     */
    private String tyreSpec = "";
    /**
     * Price bounds kept as typed text. Only savedown sets them, and only after both values parse;
     * empty strings are sent unchanged.
     */
    private String minPrice = "";
    private String maxPrice = "";
    /**
     * Groups shown by goodsAdapter. A page-1 response replaces them, and later pages append to
     * them.
     */
    private List<GoodsListBean2.Stock2Bean.classnameBean> goodsGroups = new ArrayList<>();
    private GoodsAdapter2 goodsAdapter;
    private ExpandableListView goodsListView;
    /**
     * Chips for the active filters. showFilters rebuilds this list, and tagAdapter shares it.
     */
    private List<SelectedTagAdapterBean> tags = new ArrayList<>();
    private EasyDamagePartSearchActivity.TagAdapter tagAdapter;
    /**
     * True while getClassTree rebuilds the tabs. It makes the tab listener ignore the selection
     * events fired by removeAllTabs and addTab(..., true).
     */
    private boolean buildingTabs;
    /**
     * Current page. Pull-up increments it, and it steps back when a later page fails or comes back
     * empty.
     */
    private int page = 1;
    /**
     * Latest list call. Callbacks from any earlier call compare themselves to it and return early,
     * so a slow old response cannot overwrite newer results.
     */
    private Call<WearListResponseBean2> wearCall;

    @Override
    protected int getLayout() {
        return R.layout.activity_easy_damage_part_search2;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "易损件查询");
        // Registered here and unregistered in onDestroy, so voice events reach onVoiceEvent only
        // while the activity exists.
        EventBus.getDefault().register(this);
        // Missing extras become empty strings rather than null, so the first request and the tag
        // titles start clean.
        levelId = getIntent().getStringExtra("level_id") == null ? "" : getIntent().getStringExtra("level_id");
        carTypeName = getIntent().getStringExtra("carTypeName") == null ? "" : getIntent().getStringExtra("carTypeName");
        findViewById(R.id.tv_open_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(GravityCompat.END);
            }
        });
        // Flipping the switch only redraws labels and tags. The list reloads when the drawer is
        // confirmed.
        havegoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showFilters();
            }
        });
        // Moving the slider only copies its ends into the price fields. They take effect when
        // savedown parses them.
        rsvCommission.setOnRangeChangeListener(new RangeSelectionView.OnRangeChangeListener() {
            @Override
            public void onRangeChange(int leftValue, int rightValue) {
                priceET.setText(String.valueOf(leftValue));
                priceET1.setText(String.valueOf(rightValue));
            }
        });
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Taps on a tab set the category and reload. The 全部 tab has no tag, so getTag
                // returns null and the category filter is cleared.
                if (!buildingTabs) {
                    selectedClass = (ClassfiyBean2.ClasstreeItem) tab.getTag();
                    reload();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        rvSelected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tapping a chip clears that filter type and reloads.
        tagAdapter = new EasyDamagePartSearchActivity.TagAdapter(tags, new EasyDamagePartSearchActivity.TagAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(SelectedTagAdapterBean tag) {
                clearFilter(tag.getTagType());
                reload();
            }
        });
        rvSelected.setAdapter(tagAdapter);
        // The list and adapter must exist before reload fills goodsGroups. The class tree loads
        // alongside the first list request.
        initGoodsList();
        getClassTree();
        reload();
    }

    /**
     * 商品按类目分组放在可下拉刷新、上拉加载的滚动视图里，分组列表按内容撑开高度
     */
    private void initGoodsList() {
        // Measuring with AT_MOST and a very large height makes the list lay out every group and
        // child at full height inside the ScrollView instead of scrolling by itself. MAX_VALUE >>
        // 2 keeps the size within the bits MeasureSpec leaves for size.
        goodsListView = new ExpandableListView(this) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            }
        };
        // Removes the default group arrow.
        goodsListView.setGroupIndicator(null);
        goodsAdapter = new GoodsAdapter2(this, goodsGroups);
        // Child positions from the adapter are resolved through goods(), so they must match the
        // current goodsGroups.
        goodsAdapter.setOnItemClickListener(new GoodsAdapter2.MyItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                Navigate.startGoodsDetialsActivity(getContext(), goods(groupPosition, childPosition).getGoods_id(), GoodsDetialsActivity.PageType.NORMAL);
            }
        });
        goodsAdapter.setAddShoppingCarListener(new GoodsAdapter2.AddShoppingCarListener() {
            @Override
            public void onAdd(int groupPosition, int childPosition) {
                EasyDamagePartSearchActivity.addToCart(EasyDamagePartSearchActivity2.this, goods(groupPosition, childPosition).getGoods_id());
            }
        });
        goodsAdapter.setEditNumberListener(new GoodsAdapter2.EditNumberListener() {
            @Override
            public void editNumber(int groupPosition, int childPosition) {
                correctAdaptation(goods(groupPosition, childPosition));
            }
        });
        goodsListView.setAdapter(goodsAdapter);
        ((LinearLayout) findViewById(R.id.ll_easy_goods)).addView(goodsListView);
        // BOTH turns on pull-down to refresh and pull-up to load more.
        mPts_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        mPts_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down goes back to page 1, which replaces the groups. Unlike reload, it does
                // not redraw the filters.
                page = 1;
                getWearList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up asks for the next page, which is appended. On failure or an empty page,
                // getWearList steps page back.
                page++;
                getWearList();
            }
        });
    }

    /**
     * Resolves a group and child index to its goods.
     */
    private EasyDamagePartBean goods(int groupPosition, int childPosition) {
        return goodsGroups.get(groupPosition).getGoodslist().get(childPosition);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceEvent(VoiceEvent event) {
        // Voice text replaces the keyword and reloads right away.
        etSearch.setText(event.getVoiceContent());
        reload();
    }

    public void onMicClicked() {
        startActivity(new Intent(this, VoiceDialogActivity.class));
    }

    /**
     * 按搜索框的关键字查询
     */
    public void editText() {
        reload();
    }

    /**
     * 应用手填的价格区间
     */
    public void savedown() {
        // An empty minimum becomes 0 and an empty maximum becomes Integer.MAX_VALUE for the
        // slider, but the raw strings are what the request sends. For example, min 50 and an empty
        // max set the slider to 50..MAX_VALUE and send min_price "50" and max_price "". Text that
        // is not an integer, such as 5.5, shows a toast and keeps the old bounds.
        String min = priceET.getText().toString().trim();
        String max = priceET1.getText().toString().trim();
        try {
            rsvCommission.setRange(TextUtils.isEmpty(min) ? 0 : Integer.parseInt(min),
                    TextUtils.isEmpty(max) ? Integer.MAX_VALUE : Integer.parseInt(max));
        } catch (NumberFormatException e) {
            ToastUtil.show(this, "请输入正确的价格");
            return;
        }
        minPrice = min;
        maxPrice = max;
        reload();
    }

    /**
     * 拍照识别车架号，换成对应车型
     */
    public void onCameraClicked() {
        startActivityForResult(new Intent(this, EtoVinActivity.class), REQUEST_VIN_SCAN);
    }

    /**
     * Page 1 makes the response replace the current list.
     */
    private void reload() {
        page = 1;
        showFilters();
        getWearList();
    }

    private void getClassTree() {
        RetrofitHelper.getBaseApis().getUsergoodsclasstree("2").enqueue(new Callback<ClassfiyBean2>() {
            @Override
            public void onResponse(Call<ClassfiyBean2> call, Response<ClassfiyBean2> response) {
                ClassfiyBean2 body = response.body();
                // Ignored unless the code is 1000 and a tree is present.
                if (body == null || body.getCode() != 1000 || body.getResult() == null || body.getResult().getClasstree() == null) {
                    return;
                }
                classTree.clear();
                classTree.addAll(body.getResult().getClasstree());
                // 全部 is added first and selected, followed by one tab per top-level item with that
                // item as its tag. buildingTabs stops these selections from triggering a reload.
                buildingTabs = true;
                tableLayout.removeAllTabs();
                tableLayout.addTab(tableLayout.newTab().setText("全部"), true);
                for (ClassfiyBean2.ClasstreeItem item : classTree) {
                    tableLayout.addTab(tableLayout.newTab().setText(item.getName()).setTag(item), false);
                }
                buildingTabs = false;
            }

            @Override
            public void onFailure(Call<ClassfiyBean2> call, Throwable t) {
                ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
            }
        });
    }

    private void getWearList() {
        RequestWearListBen wearListBen = new RequestWearListBen();
        // Access token read from shared preferences.
        wearListBen.setAccessToken(SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        wearListBen.setLevel_id(levelId);
        if (selectedClass != null) {
            // 类目按所在层级放进 classify1..3
            String level = selectedClass.getLevel();
            if ("1".equals(level)) {
                wearListBen.setClassify1(selectedClass.getId());
                wearListBen.setClassifyname1(selectedClass.getName());
            } else if ("2".equals(level)) {
                wearListBen.setClassify2(selectedClass.getId());
                wearListBen.setClassifyname2(selectedClass.getName());
            } else {
                wearListBen.setClassify3(selectedClass.getId());
                wearListBen.setClassifyname3(selectedClass.getName());
            }
        }
        wearListBen.setBrand_name(brandNames());
        // "1" is sent only when the switch is on; otherwise an empty value is sent.
        wearListBen.setStorage_state(havegoods.isChecked() ? "1" : "");
        wearListBen.setMin_price(minPrice);
        wearListBen.setMax_price(maxPrice);
        wearListBen.setFilter_json1(tyreFilterJson());
        wearListBen.setKeywords(etSearch.getText().toString().trim());
        wearListBen.setPage(page);
        wearListBen.setPagesize(PAGE_SIZE);
        startLoading();
        // wearCall is assigned before enqueue, so the callbacks' identity check can see it.
        wearCall = RetrofitHelper.getBaseApis().getEasyDamageWearListNew(wearListBen);
        wearCall.enqueue(new Callback<WearListResponseBean2>() {
            @Override
            public void onResponse(Call<WearListResponseBean2> call, Response<WearListResponseBean2> response) {
                // Stale responses leave everything alone. The newer call's callback stops the
                // loading indicator and the refresh.
                if (call != wearCall) {
                    return;
                }
                stopLoading();
                mPts_scrollview.onRefreshComplete();
                WearListResponseBean2 body = response.body();
                if (body == null || body.getCode() != 1000 || body.getResult() == null) {
                    // After a failed later page, page steps back so the next pull-up asks for the
                    // same page again. For example, if page 3 fails, page returns to 2 and the
                    // next pull-up requests 3.
                    if (page > 1) {
                        page--;
                    }
                    // A null body means the response could not be read. Otherwise the server's
                    // message is shown.
                    ToastUtil.show(getContext(), body == null ? "请求异常" : body.getMessage());
                    return;
                }
                GoodsListBean2 goodsList = body.getResult().getGoods_list();
                GoodsListBean2.Stock2Bean stock = goodsList == null ? null : goodsList.getStock_2();
                // Page 1 clears the old groups and sets the total count. A missing cnt shows 0.
                if (page == 1) {
                    goodsGroups.clear();
                    eeee.setText("共" + (stock == null || stock.getCnt() == null ? "0" : stock.getCnt()) + "件商品");
                }
                // An empty later page means no more data: page steps back and a toast says so. An
                // empty first page leaves the list cleared.
                if (stock == null || stock.getList() == null || stock.getList().isEmpty()) {
                    if (page > 1) {
                        page--;
                        ToastUtil.show(getContext(), "已加载完毕");
                    }
                } else {
                    goodsGroups.addAll(stock.getList());
                }
                // Every group is expanded after the data changes, because ExpandableListView
                // starts with its groups collapsed.
                goodsAdapter.notifyDataSetChanged();
                for (int i = 0; i < goodsGroups.size(); i++) {
                    goodsListView.expandGroup(i);
                }
            }

            @Override
            public void onFailure(Call<WearListResponseBean2> call, Throwable t) {
                // The same stale-call guard as in onResponse.
                if (call != wearCall) {
                    return;
                }
                stopLoading();
                mPts_scrollview.onRefreshComplete();
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
            }
        });
    }

    /**
     * Joins names with commas and no trailing separator. For example, brands A and B give "A,B",
     * and no brands give "".
     */
    private String brandNames() {
        StringBuilder sb = new StringBuilder();
        for (BandListByInitialBean brand : selectedBrands) {
            sb.append(sb.length() > 0 ? "," : "").append(brand.getBrand_name());
        }
        return sb.toString();
    }

    /**
     * Wraps the tyre spec as a one-element list holding a single AttrLitBean keyed 轮胎规格,
     * serialized with Gson. For example, 205/55R16 becomes a JSON array with one object whose
     * value list holds that string. No spec sends an empty string.
     */
    private String tyreFilterJson() {
        if (TextUtils.isEmpty(tyreSpec)) {
            return "";
        }
        AttrLitBean tyre = new AttrLitBean();
        tyre.setKey_name("轮胎规格");
        tyre.setKey_value(Collections.singletonList(tyreSpec));
        return new Gson().toJson(Collections.singletonList(tyre));
    }

    /**
     * Redraws the drawer labels and the chip row from the current fields without requesting data.
     */
    private void showFilters() {
        tvSxClassifyName.setText(selectedClass == null ? "全部" : selectedClass.getName());
        tvSxBrandName.setText(selectedBrands.isEmpty() ? "全部" : brandNames());
        tvSxStockName.setText(havegoods.isChecked() ? "有货" : "不限");
        tags.clear();
        addTag(SelectedTagType.MODEL, carTypeName);
        addTag(SelectedTagType.CLASSIFY, selectedClass == null ? "" : selectedClass.getName());
        addTag(SelectedTagType.BRAND, brandNames());
        addTag(SelectedTagType.STOCK, havegoods.isChecked() ? "有货" : "");
        addTag(SelectedTagType.FILTRATE, tyreSpec);
        tagAdapter.notifyDataSetChanged();
        // Hides the chip row when no filter is active.
        rvSelected.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Empty titles are skipped, so a chip exists only for a filter that has a value.
     */
    private void addTag(SelectedTagType type, String title) {
        if (!TextUtils.isEmpty(title)) {
            SelectedTagAdapterBean tag = new SelectedTagAdapterBean();
            tag.setTagType(type);
            tag.setTitle(title);
            tags.add(tag);
        }
    }

    private void clearFilter(SelectedTagType type) {
        if (type == SelectedTagType.MODEL) {
            // Clearing the model also drops level_id from later requests.
            levelId = "";
            carTypeName = "";
        } else if (type == SelectedTagType.CLASSIFY) {
            selectedClass = null;
        } else if (type == SelectedTagType.BRAND) {
            selectedBrands.clear();
        } else if (type == SelectedTagType.STOCK) {
            // If the switch was on, this fires its listener, which calls showFilters.
            havegoods.setChecked(false);
        } else {
            // Any type not named above clears the tyre spec; FILTRATE is handled this way.
            tyreSpec = "";
        }
    }

    public void onFirstPageFilltterClicked(View v) {
        int id = v.getId();
        if (id == R.id.ll_sx_classify_name) {
            // If the tree has not loaded yet, it is fetched again and the user must tap once more
            // after it arrives.
            if (classTree.isEmpty()) {
                getClassTree();
                ToastUtil.show(this, "暂无类目数据");
                return;
            }
            Intent intent = new Intent(this, EasyTypeSelect.class);
            // The tree is passed as an ArrayList extra. The current selection goes as a list of
            // zero or one items.
            intent.putExtra("child", new ArrayList<>(classTree));
            ArrayList<ClassfiyBean2.ClasstreeItem> select = new ArrayList<>();
            if (selectedClass != null) {
                select.add(selectedClass);
            }
            intent.putExtra("select", select);
            startActivityForResult(intent, REQUEST_CLASSIFY);
        } else if (id == R.id.ll_sx_brand_name) {
            selectBrands();
        } else if (id == R.id.ll_sx_store_number) {
            // Toggling fires the switch listener, which redraws the labels.
            havegoods.toggle();
        } else if (id == R.id.ll_sx_parameter) {
            Navigate.startTyreFiltrateParameterActivityForResult(this, REQUEST_TYRE);
        } else if (id == R.id.tv_sx_cancle) {
            // Reset clears category, brands, stock, tyre and price but keeps the car model. It
            // only redraws, and the list reloads on confirm.
            clearFilter(SelectedTagType.CLASSIFY);
            clearFilter(SelectedTagType.BRAND);
            clearFilter(SelectedTagType.STOCK);
            clearFilter(SelectedTagType.FILTRATE);
            minPrice = "";
            maxPrice = "";
            priceET.setText("");
            priceET1.setText("");
            // Returns the slider to its full range.
            rsvCommission.setRange(0, Integer.MAX_VALUE);
            showFilters();
        } else if (id == R.id.tv_sx_confirm) {
            // Confirming closes the drawer and reloads with every pending drawer choice.
            mDrawerLayout.closeDrawer(GravityCompat.END);
            reload();
        }
    }

    /**
     * 取易损件品牌（按首字母分组）后进入品牌多选
     */
    private void selectBrands() {
        startLoading();
        // Brand data is fetched on every open. bindToLifecycle ties the subscription to this
        // activity's lifecycle.
        RetrofitHelper.getBaseApis().getEasyDamagePartBrand("2")
                .subscribeOn(Schedulers.io())
                .compose(this.<HotBrandResponseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HotBrandResponseBean>() {
                    @Override
                    public void accept(HotBrandResponseBean body) throws Exception {
                        stopLoading();
                        // Needs code 1000 and first_key. The initials, brands grouped by initial,
                        // and current selection then go to the brand screen.
                        if (body.getCode() != 1000 || body.getResult() == null || body.getResult().getFirst_key() == null) {
                            ToastUtil.show(getContext(), "暂无品牌数据");
                            return;
                        }
                        Intent intent = new Intent(getContext(), EasyBandSelect.class);
                        intent.putExtra("Key", (Serializable) body.getResult().getFirst_key());
                        intent.putExtra("brandList", (Serializable) body.getResult().getBand_list_by_initial());
                        intent.putExtra("select", (Serializable) selectedBrands);
                        startActivityForResult(intent, REQUEST_SELECT_BRAND);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        stopLoading();
                        ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
                    }
                });
    }

    /**
     * 纠错：反馈该商品与当前车型不适配（carmodel/adapt/correct）
     */
    private void correctAdaptation(final EasyDamagePartBean goods) {
        // Asks for confirmation first. On 反馈 it sends the goods id and product number, with the
        // stored token and phone, to the data platform.
        new AlertDialog.Builder(this).setMessage("反馈“" + goods.getGoods_name() + "”与车型不适配？")
                .setNegativeButton("取消", null)
                .setPositiveButton("反馈", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RetrofitHelper2.getUdateApis().setCorrectNumerbert(SpUtil.getString(getContext(), Constant.access_token, ""),
                                goods.getGoods_id(), goods.getGoods_product_number(), SpUtil.getString(getContext(), Constant.MOB_PHONE, ""), "")
                                .subscribeOn(Schedulers.io())
                                .compose(EasyDamagePartSearchActivity2.this.<CarmodelAdaptCorrectBean>bindToLifecycle())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<CarmodelAdaptCorrectBean>() {
                                    @Override
                                    public void accept(CarmodelAdaptCorrectBean bean) throws Exception {
                                        // This API reports success as code 000000, not the 1000
                                        // used by the list APIs.
                                        ToastUtil.show(getContext(), "000000".equals(bean.getCode()) ? "感谢反馈" : bean.getMessage());
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
                                    }
                                });
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled screen, is ignored.
        if (data == null) {
            return;
        }
        // Category, brand and tyre results only redraw the labels; the list reloads when the
        // drawer is confirmed.
        if (requestCode == REQUEST_CLASSIFY && resultCode == CLASSIFY_RESULT_CODE) {
            selectedClass = (ClassfiyBean2.ClasstreeItem) data.getSerializableExtra("item");
            showFilters();
        } else if (requestCode == REQUEST_SELECT_BRAND && resultCode == BRAND_SELECT_RESULT_CODE) {
            selectedBrands = (List<BandListByInitialBean>) data.getSerializableExtra("BandList");
            showFilters();
        } else if (requestCode == REQUEST_TYRE && resultCode == RESULT_OK) {
            // Built from width, ratio and size. For example, 205, 55 and 16 give 205/55R16.
            tyreSpec = data.getStringExtra(TyreFiltrateParameterActivity.INTENT_RESULT_KEY_WIDTH) + "/"
                    + data.getStringExtra(TyreFiltrateParameterActivity.INTENT_RESULT_KEY_RATIO) + "R"
                    + data.getStringExtra(TyreFiltrateParameterActivity.INTENT_RESULT_KEY_SIZE);
            showFilters();
        } else if (requestCode == REQUEST_VIN_SCAN && resultCode == RESULT_OK) {
            // The scanned VIN replaces the car model through searchCarByVin.
            searchCarByVin(data.getStringExtra("vin_result"));
        }
    }

    private void searchCarByVin(String vin) {
        // An empty VIN makes no request.
        if (TextUtils.isEmpty(vin)) {
            return;
        }
        startLoading();
        RetrofitHelper2.getUdateApis().getPowerCarModelByVin(vin, SpUtil.getString(this, Constant.access_token, ""))
                .enqueue(new Callback<CarFrameFromUdataResponseBean>() {
                    @Override
                    public void onResponse(Call<CarFrameFromUdataResponseBean> call, Response<CarFrameFromUdataResponseBean> response) {
                        stopLoading();
                        // A 401 means the data-platform token was rejected. It is refreshed and
                        // the user is asked to scan again; the VIN is not retried.
                        if (response.code() == 401) {
                            getAccess_token();
                            ToastUtil.show(getContext(), "请重新识别");
                            return;
                        }
                        CarFrameFromUdataResponseBean body = response.body();
                        if (body == null || !"000000".equals(body.getCode()) || body.getData() == null || body.getData().isEmpty()) {
                            ToastUtil.show(getContext(), "未查到该车架号对应的车型");
                            return;
                        }
                        // The first model returned is used. Its level id and its
                        // brand/series/year/sales name replace the model filter, and the list
                        // reloads.
                        CarFrameFromUdataResponseBean.DataBean model = body.getData().get(0);
                        levelId = model.getLevel_id();
                        carTypeName = model.getBrand_name() + "/" + model.getSeries_name() + "/"
                                + model.getStyle_year() + "/" + model.getSales_name();
                        reload();
                    }

                    @Override
                    public void onFailure(Call<CarFrameFromUdataResponseBean> call, Throwable t) {
                        stopLoading();
                        ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
                    }
                });
    }
}
