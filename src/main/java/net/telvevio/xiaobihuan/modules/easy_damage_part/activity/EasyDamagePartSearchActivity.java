/*
 * Searches wear parts page by page. Each request is rebuilt from the activity's fields: keyword,
 * car level or brand/series, category code, part brands, a stock flag and a JSON of chosen
 * parameters. Drawer edits only change those fields and the labels (showFilters); reload queries
 * again when the drawer is confirmed, a tag or tab is tapped, a keyboard search is sent or a voice
 * result arrives. Responses supply category tabs, parameter options and the brand picker's list.
 * Scrolling to the bottom fetches the next page, and responses from superseded calls are dropped.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarAddResponBean;
import net.telvevio.xiaobihuan.common.event.VoiceEvent;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.VoiceDialogActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.GoodsAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.AttrLitBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListByInitialBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.FilterBrandListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.RequestWearListBen;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.SelectedTagAdapterBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.TypeListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.WearListResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.enums.SelectedTagType;
import net.telvevio.xiaobihuan.modules.easy_damage_part.interfaces.OnTyreCustomButtonListener;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.EasyDamageClassifyFilterDialog;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.ParamFilterDialog;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import valvaria.library.selectcarstyle2.model.bean.EasyDamagePartCarBean;

/**
 * 易损件查询：按关键字、车型、类目、品牌、有货和参数筛选易损件，已选条件显示为标签，点标签即取消
 */
public class EasyDamagePartSearchActivity extends BaseActivityByGushi {
    /**
     * Request codes for the car, brand and tyre-size pickers; onActivityResult tells their results
     * apart with these.
     */
    private static final int REQUEST_SELECT_CAR = 1;
    private static final int REQUEST_SELECT_BRAND = 2;
    private static final int REQUEST_TYRE = 3;
    /**
     * The brand picker reports success with this code rather than RESULT_OK, so the brand branch
     * matches on it.
     */
    private static final int BRAND_SELECT_RESULT_CODE = 211;
    /**
     * Page size sent to the server; a page shorter than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 20;

    DrawerLayout mDrawerLayout;
    TabLayout tableLayout;
    Toolbar toolbar;
    RecyclerView goodsRv;
    RecyclerView rvSelected;
    EditText etSearch;
    TextView tvSxCarTypeName;
    TextView tvSxClassifyName;
    TextView tvSxBrandName;
    TextView tvSxStockName;
    TextView tvSxParameter;

    /**
     * Level id of the chosen car; it is empty when no car, a whole brand or a whole series was
     * chosen.
     */
    private String levelId = "";
    /**
     * Label shown in the drawer and as a tag; setCar shortens it to "brand series" when there is
     * no level id.
     */
    private String carTypeName = "";
    /**
     * 查询整个品牌或车系的全部车型时没有 level_id，按品牌、车系查
     */
    private String carBrand = "";
    private String carSeries = "";
    /**
     * Category code kept as a string; getWearList sends it as an int, with an empty code sent as
     * 0.
     */
    private String typeCode = "";
    private String classifyName = "";
    /**
     * Holds "1" when only in-stock goods are wanted and is empty for no stock limit; the stock row
     * toggles it.
     */
    private String storageState = "";
    /**
     * JSON of the picked parameter values, built by onParamsChosen; filterNames holds the same
     * values comma-joined for display.
     */
    private String filterJson1 = "";
    private String filterNames = "";
    /**
     * 从热门品牌进来时带的品牌，在品牌页重新选择后由 selectedBrands 代替
     */
    private String presetBrandName = "";
    /**
     * Brands chosen in the brand picker. They are handed back to the picker as its current
     * selection and joined into brand_name by brandNames.
     */
    private List<BandListByInitialBean> selectedBrands = new ArrayList<>();
    /**
     * Categories from the server, filled only while the list is still empty; the tabs and the
     * category dialog both read it.
     */
    private List<TypeListBean> typeList = new ArrayList<>();
    /**
     * Categories ticked in the category dialog, handed back to it so the ticks are restored.
     */
    private List<TypeListBean> selectedTypes = new ArrayList<>();
    /**
     * Replaced by every successful response; until one arrives the brand row refuses to open the
     * picker.
     */
    private FilterBrandListBean brandList;
    /**
     * Parameter options, filled like typeList only while still empty; the parameter dialog is
     * built from this list.
     */
    private List<AttrLitBean> attrList = new ArrayList<>();
    /**
     * Kept between openings so the dialog keeps its ticks. It is set to null when the parameter
     * filter is cleared, so the next opening builds a fresh dialog.
     */
    private ParamFilterDialog paramFilterDialog;
    private List<EasyDamagePartBean> goodsList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;
    private List<SelectedTagAdapterBean> tags = new ArrayList<>();
    private TagAdapter tagAdapter;
    /**
     * Page number starting at 1; reload resets it and the scroll listener advances it.
     */
    private int page = 1;
    /**
     * Set while showTabs adds tabs, so selections made during building do not start a reload.
     */
    private boolean buildingTabs;
    /**
     * Set when a request starts and cleared when the latest call answers; while it is set, the
     * scroll listener asks for no further page.
     */
    private boolean loading;
    /**
     * Cleared when a page comes back shorter than PAGE_SIZE; reload sets it again.
     */
    private boolean hasMore = true;
    /**
     * The newest request; callbacks for any other call are ignored, so an older page cannot
     * overwrite the results of a newer search.
     */
    private Call<WearListResponseBean> wearCall;

    @Override
    protected int getLayout() {
        return R.layout.activity_easy_damage_part_search;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "易损件查询");
        // Registered here and unregistered in onDestroy, so onVoiceEvent receives the text posted
        // by VoiceDialogActivity.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Optional starting category from the caller.
        ClassfiyBean classfiyBean = (ClassfiyBean) intent.getSerializableExtra("classfiyBean");
        if (classfiyBean != null) {
            typeCode = classfiyBean.getType_code();
            classifyName = classfiyBean.getType_name();
        }
        BandListBean bandListBean = (BandListBean) intent.getSerializableExtra("bandListBean");
        // A brand from the caller becomes presetBrandName, which applies only until the brand
        // picker returns a selection.
        if (bandListBean != null && bandListBean.getBrand_name() != null) {
            presetBrandName = bandListBean.getBrand_name();
        }
        // The car is preset only when the caller passes level_id; an empty level_id with a
        // "/"-separated label turns into a brand or series filter in setCar.
        if (intent.getStringExtra("level_id") != null) {
            setCar(intent.getStringExtra("carTypeName"), intent.getStringExtra("level_id"));
        }
        findViewById(R.id.tv_open_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(GravityCompat.END);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs the query; other editor actions fall
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    reload();
                    return true;
                }
                return false;
            }
        });
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (buildingTabs) {
                    return;
                }
                TypeListBean type = (TypeListBean) tab.getTag();
                // The "全部" tab carries no tag, so selecting it clears the category.
                typeCode = type == null ? "" : type.getType_code();
                classifyName = type == null ? "" : type.getType_name();
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        rvSelected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // A tapped tag clears just that filter and searches again at once, unlike drawer edits,
        // which wait for confirm.
        tagAdapter = new TagAdapter(tags, new TagAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(SelectedTagAdapterBean tag) {
                clearFilter(tag.getTagType());
                reload();
            }
        });
        rvSelected.setAdapter(tagAdapter);
        goodsRv.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new GoodsAdapter(this, goodsList);
        goodsAdapter.setOnItemClickListener(new GoodsAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions index straight into goodsList, the same list the adapter displays.
                Navigate.startGoodsDetialsActivity(getContext(), goodsList.get(position).getGoods_id(), GoodsDetialsActivity.PageType.NORMAL);
            }
        });
        goodsAdapter.setAddShoppingCarListener(new GoodsAdapter.AddShoppingCarListener() {
            @Override
            public void onAdd(int position) {
                addToCart(EasyDamagePartSearchActivity.this, goodsList.get(position).getGoods_id());
            }
        });
        goodsRv.setAdapter(goodsAdapter);
        goodsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: page 1 returns 20 items, and scrolling down to the bottom with no
                // request in flight asks for page 2; a page 2 of 7 items then clears hasMore and
                // paging stops.
                if (dy > 0 && !loading && hasMore && !recyclerView.canScrollVertically(1)) {
                    page++;
                    getWearList();
                }
            }
        });
        // The first search runs with whatever filters the intent preset.
        reload();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceEvent(VoiceEvent event) {
        // Recognised text replaces the keyword, and the search restarts from page 1.
        etSearch.setText(event.getVoiceContent());
        reload();
    }

    public void onMicClicked() {
        // The voice result comes back through onVoiceEvent, not as an activity result.
        startActivity(new Intent(this, VoiceDialogActivity.class));
    }

    /**
     * 车型 "厂商/车系/年款/销售名"；整个品牌 ("品牌///") 或车系 ("/车系//") 没有 level_id，取其品牌、车系
     */
    private void setCar(String label, String level) {
        levelId = level == null ? "" : level;
        carTypeName = label == null ? "" : label;
        carBrand = "";
        carSeries = "";
        if (TextUtils.isEmpty(levelId) && carTypeName.contains("/")) {
            // The appended space keeps trailing empty parts from being dropped by split. Example:
            // "/S//" gives brand "", series "S" and label "S"; "B///" gives brand "B", series ""
            // and label "B".
            String[] parts = (carTypeName + " ").split("/");
            carBrand = parts[0].trim();
            carSeries = parts.length > 1 ? parts[1].trim() : "";
            carTypeName = (carBrand + " " + carSeries).trim();
        }
    }

    private void reload() {
        // Resetting page and hasMore first makes the response replace goodsList instead of
        // appending to it.
        page = 1;
        hasMore = true;
        // showFilters runs first so the labels and tags match the query being sent.
        showFilters();
        getWearList();
    }

    private void getWearList() {
        RequestWearListBen wearListBen = new RequestWearListBen();
        // Every request carries the stored access token, or an empty string when none is stored.
        wearListBen.setAccessToken(SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        wearListBen.setLevel_id(levelId);
        wearListBen.setModel_brand(carBrand);
        wearListBen.setSeries_name(carSeries);
        wearListBen.setType_code(TextUtils.isEmpty(typeCode) ? 0 : Integer.parseInt(typeCode));
        wearListBen.setBrand_name(brandNames());
        wearListBen.setStorage_state(storageState);
        wearListBen.setFilter_json1(filterJson1);
        wearListBen.setKeywords(etSearch.getText().toString().trim());
        wearListBen.setPage(page);
        wearListBen.setPagesize(PAGE_SIZE);
        // loading is set before the call so the scroll listener cannot start a second page
        // meanwhile.
        loading = true;
        startLoading();
        // wearCall is assigned before enqueue so the callbacks can compare themselves with the
        // newest call.
        wearCall = RetrofitHelper.getBaseApis().getEasyDamageWearList(wearListBen);
        wearCall.enqueue(new Callback<WearListResponseBean>() {
            @Override
            public void onResponse(Call<WearListResponseBean> call, Response<WearListResponseBean> response) {
                // A later reload or page fetch has replaced this call, so its result is dropped
                // without touching loading or the list.
                if (call != wearCall) {
                    return;
                }
                loading = false;
                stopLoading();
                WearListResponseBean body = response.body();
                // A missing body, any code other than 1000, or a missing result is treated as a
                // failure.
                if (body == null || body.getCode() != 1000 || body.getResult() == null) {
                    // The failed page is un-counted so the next scroll retries the same page; page
                    // 1 stays at 1.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.show(getContext(), body == null ? "请求异常" : body.getMessage());
                    return;
                }
                WearListResponseBean.ResultBean result = body.getResult();
                if (typeList.isEmpty() && result.getType_list() != null) {
                    typeList.addAll(result.getType_list());
                    showTabs();
                }
                // Unlike the tabs and parameters, the brand list is taken from every successful
                // response.
                brandList = result.getBrand_list();
                if (attrList.isEmpty() && result.getAttr_lit() != null) {
                    attrList.addAll(result.getAttr_lit());
                }
                // Goods are read only from goods_list.stock_2.list; a missing level anywhere along
                // that path counts as no goods.
                List<EasyDamagePartBean> goods = result.getGoods_list() == null || result.getGoods_list().getStock_2() == null
                        ? null : result.getGoods_list().getStock_2().getList();
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    goodsList.clear();
                }
                // Example: with PAGE_SIZE 20, a page of 20 goods keeps hasMore so the next page is
                // tried, while 12 goods or none ends paging.
                if (goods == null || goods.size() < PAGE_SIZE) {
                    hasMore = false;
                }
                if (goods != null) {
                    goodsList.addAll(goods);
                }
                goodsAdapter.notifyDataSetChanged();
                // The toast checks the combined list, so it appears only when nothing at all has
                // been found.
                if (goodsList.isEmpty()) {
                    ToastUtil.show(getContext(), "没有找到相关商品");
                }
            }

            @Override
            public void onFailure(Call<WearListResponseBean> call, Throwable t) {
                if (call != wearCall) {
                    return;
                }
                loading = false;
                stopLoading();
                // Same page rollback as for a failed response, so the next scroll retries that
                // page.
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
            }
        });
    }

    /**
     * 页签："全部" 加服务器给出的类目，初始类目对应的页签选中
     */
    private void showTabs() {
        buildingTabs = true;
        // "全部" is added selected only when no category is preset; otherwise the tab whose code
        // equals typeCode is selected as it is added.
        tableLayout.addTab(tableLayout.newTab().setText("全部"), TextUtils.isEmpty(typeCode));
        for (TypeListBean type : typeList) {
            tableLayout.addTab(tableLayout.newTab().setText(type.getType_name()).setTag(type),
                    type.getType_code() != null && type.getType_code().equals(typeCode));
        }
        buildingTabs = false;
    }

    /**
     * Example: picked brands A and B give "A,B"; with no picked brands and preset "C", the result
     * is "C".
     */
    private String brandNames() {
        // The preset seeds the text only when no brand has been picked, so it never mixes with
        // picked brands.
        StringBuilder sb = new StringBuilder(selectedBrands.isEmpty() ? presetBrandName : "");
        for (BandListByInitialBean brand : selectedBrands) {
            sb.append(sb.length() > 0 ? "," : "").append(brand.getBrand_name());
        }
        return sb.toString();
    }

    /**
     * 把当前筛选条件写到侧栏和标签栏
     */
    private void showFilters() {
        tvSxCarTypeName.setText(TextUtils.isEmpty(carTypeName) ? "全部" : carTypeName);
        tvSxClassifyName.setText(TextUtils.isEmpty(classifyName) ? "全部" : classifyName);
        tvSxBrandName.setText(TextUtils.isEmpty(brandNames()) ? "全部" : brandNames());
        tvSxStockName.setText(TextUtils.isEmpty(storageState) ? "不限" : "有货");
        tvSxParameter.setText(TextUtils.isEmpty(filterNames) ? "全部" : filterNames);
        // Tags are rebuilt from scratch each time, so every filter has at most one tag.
        tags.clear();
        addTag(SelectedTagType.MODEL, carTypeName);
        addTag(SelectedTagType.CLASSIFY, classifyName);
        addTag(SelectedTagType.BRAND, brandNames());
        addTag(SelectedTagType.STOCK, TextUtils.isEmpty(storageState) ? "" : "有货");
        addTag(SelectedTagType.FILTRATE, filterNames);
        tagAdapter.notifyDataSetChanged();
        // The tag row is hidden when no filter is set.
        rvSelected.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void addTag(SelectedTagType type, String title) {
        // Empty titles are skipped, which is how an unset filter ends up with no tag.
        if (!TextUtils.isEmpty(title)) {
            SelectedTagAdapterBean tag = new SelectedTagAdapterBean();
            tag.setTagType(type);
            tag.setTitle(title);
            tags.add(tag);
        }
    }

    /**
     * Resets the fields behind one tag type; any type other than the first four clears the
     * parameter filter. Example: MODEL calls setCar("", ""), which empties the level, label, brand
     * and series.
     */
    private void clearFilter(SelectedTagType type) {
        if (type == SelectedTagType.MODEL) {
            setCar("", "");
        } else if (type == SelectedTagType.CLASSIFY) {
            typeCode = "";
            classifyName = "";
            selectedTypes.clear();
        } else if (type == SelectedTagType.BRAND) {
            presetBrandName = "";
            selectedBrands.clear();
        } else if (type == SelectedTagType.STOCK) {
            storageState = "";
        } else {
            filterJson1 = "";
            filterNames = "";
            // Dropping the dialog discards its ticks, so a fresh dialog is built on the next
            // opening.
            paramFilterDialog = null;
        }
    }

    public void onFirstPageFilltterClicked(View v) {
        int id = v.getId();
        if (id == R.id.ll_sx_car_type_name) {
            // The chosen car returns through onActivityResult under REQUEST_SELECT_CAR.
            valvaria.library.selectcarstyle2.navigate.Navigate.startEasyDamagePartSelectCayStyleActivityForResult(this, "", REQUEST_SELECT_CAR);
        } else if (id == R.id.ll_sx_classify_name) {
            EasyDamageClassifyFilterDialog dialog = new EasyDamageClassifyFilterDialog(this);
            // The callback below only updates the fields and labels; the search waits for confirm.
            dialog.setData(typeList, selectedTypes);
            dialog.setOnFilterClickListener(new EasyDamageClassifyFilterDialog.ClassifyFilterClickListener() {
                @Override
                public void onFilterClick(String classifyCode, String name, List<TypeListBean> classifyBeanSelecteds) {
                    typeCode = classifyCode;
                    classifyName = name;
                    // A new list is stored, so later changes to the dialog's own list do not alter
                    // the saved selection.
                    selectedTypes = new ArrayList<>(classifyBeanSelecteds);
                    showFilters();
                }
            });
            dialog.show();
        } else if (id == R.id.ll_sx_brand_name) {
            // The picker needs the brand list from an earlier response; before one arrives the row
            // only shows a toast.
            if (brandList == null || brandList.getFirst_key() == null) {
                ToastUtil.show(this, "暂无品牌数据");
                return;
            }
            Intent intent = new Intent(this, EasyBandSelect.class);
            // The picker gets the index keys, the brands grouped by initial, and the current
            // selection.
            intent.putExtra("Key", (Serializable) brandList.getFirst_key());
            intent.putExtra("brandList", (Serializable) brandList.getInitial_list());
            intent.putExtra("select", (Serializable) selectedBrands);
            startActivityForResult(intent, REQUEST_SELECT_BRAND);
        } else if (id == R.id.ll_sx_store_number) {
            // Toggles between "1", meaning in stock only, and empty, meaning no limit.
            storageState = TextUtils.isEmpty(storageState) ? "1" : "";
            showFilters();
        } else if (id == R.id.ll_sx_parameter) {
            showParamFilter();
        } else if (id == R.id.tv_sx_cancle) {
            // Clears every filter type in turn; the search does not rerun until confirm.
            for (SelectedTagType type : SelectedTagType.values()) {
                clearFilter(type);
            }
            showFilters();
        } else if (id == R.id.tv_sx_confirm) {
            // Confirm closes the drawer and runs the search with the edited filters.
            mDrawerLayout.closeDrawer(GravityCompat.END);
            reload();
        }
    }

    private void showParamFilter() {
        // Parameter options arrive with a response, so before then there is nothing to show.
        if (attrList.isEmpty()) {
            ToastUtil.show(this, "暂无可筛选的参数");
            return;
        }
        // The dialog is built once and reused so its ticks survive between openings.
        if (paramFilterDialog == null) {
            paramFilterDialog = new ParamFilterDialog(this);
            paramFilterDialog.setDataFrom(attrList);
            paramFilterDialog.setOnTyreCustomButtonListener(new OnTyreCustomButtonListener() {
                @Override
                public void onCustomClicked() {
                    // Opens the custom tyre-size page; its width, ratio and size return through
                    // onActivityResult under REQUEST_TYRE.
                    Navigate.startTyreFiltrateParameterActivityForResult(getContext(), REQUEST_TYRE);
                }
            });
            paramFilterDialog.setOnFilterClickListener(new ParamFilterDialog.OnFilterClickListener() {
                @Override
                public void onFilterClick(List<AttrLitBean> attrLitBeneList) {
                    onParamsChosen(attrLitBeneList);
                }
            });
        }
        paramFilterDialog.show();
    }

    /**
     * 只把选中的参数值写入 filter_json1，没选中的参数不带
     */
    private void onParamsChosen(List<AttrLitBean> attrLitBeneList) {
        List<AttrLitBean> chosen = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        for (AttrLitBean attr : attrLitBeneList) {
            List<String> values = new ArrayList<>();
            // Each flag in getSelected matches the key_value entry at the same index. Example:
            // values [a,b,c] with flags [false,true,true] give a bean holding [b,c] and add "b,c"
            // to the names.
            for (int i = 0; attr.getSelected() != null && i < attr.getSelected().size(); i++) {
                if (attr.getSelected().get(i)) {
                    values.add(attr.getKey_value().get(i));
                    names.append(names.length() > 0 ? "," : "").append(attr.getKey_value().get(i));
                }
            }
            // A parameter with no picked value is left out entirely.
            if (!values.isEmpty()) {
                AttrLitBean bean = new AttrLitBean();
                bean.setKey_name(attr.getKey_name());
                bean.setKey_code(attr.getKey_code());
                bean.setKey_value(values);
                chosen.add(bean);
            }
        }
        // An empty string rather than an empty JSON array is stored when nothing is picked, so no
        // parameter filter is sent.
        filterJson1 = chosen.isEmpty() ? "" : new Gson().toJson(chosen);
        filterNames = names.toString();
        showFilters();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result intent changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_SELECT_CAR && resultCode == RESULT_OK) {
            EasyDamagePartCarBean carBean = (EasyDamagePartCarBean) data.getSerializableExtra("easyDamagePartCarBean");
            // The four car fields are joined with "/" into the label; with a level id present,
            // setCar keeps the label whole.
            setCar(carBean.getFactory_name() + "/" + carBean.getSeriesName() + "/"
                    + carBean.getYearStyle() + "/" + carBean.getSales_name(), carBean.getLevel_id());
            showFilters();
        } else if (requestCode == REQUEST_SELECT_BRAND && resultCode == BRAND_SELECT_RESULT_CODE) {
            // A returned selection overrides the caller's preset brand.
            presetBrandName = "";
            selectedBrands = (List<BandListByInitialBean>) data.getSerializableExtra("BandList");
            showFilters();
        } else if (requestCode == REQUEST_TYRE && resultCode == RESULT_OK && paramFilterDialog != null) {
            // The tyre values go into the reused dialog, which is shown again so the user can
            // confirm them.
            paramFilterDialog.addTyreParameter(data.getStringExtra(TyreFiltrateParameterActivity.INTENT_RESULT_KEY_WIDTH),
                    data.getStringExtra(TyreFiltrateParameterActivity.INTENT_RESULT_KEY_RATIO),
                    data.getStringExtra(TyreFiltrateParameterActivity.INTENT_RESULT_KEY_SIZE));
            paramFilterDialog.show();
        }
    }

    /**
     * 加入购物车 1 件
     */
    static void addToCart(final BaseActivityByGushi activity, String goodsId) {
        // Adds quantity "1" of the given goods. The request runs on an io thread and the reply is
        // handled on the main thread; code 1000 shows the success toast and any other code shows
        // the server message.
        RetrofitHelper.getBaseApis().cartAdd2(SpUtil.getString(activity, Constant.ACCESSTOKEN, ""), goodsId, "1", null)
                .subscribeOn(Schedulers.io())
                .compose(activity.<CarAddResponBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CarAddResponBean>() {
                    @Override
                    public void accept(CarAddResponBean bean) throws Exception {
                        ToastUtil.show(activity, bean.getCode() == 1000 ? "添加到购物车成功" : bean.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show(activity, "网络异常，请检查您的网络哦");
                    }
                });
    }

    /**
     * 已选筛选条件的标签，点一下取消该条件
     */
    static class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Receives the tapped tag; the activity clears that filter and reloads.
         */
        interface OnTagClickListener {
            void onTagClick(SelectedTagAdapterBean tag);
        }

        /**
         * This is the same list the activity fills in showFilters, so its notifyDataSetChanged
         * call is enough to refresh the row.
         */
        private final List<SelectedTagAdapterBean> tags;
        private final OnTagClickListener listener;

        TagAdapter(List<SelectedTagAdapterBean> tags, OnTagClickListener listener) {
            this.tags = tags;
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tag = new TextView(parent.getContext());
            // 8 dp converted to pixels; at a density of 2.0 this gives 16 px of horizontal and 8
            // px of vertical padding.
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            tag.setPadding(pad, pad / 2, pad, pad / 2);
            tag.setTextColor(0xffe8382f);
            // An empty anonymous holder is enough, because the bare TextView is the whole item.
            return new RecyclerView.ViewHolder(tag) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final SelectedTagAdapterBean tag = tags.get(position);
            ((TextView) holder.itemView).setText(tag.getTitle() + " ×");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTagClick(tag);
                }
            });
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }
    }
}
