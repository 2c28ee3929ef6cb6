/*
 * Hosts a two-page ViewPager with tabs: page 0 is an ApplyReturnGoodsFragment and page 1 a
 * MineReturnOrderFragment. Search text and filter choices go to the current page, and refresh
 * requests go to the page an intent names. A return-goods fetch through UQIOnLineDatabaseA reports
 * back to the handler as message 1333, and its item count drives the badge on the cart menu
 * action. The scan receiver is registered in initEventAndData and unregistered in onDestroy. The
 * badge view only exists after onCreateOptionsMenu has run, which is why the handler checks it for
 * null.
 */
package net.telvevio.xiaobihuan.modules.returngoods.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.FiltrateActivity;
import net.telvevio.xiaobihuan.modules.activity.ReturnShopCartActivity;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.TabLayoutAdater;
import net.telvevio.xiaobihuan.modules.returngoods.FiltrateType;
import net.telvevio.xiaobihuan.modules.returngoods.adapter.ReturnOrdersAdaper;
import net.telvevio.xiaobihuan.modules.returngoods.fragment.ApplyReturnGoodsFragment;
import net.telvevio.xiaobihuan.modules.returngoods.fragment.MineReturnOrderFragment;
import net.telvevio.xiaobihuan.modules.returngoods.interfaces.CommedInterfaces;

/**
 * Implements OnQueryTextListener itself, so the toolbar SearchView calls onQueryTextSubmit and
 * onQueryTextChange on this activity.
 */
public class ApplyReturnGoodsActivity extends BaseActivityByGushi implements SearchView.OnQueryTextListener {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.mainTl)
    TabLayout mainTl;
    @BindView(R.id.mainVp)
    ViewPager mainVp;

    /**
     * List order is the tab index used everywhere else. Index 0 must be the apply fragment and
     * index 1 the return-order fragment, because search, filter and intent handling branch on
     * getCurrentItem() being 0 or 1.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    private PopupWindow popupWindow;
    private ApplyReturnGoodsFragment applyReturnGoodsFragment;
    /**
     * The fragments are also held as CommedInterfaces, which carry the search calls and page 0's
     * filter call. The fragment fields are used for direct calls such as the reloads in
     * onNewIntent.
     */
    private CommedInterfaces applyReturnGoodsICommedIml;
    private MineReturnOrderFragment mineReturnOrderFragment;
    private CommedInterfaces mineReturnOrderCommedIml;
    /**
     * Request code for FiltrateActivity; onActivityResult only acts on results carrying this code.
     */
    private static int REQUEST_CODE_ADD_CAR_CLASS = 10;
    private static final String TAG = ApplyReturnGoodsActivity.class.getSimpleName();
    /**
     * Page to show, set from the refresh-type extra. It keeps its previous value when the extra is
     * neither REFRESH_RETURN_GOODS nor REFRESH_MINE_RETURN_ORDER.
     */
    private int mCurrentItem = 0;

    /**
     * Badge on the cart menu action; it is null until onCreateOptionsMenu assigns it.
     */
    ShopCircleView circletextviewShop;
    private View mCartView;
    private TabLayoutAdater myAdater;
    /**
     * Intent extra choosing which page to open: REFRESH_RETURN_GOODS (1) maps to page 0 and
     * REFRESH_MINE_RETURN_ORDER (2) to page 1. A missing extra counts as 1.
     */
    public static final String INTENT_KEY_REFRESH_TYPE="refresh_type";
    public static final int REFRESH_RETURN_GOODS=1;
    public static final int REFRESH_MINE_RETURN_ORDER=2;

    @Override
    protected int getLayout() {
        return R.layout.activity_apply_return_goods;
    }



    /**
     * 初始化PopupWindow
     */
    private void initPopupWindow() {

    }

    /**
     * Last filter chosen, starting at ALL. It is sent to FiltrateActivity as the selectedText
     * extra and replaced by that screen's TYPE result.
     */
    private FiltrateType filtrateType = FiltrateType.ALL;

    /**
     * Switches to the second tab when the scan broadcast arrives. The action check matches the
     * filter used at registration.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            if (intent.getAction().equals("com.google.zxing.client.android.SCAN")) {
                mainTl.getTabAt(1).select();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initEventAndData; without it the receiver would stay
        // registered past this activity.
        unregisterReceiver(receiver);
    }

    @Override
    protected void initEventAndData() {

        setToolBar(mToolbar, "申请退货");
        // 注册广播
        IntentFilter intentFilter = new IntentFilter("com.google.zxing.client.android.SCAN");
        registerReceiver(receiver, intentFilter);


        // Example: refresh_type 2 opens page 1, and with no extra the default 1 opens page 0.
        int refresh_type=getIntent().getIntExtra(INTENT_KEY_REFRESH_TYPE,REFRESH_RETURN_GOODS);

        if (REFRESH_RETURN_GOODS==refresh_type){mCurrentItem=0;

        }else if (REFRESH_MINE_RETURN_ORDER==refresh_type){mCurrentItem=1;}

        applyReturnGoodsFragment = new ApplyReturnGoodsFragment();
        applyReturnGoodsICommedIml = applyReturnGoodsFragment;
        mineReturnOrderFragment=new MineReturnOrderFragment();
        mineReturnOrderCommedIml= mineReturnOrderFragment;
        fragmentList.add(applyReturnGoodsFragment);
        fragmentList.add(mineReturnOrderFragment);
        titleList.add("申请售后");
        titleList.add("退货单");
        myAdater = new TabLayoutAdater(getSupportFragmentManager(), fragmentList, titleList);
        mainVp.setAdapter(myAdater);
        // The page is selected before setupWithViewPager, so the tab strip takes that page as its
        // selected tab.
        mainVp.setCurrentItem(mCurrentItem);
        // With only two pages, a limit of 2 keeps both pages retained once created, so switching
        // tabs does not rebuild the other one.
        mainVp.setOffscreenPageLimit(2);
        mainTl.setupWithViewPager(mainVp);

        // When the apply fragment confirms receipt, the cart count is fetched again so the badge
        // matches. The position argument is not used.
        applyReturnGoodsFragment.setConfirmReceivingListener(new ReturnOrdersAdaper.ConfirmReceivingListener() {
            @Override
            public void confirm(int positon) {
                UQIOnLineDatabaseA.getInstance().getReturnGoodsList(ApplyReturnGoodsActivity.this, handler);
            }
        });//确认收货之后刷新购物车商品数量

        // Initial badge count; the result arrives in handler as message 1333.
        UQIOnLineDatabaseA.getInstance().getReturnGoodsList(this, handler);//调用更新购物车商品数量

    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
       super.onNewIntent(intent);

        // Unlike initEventAndData, this path also reloads the targeted fragment before switching
        // to it. An unrecognized value reloads nothing and returns the pager to the previous
        // mCurrentItem.
        int refresh_type=intent.getIntExtra(INTENT_KEY_REFRESH_TYPE,REFRESH_RETURN_GOODS);

        if (REFRESH_RETURN_GOODS==refresh_type){mCurrentItem=0;

            applyReturnGoodsFragment.getDataForNet();
        }else if (REFRESH_MINE_RETURN_ORDER==refresh_type){mCurrentItem=1;
            mineReturnOrderFragment.getReturnLists(1);
        }

        mainVp.setCurrentItem(mCurrentItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the count on every return to the foreground, so changes made on the cart or
        // filter screens reach the badge.
        UQIOnLineDatabaseA.getInstance().getReturnGoodsList(this, handler);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1333 is handled, and its obj must be a RetureGoodsBean.
            if (msg.what == 1333) {
                RetureGoodsBean retureGoodsBean = (RetureGoodsBean) msg.obj;


                // Sums goods_num over every goods entry in every order of every cart list. Each
                // goods_num must parse as an int, or Integer.parseInt throws
                // NumberFormatException. Example: entries "3" and "5" give 8.
                int sizes = 0;
                List<RetureGoodsBean.CartList> shoplistss = retureGoodsBean.getCart_list();


                for (RetureGoodsBean.CartList shoplists : shoplistss) {
                    List<RetureGoodsBean.CartList.Orders> Orderslist = shoplists.getOrders();
                    for (RetureGoodsBean.CartList.Orders Orders : Orderslist) {

                        List<retureGoodsNEW> retureGoodsNEWlist = Orders.getGoods_list();

                        for (retureGoodsNEW retureGoodsNEW : retureGoodsNEWlist) {
                            sizes += Integer.parseInt(retureGoodsNEW.getGoods_num());
                        }

                    }
                }


                // Skipped until the menu has created the badge. A total over 99 shows "...", 0
                // hides the badge and anything else shows the number. For example, 120 shows "..."
                // and 8 shows 8.
                if (circletextviewShop != null) {
                    circletextviewShop.setBackgroundColor(Color.RED);
                    if (sizes > 99) {
                        circletextviewShop.setVisibility(View.VISIBLE);
                        circletextviewShop.setText("...");
                    } else if (0 == sizes) {
                        circletextviewShop.setVisibility(View.GONE);
                    } else {
                        circletextviewShop.setVisibility(View.VISIBLE);
                        circletextviewShop.setNotifiText(sizes);
                    }
                }
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The cart action view is a ViewGroup whose child 0 is the cart icon and child 1 the
        // ShopCircleView badge; the casts below depend on that layout.
        View view = MenuItemCompat.getActionView(menu.findItem(R.id.return_goods_cart));
        mCartView = ((ViewGroup) view).getChildAt(0);
        circletextviewShop = (ShopCircleView) ((ViewGroup) view).getChildAt(1);
        // Tapping the action view opens ReturnShopCartActivity, the same target as the
        // return_goods_cart case in onOptionsItemSelected.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, ReturnShopCartActivity.class);
                mContext.startActivity(intent);
            }
        });

        final View mCart = mCartView;


        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(this);
        // With the submit button hidden, searches start from the keyboard's submit through
        // onQueryTextSubmit.
        searchView.setSubmitButtonEnabled(false);//关闭提交按钮
        EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
        editText.setTextSize(13);
        searchView.setQueryHint("商品,订单号,OE,商铺");
        searchView.setIconifiedByDefault(true);

        // get the view that will change visibility when search view is expanded/collapsed
        final View mSearchEditFrame = searchView.findViewById(R.id.search_edit_frame);

        // Detects expand and collapse by watching the edit frame's visibility on each global
        // layout. oldVisibility starts at -1, so the first layout always counts as a change. If
        // the frame is hidden on that first pass, it already reports COLLAPSED and sends an empty
        // search to the current page.
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            int oldVisibility = -1; // Use -1 as uninitialized state

            @Override
            public void onGlobalLayout() {
                int visibility = mSearchEditFrame.getVisibility();
                if (visibility != oldVisibility) {
                    if (visibility == View.VISIBLE) { // becomes expanded
                        Log.i(TAG, "EXPANDED");
                    } else { // becomes collapsed
                        Log.i(TAG, "COLLAPSED");

                        // Collapsing clears the search by sending an empty query to whichever page
                        // is current.
                        int mCurrentItem = mainVp.getCurrentItem();
                        if (mCurrentItem == 0) {
                            applyReturnGoodsICommedIml.ApplyReturnSearch("");
                        } else if (mCurrentItem == 1) {
                            mineReturnOrderCommedIml.MineReturnSearch("");
                        }
                    }
                    oldVisibility = visibility;
                }
            }
        };
        mSearchEditFrame.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Every return path passes its boolean to VdsAgent.handleClickResult before returning.
        switch (item.getItemId()) {
            // Nothing happens here; the SearchView action view handles its own expansion and
            // queries.
            case R.id.action_search:

                break;
            case R.id.action_filter:
                Intent mIntent = new Intent(getContext(), FiltrateActivity.class);
                // FiltrateType is an enum, so putExtra stores it as a Serializable, which matches
                // getSerializableExtra in onActivityResult.
                mIntent.putExtra("selectedText", filtrateType);
                startActivityForResult(mIntent, REQUEST_CODE_ADD_CAR_CLASS);
                break;
            case R.id.return_goods_cart:

                Intent intent = new Intent(mContext, ReturnShopCartActivity.class);
                mContext.startActivity(intent);
                VdsAgent.handleClickResult(new Boolean(true));
                return true;

            default:
                boolean handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                return handled;
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Text that StringUtils.isEmpty reports as empty is replaced with "" before being
        // forwarded.
        if (StringUtils.isEmpty(s)) {
            s = "";
        }
        int mCurrentItem = mainVp.getCurrentItem();
        if (mCurrentItem == 0) {
            applyReturnGoodsICommedIml.ApplyReturnSearch(s);
        } else if (mCurrentItem == 1) {
            mineReturnOrderCommedIml.MineReturnSearch(s);
        }
        // Returning false lets the SearchView also run its default submit action after the page
        // has been told.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Returning true without acting means typing alone never searches; only submit and
        // collapse reach the fragments.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a RESULT_OK from the filter request, with data, is applied. A cancelled filter
        // screen leaves filtrateType unchanged.
        if (REQUEST_CODE_ADD_CAR_CLASS == requestCode && Activity.RESULT_OK == resultCode) {
            if (intent != null) {
                filtrateType = (FiltrateType) intent.getSerializableExtra("TYPE");
                int mCurrentItem = mainVp.getCurrentItem();
                // Every case forwards the chosen value unchanged: page 0 through its
                // CommedInterfaces, page 1 by calling the fragment directly. For example, MONTH on
                // page 1 calls mineReturnOrderFragment.MineReturnFiltrate(MONTH).
                switch (filtrateType) {
                    case WEEK:
                        if (mCurrentItem == 0) {
                            applyReturnGoodsICommedIml.ApplyReturnFiltrate(FiltrateType.WEEK);
                        } else if (mCurrentItem == 1) {
                            mineReturnOrderFragment.MineReturnFiltrate(FiltrateType.WEEK);
                        }
                        break;
                    case MONTH:
                        if (mCurrentItem == 0) {
                            applyReturnGoodsICommedIml.ApplyReturnFiltrate(FiltrateType.MONTH);
                        } else if (mCurrentItem == 1) {
                            mineReturnOrderFragment.MineReturnFiltrate(FiltrateType.MONTH);
                        }
                        break;
                    case THREEMONTH:
                        if (mCurrentItem == 0) {
                            applyReturnGoodsICommedIml.ApplyReturnFiltrate(FiltrateType.THREEMONTH);
                        } else if (mCurrentItem == 1) {
                            mineReturnOrderFragment.MineReturnFiltrate(FiltrateType.THREEMONTH);
                        }
                        break;
                    case YEAR:
                        if (mCurrentItem == 0) {
                            applyReturnGoodsICommedIml.ApplyReturnFiltrate(FiltrateType.YEAR);
                        } else if (mCurrentItem == 1) {
                            mineReturnOrderFragment.MineReturnFiltrate(FiltrateType.YEAR);
                        }
                        break;
                    case ALL:
                        if (mCurrentItem == 0) {
                            applyReturnGoodsICommedIml.ApplyReturnFiltrate(FiltrateType.ALL);
                        } else if (mCurrentItem == 1) {
                            mineReturnOrderFragment.MineReturnFiltrate(FiltrateType.ALL);
                        }
                        break;
                }
            }
        }
    }
}
