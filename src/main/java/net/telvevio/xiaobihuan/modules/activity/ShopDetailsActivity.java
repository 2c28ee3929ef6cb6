/*
 * Shows one shop's profile, goods list, cart badge, customer-service chat entry and phone
 * contacts, keyed by the "storeid" extra. The request helpers post their results as Messages to
 * mHandler, whose switch on msg.what fills the header, builds the goods list, updates the badge or
 * opens chat. The shop-details and goods-list requests share one parameter map, so store_id, page,
 * city_id and orderby persist between calls. The goods list pages through the page field and
 * re-sorts through orderby, with isClicked blocking new sort taps until a list response arrives.
 * Chat and the map need shopEntity, which is set only after the details response arrives.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseB;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.adapter.ImServicerAdapter;
import net.telvevio.xiaobihuan.common.adapter.ShopDetailsAdapter;
import net.telvevio.xiaobihuan.common.bean.StoreLittleBean;
import net.telvevio.xiaobihuan.common.entity.IMServiceBean;
import net.telvevio.xiaobihuan.common.entity.ImServiceLIstCallBackBean;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.entity.ShopDetailEntity2;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.Utils;
import net.telvevio.xiaobihuan.common.view.PullToRefreshView;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.DialogListAdapter;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商铺详情
 */
public class ShopDetailsActivity extends BaseActivityByGushi implements View.OnClickListener {

    private static final String TAG = ShopDetailsActivity.class.getSimpleName();
    private LinearLayout llserverbtn;

    private ShopCircleView circletextviewShop; // 购物车数量控件

    private ImageView shopdetailsPhoto, shopType, shopImgTeller;
    private TextView shopName, shopAddress, mainGoods, agentBrand, shopTeller, shopCore,
            serviceInfo, goodsListTitle, goodsListInfo, tv, tv2, motorcycle;
    /**
     * 已售商品件数
     */
    @BindView(R.id.tv_sell_good_acount)
    TextView tvSellGoodAcount;
    private ListView kufuLv;
    private ImageView imgPrice; // 按价格排序
    private ListView mListView; // 商品列表
    private View viewSort; // 排序栏

    private PopupWindow kufuPopupWindow;
    private PullToRefreshView sc_pullsc;

    private ShopDetailsAdapter adapter;
    private ImServicerAdapter kufuAdapte;

    /**
     * Backing list handed to the service popup's adapter; it is cleared and refilled in place so
     * that adapter sees the new entries.
     */
    private ArrayList<IMServiceBean> kefuEntityList = new ArrayList<>();
    private int popupWidth;
    private int popupHeight;
    /**
     * Badge total: reset to 0 in onResume, then summed from the cart response and incremented on
     * each successful add.
     */
    private int fragmentShopNum = 0;
    private String storeId;
    private ShopDetailEntity2 shopEntity;
    /**
     * Sort key for the goods request: null until a sort tab is tapped, then "goods_price_asc",
     * "goods_price_desc", "goods_salenum_desc" or "" (sales tab toggled off).
     */
    private String orderby;
    /**
     * Next goods page to request, starting at 1; sort changes and pull-down reset it, pull-up
     * increments it.
     */
    private int page = 1;
    /**
     * True while a sort-triggered goods request is in flight, so repeated sort taps are ignored
     * until a list, empty or error response clears it.
     */
    private boolean isClicked = false;
    /**
     * Lets a second tap on the sales tab switch sales sorting off (orderby "") instead of setting
     * it again.
     */
    private boolean hasChanged = false;
    /**
     * Parameters shared by the details and goods requests; keys are overwritten, never removed.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Chat partner chosen from the service popup; toChatFragment compares it with the logged-in
     * user.
     */
    private String toImUserName;
    /**
     * Contacts from the details response; the phone dialog indexes this list with the tapped row
     * position.
     */
    private List<ShopDetailEntity2.StoreContactsBean> store_contacts;
    /**
     * 商品数据
     */
    private List<SalesEntity> lstList;

    /**
     * A Handler created without a Looper binds to the thread that builds the activity, so each
     * case below may update views directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // 获取购物车商品列表
                case 1333:
                    // Casting to a raw List here; each element is cast to ShopCartEntity when
                    // summed.
                    List list = (List<ShopCartEntity>) msg.obj;
                    if (!list.isEmpty() && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            // The badge counts goods entries across all cart groups, e.g. groups
                            // of 2 and 3 items give 5.
                            fragmentShopNum += ((ShopCartEntity) list.get(i)).getGoods_list().size();
                        }
                        // An empty cart list leaves the badge as it was and does not call
                        // shopCartsNumChanged.
                        shopCartsNumChanged();
                    }
                    break;
                case 1334:
                case 13331:
                    // Both codes hide the badge without touching fragmentShopNum.
                    circletextviewShop.setVisibility(View.GONE);
                    break;

                // 获取商铺详情
                case 3002:
                    stopLoading();
                    // Stored for later use by chat, the map button and the contact button, all of
                    // which check or read it.
                    shopEntity = (ShopDetailEntity2) msg.obj;
                    shopName.setText(shopEntity.getStore_name());
                    shopAddress.setText(shopEntity.getStore_address());
                    mainGoods.setText(shopEntity.getStore_zy());
                    agentBrand.setText(shopEntity.getStore_brand());
                    motorcycle.setText(shopEntity.getStore_carmodel());
                    // Images that fail to load show the default shop icon instead of staying
                    // blank.
                    BitmapDisplayConfig config = new BitmapDisplayConfig();
                    config.setShowOriginal(false);
                    config.setLoadFailedDrawable(getContext().getResources().getDrawable(R.drawable.icon_shop_defaultl));
                    BitmapUtils bitmapUtils = new BitmapUtils(getContext());
                    bitmapUtils.display(shopdetailsPhoto, shopEntity.getStore_banner(), config); // 商铺图片

                    shopTeller.setText("汽修店说(" + shopEntity.getStore_comment_num() + ")");

                    // The average credit is a string; "1" to "4" pick matching star images.
                    String shop_core = shopEntity.getStore_averagecredit();
                    if (TextUtils.equals(shop_core, "1")) {
                        shopImgTeller.setImageResource(R.drawable.comment_start_num_1);
                    } else if (TextUtils.equals(shop_core, "2")) {
                        shopImgTeller.setImageResource(R.drawable.comment_start_num_2);
                    } else if (TextUtils.equals(shop_core, "3")) {
                        shopImgTeller.setImageResource(R.drawable.comment_start_num_3);
                    } else if (TextUtils.equals(shop_core, "4")) {
                        shopImgTeller.setImageResource(R.drawable.comment_start_num_4);
                    } else {
                        // Any other value, including "5", null or a decimal such as "4.5", shows
                        // the five-star image.
                        shopImgTeller.setImageResource(R.drawable.comment_start_num_5);
                    }
                    shopCore.setText(shop_core + "分");
                    //销售量
                    String store_sales = shopEntity.getStore_sales();
                    // Empty or null sales show "已售0件"; e.g. "12" shows "已售12件".
                    tvSellGoodAcount.setText(TextUtils.isEmpty(store_sales) ? "已售0件" : "已售" + store_sales + "件");
                    //商铺类型
                    String store_type = shopEntity.getStore_type();
                    if (TextUtils.equals(store_type, "1")) {
                        shopType.setImageResource(R.drawable.shop_qj);
                    } else if (TextUtils.equals(store_type, "2")) {
                        shopType.setImageResource(R.drawable.shop_zm);
                    } else if (TextUtils.equals(store_type, "3")) {
                        shopType.setImageResource(R.drawable.shop_zy);
                    } else if (TextUtils.equals(store_type, "4")) {
                        shopType.setImageResource(R.drawable.shop_hz);
                    } else {
                        // Unknown or missing store types hide the type badge rather than showing a
                        // default.
                        shopType.setVisibility(View.GONE);
                    }

                    //电话列表
                    store_contacts = shopEntity.getStore_contacts();

                    break;
                case 3003:
                    stopLoading();
                    String string = (String) msg.obj;
                    ToastUtil.show(getContext(), string);
                    break;

                case 3007:
                    String toastMsg = (String) msg.obj;
                    ToastUtil.show(ShopDetailsActivity.this, toastMsg);
                    break;

                // 获取商品列表
                case 1016:
                    stopLoading();
                    isClicked = false;
                    // The first response is taken as the list as is, so even an empty first page
                    // reaches the adapter.
                    if (lstList == null) {
                        lstList = (List<SalesEntity>) msg.obj;
                    } else {
                        // Page 1 means a refresh or new sort, so old rows are dropped before the
                        // new ones are appended.
                        if (page == 1) {
                            lstList.clear();
                        }

                        List<SalesEntity> moreList = (List<SalesEntity>) msg.obj;
                        // An empty later page only shows the "loaded" toast and returns, leaving
                        // the adapter and page counter unchanged.
                        if (moreList == null || moreList.size() == 0) {
                            ToastUtil.show(getContext(), "已加载完毕");
                            return;
                        }
                        lstList.addAll(moreList);
                    }
                    // The adapter is rebuilt with mHandler so its rows can post cart messages (for
                    // example 1020 and 1021) back here.
                    adapter = new ShopDetailsAdapter(ShopDetailsActivity.this, mHandler, lstList);
                    mListView.setAdapter(adapter);
                    // The list height is recomputed after every rebuild so the ListView sizes
                    // itself to its rows inside the pull-to-refresh container.
                    DataUtils.setListViewHeightBasedOnChildren(mListView);

                    break;


                case 1017:
                case 10161:
                    stopLoading();
                    isClicked = false;
                    // The "no goods" text and hidden sort bar appear only if no list has ever
                    // loaded; otherwise the current rows stay.
                    if (lstList == null) {
                        goodsListInfo.setVisibility(View.VISIBLE);
                        viewSort.setVisibility(View.GONE);
                    }


                    break;

                // 添加到购物车成功，数量变化
                case 1020:
                    // Adds one to the badge without refetching the cart.
                    fragmentShopNum++;
                    shopCartsNumChanged();
                    ToastUtil.show(getContext(), "添加购物车成功");
                    break;
                // 添加到购物车失败
                case 1021:

                    String errMsg2 = (String) msg.obj;
                    ToastUtil.show(getContext(), errMsg2);

                    break;


                // 聊天进入聊天页面
                case 1601:
                    // Opens chat with whatever partner is held in toImUserName.
                    toChatFragment();
                    break;
            }

        }
    };

    @Override
    protected void initEventAndData() {
        // Setup order matters: views must exist before the popup and requests use them, and the
        // popup adapter must exist before any service list arrives.
        storeId = getIntent().getStringExtra("storeid");
        init();
        initKefuPopuptWindow();
        getShopDetailsForNet();
        // 获取商品列表
        getGoodListForNet();
    }

    /**
     * 获取商铺详情
     */
    private void getShopDetailsForNet() {
        // With no connection the loading indicator is never started, so nothing needs stopping.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);

        } else {
            startLoading();
            // Writes store_id into the shared map, which also carries any page, city_id and
            // orderby left from earlier goods requests.
            map.put("store_id", storeId);
            UQIOnLineDatabaseB
                    .getInstance()
                    .getShopDetails(this, mHandler, map);
        }
    }

    /**
     * 获取商品列表
     */
    private void getGoodListForNet() {
        // The goods section is hidden in init and revealed on the first request.
        goodsListTitle.setVisibility(View.VISIBLE);
        viewSort.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        // Page is written as a string, e.g. page 3 becomes "3".
        map.put("page", "" + page);
        map.put("city_id", SpUtil.getString(getContext(), Constant.CITYID, CommDatas.CITYID));// 城市ID
        map.put("store_id", storeId);// 店铺ID
        // A null orderby is skipped, but once set it stays in the map; the empty string from
        // toggling sales off is sent as an empty value.
        if (orderby != null) {
            map.put("orderby", orderby);
        }

        // isClicked is cleared here because no response will arrive to clear it.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            isClicked = false;
        } else {
            startLoading();
            UQIOnLineDatabaseA.getInstance()
                    .getCategoryGoodsLists(getContext(), mHandler, map);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is rebuilt from scratch on every resume, so returning from the cart screen
        // does not double the badge.
        fragmentShopNum = 0;
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
        } else {
            // The result arrives as message 1333, 1334 or 13331 in mHandler.
            UQIOnLineDatabaseA.getInstance().getCartsLists(this, mHandler);
        }
    }

    private void init() {
        /*客服以及拨打电话*/
        llserverbtn = (LinearLayout) findViewById(R.id.ll_contactshop);
        // The service button also serves as the anchor that positions the service popup.
        llserverbtn.setOnClickListener(this);
        findViewById(R.id.ll_takephone).setOnClickListener(this);

        //购物车
        circletextviewShop = (ShopCircleView) findViewById(R.id.common_num_shop);
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        //购物车
        LinearLayout imageView1 = (LinearLayout) findViewById(R.id.ll_common_title_imageView1);
        imageView1.setVisibility(View.VISIBLE);
        imageView1.setOnClickListener(this);
        TextView common_title_name = (TextView) findViewById(R.id.common_title_name);
        common_title_name.setText("商铺详情");
        shopdetailsPhoto = (ImageView) findViewById(R.id.shopdetails_photo);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.rl_map_navi).setOnClickListener(this);

        shopName = (TextView) findViewById(R.id.shopdetails_shopname);
        shopType = (ImageView) findViewById(R.id.shopdetails_type);
        shopImgTeller = (ImageView) findViewById(R.id.img_shop_teller);
        shopAddress = (TextView) findViewById(R.id.shopdetails_shopaddress);
        mainGoods = (TextView) findViewById(R.id.shopdetails_goods);
        agentBrand = (TextView) findViewById(R.id.shopdetails_brand);
        shopTeller = (TextView) findViewById(R.id.shop_teller);
        shopCore = (TextView) findViewById(R.id.tv_msg_count);
        sc_pullsc = (PullToRefreshView) findViewById(R.id.sc_pullsc);
        findViewById(R.id.rl_shop_comments).setOnClickListener(this);

        serviceInfo = (TextView) findViewById(R.id.tv_service_info);
        goodsListTitle = (TextView) findViewById(R.id.shop_list_title);

        viewSort = findViewById(R.id.i_sort_title);
        findViewById(R.id.ll_mall_search_i).setVisibility(View.GONE);

        RelativeLayout rlLeft = (RelativeLayout) findViewById(R.id.rl_common_sort_left);
        rlLeft.setOnClickListener(this);
        RelativeLayout rlCenter = (RelativeLayout) findViewById(R.id.rl_common_sort_center);
        rlCenter.setOnClickListener(this);
        // Both sort tabs start white with no sort chosen.
        rlLeft.setBackgroundColor(Color.WHITE);
        rlCenter.setBackgroundColor(Color.WHITE);

        tv = (TextView) findViewById(R.id.textview_common_sort_left);
        tv2 = (TextView) findViewById(R.id.textview_common_sort_center);

        imgPrice = (ImageView) findViewById(R.id.imagview_common_sort_center);
        goodsListInfo = (TextView) findViewById(R.id.tv_goods_info);

        motorcycle = (TextView) findViewById(R.id.shopdetails_motorcycle);

        mListView = (ListView) findViewById(R.id.shopdetailslv);

        // The goods section and empty-list text stay hidden until getGoodListForNet runs.
        serviceInfo.setVisibility(View.GONE);
        goodsListTitle.setVisibility(View.GONE);
        viewSort.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        goodsListInfo.setVisibility(View.GONE);

        sc_pullsc.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Pull-down always goes back to page 1, so the goods response replaces the list
                // instead of appending.
                page = 1;
                map.put("page", "" + page);
                getGoodListForNet();
                // The header spinner is dismissed after a fixed 1000 ms, whether or not the
                // response has arrived.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sc_pullsc.onHeaderRefreshComplete();

                    }
                }, 1000);
            }
        });

        sc_pullsc.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                if (!AppInfo.checkInternet(ShopDetailsActivity.this)) {
                    ToastUtil.show(ShopDetailsActivity.this, R.string.network_is_not_connected);
                } else {
                    // The page moves forward only when a request will be sent, so a failed
                    // connection check does not skip a page.
                    page++;
                    getGoodListForNet();
                }

                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sc_pullsc.onFooterRefreshComplete();

                    }
                }, 1000);
            }
        });

        // Enables the pull-up footer that triggers loading the next page.
        sc_pullsc.setFooter(true);
    }

    /**
     * 跳转到聊天
     */
    private void toChatFragment() {
        // 用户名
        String username = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
        String msg = "username" + username + "toImUserName" + toImUserName;
        Log.e(TAG, msg);
        // Stops a user from chatting with their own account, e.g. when the selected service
        // account equals the logged-in user.
        if (username.equals(toImUserName)) {
            ToastUtil.showShort(getContext(), "您不能和自己聊天");
            return;
        }

        // Reads shopEntity directly; the service popup that leads here opens only after the
        // shopEntity null check in onClick.
        String store_id = shopEntity.getStore_id();
        String store_name = shopEntity.getStore_name();
        String store_zy = shopEntity.getStore_zy();
        String store_averagecredit = shopEntity.getStore_averagecredit();
        String store_avatar = shopEntity.getStore_avatar();

        StoreLittleBean storeLittleBean = new StoreLittleBean(store_id,
                store_name, store_zy,
                store_averagecredit,
                store_avatar);


        // Sets the current chat user and fetches that user's profile before the chat screen
        // starts.
        HXHelper.getInstance().setCurrentUserName(username);
        HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());

        // chatType 1 with im_type "storeServer" and the StoreLittleBean passes the shop's summary
        // to the chat screen.
        Intent intent = new Intent(UQiApplication.getContext(),
                ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", "" + toImUserName);
        intent.putExtra("fragmentType", "");
        intent.putExtra("im_type", "storeServer");
        intent.putExtra("StoreLittleBean", storeLittleBean);
        startActivity(intent);
        // This screen closes after the chat screen opens.
        finish();
    }

    // 购物车数量发生变化
    private void shopCartsNumChanged() {
        circletextviewShop.setVisibility(View.VISIBLE);
        circletextviewShop.setBackgroundColor(Color.RED);
        // Counts above 99 show "..." instead of a number, e.g. 120 shows "...".
        if (fragmentShopNum > 99) {
            circletextviewShop.setText("...");
        } else {
            circletextviewShop.setNotifiText(fragmentShopNum);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_common_title_imageView1: {//购物车
                // The badge is hidden and zeroed before the cart opens; onResume rebuilds it on
                // return.
                circletextviewShop.setVisibility(View.GONE);
                circletextviewShop.setNotifiText(0);
                Intent intent2 = new Intent(this, ShopCartsActivity.class);
                intent2.putExtra("itemName", "购物车");
                startActivity(intent2);

                break;
            }

            case R.id.common_title_back:
                finish();
                break;

            case R.id.ll_contactshop:
                // Without details loaded there is no store id to query service staff for.
                if (shopEntity != null) {
                    getImServiceList(shopEntity.getStore_id());
                } else {
                    ToastUtil.showShort(getContext(), "暂无数据");
                }
                break;

            case R.id.ll_takephone: {
                List<String> list = new ArrayList<>();
                // Labels are built in the same order as store_contacts, so the dialog's row index
                // picks the matching contact.
                if (store_contacts != null && store_contacts.size() > 0) {
                    for (int i = 0; i < store_contacts.size(); i++) {
                        ShopDetailEntity2.StoreContactsBean storeContactsBean = store_contacts.get(i);
                        list.add(storeContactsBean.getContactUserName() + " " + storeContactsBean.getContactUserMobile());
                    }
                    // With no contacts the button does nothing.
                    selectPhoneDiag(list);
                }
            }
            break;


            case R.id.rl_common_sort_center: {
                // Ignores taps while a sort request is still loading.
                if (isClicked) {
                    return;
                }
                // Coming from sales order, descending price or no sort, the first price tap sorts
                // ascending and highlights the price tab.
                if ("goods_salenum_desc".equals(orderby)
                        || "goods_price_desc".equals(orderby)
                        || "".equals(orderby)) {
                    orderby = "goods_price_asc";
                    imgPrice.setImageResource(R.drawable.uqi_goods_list_price_d2u);
                    tv2.setTextColor(getResources().getColor(R.color.red));
                    tv.setTextColor(getResources().getColor(R.color.grey));
                } else {
                    // From ascending price, or from null on the very first tap, it switches to
                    // descending; e.g. the first tap gives "goods_price_desc" and the second
                    // "goods_price_asc".
                    orderby = "goods_price_desc";
                    imgPrice.setImageResource(R.drawable.uqi_goods_list_price_u2d);
                }
                // A new sort always restarts at page 1 so the response replaces the list.
                page = 1;
                isClicked = true;
                getGoodListForNet();
                break;
            }
            case R.id.rl_common_sort_left: {
                if (isClicked) {
                    return;
                }

                // Old rows are cleared before the new request goes out.
                if (lstList != null && lstList.size() > 0) {
                    lstList.clear(); // 点击时先清除原有显示
                }
                // From any price order or no sort, the sales tab turns sales-descending on.
                if ("goods_price_desc".equals(orderby) || "goods_price_asc".equals(orderby) || "".equals(orderby)) {
                    tv.setTextColor(getResources().getColor(R.color.red));
                    tv2.setTextColor(getResources().getColor(R.color.grey));
                    orderby = "goods_salenum_desc";
                    imgPrice.setImageResource(R.drawable.uqi_goods_list_numbers);
                    hasChanged = true;
                } else if (TextUtils.equals(orderby, "goods_salenum_desc") && hasChanged) {
                    orderby = "";
                    hasChanged = false;
                    tv.setTextColor(getResources().getColor(R.color.grey));
                    tv2.setTextColor(getResources().getColor(R.color.grey));
                } else {
                    // Reached when orderby is still null on the first tap, which also turns sales
                    // sorting on.
                    hasChanged = true;
                    orderby = "goods_salenum_desc";
                    tv.setTextColor(getResources().getColor(R.color.red));
                    tv2.setTextColor(getResources().getColor(R.color.grey));

                }
                // Same reset as the price tab: page 1, block further taps, and refetch.
                page = 1;
                isClicked = true;
                getGoodListForNet();
                break;
            }

            case R.id.rl_map_navi:
                // Both coordinates must parse above 0.0; a zero value for either shows the
                // incomplete-location toast instead.
                if (shopEntity != null
                        && CHGUtils.parseDouble(shopEntity.getStore_lat()) > 0.0
                        && CHGUtils.parseDouble(shopEntity.getStore_lon()) > 0.0) {
                    //调转到地图页面
                    Intent intent = new Intent(getContext(), MarkOnMapActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole shop entity is passed as a Serializable under the key
                    // "DispatchOrderEntry".
                    bundle.putSerializable("DispatchOrderEntry", shopEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.show(getContext(), "地理位置信息不全，亲");
                }
                break;

            case R.id.rl_shop_comments: {
                // Passes the same store id this screen was opened with.
                Intent intent = new Intent(this, CommentShopActivity.class);
                intent.putExtra("storeid", storeId);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start with the current storeId, sending mHandler as the target.
        UQIOnLineDatabaseF
                .getInstance()
                .getShopLook(this, mHandler, storeId);
    }

    /**
     * 客服
     */
    private void getImServiceList(String storeId) {
        // The loader is stopped in both callbacks, including when the body is null or the code is
        // not 1000.
        startLoading();
        RetrofitHelper.getBaseApis()
                .getImServiceList("1", storeId)
                .enqueue(new retrofit2.Callback<ImServiceLIstCallBackBean>() {
                    @Override
                    public void onResponse(Call<ImServiceLIstCallBackBean> call,
                                           Response<ImServiceLIstCallBackBean> response) {
                        stopLoading();
                        //  获取对象
                        ImServiceLIstCallBackBean imServiceLIstCallBackBean = response.body();
                        // Only code 1000 with a non-null, non-empty result opens the popup; other
                        // codes or a null result end silently.
                        if (null != imServiceLIstCallBackBean) {
                            //服务器返回 1000  成功
                            if (imServiceLIstCallBackBean.getCode() == 1000) {
                                if (null != imServiceLIstCallBackBean.getResult()) {
                                    //解析用户列表
                                    List<IMServiceBean> lisObj = imServiceLIstCallBackBean.getResult();
                                    // An empty staff list shows the "service not enabled" toast
                                    // instead of the popup.
                                    if (lisObj.size() > 0) {
                                        kefuEntityList.clear();
                                        kefuEntityList.addAll(lisObj);
                                        //通知数据更改
                                        kufuAdapte.notifyDataSetChanged();
                                        //显示客服弹出框
                                        showKefuPop(llserverbtn);
                                    } else {//没有客服
                                        ToastUtil.showShort(getContext(), "商铺未开通服务");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ImServiceLIstCallBackBean> call, Throwable t) {
                        // A network failure logs the stack trace, stops the loader and asks the
                        // user to retry.
                        ThrowableExtension.printStackTrace(t);
                        stopLoading();
                        ToastUtil.showShort(getContext(), "请求网络失败, 请重试");
                    }
                });
    }

    /**
     * 初始化客服对话框
     */
    protected void initKefuPopuptWindow() {
        // 获取自定义布局文件的视图
        View customView = getContext().getLayoutInflater().inflate(R.layout.activity_popwindow1, null, false);
        // 创建PopupWindow实例
        kufuPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        // 点击其他地方消失
        kufuPopupWindow.setOutsideTouchable(true);
        // 透明背景
        PaintDrawable dw = new PaintDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        kufuPopupWindow.setBackgroundDrawable(dw);

        // The list inside the popup; its total height is later used to place the popup.
        kufuLv = (ListView) customView.findViewById(R.id.Kufu_listview);

        // The adapter is bound to kefuEntityList itself, so refilling that list plus
        // notifyDataSetChanged updates the popup.
        kufuAdapte = new ImServicerAdapter(getContext(), kefuEntityList);
        kufuLv.setAdapter(kufuAdapte);
        kufuLv.setOnItemClickListener(serverListOnItemClickListener);

        // 测量View的宽高
        customView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The content is measured with unspecified bounds to record its natural size.
        popupHeight = customView.getMeasuredHeight();
        popupWidth = customView.getMeasuredWidth();
    }


    /**
     * 客服对话框弹出位置
     */
    private void showKefuPop(View v) {
        // Skips if the popup is already showing, so repeated responses don't stack popups.
        if (kufuPopupWindow != null && !kufuPopupWindow.isShowing()) {
            int height = Utils.getTotalHeightofListView(kufuLv);
            // 获取需要在其上方显示的控件的位置信息
            int[] location = new int[2];
            // 获取在整个屏幕内的绝对坐标
            v.getLocationOnScreen(location);
            // Places the popup's top edge one list-height above the anchor, e.g. anchor top at
            // 1800 px and list height 300 px gives y = 1500.
            int y = location[1] - height;
            // Gravity 0 with x = 0 puts the popup at the left edge of the screen.
            kufuPopupWindow.showAtLocation(v, 0, 0, y);//对齐父容器的左边
            VdsAgent.showAtLocation(kufuPopupWindow, v, 0, 0, y);
        }
    }

    /**
     * 客服列表对话框
     */
    AdapterView.OnItemClickListener serverListOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
            //获取环信账号
            String username = kefuEntityList.get(position).getIm_username();
            // The tapped staff account becomes the chat target read by toChatFragment.
            toImUserName = kefuEntityList.get(position).getIm_username();

            // Chat opens before the popup closes; toChatFragment also finishes this activity
            // unless the target is the user's own account.
            toChatFragment();

            closePopupWindow();
        }
    };

    /**
     * 关闭弹出窗
     */
    private void closePopupWindow() {
        Log.i(TAG, "closePopupWindow()");
        // Dismisses only a popup that is currently showing.
        if (kufuPopupWindow != null && kufuPopupWindow.isShowing()) {
            Log.i(TAG, "kufuPopupWindow != null && kufuPopupWindow.isShowing()");
            kufuPopupWindow.dismiss();// 关闭
        }
    }

    /**
     * 拨打电话
     *
     * @param arr
     */
    private void selectPhoneDiag(List<String> arr) {
        // Copies labels into an array.
        final String[] str = new String[arr.size()];
        for (int i = 0; i < arr.size(); i++) {
            str[i] = arr.get(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ShopDetailsActivity.this);

        // The dialog rows come from arr, which lines up one-to-one with store_contacts.
        DialogListAdapter adapter = new DialogListAdapter(ShopDetailsActivity.this, arr);
        builder.setTitle("拨打电话");

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // which is the row position and indexes store_contacts directly, giving that
                // contact's mobile number.
                String phones = store_contacts.get(which).getContactUserMobile();
                call(phones);
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        // The dialog offers one row per contact plus a cancel button.
        AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * 调用系统拨号界面
     */
    private void call(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected int getLayout() {
        // Layout resource this screen uses, returned to the base activity.
        return R.layout.activity_shopdetailsactivity;
    }
}
