/*
 * Shows a paged list of supplier shops for the stored city and lets the user narrow it by keyword,
 * car brand or part brand. Every request goes through UQIOnLineDatabaseB with the shared query
 * map. Replies come back to mHandler, which fills mList from message 1601, handles an empty page
 * in 1602 and builds the brand popups from the brand data in 1002. The SelectSupplier extra picks
 * the mode: single choice returns the tapped shop as the result, multiple choice returns the
 * checked shops through the confirm button, and any other value opens the shop's details. Page,
 * keyword and filter state live in fields that the refresh threads, listeners and handler all
 * change.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseB;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.adapter.BrandListsAdapter;
import net.telvevio.xiaobihuan.common.adapter.ModleListsAdapter;
import net.telvevio.xiaobihuan.common.adapter.ShopAdapter;
import net.telvevio.xiaobihuan.common.entity.BrandListsEntity;
import net.telvevio.xiaobihuan.common.entity.MainAndBrandsEntity;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;
import net.telvevio.xiaobihuan.common.entity.StoreEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.SideBar;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.navigate.Navigate;

public class SupplierStoerListActivity extends BaseActivityByGushi implements View.OnClickListener {

    private static final String TAG = SupplierStoerListActivity.class.getSimpleName();
    @BindView(R.id.shoplistview)
    PullToRefreshListView mListView;
    View view;
    private ImageView carBrandIV, partBrandIV;
    private TextView carBrandTv, partBrandTv;
    private View popView1, popView2;
    private PopupWindow popupWindow1, popupWindow2;
    private ShopAdapter adapter;
    /**
     * Rows backing the adapter; the handler replaces or extends it, and list positions minus one
     * index into it.
     */
    private List<ShopEntity2> mList = new ArrayList<>();
    /**
     * One-based page number of the last request; pull-up increments it before asking, and case
     * 1602 steps it back when that page comes back empty.
     */
    private int page = 1;
    /**
     * Query parameters sent with every getShops call; initData, the brand listeners, the refresh
     * threads and onResume each overwrite keys in place, so a key that is not reset keeps its last
     * value.
     */
    private Map<String, String> map = new HashMap<>();

    private BrandListsAdapter brandListsAdapter;
    private ModleListsAdapter carModleListsAdapter;
    private TextView dialog;
    private ExpandableListView mPopListView1, mPopListView2;
    private RelativeLayout shopll;
    private LinearLayout ll_empty_view;    //搜索结果为空显示前页面

    private SearchView mSearchView;
    /**
     * True from setup until a pull refresh or a city change; while it is true, case 1601 replaces
     * the list instead of appending to it.
     */
    private boolean isFirstIn = false;
    public static final String SELECT_SUPPLIERFOR_SINGLE = "select_supplier_for_single";
    public static final String SELECT_SUPPLIERFOR_MULTIPLE = "select_supplierfor_multiple";
    public static final String SUPPLIERFOR_LIST = "supplierfor_list";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Mode chosen by the caller; initEventAndData overwrites this default with the intent extra.
     */
    private String SelectSupplier = SUPPLIERFOR_LIST;

    @Override
    protected void initEventAndData() {
        // Callers must pass the SelectSupplier extra, since each branch below calls equals on it
        // directly.
        SelectSupplier = getContext().getIntent().getStringExtra("SelectSupplier");
        if (SelectSupplier.equals(SELECT_SUPPLIERFOR_SINGLE)) { //用来判断是从那个界面跳转过来的。单选
            setToolBar(toolbar, "选择供应商");
            btnConforim.setVisibility(View.GONE);
        } else if (SelectSupplier.equals(SELECT_SUPPLIERFOR_MULTIPLE)) {//多选
            setToolBar(toolbar, "选择供应商");
            btnConforim.setVisibility(View.VISIBLE);
        } else {
            setToolBar(toolbar, "供应商");
            btnConforim.setVisibility(View.GONE);

        }
        // Set before initData so that the first reply replaces the list rather than appending to
        // it.
        isFirstIn = true;
        initView();
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_supplier_list;
    }

    @BindView(R.id.to_top)
    ImageView toTop;

    private void initView() {
        toTop = (ImageView) findViewById(R.id.to_top);
        toTop.setOnClickListener(this);

        // Both directions are enabled: pulling down reloads page 1 and pulling up loads the next
        // page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The request and the fixed wait run off the UI thread; the toast and the refresh
                // completion are posted back with runOnUiThread.
                new Thread() {
                    public void run() {
                        isFirstIn = false;
                        page = 1;
                        map.put("page", page + "");
                        if (AppInfo.checkInternet(getContext())) {
                            UQIOnLineDatabaseB.getInstance().getShops(getContext(), mHandler, map);
                        } else {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtil.show(getContext(), R.string.network_is_not_connected);
                                }
                            });
                        }
                        try {
                            // The refresh indicator closes on the UI thread after a fixed 2000 ms,
                            // whether or not the shop reply has arrived by then.
                            Thread.sleep(2000);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (mListView != null) {
                                        mListView.onRefreshComplete();
                                    }
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String s = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(s);
                new Thread() {
                    public void run() {
                        isFirstIn = false;
                        // Incremented before the request: with two pages loaded, this asks for
                        // page 3, and case 1602 undoes the step when that page is empty.
                        page++;
                        map.put("page", page + "");
                        if (AppInfo.checkInternet(getContext())) {
                            UQIOnLineDatabaseB.getInstance().getShops(getContext(), mHandler, map);
                        } else {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtil.show(getContext(), R.string.network_is_not_connected);
                                }
                            });
                        }
                        try {
                            // Same fixed two-second wait as pull-down before the indicator closes.
                            Thread.sleep(2000);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (mListView != null) {
                                        mListView.onRefreshComplete();
                                    }
                                }
                            });

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });


        findViewById(R.id.rl_car_brand).setOnClickListener(this);
        findViewById(R.id.rl_part_brand).setOnClickListener(this);
        carBrandIV = (ImageView) findViewById(R.id.img_car_brand);
        partBrandIV = (ImageView) findViewById(R.id.img_part_brand);
        carBrandTv = (TextView) findViewById(R.id.tv_car_brand);
        partBrandTv = (TextView) findViewById(R.id.tv_part_brand);
        shopll = (RelativeLayout) findViewById(R.id.shopll);
        ll_empty_view = (LinearLayout) findViewById(R.id.ll_empty_view);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Shown past position 3 and hidden below it; at exactly 3 neither branch runs, so
                // scrolling back from 5 to 3 leaves the button visible until position 2.
                if (mListView.getRefreshableView().getFirstVisiblePosition() > 3) {
                    toTop.setVisibility(View.VISIBLE);
                }
                if (mListView.getRefreshableView().getFirstVisiblePosition() < 3) {
                    toTop.setVisibility(View.GONE);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Single-choice mode hands the tapped shop back to the caller and closes; every
                // other mode opens the shop's details page.
                if (SelectSupplier.equals(SELECT_SUPPLIERFOR_SINGLE)) {
                    Intent intent = new Intent();
                    // List positions run one ahead of mList indexes here, so the row at position 1
                    // reads mList.get(0).
                    ShopEntity2 entity2 = mList.get(position - 1);
                    intent.putExtra("shopEntity", entity2);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ShopEntity2 entity2 = mList.get(position - 1);
                    Navigate.startShopDetailsActivity(mContext, entity2.getStore_id());
                }

            }
        });

        adapter = new ShopAdapter(getContext(), mList, SelectSupplier);
        mListView.setAdapter(adapter);
        adapter.setValueChangedListener(new ShopAdapter.ValueChangedListener() {
            @Override
            public void checkedStateChange() {
                // Recounts every checked row on each change instead of tracking a running total;
                // three checked rows give the label 确认(3).
                int num = 0;
                for (ShopEntity2 temp : mList) {
                    if (temp.isChecked())
                        num++;
                }
                btnConforim.setText("确认(" + num + ")");

            }
        });

        mSearchView = (SearchView) findViewById(R.id.search_view);

        // Looks up the SearchView's inner query text field by its platform resource name so that
        // its size and colors can be set.
        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearchView.findViewById(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getContext().getResources().getColor(R.color.gray));
        textView.setHintTextColor(getContext().getResources().getColor(R.color.gray));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


            /**
             * 文本发生改变时回调
             * @param newText  文本内容
             */
            @Override
            public boolean onQueryTextChange(String newText) {
                Log.i(TAG, "onQueryTextChange()" + "newText=" + newText);
                // Only clearing the box reloads: typing does nothing until submit, but an empty
                // box resets the keyword and shows the unfiltered first page.
                if (newText.length() == 0) {
                    keyWord = "";
                    page = 1;
                    initData();
                }
                return false;
            }

            /**
             * 提交文本
             * @param query 文本内容
             */
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit is rejected with a toast and leaves the current keyword and rows
                // as they are.
                if (TextUtils.isEmpty(query)) {
                    ToastUtil.show(getContext(), "请输入店铺名称");
                    return false;
                }
                // A new keyword restarts at page 1; returning false lets the SearchView carry out
                // its default submit handling.
                keyWord = query.toString();
                page = 1;
                initData();
                return false;
            }
        });
    }


    private String keyWord = "";

    /**
     * Resets the filter keys, keeps keyWord and the current page, and requests shops only when
     * online. It also fetches the brand data on every call, online or not; when that reply reaches
     * case 1002 with a type other than 1 or 2, only entity is kept, so the first tap on a filter
     * tab can open its popup without a new request.
     */
    private void initData() {
        // The city falls back to CommDatas.CITYID when none is stored; onResume compares this key
        // against the stored preference to detect a city change.
        map.put("city_id", SpUtil.getString(getContext(), Constant.CITYID, CommDatas.CITYID));
        map.put("keyword", keyWord);
        map.put("gc_id", "");
        map.put("brand", "");
        map.put("carmodel", "");
        map.put("zy", "");
        map.put("page", page + "");
        map.put("orby", "");

        if (AppInfo.checkInternet(getContext())) {
            mHandler.sendEmptyMessage(1);
            UQIOnLineDatabaseB.getInstance().getShops(getContext(), mHandler, map);
        } else {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
        }
        UQIOnLineDatabaseB.getInstance().getMainproject(getContext(), mHandler, 0);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_map, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            // The map action opens SupplierMapActivity and reports the click as handled; other
            // items go to the base class.
            case R.id.action_map:
                startActivity(new Intent(getContext(), SupplierMapActivity.class));
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
        }

        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    private int currentState = 1; //当前状态：1：车辆品牌；2：零件品牌

    private MainAndBrandsEntity entity;


    /**
     * Created on the main thread, so replies are handled there and may touch views directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1002:
                    // arg1 picks the popup: 1 builds the car-brand one, 2 the part-brand one, and
                    // any other value only caches entity. The popup is anchored to pop, the tab
                    // tapped last.
                    int type = msg.arg1;
                    entity = (MainAndBrandsEntity) msg.obj;
                    if (type == 1) {
                        initPopuptWindow1(pop, type, entity);
                    } else if (type == 2) {
                        initPopuptWindow2(pop, type, entity);
                    }
                    mHandler.sendEmptyMessage(2);
                    break;
                case 1003:
                    mHandler.sendEmptyMessage(2);
                    String msgObj = (String) msg.obj;
                    ToastUtil.show(getContext(), msgObj);
                    break;
                case 1601:
                    //恢复显示前页面
                    ll_empty_view.setVisibility(View.GONE);
                    shopll.setVisibility(View.VISIBLE);
                    // Replace branch, taken on the first load or when no rows are shown, whatever
                    // the page number.
                    if (isFirstIn || mList.size() == 0) {
                        List<ShopEntity2> list2 = (List<ShopEntity2>) msg.obj;
                        mList.clear();
                        mList.addAll(list2);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Append branch: page 1 clears first so that a pull-down replaces the
                        // rows, while page 3 after two loaded pages adds its rows after the
                        // existing ones.
                        if (page == 1) {
                            mList.clear();
                        }
                        List<ShopEntity2> list3 = new ArrayList<>();
                        list3 = (List<ShopEntity2>) msg.obj;
                        mList.addAll(list3);
                        adapter.notifyDataSetChanged();
                    }
                    mHandler.sendEmptyMessage(2);
                    break;
                case 1602:
                    mHandler.sendEmptyMessage(2);
                    // An empty first page (a search with no match) leaves no rows, as page 1 replaces them in 1601.
                    if (page == 1) {
                        mList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // Steps the page back so the next pull-up asks again for the same number: an
                    // empty page 4 becomes 3, and the next pull-up requests 4 once more.
                    if (!isFirstIn && page > 1) {
                        page--;
                    }
                    // While rows are still shown, only a toast appears; with no rows, the empty
                    // view takes the list's place.
                    if (mList != null && mList.size() > 0) {
                        ToastUtil.show(getContext(), "暂无数据");
                    } else {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        shopll.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Anchor view for the popups; onClick stores the tapped tab here before the brand data may
     * arrive later in case 1002.
     */
    private View pop;


    /**
     * Handles a pick in the car-brand popup: it restarts at page 1, clears the shown rows, records
     * the name in search history, shows it on the tab and reloads with keyword, zy and orby
     * cleared. currentState picks the keys: in state 1 it filters by car_brand_name, in state 2 it
     * sends the numeric brand id.
     */
    ModleListsAdapter.ChildleOnItemClick modleChildleOnItemClick = new ModleListsAdapter.ChildleOnItemClick() {
        @Override
        public void onItemClick(StoreEntity entity, int firstPos) {

            page = 1;
            if (mList != null) {
                mList.clear();
            }
            closePopupWindow();
            String name = entity.getBrandName();
            int brandId = entity.getBrandId();
            UQIOnLineDatabaseF.getInstance().addShopSearchHistory(getContext(), mHandler, name);
            carBrandTv.setText(name);
            if (currentState == 1) {
                map.put("car_brand_name", name);
                map.put("brand", "");
            }
            if (currentState == 2) {
                map.put("carmodel", "");
                map.put("brand", String.valueOf(brandId));
            }
            map.put("zy", "");
            map.put("orby", "");
            map.put("keyword", "");
            map.put("page", page + "");
            if (AppInfo.checkInternet(getContext())) {
                mHandler.sendEmptyMessage(1);
                UQIOnLineDatabaseB.getInstance().getShops(getContext(), mHandler, map);
            } else {
                ToastUtil.show(getContext(), R.string.network_is_not_connected);
            }
        }
    };


    /**
     * Same flow as the car-brand listener, but it labels the part-brand tab and, in state 2, sends
     * the brand name rather than its id.
     */
    BrandListsAdapter.ChildleOnItemClick brandLildleOnItemClick = new BrandListsAdapter.ChildleOnItemClick() {
        @Override
        public void onItemClick(StoreEntity entity, int firstPos) {
            page = 1;
            if (mList != null) {
                mList.clear();
            }
            closePopupWindow();
            String name = entity.getBrandName();
            UQIOnLineDatabaseF.getInstance().addShopSearchHistory(getContext(), mHandler, name);
            partBrandTv.setText(name);
            if (currentState == 1) {
                map.put("car_brand_name", name);
                map.put("brand", "");
            }
            if (currentState == 2) {
                map.put("carmodel", "");
                map.put("brand", name);
            }
            map.put("zy", "");
            map.put("orby", "");
            map.put("keyword", "");
            map.put("page", page + "");
            if (AppInfo.checkInternet(getContext())) {
                mHandler.sendEmptyMessage(1);
                UQIOnLineDatabaseB.getInstance().getShops(getContext(), mHandler, map);
            } else {
                ToastUtil.show(getContext(), R.string.network_is_not_connected);
            }
        }
    };

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Stored before the switch so that a popup built later from the async brand reply drops
        // down under this tab.
        pop = v;
        switch (v.getId()) {

            case R.id.rl_car_brand:
                carBrandTv.setTextColor(getResources().getColor(R.color.red));
                carBrandIV.setImageResource(R.drawable.shop_u2d_sel);
                partBrandTv.setTextColor(getResources().getColor(R.color.black));
                partBrandIV.setImageResource(R.drawable.shop_u2d_normal);
                mHandler.sendEmptyMessage(1);
                // Without cached brand data, the popup is built by case 1002 once getMainproject
                // replies with type 1; otherwise it opens at once.
                if (entity == null) {
                    UQIOnLineDatabaseB.getInstance().getMainproject(getContext(), mHandler, 1);
                } else {
                    initPopuptWindow1(v, 1, entity);
                }
                // Set when the tab is tapped, before any child pick, so the brand listeners see
                // the tab that opened the popup.
                currentState = 1;
                break;
            case R.id.rl_part_brand:
                carBrandTv.setTextColor(getResources().getColor(R.color.black));
                carBrandIV.setImageResource(R.drawable.shop_u2d_normal);
                partBrandTv.setTextColor(getResources().getColor(R.color.red));
                partBrandIV.setImageResource(R.drawable.shop_u2d_sel);
                mHandler.sendEmptyMessage(1);
                if (entity == null) {
                    UQIOnLineDatabaseB.getInstance().getMainproject(getContext(), mHandler, 2);
                } else {

                    initPopuptWindow2(v, 2, entity);
                }
                currentState = 2;
                break;


            case R.id.to_top:
                // The scroll to the top runs only after two passes through the list's message
                // queue.
                mListView.post(new Runnable() {
                    @Override
                    public void run() {
                        mListView.post(new Runnable() {
                            @Override
                            public void run() {
                                mListView.getRefreshableView().smoothScrollToPosition(0, 0);
                            }
                        });
                    }
                });
                break;
        }
    }


    /**
     * Built once: the first call inflates the popup, wires its list and side bar and shows it
     * under v; later calls only show it again, so type and entity are read only on the first call.
     * The list gets an adapter only when that first call has type 1.
     */
    protected void initPopuptWindow1(View v, int type, MainAndBrandsEntity entity) {
        if (popupWindow1 != null) {
            popupWindow1.showAsDropDown(v, 0, 5);
            VdsAgent.showAsDropDown(popupWindow1, v, 0, 5);
        } else {
            popView1 = getContext().getLayoutInflater().inflate(R.layout.xbh_supplite_popwindow1, null, false);
            // The last argument makes the popup focusable, so it takes touch and key events while
            // it is open.
            popupWindow1 = new PopupWindow(popView1, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            WindowManager.LayoutParams lp = getContext().getWindow().getAttributes();
            popupWindow1.showAsDropDown(v, 0, 5);
            VdsAgent.showAsDropDown(popupWindow1, v, 0, 5);

            getContext().getWindow().setAttributes(lp);
            // A touch that reaches the popup's root view closes the popup; returning false leaves
            // the event unconsumed.
            popView1.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    closePopupWindow();
                    return false;
                }
            });
            mPopListView1 = (ExpandableListView) popView1.findViewById(R.id.exlistview_car_brand);

            //去掉指示器
            mPopListView1.setGroupIndicator(null);
            mPopListView1.setFocusable(false);

            // Consuming every group click keeps the groups from collapsing, so all of them stay
            // expanded as set below.
            mPopListView1.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Instrumented
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
                    VdsAgent.handleClickResult(new Boolean(true));
                    return true;
                }
            });
            dialog = (TextView) popView1.findViewById(R.id.dialog);
            SideBar sideBar = (SideBar) popView1.findViewById(R.id.sidrbar);
            sideBar.setTextView(dialog);
            if (type == 1) {
                BrandListsEntity entity1 = new BrandListsEntity();
                entity1.setMbrand_list(entity.getMbrand_list());
                entity1.setMfirst_key(entity.getMfirst_key());
                carModleListsAdapter = new ModleListsAdapter(getContext(), entity1, mHandler);
                carModleListsAdapter.setChildleOnItemClick(modleChildleOnItemClick);
                mPopListView1.setAdapter(carModleListsAdapter);
                // Read right after setAdapter, while nothing is expanded, so the count equals the
                // number of groups; each group is then expanded.
                int group = mPopListView1.getCount();
                for (int i = 0; i < group; i++) {
                    mPopListView1.expandGroup(i);
                }
                // Group i matches first key i, so a side-bar letter selects the group whose key
                // equals it; if keys repeat, the last match wins.
                final List<String> firstKeyList = entity1.getMfirst_key();
                sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        //该字母首次出现的位置
                        dialog.setText(s);
                        for (int i = 0; i < firstKeyList.size(); i++) {
                            String currentKey = firstKeyList.get(i);
                            if (TextUtils.equals(s, currentKey)) {
                                mPopListView1.setSelectedGroup(i);
                                Log.e(TAG, "currentKey" + currentKey);

                            }
                        }
                    }
                });
            }
        }
        mHandler.sendEmptyMessage(2);
    }


    /**
     * Same build-once pattern as initPopuptWindow1 for the part-brand list, which is filled only
     * when the first call has type 2.
     */
    protected void initPopuptWindow2(View v, int type, MainAndBrandsEntity entity) {
        if (popupWindow2 != null) {
            popupWindow2.showAsDropDown(v, 0, 5);
            VdsAgent.showAsDropDown(popupWindow2, v, 0, 5);
        } else {
            popView2 = getContext().getLayoutInflater().inflate(R.layout.xbh_supplite_popwindow2, null, false);
            popupWindow2 = new PopupWindow(popView2, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            WindowManager.LayoutParams lp = getContext().getWindow().getAttributes();
            popupWindow2.showAsDropDown(v, 0, 5);
            VdsAgent.showAsDropDown(popupWindow2, v, 0, 5);
            getContext().getWindow().setAttributes(lp);
            popView2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    closePopupWindow();
                    return false;
                }
            });
            mPopListView2 = (ExpandableListView) popView2.findViewById(R.id.exlistview_part_brand);

            //去掉指示器
            mPopListView2.setGroupIndicator(null);
            mPopListView2.setFocusable(false);

            mPopListView2.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Instrumented
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long id) {
                    VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
                    VdsAgent.handleClickResult(new Boolean(true));
                    return true;
                }
            });
            dialog = (TextView) popView2.findViewById(R.id.dialog);
            SideBar sideBar = (SideBar) popView2.findViewById(R.id.sidrbar);
            sideBar.setTextView(dialog);
            if (type == 2) {
                BrandListsEntity entity2 = new BrandListsEntity();
                entity2.setBand_list(entity.getBand_list());
                entity2.setFirst_key(entity.getFirst_key());
                brandListsAdapter = new BrandListsAdapter(getContext(), mHandler, entity2);
                brandListsAdapter.setChildleOnItemClick(brandLildleOnItemClick);
                mPopListView2.setAdapter(brandListsAdapter);
                int group = mPopListView2.getCount();
                for (int i = 0; i < group; i++) {
                    mPopListView2.expandGroup(i);
                }
                sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        dialog.setText(s);
                        // Keys come from the entity passed to the first call, so the side bar
                        // keeps using that list for as long as the popup exists.
                        List<String> keyList = entity.getFirst_key();
                        for (int i = 0; i < keyList.size(); i++) {
                            String currentKey = keyList.get(i);
                            if (TextUtils.equals(s, currentKey)) {
                                mPopListView2.setSelectedGroup(i);
                                final int finalI = i;
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        mPopListView2.smoothScrollToPosition(finalI);
                                    }
                                };
                                Log.e(TAG, "I==" + i);

                            }
                        }
                    }
                });
            }
        }
        mHandler.sendEmptyMessage(2);

    }

    /**
     * Dismisses whichever popup is showing; a popup that was never built or is already hidden is
     * left alone.
     */
    private void closePopupWindow() {
        if (popupWindow1 != null && popupWindow1.isShowing()) {
            popupWindow1.dismiss();
            WindowManager.LayoutParams lp = getContext().getWindow().getAttributes();
            getContext().getWindow().setAttributes(lp);
        }
        if (popupWindow2 != null && popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            WindowManager.LayoutParams lp = getContext().getWindow().getAttributes();
            getContext().getWindow().setAttributes(lp);
        }

    }

    /**
     * Returns both filter tabs to black text and the unselected arrow, as after a city change.
     */
    private void resetSelectStatus() {
        carBrandTv.setTextColor(getResources().getColor(R.color.black));
        carBrandIV.setImageResource(R.drawable.shop_u2d_normal);
        partBrandTv.setTextColor(getResources().getColor(R.color.black));
        partBrandIV.setImageResource(R.drawable.shop_u2d_normal);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads when the city in preferences differs from the one in the last query; a missing
        // city_id also counts as different. All filters and the keyword are cleared and page 1 is
        // requested, so after a city change in another screen the list shows the new city's shops
        // unfiltered.
        if (!TextUtils.equals(map.get("city_id"), SpUtil.getString(getContext(), Constant.CITYID, CommDatas.CITYID))) {
            // Cleared so that the reply goes through the append branch of case 1601, which clears
            // the rows because page is 1.
            isFirstIn = false;
            resetSelectStatus();
            if (mList != null) {
                mList.clear();
            }
            page = 1;
            map.put("page", page + "");
            map.put("keyword", "");
            map.put("gc_id", "");
            map.put("brand", "");
            map.put("carmodel", "");
            map.put("zy", "");
            map.put("orby", "");
            map.put("city_id", SpUtil.getString(getContext(), Constant.CITYID, CommDatas.CITYID));
            mHandler.sendEmptyMessage(1);
            UQIOnLineDatabaseB.getInstance().getShops(getContext(), mHandler, map);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mList != null) {
            mList.clear();
        }

    }


    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.ll_pop_baseline)
    LinearLayout popBaseLine;
    @BindView(R.id.btn_conforim)
    Button btnConforim;


    /**
     * Confirm button of multiple-choice mode: it gathers every checked row into selectedList and
     * returns them as the result, or shows a toast and stays open when none is checked.
     */
    @OnClick(R.id.btn_conforim)
    public void onViewClicked() {
        ArrayList<ShopEntity2> selectedList = new ArrayList<>();
        for (ShopEntity2 temp : mList) {
            if (temp.isChecked())
                selectedList.add(temp);
        }
        if (selectedList.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("selectedList", selectedList);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.showShort(getContext(), "请选择供应商");

        }
    }
}
