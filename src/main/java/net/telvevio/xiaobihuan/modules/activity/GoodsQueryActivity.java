/*
 * Shows a paged, pull-to-refresh list of goods filtered by car and part category, with a cart
 * badge in the toolbar menu. Intent extras seed the filters. A car style or part category picked
 * on another screen comes back through onActivityResult, which restarts the list from page 0 when
 * both a model name and a part name are set. Each network call posts its outcome to mHandler, and
 * onHandlerThread appends rows, moves the page counter and updates the badge from the shared
 * fragmentShopNum. onResume zeroes that count and refetches the cart, and buyCountTv exists only
 * after onCreateOptionsMenu has run.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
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
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.adapter.CategoryListAdapter;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;
import net.telvevio.xiaobihuan.navigate.Navigate;

public class GoodsQueryActivity extends BaseActivityByGushi {

    public static final String TAG = GoodsQueryActivity.class.getSimpleName();

    /**
     * Request code for the car-style picker; onActivityResult matches on it to read uqiName and
     * brandId back.
     */
    public static final int REQUEST_CODE_SELECT_CAR_STYLE_ACTIVITY = 1000;
    public static final int REQUEST_CODE_SELECT_CAR_CLASS_ACTIVITY = 1001;

    /**
     * Used only as a request code for the part-category picker, never as a handler message.
     */
    private static final int UPDATE_PARTS = 2000;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.modelTv)
    TextView modelTv;
    @BindView(R.id.scanTv)
    TextView scanTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    private boolean isClicked = false;
    /**
     * Counts pages already shown. A pull-up asks for page + 1, and the first load does the same.
     */
    private int page = 0;
    private PullToRefreshListView mListView;
    CategoryListAdapter mAdapter;
    String mBrandId = "";
    String mUqiName = "";
    private String gcId;
    private String carId;
    private String partsName;
    /**
     * Running cart item count shown on the badge; onResume resets it so the cart reply (1333)
     * rebuilds it instead of adding on top, and each successful add (1020) raises it by one.
     */
    private int fragmentShopNum = 0;
    TextView buyCountTv;
    /**
     * Request parameters, reused across calls; every call to getCategoryGoodsLists overwrites all
     * eight keys, so no value carries over from an earlier query.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "商品查询");
        // Any of these extras may be absent and read as null; the labels are set only for
        // non-empty values, while gcId and carId are sent in the request as read.
        mUqiName = getIntent().getStringExtra("uqiName");
        mBrandId = getIntent().getStringExtra("brandId");
        gcId = getIntent().getStringExtra("gc_id");
        carId = getIntent().getStringExtra("car_id");
        partsName = getIntent().getStringExtra("partsName");
        if (!StringUtils.isEmpty(mUqiName)) {
            modelTv.setText(mUqiName.trim());
        }
        if (!StringUtils.isEmpty(mBrandId)) {
            modelTv.setText(mUqiName.trim());
            Log.e(TAG, "initEventAndData() mBrandId = " + mBrandId);
        }
        if (!StringUtils.isEmpty(partsName)) {
            typeTv.setText(partsName.trim());
        }

        mListView = (PullToRefreshListView) findViewById(R.id.listview_common);
        //下拉刷新上拉加载
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // isRefresh tells the 1016 reply to set page to 0 instead of incrementing it; the
                // visible list is cleared by the page-0 request itself.
                isRefresh = true;
                getCategoryGoodsLists(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                // With page = 2 after two successful loads, this asks for page 3; page itself only
                // moves once the reply arrives.
                getCategoryGoodsLists(page + 1);
            }
        });
        mAdapter = new CategoryListAdapter(this, mHandler, lstList, true);
        mListView.setAdapter(mAdapter);
        // First load: page is still 0, so page 1 is requested with isRefresh false, and a
        // non-empty reply raises page to 1.
        getCategoryGoodsLists(page + 1);
    }

    /**
     * @param page        页数
     */
    private void getCategoryGoodsLists(int page) {
        // Clearing and notifying before the request empties the screen at once, so the new page-0
        // rows are not appended to stale ones.
        if (page == 0) {//刷新或换了条件：重新列出
            lstList.clear();
            mAdapter.notifyDataSetChanged();
        }
        map.put("page", String.valueOf(page));
        map.put("gc_id", gcId);
        map.put("brand", "");
        map.put("orderby", "");
        map.put("car_id", carId);
        // City comes from shared preferences, falling back to CommDatas.CITYID when none is
        // stored.
        map.put("city_id", SpUtil.getString(this, Constant.CITYID, CommDatas.CITYID));
        map.put("keyword", "");
        map.put("store_id", "");
        // Offline, nothing is sent and no loading indicator is started, so no reply reaches the
        // handler.
        if (AppInfo.checkInternet(this)) {
            startLoading();
            UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(this, mHandler, map);
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zeroed before the cart fetch because case 1333 adds each store's goods count onto this
        // value.
        fragmentShopNum = 0;
        if (AppInfo.checkInternet(this)) {
            // 获取购物车数据
            UQIOnLineDatabaseA.getInstance().getCartsLists(this, mHandler);
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
    }

    /**
     * 选择车系
     */
    @OnClick(R.id.modelTv)
    public void modelTv() {
        // The chosen style returns to onActivityResult under
        // REQUEST_CODE_SELECT_CAR_STYLE_ACTIVITY.
        Navigate.startSelectCayStyleActivity1703ForResult(getContext(),REQUEST_CODE_SELECT_CAR_STYLE_ACTIVITY);
    }

    /**
     * 扫码
     */
    @OnClick(R.id.scanTv)
    public void scanTv() {
        Intent intent = new Intent(getContext(), SearchVinActivity.class);
        // Started without a request code, so nothing from this screen comes back to
        // onActivityResult.
        startActivity(intent);
    }

    /**
     * 选择配件类型
     */
    @OnClick(R.id.typeTv)
    public void typeTv() {
        Intent intent = new Intent(getContext(), SelecteCartPartsActivity.class);
        // The chosen category returns to onActivityResult under UPDATE_PARTS with gc_nameOne,
        // gc_nameSecond and gcIdSecond.
        startActivityForResult(intent, UPDATE_PARTS);
    }

    /**
     * Rows handed to the adapter at creation; appended on each non-empty 1016 reply and cleared
     * only by a page-0 request.
     */
    private List<SalesEntity> lstList = new ArrayList<>();
    /**
     * Created with the looper of the thread building the activity, so replies run on the UI thread
     * and may touch views.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandlerThread(msg);
        }
    };
    /**
     * Set by the last request: true for pull-down and filter changes, false for the first load and
     * pull-up.
     */
    private boolean isRefresh = false;

    protected void onHandlerThread(Message msg) {
        switch (msg.what) {
            case 1016:
                stopLoading();
                mListView.onRefreshComplete();
                mHandler.sendEmptyMessage(2);
                isClicked = false;
                //获取到数据 让显示页数+1，刷新时页数归零
                if (!isRefresh) {
                    // Example: at page 1 a pull-up asks for 2; a non-empty reply makes page 2,
                    // while an empty one makes it 2 and then 1 again, so the next pull-up asks for
                    // 2 once more.
                    page++;
                } else {
                    page = 0;
                }
                List<SalesEntity> list = (List<SalesEntity>) msg.obj;
                if (list != null && list.size() > 0) {
                    lstList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                } else {
                    page--;
                }
                Log.w(TAG, "onHandlerThread() page = " + page);
                break;
            // Request failure: stops the indicators as on success but leaves page and rows
            // unchanged.
            case 1017:
                stopLoading();
                mListView.onRefreshComplete();
                mHandler.sendEmptyMessage(2);
                isClicked = false;
                String message = "请求失败, 请重试";
                ToastUtil.show(this, message);
                break;
            // No-data reply: indicators stop and page is not touched.
            case 10161:
                stopLoading();
                mListView.onRefreshComplete();
                mHandler.sendEmptyMessage(2);
                ToastUtil.show(GoodsQueryActivity.this, "没有数据");
                break;
            case 1020:
                // Above 99 the badge shows "..." instead of the number.
                fragmentShopNum++;
                buyCountTv.setVisibility(View.VISIBLE);
                if (fragmentShopNum > 99) {
                    buyCountTv.setText("...");
                } else {
                    buyCountTv.setText(String.valueOf(fragmentShopNum));
                }
                ToastUtil.show(GoodsQueryActivity.this, "添加到购物车成功");
                break;
            case 1334:
                // Hides the badge without changing fragmentShopNum.
                buyCountTv.setVisibility(View.GONE);
                break;
            case 1021:
                String str = (String) msg.obj;
                ToastUtil.show(this, str);
                break;
            case 1333:
                @SuppressWarnings("unchecked")
                List<ShopCartEntity> shopCartlist = (List<ShopCartEntity>) msg.obj;
                // Sums the goods of every store in the cart; e.g. stores holding 40, 50 and 20
                // goods give 110, which shows as "...". An empty cart leaves the badge as it was.
                if (!shopCartlist.isEmpty() && shopCartlist.size() > 0) {
                    // 首先循环获取到商户的商品，然后在循环有多少个商品
                    for (int i = 0; i < shopCartlist.size(); i++) {
                        fragmentShopNum = fragmentShopNum + shopCartlist.get(i).getGoods_list().size();
                    }
                    // 这里是给购物车赋值
                    buyCountTv.setVisibility(View.VISIBLE);
                    if (fragmentShopNum > 99) {
                        buyCountTv.setText("...");
                    } else {
                        buyCountTv.setText(String.valueOf(fragmentShopNum));
                    }
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_goods_query_activity, menu);
        // The cart item uses a custom action view, so clicks are wired on its inner frame and the
        // badge is looked up inside it.
        View contentView = menu.findItem(R.id.menu_shopping_cart).getActionView();
        // 设置点击事件
        contentView.findViewById(R.id.shoppingCartFl).setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 判断用户是否有资格进入购物车
                if (TextUtils.equals("1", SpUtil.getString(getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(getContext(), Constant.STATE, ""))) {
                    // 跳转到购物车
                    Intent intent = new Intent(getContext(), ShopCartsActivity.class);
                    intent.putExtra("itemName", "购物车");
                    startActivity(intent);
                } else if (TextUtils.equals("3", SpUtil.getString(getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
            }
        });
        // The only place buyCountTv is assigned; handler cases 1020, 1333 and 1334 use it.
        buyCountTv = (TextView) contentView.findViewById(R.id.buyCountTv);
        return true;
    }

    /**
     * 判断会员
     */
    private void dialogone() {
        // Positive button opens the upgrade screen; negative only dismisses.
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(getContext(), true);
        alertDialog.setTitle("提示")
                .setMessage("您还不是会员，请点击继续升级为会员")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        Intent intent = new Intent(getContext(),
                                UpgradeMembershipActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                    }
                }).create();
        // show() builds and displays the dialog, and the shown dialog is passed to VdsAgent along
        // with its builder.
        AlertDialog dialog1 = alertDialog.show();
        VdsAgent.showAlertDialogBuilder(alertDialog, dialog1);
    }

    /**
     * 提示会员
     */
    private void dialogthree() {
        // Single-button notice; confirming only dismisses it.
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(getContext(), true);
        alertDialog.setTitle("提示").setMessage("已申请会员，审核中...")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                    }
                }).create();
        AlertDialog dialog1 = alertDialog.show();
        VdsAgent.showAlertDialogBuilder(alertDialog, dialog1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mBrandId, mUqiName and the label change here. The reload checks mUqiName, which now
        // holds the returned uqiName.
        if (REQUEST_CODE_SELECT_CAR_STYLE_ACTIVITY == requestCode) {
            if (RESULT_OK == resultCode && null != data) {
                String uqiName = data.getStringExtra("uqiName");
                String brandId = data.getStringExtra("brandId");
                mBrandId = brandId;
                mUqiName = uqiName;
                modelTv.setText(uqiName.trim());
                // Reloads only when both filters are set; picking a model before any part category
                // just updates the label.
                if (!TextUtils.isEmpty(mUqiName) && !TextUtils.isEmpty(partsName)) {
                    isRefresh = true;
                    getCategoryGoodsLists(0);
                }
                Log.e(TAG, "onActivityResult() uqiName = " + uqiName + " brandId = " + brandId);
            }
        } else if (UPDATE_PARTS == requestCode) {
            if (RESULT_OK == resultCode && null != data) {
                String gcNameOne = data.getStringExtra("gc_nameOne");
                String gcNameSecond = data.getStringExtra("gc_nameSecond");
                String gcIdSecond = data.getStringExtra("gcIdSecond");
                if (!TextUtils.isEmpty(gcNameOne) && !TextUtils.isEmpty(gcNameSecond)) {
                    // Example: "A" and "B" become "A&B"; if either name is missing, partsName and
                    // the label are blanked, which also blocks the reload below.
                    partsName = gcNameOne + "&" + gcNameSecond;
                    typeTv.setText(partsName.trim());
                } else {
                    partsName = "";
                    typeTv.setText(partsName.trim());
                }
                // An empty gcIdSecond keeps the previous category id for later requests.
                if (!TextUtils.isEmpty(gcIdSecond)) {
                    gcId = gcIdSecond;
                }
                if (!TextUtils.isEmpty(mUqiName) && !TextUtils.isEmpty(partsName)) {
                    isRefresh = true;
                    getCategoryGoodsLists(0);
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        // Layout resource returned to the base class; it must contain the bound views and
        // listview_common.
        return R.layout.activity_goods_query;
    }
}
