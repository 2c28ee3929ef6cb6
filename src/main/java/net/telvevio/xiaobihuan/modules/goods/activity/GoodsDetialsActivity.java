/*
 * Shows one product's detail page. initEventAndData reads the goodsId and an optional PageType
 * from the launching Intent, builds four tabs, wires tab and scroll tracking, then requests the
 * product. The response fills the banner, text fields, HTML description, attribute table and a
 * collapsible vehicle-model list, all from the single SalesEntity kept in goodsBean. The tabs and
 * the scroll view stay in step through the measured heights of four section layouts and the
 * needScroll flag. Buying, adding to the cart and contacting customer service check login and a
 * membership state from preferences before calling the API, and sharing can send a web link, copy
 * it, or build a long screenshot with a QR code.
 */
package net.telvevio.xiaobihuan.modules.goods.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevo.view.TableView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.domain.PictureText;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.youth.banner.Banner;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.CustomerServiceAdapter;
import net.telvevio.xiaobihuan.common.bean.StoreLittleBean;
import net.telvevio.xiaobihuan.common.entity.BuyEntity;
import net.telvevio.xiaobihuan.common.entity.CarAddResponBean;
import net.telvevio.xiaobihuan.common.entity.CartListRequestBean;
import net.telvevio.xiaobihuan.common.entity.CustomerServiceEntity;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AddBitmapUtil;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.CopyUtils;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ScreenShootUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.Utils;
import net.telvevio.xiaobihuan.common.utils.ZXingUtils;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.common.view.MyScrollView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;
import net.telvevio.xiaobihuan.modules.activity.ShopCartsActivity;
import net.telvevio.xiaobihuan.modules.activity.UpgradeMembershipActivity;
import net.telvevio.xiaobihuan.modules.banner.GlideImageLoader;
import net.telvevio.xiaobihuan.modules.goods.Utils.CarDataUtils;
import net.telvevio.xiaobihuan.modules.goods.adapter.GoodsDetailsCarTpyeListAdapter;
import net.telvevio.xiaobihuan.modules.goods.bean.CarModeBean;
import net.telvevio.xiaobihuan.modules.goods.bean.GoodDetialsResponseBean;
import net.telvevio.xiaobihuan.modules.goods.bean.ImChatPersonListResponseBean;
import net.telvevio.xiaobihuan.modules.goods.bean.ImServiceResponseBean;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;
import net.telvevio.xiaobihuan.modules.goods.bean.WearGoodsCarModelListBean;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

/**
 * 商品详情页面
 */
public class GoodsDetialsActivity extends BaseActivityByGushi {
    private static final String TAG = "GoodsDetialsActivity";

    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.scrollView)
    MyScrollView mScrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner_home)
    Banner bannerHome;
    @BindView(R.id.ll_contactshop)
    LinearLayout contactshop;
    @BindView(R.id.tv_title_horizontal)
    TextView tvTitleHorizontal;
    @BindView(R.id.ed_goods_number)
    TextView tvNumber;
    @BindView(R.id.common_tv_sends_content)
    TextView common_tv_sends_content;
    @BindView(R.id.common_ll_invoice)
    LinearLayout common_ll_invoice;
    @BindView(R.id.common_tv_sends_type1)
    TextView tvCommonSend1;
    @BindView(R.id.common_tv_sends_type)
    TextView tvCommonSend;
    @BindView(R.id.tv_title_child_horizontal)
    TextView tv_title_child_horizontal;
    @BindView(R.id.common_tv_child)
    TextView tvPromtionPrice;
    @BindView(R.id.common_tv_left)
    TextView tvPrice;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.i_details_btn)
    LinearLayout llBottonLayout;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.tv_start_number)
    TextView tvStartNumber;
    @BindView(R.id.telephoneTv)
    TextView telephoneTv;
    @BindView(R.id.goodsMarkTv)
    TextView goodsMarkTv;
    @BindView(R.id.telephoneLl)
    LinearLayout telephoneLl;
    @BindView(R.id.tv_store_state)
    TextView tv_store_state;
    @BindView(R.id.distributionLl2)
    LinearLayout distributionLl2;
    @BindView(R.id.dispatchDescription1Tv)
    TextView dispatchDescription1Tv;
    @BindView(R.id.dispatchDescription2Tv)
    TextView dispatchDescription2Tv;
    @BindView(R.id.ll_common)
    LinearLayout ll_common;
    @BindView(R.id.goods_info)
    MyListView goodsInfo;
    @BindView(R.id.ll_product_act)
    LinearLayout ll_product_act;
    @BindView(R.id.tv_product_act)
    TextView tvProductAct;
    @BindView(R.id.table)
    TableView tableView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.applyCarTypeLv)
    MyListView applyCarTypeListView;
    @BindView(R.id.ll_one)
    LinearLayout mLLOne;
    @BindView(R.id.ll_two)
    LinearLayout mLLTwo;
    @BindView(R.id.ll_three)
    LinearLayout mLLThree;
    @BindView(R.id.ll_four)
    LinearLayout mLLFour;

    //购物车数量的小红点
    private TextView carGoodsCountTv;
    /**
     * Product id from the launch extras. It is used for the detail request, the cart and order
     * requests, the share link, the QR code and the goods card sent into the chat.
     */
    private String goodsId;
    /**
     * Chat username and brand id of the service agent picked in the popup. They are set before
     * getImInforToChat runs and are read in its login success callback to fill the ChatActivity
     * extras.
     */
    private String selectedImUserName;
    private String selectedBrandId;
    private ListView kufuLv;
    private PopupWindow kufuPopupWindow;
    /**
     * Adapter over kefuEntityList. The list is cleared and refilled in place and the adapter then
     * notified, so the same list object has to stay bound to it.
     */
    private CustomerServiceAdapter kufuAdapte;
    /**
     * Membership state read from preferences once, when the activity object is constructed. The
     * add-to-cart and buy-now handlers compare against this copy, while onFillDatas and the
     * service list handler read preferences again. "2" gives full access, "3" shows the
     * pending-review dialog, and "1" or any other value shows the upgrade prompt.
     */
    String state = SpUtil.getString(this, Constant.STATE, "");
    /**
     * Product from the detail request. It stays null until a code 1000 response with a result
     * arrives, so each click handler that reads it returns early while it is null.
     */
    private SalesEntity goodsBean;
    private UMShareListener mShareListener;
    /**
     * Share board built in initShare. It is opened from the share button and closed on
     * configuration change.
     */
    private ShareAction mShareAction;
    // 判断用户是tablayout改变内容，还是滚动scrollview 重新选择tab 的判断标识
    boolean needScroll = true;
    /**
     * Service agents of the current store. The same list object is shared with kufuAdapte and
     * refreshed by getImServiceListForNet; row clicks index into it by position.
     */
    private ArrayList<CustomerServiceEntity> kefuEntityList = new ArrayList<>();

    /**
     * Raw vehicle-model tree of the product. onFillDatas replaces it, and CarDataUtils reads it
     * each time a level of the list is rebuilt.
     */
    List<WearGoodsCarModelListBean> wear_goods_car_model_list = new ArrayList<>();
    /**
     * Rows currently shown in applyCarTypeListView. The adapter holds this same list, so levels
     * are swapped with clear and addAll followed by notifyDataSetChanged, not by assigning a new
     * list.
     */
    List<CarModeBean> mCarModeList = new ArrayList<>();
    GoodsDetailsCarTpyeListAdapter carListAdapter;

    //按钮布局的显示类型，默认是完全的布局页面。
    public enum PageType {
        /**
         * NORMAL shows the bottom buy bar and GONE_BOTTOM_LAYOUT hides it. Callers pass one of
         * them under the "pageType" extra.
         */
        NORMAL, GONE_BOTTOM_LAYOUT
    }

    private PageType pageType = PageType.NORMAL;

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detials;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "");
        Bundle extras = getIntent().getExtras();
        goodsId = extras.getString("goodsId");
        // A missing extra yields null, which matches neither branch below. The bar then keeps the
        // visibility from the layout file, and pageType is null instead of its NORMAL default.
        pageType = (PageType) getIntent().getSerializableExtra("pageType");
        if (pageType == PageType.GONE_BOTTOM_LAYOUT) {
            //隐藏底部
            llBottonLayout.setVisibility(View.GONE);
        } else if (pageType == PageType.NORMAL) {
            //显示底部
            llBottonLayout.setVisibility(View.VISIBLE);
        }

        // Tab order has to match the four section layouts mLLOne to mLLFour, because tab index i
        // is mapped to the sum of the heights of the sections before it.
        mTablayout.addTab(mTablayout.newTab().setText("详情"));
        mTablayout.addTab(mTablayout.newTab().setText("参数"));
        mTablayout.addTab(mTablayout.newTab().setText("车型"));
        mTablayout.addTab(mTablayout.newTab().setText("售后"));

        mTablayout.getTabAt(0).select();
        initView();
        // This must run after the four addTab calls, because it walks the tabs that exist at that
        // moment and attaches mTabOnClickListener to each tab's view.
        SetOnClickListener(mTablayout);

        // Registers the scroll listener and the layout-height listeners before the data request,
        // so heights are recorded while the content grows.
        initListenerAndMearseView();
        initBraner();

        initShare();
        initExpandableListView();
        // Runs last, because the response fills views and adapters created above, such as
        // carListAdapter and the service popup list.
        getGoodsInfoForNet();
    }

    private void initView() {
        // ORs the strike-through flag into the existing paint flags so that other flags stay set.
        // This view shows the market price struck through.
        tvPromtionPrice.getPaint().setFlags(tvPromtionPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        telephoneLl.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //打开系统拨号界面
                Intent phoneIntent = new Intent("android.intent.action.DIAL");
                // Opens the dialer prefilled with the number in telephoneTv, which onFillDatas
                // sets from the overstocked telephone. The dial action only prefills the number
                // and does not place the call.
                phoneIntent.setData(Uri.parse("tel:" + telephoneTv.getText().toString()));
                getContext().startActivity(phoneIntent);
            }
        });
        // Builds the service popup and its adapter up front, so getImServiceListForNet only has to
        // refresh the data and show the popup.
        initKefuPopuptWindow();
        carListAdapter = new GoodsDetailsCarTpyeListAdapter(getContext(), mCarModeList);
        applyCarTypeListView.setAdapter(carListAdapter);

        applyCarTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Each row carries the indexes of its place in the tree, with -1 treated as "not
                // at this level". The checks below run from the first level down and each one
                // rebuilds mCarModeList, so the deepest index that is set decides which list
                // remains.
                final CarModeBean carModeBean = mCarModeList.get(position);
                int typeCode = carModeBean.getTypeCode();
                boolean expand = carModeBean.isExpand();
                int firstIndex = carModeBean.getFirstIndex();
                int secondIndex = carModeBean.getSecondIndex();
                int threeIndex = carModeBean.getThreeIndex();
                int fourIndex = carModeBean.getFourIndex();
                if (wear_goods_car_model_list == null) {
                    return;
                }
                // Example: a row with firstIndex 2, secondIndex 0 and threeIndex -1 that is not
                // expanded first shows the second level under 2, then replaces it with the third
                // level under 2 and 0. If the same row was expanded, the final list is the second
                // level under 2, which collapses it.
                if (firstIndex != -1) {
                    if (expand) {
                        List<CarModeBean> firstLeveData_1 = CarDataUtils.getFirstLeveData(wear_goods_car_model_list);
                        mCarModeList.clear();
                        mCarModeList.addAll(firstLeveData_1);
                    } else {
                        List<CarModeBean> secondLeveData = CarDataUtils.getSecondLeveData(firstIndex, wear_goods_car_model_list);
                        mCarModeList.clear();
                        mCarModeList.addAll(secondLeveData);
                    }
                    carListAdapter.notifyDataSetChanged();


                    if (secondIndex != -1) {
                        if (expand) {
                            //收起时回到二级菜单
                            List<CarModeBean> secondLeveData = CarDataUtils.getSecondLeveData(firstIndex, wear_goods_car_model_list);
                            mCarModeList.clear();
                            mCarModeList.addAll(secondLeveData);
                        } else {
                            List<CarModeBean> threeLeveData = CarDataUtils.getThreeLeveData(firstIndex, secondIndex, wear_goods_car_model_list);
                            mCarModeList.clear();
                            mCarModeList.addAll(threeLeveData);
                        }
                        carListAdapter.notifyDataSetChanged();

                        if (threeIndex != -1) {
                            if (expand) {
                                List<CarModeBean> threeLeveData1 = CarDataUtils.getThreeLeveData(firstIndex, secondIndex, wear_goods_car_model_list);
                                mCarModeList.clear();
                                mCarModeList.addAll(threeLeveData1);
                            } else {
                                List<CarModeBean> fourLeveData = CarDataUtils.getFourLeveData(firstIndex, secondIndex, threeIndex, wear_goods_car_model_list);
                                mCarModeList.clear();
                                mCarModeList.addAll(fourLeveData);
                            }
                            carListAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });
    }

    /**
     * 获取商品的详情信息
     */
    private void getGoodsInfoForNet() {
        // The loading indicator is stopped in onNext, onError and onComplete, so it clears however
        // the request ends.
        startLoading();
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // The request runs on the IO scheduler and is tied to the activity lifecycle through
        // bindToLifecycle. Results are delivered on the main thread, so the callbacks can touch
        // views directly.
        RetrofitHelper.getBaseApis().getGoodsInfor(accessToken, goodsId)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodDetialsResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GoodDetialsResponseBean bean) {
                        stopLoading();
                        if (bean == null) {
                            return;
                        }
                        int code = bean.getCode();
                        String message = bean.getMessage();
                        // 1000 is the success code checked by every request in this class. Any
                        // other code shows the server message.
                        if (code == 1000) {
                            goodsBean = bean.getResult();
                            // Fill order is banner, then text fields and the vehicle list, then
                            // the HTML description and attribute table. initWebView and
                            // initTableView read the goodsBean field assigned just above.
                            if (goodsBean != null) {
                                //填充数据
                                showBranner(goodsBean);
                                onFillDatas(goodsBean);
                                initWebView();
                                initTableView();
                            } else {
                                ToastUtil.showShort(getContext(), "result异常");
                            }
                        } else {
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求异常, 请重试");
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * 初始化表格布局
     */
    private void initTableView() {
        // Rebuilds the table from scratch on each call: it clears the old rows, adds one row per
        // attribute, then refreshes.
        List<SalesEntity.WearGoodsAttrBean> kindAttr = goodsBean.getWear_goods_attr();
        tableView.clearTableContents();
        for (int i = 0; i < kindAttr.size(); i++) {
            String name = kindAttr.get(i).getKey_name();
            String value = kindAttr.get(i).getKey_value();
            // The name is padded with leading spaces. The value is concatenated to an empty
            // string, so a null value shows as the text "null".
            tableView.addContent("                  " + name, "" + value);
        }
        tableView.refreshTable();
        // Weights 1 and 2 make the value column twice as wide as the name column.
        tableView.setColumnWeights(1, 2);

    }

    /**
     * 初始化详情界面
     */
    private void initWebView() {
        String goods_describe = goodsBean.getGoods_describe();

        // Links clicked inside the description load in this same WebView. Returning true tells the
        // WebView the URL has been handled here.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                VdsAgent.loadUrl(view, url);
                return true;
            }
        });
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        WebSettings webSettings = webView.getSettings();
        // The wide viewport together with overview mode lets the page scale to the screen width
        // instead of rendering at a fixed desktop width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextSize(WebSettings.TextSize.LARGER);

        initHtml(webView, goods_describe);

    }

    /**
     * Android通过Html读取网络图片
     *
     * @param webView
     * @param html
     */
    private void initHtml(WebView webView, String html) {
        // The handler is bound to the main looper, so the WebView is only touched on the UI
        // thread; the worker thread below posts to it.
        @SuppressLint("HandlerLeak") final Handler handler = new Handler(this.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 0x101 is the what value shared with the worker thread. On that message the html
                // string passed to initHtml is wrapped in a page with a fixed 0.5 viewport scale
                // and a style that stretches images to full width, then loaded with no base URL.
                if (msg.what == 0x101) {
                    String head = "<!DOCTYPE html><html><head><meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=0.5,minimum-scale=0.5,maximum-scale=0.5,user- scalable=0\"><meta name=\"apple-mobile-web-app-capable\" content=\"yes\"><meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\"><meta name=\"format-detection\" content=\"telephone=no\"><style>img{width:100%}</style></head><body>";
                    String foot = "</body></html>";
                    String content = head + html + foot;
                    webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    VdsAgent.loadDataWithBaseURL(webView, null, content, "text/html", "utf-8", null);
                }
                super.handleMessage(msg);
            }
        };
        // Html.fromHtml with an ImageGetter downloads each img source synchronously, so it runs on
        // a plain thread. Network access on the main thread is not allowed.
        new Thread(new Runnable() {
            // The Message is obtained when the Runnable is created and is sent once, at the end of
            // run.
            Message msg = Message.obtain();

            @Override
            public void run() {

                Html.ImageGetter imageGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String s) {
                        Drawable drawable = null;
                        InputStream is = null;
                        try {
                            // Each image URL is opened and decoded into a Drawable bounded to its
                            // intrinsic size. A malformed URL or a read failure is printed and
                            // null is returned; the stream is closed in finally either way.
                            URL url = new URL(s);
                            is = url.openStream();
                            drawable = Drawable.createFromStream(is, null);
                            if (drawable != null) {
                                drawable.setBounds(0, 0, drawable
                                        .getIntrinsicWidth(), drawable
                                        .getIntrinsicHeight());
                            }

                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        return drawable;
                    }
                };

                Spanned spanned = Html.fromHtml(html,
                        imageGetter, null);

                // The parsed Spanned travels as msg.obj, while the handler builds its page from
                // the html string it captured.
                msg.what = 0x101;
                msg.obj = spanned;
                handler.sendMessage(msg);
            }
        }).start();

    }

    /**
     * 顶部轮播
     *
     * @param goodsBean
     */
    private void showBranner(SalesEntity goodsBean) {
        // The list from the bean is modified in place before it is handed to the banner.
        List<String> images = goodsBean.getGoods_common_images();
        // A lone URL ending in "=" is removed, which leaves the banner with an empty list. Lists
        // with more than one entry are passed through unchanged.
        if (images != null && (images.size() == 1 && images.get(0).endsWith("="))) {
            images.remove(0);
        }
        bannerHome.setImages(images);
        bannerHome.setImageLoader(new GlideImageLoader());
        bannerHome.setIndicatorGravity(7);
        bannerHome.start();
    }

    /**
     * 填充数据
     *
     * @param goodsBean
     */
    private void onFillDatas(SalesEntity goodsBean) {
        //如果goods_state=='0'，则显示“产品已下架”
        // 状态：10 违规下架，不可售卖；0 下架；1 正常
        String goods_state = goodsBean.getGoods_state();
        // Goods states "0" and "10" both disable the buy button and hide add-to-cart, and "10"
        // also shows a toast. "1" only sets the buy text, and any other value leaves the layout
        // defaults.
        if (TextUtils.equals(goods_state, "0")) {
            buy.setText("产品已下架");
            findViewById(R.id.ll_buy_now).setClickable(false);
            findViewById(R.id.ll_add_shop_carts).setVisibility(View.GONE);
        } else if (TextUtils.equals(goods_state, "1")) {
            buy.setText("立即购买");
        } else if ("10".equals(goods_state)) {
            buy.setText("产品已下架");
            findViewById(R.id.ll_buy_now).setClickable(false);
            findViewById(R.id.ll_add_shop_carts).setVisibility(View.GONE);
            ToastUtil.show(getContext(), "该产品属于违规产品");
        }

        /**
         * 是否有货
         * goods_storage 为0时无货
         */
        if (TextUtils.equals(goodsBean.getGoods_storage(), "0")) {
            //无货
            tv_store_state.setText("无货");
        } else {
            //有货
            tv_store_state.setText("有货");
        }

        /**
         * 是否显示电话信息
         */
        String is_overstocked = goodsBean.getIs_overstocked();
        // "1" shows the telephone row only when a number is present, and shows goodsMarkTv. "2"
        // hides both, and any other value keeps the layout defaults.
        if ("1".equals(is_overstocked)) {
            telephoneLl.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(goodsBean.getOverstocked_tel())) {
                telephoneTv.setText(goodsBean.getOverstocked_tel());
            } else {
                telephoneLl.setVisibility(View.GONE);
            }
            goodsMarkTv.setVisibility(View.VISIBLE);
        } else if ("2".equals(is_overstocked)) {
            telephoneLl.setVisibility(View.GONE);
            goodsMarkTv.setVisibility(View.GONE);
        }


        /**
         * 活动
         */
        if (goodsBean.getActivity_list() != null && goodsBean.getActivity_list().size() > 0) {
            // Only the first activity entry is shown, and only when it is non-empty.
            if (!TextUtils.isEmpty(goodsBean.getActivity_list().get(0))) {
                ll_product_act.setVisibility(View.VISIBLE);
                tvProductAct.setText(goodsBean.getActivity_list().get(0));
            }
        }

        //是否可以开发票
        if (!TextUtils.isEmpty(goodsBean.getIs_invoice_enable()) && TextUtils.equals(goodsBean.getIs_invoice_enable(), "1")) {
            // The invoice row appears only for the exact value "1". The start view also opens the
            // share board when clicked.
            common_ll_invoice.setVisibility(View.VISIBLE);
            start.setText("可开发票");
        } else {
            common_ll_invoice.setVisibility(View.GONE);
        }

        //标题
        tvTitleHorizontal.setText(goodsBean.getGoods_name());

        //子标题
        tv_title_child_horizontal.setText(goodsBean.getGoods_jingle());
        // The subtitle text is set even when it is empty, but the view is made visible only when
        // it has text; it is never hidden here.
        if (!TextUtils.isEmpty(goodsBean.getGoods_jingle())) {
            tv_title_child_horizontal.setVisibility(View.VISIBLE);
        }

        /**
         * 显示价格
         * 活动价格
         */
        String goods_promotion_type = goodsBean.getGoods_promotion_type();
        // Type "2" with lower_limit "1" uses the promotion price. Type "1" uses it only while the
        // group-buy end time is in the future. Any other type uses the regular price, and a null
        // type leaves price as an empty string.
        String price = "";
        if (goods_promotion_type != null) {
            //优惠的价格
            if (TextUtils.equals(goods_promotion_type, "2") && TextUtils.equals(goodsBean.getLower_limit(), "1")) {
                //读取活动价格
                price = goodsBean.getGoods_promotion_price();
            } else if (TextUtils.equals(goods_promotion_type, "1")) {
                //读取活动价格
                long groupbuy_end_time = CHGUtils.parseLong(goodsBean.getGroupbuy_end_time());
                long t = System.currentTimeMillis();
                // Milliseconds are divided by 1000 because groupbuy_end_time is compared in
                // seconds. Example: t = 5,000,000 gives 5,000. An end time of 6,000 keeps the
                // promotion price, while 4,000 falls back to goods_price and shows add-to-cart
                // again.
                long currentTimeMillis = t / 1000;
                if (groupbuy_end_time > currentTimeMillis) {
                    //活动未结束，显示活动价格
                    price = goodsBean.getGoods_promotion_price();
                } else {
                    price = goodsBean.getGoods_price();
                    //如果是优惠价格，并且产品超过了优惠时间，则展示加入购物车按钮
                    findViewById(R.id.ll_add_shop_carts).setVisibility(View.VISIBLE);
                }

            } else {
                price = goodsBean.getGoods_price();
            }
        }

        // Two decimal places with no grouping. For example "12.5" becomes "12.50" and "3" becomes
        // "3.00".
        DecimalFormat df = new DecimalFormat("######0.00");
        String format = df.format(CHGUtils.parseDouble(price));
        // Reads the membership state again here rather than using the field. Only "2" shows the
        // formatted price and the market price; every other value shows the members-only text and
        // hides the market price.
        String state = SpUtil.getString(this, Constant.STATE, "");
        if (TextUtils.equals("1", state)) {
            tvPrice.setText("会员可见");
            tvPromtionPrice.setVisibility(View.GONE);
        } else if (TextUtils.equals("2", state)) {
            tvPrice.setText("￥" + format);
            tvPromtionPrice.setText(goodsBean.getGoods_marketprice());
        } else if (TextUtils.equals("3", state)) {
            tvPrice.setText("会员可见");
            tvPromtionPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setText("会员可见");
            tvPromtionPrice.setVisibility(View.GONE);
        }


        //服务
        List<BuyEntity.DeliveryEntity> store_shipping_info = goodsBean.getStore_shipping_info();
        // Only the first shipping entry is used. An empty list or a missing service or title shows
        // "无", and a null list leaves the text untouched.
        if (store_shipping_info != null) {
            if (store_shipping_info.isEmpty() || store_shipping_info.size() <= 0 || store_shipping_info.get(0).getService() == null || goodsBean.getStore_shipping_info().get(0).getService().getTitle() == null) {
                tvService.setText("无");
            } else {
                tvService.setText(goodsBean.getStore_shipping_info().get(0).getService().getTitle());
            }
        }
        SalesEntity.DispatchDescriptionBean dispatch_description = goodsBean.getDispatch_description();
        String dispatch_description_1 = dispatch_description.getDispatch_description_1();
        String dispatch_description_2 = dispatch_description.getDispatch_description_2();
        // If either dispatch description is empty, the second distribution block is hidden. When
        // both are present, ll_common is hidden and both description views are filled and shown.
        if (TextUtils.isEmpty(dispatch_description_1) || TextUtils.isEmpty(dispatch_description_2)) {
            distributionLl2.setVisibility(View.GONE);

        } else {
            ll_common.setVisibility(View.GONE);
            dispatchDescription1Tv.setText(dispatch_description_1);
            dispatchDescription2Tv.setText(dispatch_description_2);
            dispatchDescription2Tv.setVisibility(View.VISIBLE);

        }
        // With a non-empty Cirigerida tag, the tag and the optional title are shown. Otherwise the
        // tag view is swapped for a "无" text, and the title is still shown when present.
        if (goodsBean.getStore_shipping_info() != null && !goodsBean.getStore_shipping_info().isEmpty()) {
            if (!TextUtils.isEmpty(goodsBean.getStore_shipping_info().get(0).getCirigerida().getTag())) {
                tvCommonSend.setText(goodsBean.getStore_shipping_info().get(0).getCirigerida().getTag());
                if (!TextUtils.isEmpty(goodsBean.getStore_shipping_info().get(0).getCirigerida().getTitle())) {
                    common_tv_sends_content.setText(goodsBean.getStore_shipping_info().get(0).getCirigerida().getTitle());
                } else {
                    common_tv_sends_content.setVisibility(View.GONE);
                }


            } else {
                tvCommonSend.setVisibility(View.GONE);
                tvCommonSend1.setVisibility(View.VISIBLE);
                tvCommonSend1.setText("无");
                if (!TextUtils.isEmpty(goodsBean.getStore_shipping_info().get(0).getCirigerida().getTitle())) {
                    common_tv_sends_content.setText(goodsBean.getStore_shipping_info().get(0).getCirigerida().getTitle());
                }

            }
        }

        /** 配件数量设置默认
         * start_num起订量
         */
        int start_num = goodsBean.getStart_num();
        // The quantity field starts at the minimum order quantity. Example: start_num 5 shows "5"
        // and "（起订量：5)", while start_num 0 shows "1" and hides the minimum label.
        if (start_num >= 1) {
            //如果限制最少的购买数量
            tvNumber.setText("" + start_num);
            tvStartNumber.setText("（起订量：" + start_num + ")");
        } else {
            tvNumber.setText("1");
            tvStartNumber.setText("（起订量：" + start_num + ")");
            tvStartNumber.setVisibility(View.GONE);
        }

        //车型,适用车型列表
        wear_goods_car_model_list = goodsBean.getWear_goods_car_model_list();
        // Shows the first level of the vehicle tree. When the product has no tree the list is left
        // as it was, and row clicks return early.
        if (wear_goods_car_model_list != null) {
            List<CarModeBean> firstLeveData = CarDataUtils.getFirstLeveData(wear_goods_car_model_list);
            mCarModeList.clear();
            mCarModeList.addAll(firstLeveData);
            carListAdapter.notifyDataSetChanged();
        }
    }


    private void initListenerAndMearseView() {
        // Any tab selection, including those made from onScroll, turns scroll tracking back on.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                needScroll = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                Log.e(TAG, "scrollY===" + scrollY);
                // Maps scrollY to a section using cumulative heights. Example: heights 800, 600,
                // 400 and 300 give the ranges below 800, 800 to 1400, 1400 to 1800 and 1800 to
                // 2100, so scrollY 1000 selects tab 1. The comparisons are strict, so exactly 800
                // or 1400 selects nothing; while the heights are still -1 no range matches.
                if (needScroll) {
                    if (scrollY < mLayoutOneHeight) {
                        TabLayout.Tab tabAt = mTablayout.getTabAt(0);
                        tabAt.select();

                    } else if (mLayoutOneHeight < scrollY && scrollY < mLayoutOneHeight + mLayoutTwoHeight) {
                        TabLayout.Tab tabAt = mTablayout.getTabAt(1);
                        tabAt.select();

                    } else if (mLayoutOneHeight + mLayoutTwoHeight < scrollY && scrollY < mLayoutOneHeight + mLayoutTwoHeight + mLayoutThreeHeight) {
                        TabLayout.Tab tabAt = mTablayout.getTabAt(2);
                        tabAt.select();

                    } else if (mLayoutOneHeight + mLayoutTwoHeight + mLayoutThreeHeight < scrollY && scrollY < mLayoutOneHeight + mLayoutTwoHeight + mLayoutThreeHeight + mLayoutFourHeight) {
                        TabLayout.Tab tabAt = mTablayout.getTabAt(3);
                        tabAt.select();
                    }
                }
            }
        });
        // The first three listeners stay registered and read their heights again on every layout
        // pass. They follow content such as the description or the vehicle list growing after data
        // arrives.
        mLLOne.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLayoutOneHeight = mLLOne.getHeight();
                Log.e(TAG, "onGlobalLayout: mLayoutOneHeight = " + mLayoutOneHeight);
            }
        });
        mLLTwo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLayoutTwoHeight = mLLTwo.getHeight();
                Log.e(TAG, "onGlobalLayout: mLayoutTwoHeight = " + mLayoutTwoHeight);
            }
        });

        mLLThree.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLayoutThreeHeight = mLLThree.getHeight();
                Log.e(TAG, "onGlobalLayout: mLayoutThreeHeight = " + mLayoutThreeHeight);
            }
        });

        mLLFour.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This listener removes itself on its first call, so mLayoutFourHeight is measured
                // once. It only sets the upper bound of the last scroll range.
                mLLFour.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mLayoutFourHeight = mLLFour.getHeight();
                Log.e(TAG, "onGlobalLayout: mLayoutFourHeight = " + mLayoutFourHeight);
            }
        });

    }

    private void initBraner() {
        bannerHome.setBannerStyle(1);
    }

    private void SetOnClickListener(TabLayout tabLayout) {
        //利用反射拿到tabLayout的所有tab 并添加点击事件 得到View 根据View设置OnClickListener事件
        //tabLayout 是一个tab的容器，其中的每个数据都是一个tab 封装在Tab里，拿到所有Tab 遍历就是所有tab的个数
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            //拿到单个tab
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            // A null tab or a null tab view ends the loop with return, so the later tabs get no
            // listener.
            if (tabAt == null) {
                return;
            }
            //利用反射 拿到tab的类
            Class<?> tabClass = tabAt.getClass();
            try {
                //tab类下有一个私有的变量，用于存储tab的View ，名字叫做 mView 获取到这个对象
                Field mView = tabClass.getDeclaredField("view");
                //保证这个对象是可访问到的，否则是异常
                mView.setAccessible(true);
                // 从tab类中 获取到mView对象
                final View o = (View) mView.get(tabAt);
                if (o == null) {
                    return;
                }
                // The tab index is stored as the view's tag, so the shared listener knows which
                // section to scroll to.
                o.setTag(Integer.valueOf(i));
                //给单个tab添加点击事件
                o.setOnClickListener(this.mTabOnClickListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 坐标
     */
    int mLayoutOneHeight = -1;
    /**
     * Heights of the four sections in pixels, -1 until their global layout listeners have run.
     * onScroll and mTabOnClickListener add them up to find the section boundaries.
     */
    int mLayoutTwoHeight = -1;
    int mLayoutThreeHeight = -1;
    int mLayoutFourHeight = -1;

    /**
     * 设置一个加监听事件的方法
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // 获取到点击的tab的index
            int tag = (int) v.getTag();
            // Turns scroll tracking off before the programmatic scroll, so the onScroll callbacks
            // it causes do not select tabs. onTabSelected turns it back on.
            needScroll = false;
            Log.e(TAG, "mLayoutOneHeight==" + mLayoutOneHeight);
            Log.e(TAG, "mLayoutTwoHeight==" + mLayoutTwoHeight);
            Log.e(TAG, "mLayoutThreeHeight==" + mLayoutThreeHeight);
            Log.e(TAG, "mLayoutFourHeight==" + mLayoutFourHeight);
            //scrollTo() 指绝对的移动位置  scrollBy() 指相对的移动位置
            if (tag == 0) {
                mScrollView.scrollTo(0, 0);
            } else if (tag == 1) {
                mScrollView.scrollTo(0, mLayoutOneHeight);
            } else if (tag == 2) {
                // Tab 2 scrolls to the top of section three; with heights 800 and 600 that is y =
                // 1400. Tab 3 uses the sum of the first three heights.
                mScrollView.scrollTo(0, mLayoutOneHeight + mLayoutTwoHeight);
            } else if (tag == 3) {
                mScrollView.scrollTo(0, mLayoutOneHeight + mLayoutTwoHeight + mLayoutThreeHeight);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge each time the page comes back into view, for example after
        // returning from the cart page.
        getBuyCarNum();
    }

    /**
     * Running total of cart goods for the badge. It is reset to 0 at the start of every
     * getBuyCarNum call, so a new result is never added to an earlier count.
     */
    int fragmentShopNum = 0;

    private void getBuyCarNum() {
        fragmentShopNum = 0;
        // The access token comes from preferences, with an empty string when it is absent, and is
        // sent with each request in this class.
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        RetrofitHelper.getBaseApis().cartList2(accessToken)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CartListRequestBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CartListRequestBean bean) {
                        if (bean == null) {
                            return;
                        }
                        int code = bean.getCode();
                        if (code == 1000) {
                            //更新购物车的数量
                            if (carGoodsCountTv == null) {
                                // carGoodsCountTv is created in onCreateOptionsMenu, which can run
                                // after this response arrives. While it is still null the result
                                // is dropped.
                                return;
                            }
                            List<CartListRequestBean.ResultBean> result = bean.getResult();
                            if (result.isEmpty() || result.size() <= 0) {
                                carGoodsCountTv.setVisibility(View.GONE);
                            } else {
                                // The badge counts goods across all stores in the cart. Example:
                                // two stores with 3 and 4 goods give 7, and a total of 100 shows
                                // "...".
                                for (int i = 0; i < result.size(); i++) {
                                    CartListRequestBean.ResultBean resultBean = result.get(i);
                                    fragmentShopNum += resultBean.getGoods_list().size();
                                }
                                carGoodsCountTv.setVisibility(View.VISIBLE);
                                if (fragmentShopNum > 99) {
                                    carGoodsCountTv.setText("...");
                                } else {
                                    carGoodsCountTv.setText("" + fragmentShopNum);
                                }
                            }
                        } else {
                            carGoodsCountTv.setVisibility(View.GONE);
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
                });
    }

    /**
     * Posts the product and the quantity string to the cart. On success the badge is set from the
     * server's goodscnt rather than recounted locally.
     */
    private void addBuyCarForNet(String goodsId, String goodsNum) {
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        RetrofitHelper.getBaseApis().cartAdd2(accessToken, goodsId, goodsNum, null)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarAddResponBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarAddResponBean bean) {
                        int code = bean.getCode();
                        if (code == 1000) {
                            ToastUtil.showShort(getContext(), "添加到购物车成功");

                            int goodscnt = bean.getResult().getGoodscnt();
                            carGoodsCountTv.setVisibility(View.VISIBLE);
                            carGoodsCountTv.setText("" + goodscnt);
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose cart item has a custom action view; clicks on its frame open the
        // cart page.
        getMenuInflater().inflate(R.menu.menu_goods_detials_activity, menu);

        View v = menu.findItem(R.id.menu_message).getActionView();
        v.findViewById(R.id.messageFl).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(getContext(), ShopCartsActivity.class);
                intent.putExtra("itemName", "购物车");
                startActivity(intent);
            }
        });

        // Keeps the badge view for getBuyCarNum and addBuyCarForNet.
        carGoodsCountTv = (TextView) v.findViewById(R.id.unReadCountTv);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();
        // Item handling is left to the base class, and its result is reported and returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * 一键留言获取客服
     */
    private void getImServiceListForNet() {
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // Needs goodsBean for the store id. onViewClickedll_contactshop returns before calling
        // this while goodsBean is null.
        String storeId = goodsBean.getStore_id();
        RetrofitHelper.getBaseApis().getImServiceList(accessToken, "1", storeId)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImServiceResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ImServiceResponseBean bean) {
                        if (bean == null) {
                            return;
                        }
                        int code = bean.getCode();
                        if (code == 1000) {
                            List<CustomerServiceEntity> result = bean.getResult();
                            // The popup is shown only when the store has at least one agent. An
                            // empty or null list does nothing and shows no message.
                            if (result != null && result.size() > 0) {
                                //更新数据
                                kefuEntityList.clear();
                                kefuEntityList.addAll(result);
                                kufuAdapte.notifyDataSetChanged();
                                showKefuPop(contactshop);
                            }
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

    /**
     * The popup is focusable and closes on outside touches. The transparent background drawable is
     * set because dismissal on an outside touch relies on the popup having a background.
     */
    protected void initKefuPopuptWindow() {
        // 获取自定义布局文件的视图
        View popupWindow_view = getContext().getLayoutInflater().inflate(R.layout.activity_popwindow1,
                null, false);

        // 创建PopupWindow实例,MATCH_PARENT,WRAP_CONTENT分别是宽度和高度
        kufuPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        //这个属性是设置，点击外围，PopupWindow消失
        kufuPopupWindow.setOutsideTouchable(true);
        // 这个属性是让点击外围，PopupWindow消失，但是必须写
        PaintDrawable dw = new PaintDrawable(Color.TRANSPARENT);
        kufuPopupWindow.setBackgroundDrawable(dw);

        kufuLv = (ListView) popupWindow_view.findViewById(R.id.Kufu_listview);

        kufuAdapte = new CustomerServiceAdapter(getContext(), kefuEntityList);
        kufuLv.setAdapter(kufuAdapte);

        kufuLv.setOnItemClickListener(serverListOnItemClickListener);
    }

    private void showKefuPop(View moreView) {
        // Shows only when the popup is not already open, so repeated taps while it is visible do
        // nothing.
        if (kufuPopupWindow != null && !kufuPopupWindow.isShowing()) {
            // Places the popup above its anchor, h pixels above the anchor's top, where h is the
            // full height of the agent list. Example: an anchor at y = 1800 with a list 400 high
            // gives y = 1400.
            int h = Utils.getTotalHeightofListView(kufuLv);
            int[] location = new int[2];
            moreView.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1] - h;
            kufuPopupWindow.showAtLocation(moreView, Gravity.NO_GRAVITY, x, y);
            VdsAgent.showAtLocation(kufuPopupWindow, moreView, Gravity.NO_GRAVITY, x, y);
        }
    }

    AdapterView.OnItemClickListener serverListOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows go through the same membership check as buying. "1" and unknown states open the
            // upgrade dialog, "3" the pending dialog, and only "2" starts a chat.
            VdsAgent.onItemClick(this, parent, view, position, id);
            //判断登录条件
            CommDatas.unDissoluted = true;

            // Reads the state from preferences at click time rather than using the field.
            String state = SpUtil.getString(getContext(), Constant.STATE, "");
            if (TextUtils.equals("1", state)) {
                dialogone();
            } else if (TextUtils.equals("2", state)) {
                SpUtil.putString(getContext(), Constant.IM_TYPE, "");

                CustomerServiceEntity itemBean = kefuEntityList.get(position);
                selectedImUserName = itemBean.getIm_username();
                selectedBrandId = itemBean.getBrand_id();
                // The member request takes both chat usernames joined by a comma, the user's own
                // first. For example "a" and "b" become "a,b".
                String chatUsers = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "") + ',' + selectedImUserName;
                getImInforToChat(chatUsers);

                // The popup closes right away, while the member request and chat login continue in
                // the background.
                closePopupWindow();
            } else if (TextUtils.equals("3", state)) {
                dialogthree();
            } else {
                dialogone();
            }
        }
    };

    /**
     * Loads the chat profiles and registers them as contacts, then logs into the chat client with
     * the stored credentials. Only a successful login opens the chat.
     */
    private void getImInforToChat(String mainUser) {
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        RetrofitHelper.getBaseApis().getIMMember(accessToken, mainUser)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImChatPersonListResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ImChatPersonListResponseBean bean) {
                        if (bean == null) {
                            return;
                        }
                        int code = bean.getCode();
                        if (code == 1000) {
                            List<ImChatPersonListResponseBean.ResultBean> result = bean.getResult();

                            //临时存放数据
                            Map<String, EaseUser> users = new HashMap<>();
                            // Builds a map keyed by chat username; if a username repeats, the last
                            // entry wins.
                            for (int i = 0; i < result.size(); i++) {
                                ImChatPersonListResponseBean.ResultBean resultBean = result.get(i);
                                //标准人员数据
                                EaseUser standUser = new EaseUser(resultBean.getIm_username());
                                standUser.setAvatar(resultBean.getIm_avatar());
                                standUser.setNickname(resultBean.getIm_nickname());
                                users.put(resultBean.getIm_username(), standUser);
                            }

                            HXHelper.getInstance().setContactList(users);

                            String username = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
                            String pwd = SpUtil.getString(getContext(), CommDatas.HXPWD, "");
                            // Stops with a toast if either stored credential is empty; the contact
                            // list has already been set by then.
                            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pwd)) {
                                ToastUtil.showShort(getContext(), "聊天需要参数不完整");
                                return;
                            }
                            Log.e("TAG", "username" + username);

                            //开始登陆
                            EMClient.getInstance().login(username, pwd, new EMCallBack() {//回调
                                @Override
                                public void onSuccess() {
                                    Log.e("TAG", "登录环信成功！！");
                                    //登陆成功，跳转聊天界面
                                    String storeId = goodsBean.getStore_id();
                                    String storeName = goodsBean.getStore_name();
                                    StoreLittleBean storeLittleBean = new StoreLittleBean();
                                    storeLittleBean.setStore_id(storeId);
                                    storeLittleBean.setStore_name(storeName);

                                    PictureText pictureText = new PictureText();
                                    pictureText.setMessageType("sendGoodsDetail");
                                    pictureText.setDescription(goodsBean.getBrand_name());
                                    pictureText.setId(goodsId);
                                    pictureText.setTitle(goodsBean.getGoods_name());
                                    pictureText.setImgUrl(goodsBean.getGoods_image_url());
                                    pictureText.setPrice(goodsBean.getGoods_price());

                                    //更新当前环信对象的信息
                                    HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
                                    Intent intent = new Intent(getContext(), ChatActivity.class);
                                    intent.putExtra("im_type", "goods");
                                    intent.putExtra("userId", selectedImUserName);
                                    intent.putExtra("brandId", selectedBrandId);
                                    intent.putExtra("extData", pictureText);
                                    intent.putExtra("fragmentType", "");
                                    intent.putExtra("StoreLittleBean", storeLittleBean);
                                    startActivity(intent);
                                    // This activity finishes after starting the chat, so leaving
                                    // the chat does not return to this page.
                                    finish();
                                }

                                @Override
                                public void onError(int code, String error) {
                                    // A failed login is only logged and shows the user nothing.
                                    Log.e("TAG", "登录环信失败！");
                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });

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

    /**
     * 提示升级会员
     */
    private void dialogone() {

        AlertDialog.Builder builder = DialogUtils.getAlertDialog(getContext(), true);
        // Upgrade prompt: the positive button opens UpgradeMembershipActivity and the negative
        // button only closes the dialog.
        builder.setTitle("提示")
                //设置对话框的内容
                .setMessage("您还不是会员，请点击继续升级为会员")
                //设置对话框的图标
                .setIcon(android.R.drawable.ic_dialog_alert)
                //设置对话框的按钮
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        Intent intent = new Intent(getContext(), UpgradeMembershipActivity.class);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                    }
                }).create();
        AlertDialog alcf = builder.show();
        VdsAgent.showAlertDialogBuilder(builder, alcf);
    }

    private void dialogthree() {
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);
        // Pending-review notice with a single button that only closes it.
        builder.setTitle("提示")
                //设置对话框的内容
                .setMessage("已申请会员，审核中...")
                //设置对话框的图标
                .setIcon(android.R.drawable.ic_dialog_alert)
                //设置对话框的按钮
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                    }
                }).create();
        AlertDialog alcf = builder.show();
        VdsAgent.showAlertDialogBuilder(builder, alcf);
    }


    //关闭kefu PopuWindow
    private void closePopupWindow() {
        if (kufuPopupWindow != null && kufuPopupWindow.isShowing()) {
            kufuPopupWindow.dismiss();
        }
    }

    @OnClick(R.id.start)
    public void onViewClicked() {
        // The share board opens only when a goodsId was passed; otherwise a toast reports the
        // problem.
        if (TextUtils.isEmpty(goodsId)) {
            ToastUtil.show(getContext(), "该商品异常！");
            return;
        }
        mShareAction.open();
    }

    /**
     * 跳转客服
     */
    @OnClick(R.id.ll_contactshop)
    public void onViewClickedll_contactshop() {
        // When not logged in, the login page opens and nothing else happens. The service list is
        // fetched only once the product has loaded.
        if (!noLoginToLoginActivity())
            return;
        if (goodsBean == null) {
            return;
        }
        getImServiceListForNet();
    }


    /**
     * 减
     */
    @OnClick(R.id.ll_subtraction)
    public void onViewClickedll_subtraction() {
        if (goodsBean == null) {
            return;
        }
        String number = tvNumber.getText().toString();
        int mNumber = CHGUtils.parseInt(number);
        // The quantity never goes below 1 here. Example with promotion type "2" and lower_limit 5:
        // going from 5 to 4 drops below the threshold and shows goods_price as the raw string,
        // without the two-decimal format used in onFillDatas.
        if (mNumber <= 1) {
            return;
        }
        mNumber--;
        String goods_promotion_type = goodsBean.getGoods_promotion_type();
        if ("2".equals(goods_promotion_type)) {
            //数量小于最小的优惠数量
            if (mNumber < CHGUtils.parseInt(goodsBean.getLower_limit())) {
                tvPrice.setText("￥" + goodsBean.getGoods_price());
            }
        }
        tvNumber.setText(mNumber + "");
    }

    /**
     * 加
     */
    @OnClick(R.id.ll_addtion)
    public void onViewClickedll_addtion() {
        if (goodsBean == null) {
            return;
        }
        String number = tvNumber.getText().toString();
        int mNumber = CHGUtils.parseInt(number);
        mNumber++;
        String number1 = goodsBean.getGoods_storage();
        // Stock is the upper bound. With storage "10" and the field at 10, the next tap would give
        // 11 and is refused with a toast, leaving the field unchanged.
        if (mNumber > CHGUtils.parseInt(number1)) {
            //如果跳过了库存的数量
            //提示商品库存数量不足
            ToastUtil.show(GoodsDetialsActivity.this, "亲，超出现有库存数量了");
            return;
        }
        String goods_promotion_type = goodsBean.getGoods_promotion_type();

        // For group-buy type "1", an upper_limit above 0 caps the quantity; 0 means no cap.
        if ("1".equals(goods_promotion_type) && CHGUtils.parseInt(goodsBean.getUpper_limit()) > 0 && mNumber > CHGUtils.parseInt(goodsBean.getUpper_limit())) {
            ToastUtil.show(GoodsDetialsActivity.this, "亲,您已超过可购买上限了哦");
            return;
        }

        // For type "2", reaching lower_limit switches the shown price to the promotion price. This
        // mirrors the decrement handler.
        if ("2".equals(goods_promotion_type) && mNumber >= CHGUtils.parseInt(goodsBean.getLower_limit())) {
            //判断最低的优惠的购买数量
            tvPrice.setText("￥" + goodsBean.getGoods_promotion_price());
        }

        tvNumber.setText(mNumber + "");
    }

    /**
     * 加入购物车
     */
    @OnClick(R.id.ll_add_shop_carts)
    public void onViewClickedlll_add_shop_carts() {
        if (!noLoginToLoginActivity())
            return;
        // 防抖动
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if (goodsBean == null) {
            return;
        }
        // A goods_isshow of "2" blocks the action with a toast before any membership check.
        if (TextUtils.equals("2", goodsBean.getGoods_isshow())) {//为2的时候接口里的信息不全
            Toast toast = Toast.makeText(getContext(), "该商品信息不完整，暂时不可操作！", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }

//        判断会员状态
        if (TextUtils.equals("1", state)) {
            // Compares against the state field read when the activity object was constructed, not
            // a fresh read from preferences.
            dialogone();
        } else if (TextUtils.equals("2", state)) {
            //相等的情况下是用户已经是正常的用户了，查看其他的逻辑有没有满足的
            int mNumber = CHGUtils.parseInt(tvNumber.getText().toString());
            // A quantity of 0 or less stops here with a toast.
            if (mNumber <= 0) {
                ToastUtil.show(GoodsDetialsActivity.this, "购买数量不可为空或0");
                return;
            }

            //起订量
            String if_book = goodsBean.getIf_order();
            // Ordering is allowed only when if_order is "1". The quantity must then reach
            // start_num and the network must be connected before the request is sent.
            if ("1".equals(if_book)) {
                //是否可以下单
                int start_num = goodsBean.getStart_num();
                if (mNumber < start_num) {
                    ToastUtil.show(GoodsDetialsActivity.this, "购买数量不可小于起订量,起订量为：" + start_num);
                    return;
                }
                //实际开始购买
                if (!AppInfo.checkInternet(GoodsDetialsActivity.this)) {
                    ToastUtil.show(GoodsDetialsActivity.this, R.string.network_is_not_connected);
                    return;
                }
                String goodsNum = tvNumber.getText().toString();
                //开始请求网络，加入购物车
                addBuyCarForNet(goodsId, goodsNum);
            } else {
                ToastUtil.show(GoodsDetialsActivity.this, "不可订货！");
            }
        } else if (TextUtils.equals("3", state)) {
            //3 时代表已申请
            dialogthree();
        } else {
            dialogone();
        }
    }

    /**
     * 立即购买
     */
    @OnClick(R.id.ll_buy_now)
    public void onViewClickedllll_buy_now() {
        if (!noLoginToLoginActivity())
            return;
        // 防抖动
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if (goodsBean == null) {
            return;
        }

        {//为2的时候接口里的信息不全
            if (TextUtils.equals("2", goodsBean.getGoods_isshow())) {
                Toast toast = Toast.makeText(getContext(), "该商品信息不完整，暂时不可操作！", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
        }

//判断会员状态
        if (TextUtils.equals("1", state)) {
            dialogone();
        } else if (TextUtils.equals("2", state)) {
            // Uses the same if_order gate as add-to-cart, then checks the quantity, stock,
            // group-buy cap and minimum order in that order.
            String if_booking = goodsBean.getIf_order();
            if ("1".equals(if_booking)) {
                int mNumber = CHGUtils.parseInt(tvNumber.getText().toString());
                //判断库存
                if (mNumber <= 0) {
                    ToastUtil.showShort(GoodsDetialsActivity.this, "购买数量不可为空或0");
                    return;
                }
                String number1 = goodsBean.getGoods_storage();
                // Only a storage of exactly "0" blocks here; quantities above stock are already
                // refused by the increment handler.
                if ("0".equals(number1)) {
                    ToastUtil.showShort(GoodsDetialsActivity.this, "库存不足！");
                    return;
                }
                //组织数据，跳转界面
                String goods_promotion_type = goodsBean.getGoods_promotion_type();
                int number = CHGUtils.parseInt(tvNumber.getText().toString());

                if ("1".equals(goods_promotion_type) && CHGUtils.parseInt(goodsBean.getUpper_limit()) > 0 && number > CHGUtils.parseInt(goodsBean.getUpper_limit())) {
                    ToastUtil.showShort(GoodsDetialsActivity.this, "亲,您已超过可购买上限了哦");
                    return;
                }

                //起订量
                int start_num = goodsBean.getStart_num();
                if (mNumber < start_num) {
                    ToastUtil.show(GoodsDetialsActivity.this, "购买数量不可小于起订量,起订量为：" + start_num);
                    return;
                }

                Intent intent = new Intent(GoodsDetialsActivity.this, ConfirmOrderActivity.class);
                intent.putExtra("type", "3");
                // The order payload is "id|quantity" with leading zeros stripped. For example,
                // goods "123" with quantity "007" becomes "123|7".
                intent.putExtra("goods_info", goodsId + "|" + tvNumber.getText().toString().replaceAll("^(0+)", ""));
                intent.putExtra("itemName", "确认订单");
                startActivity(intent);
            } else {
                ToastUtil.show(GoodsDetialsActivity.this, "不可订货！");
            }
        } else if (TextUtils.equals("3", state)) {
            //3 时代表已申请
            dialogthree();
        } else {
            dialogone();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the share board when the activity handles a configuration change such as
        // rotation.
        mShareAction.close();
    }

    private void initShare() {
        mShareListener = new CustomShareListener(this);
        // The board lists the social platforms plus two custom buttons, copy-link and long
        // picture. The click callback tells them apart by mShowWord.
        mShareAction = new ShareAction(GoodsDetialsActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.MORE)
                .addButton("umeng_sharebutton_copyurl", "umeng_sharebutton_copyurl", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .addButton("cut_long_figure", "cut_long_figure", "cut_long_figure", "cut_long_figure")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                        String url = "http://m.parts-shop.example/goods/detail?goods_id=" + goodsId;
                        // The long-picture button builds a screenshot first, and the copy-link
                        // button puts the product link on the clipboard.
                        if (snsPlatform.mShowWord.equals("cut_long_figure")) {
                            cutLongPricture();
                        } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                            Toast toast = Toast.makeText(getContext(), "复制文本按钮", Toast.LENGTH_LONG);
                            toast.show();
                            VdsAgent.showToast(toast);
                        } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")) {
                            CopyUtils.copy(getContext(), url);
                            Toast toast = Toast.makeText(getContext(), "已复制", Toast.LENGTH_LONG);
                            toast.show();
                            VdsAgent.showToast(toast);
                        } else {
                            // Platform entries get a web card built from the product link. When
                            // the product has not loaded or lacks a name or image, the title falls
                            // back to "未知" and the thumbnail to a bundled drawable.
                            String goodsName = goodsBean == null ? null : goodsBean.getGoods_name();
                            String goodsImage = goodsBean == null ? null : goodsBean.getGoods_image_url();
                            UMWeb web = new UMWeb(url);
                            web.setTitle(TextUtils.isEmpty(goodsName) ? "未知" : goodsName);
                            web.setDescription("终于找到一款质优价廉的配件，感觉不错，分享一下");
                            web.setThumb(TextUtils.isEmpty(goodsImage) ? new UMImage(getContext(), R.drawable.shopping) : new UMImage(getContext(), goodsImage));

                            new ShareAction(GoodsDetialsActivity.this).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener).share();
                        }
                    }
                });
    }

    /**
     * Captures the scroll view to a file in external storage and generates a square QR code of the
     * product link at screen width. The two bitmaps are stacked vertically before the share board
     * opens.
     */
    private void cutLongPricture() {
        String storage = Environment.getExternalStorageDirectory().getPath();
        File dcimFile = new File(storage, "productDetails.jpg");
        Bitmap bitmap = ScreenShootUtil.getScrollViewBitmap(mScrollView, dcimFile.getPath());
        //添加二维码
        String url = "http://m.parts-shop.example/goods/detail?goods_id=" + goodsId;
        int screenWidth = AppInfo.getScreenWidth(getContext());
        Bitmap webUrlBitmap = ZXingUtils.createQRImage(url, screenWidth, screenWidth);
        final Bitmap bitmap1 = AddBitmapUtil.verticalAddBitmap(bitmap, webUrlBitmap);
        // From Android M the storage permission is requested at runtime. A refusal shows a toast
        // and nothing is shared, while older versions go straight to the board.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //手动请求权限
            RxPermissions rxPermissions=new RxPermissions(getContext());
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                shareLongPricture(bitmap1);
                            }else {
                                Toast toast=Toast.makeText(getContext(),"被拒绝", Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        }
                    });
        } else {
            shareLongPricture(bitmap1);
        }
    }

    /**
     * Writes the picture as a JPEG at quality 100 into a YQL folder in external storage, named by
     * the current time in milliseconds, then adds it to the gallery.
     */
    private void saveLoad(Bitmap bitmap1) {
        File path1 = new File(Environment.getExternalStorageDirectory(), "YQL");
        if (!path1.exists()) {
            path1.mkdir();
        }
        String imgName = System.currentTimeMillis() + ".jpg";
        File imgFile = new File(path1, imgName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imgFile);
            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 把图片插入到系统图库
        try {
            // insertImage copies the file into MediaStore, and the scan broadcast tells the media
            // scanner about the file itself. A missing file shows the failure toast.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), imgFile.getAbsolutePath(), imgName, "商品图片");
            Uri uri = Uri.fromFile(imgFile);
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Toast toast = Toast.makeText(getContext(), "商品截图已保存到相册", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(getContext(), "商品截图保存失败", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    private void shareLongPricture(Bitmap bitmap1) {
        // A second board offers QQ, WeChat and a save button for the stacked bitmap.
        new ShareAction(GoodsDetialsActivity.this)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .addButton("save_load", "save_load", "save_load", "save_load")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // "save_load" saves the bitmap to the gallery. Any platform button shares
                        // it as an image with text.
                        if (snsPlatform.mShowWord.equals("save_load")) {
                            saveLoad(bitmap1);
                        } else {
                            // Loading starts here and is stopped by umShareLongListener.onStart
                            // once the share SDK begins.
                            startLoading();
                            final UMImage image = new UMImage(GoodsDetialsActivity.this, bitmap1);
                            // The image is used as its own thumbnail.
                            image.setThumb(image);
                            new ShareAction(GoodsDetialsActivity.this).withText("商品截图").setPlatform(share_media)
                                    .setCallback(umShareLongListener)
                                    .withMedia(image)
                                    .withFollow("来自小闭环Android客户端").share();
                        }
                    }
                })
                .open();
    }

    private UMShareListener umShareLongListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Stops the loading indicator started in shareLongPricture.
            stopLoading();
            ToastUtil.show(getContext(), "处理中请稍后");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            com.umeng.socialize.utils.Log.d("plat", "platform" + platform);
            Toast toast = Toast.makeText(getContext(), " 分享成功啦", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A null throwable shows nothing. A message containing the not-installed text gets its
            // own toast, and any other error gets the generic failure toast.
            if (t != null) {
                com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
                if (t.getMessage().toString().contains("没有安装应用")) {
                    Toast toast = Toast.makeText(getContext(), " 没有安装应用", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
                Toast toast = Toast.makeText(getContext(), " 分享失败啦", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK, so shares that return through an activity result
        // reach their listeners.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private boolean noLoginToLoginActivity() {
        // The login flag comes from preferences. When it is false the login page opens and the
        // caller stops.
        if (!SpUtil.getBoolean(getContext(), Constant.isLogined, false)) {
            startActivity(new Intent(getContext(), LoginActivity2.class));
            return false;
        }
        return true;
    }

    /**
     * Holds the activity through a WeakReference, so a pending share callback does not keep a
     * closed page reachable.
     */
    private static class CustomShareListener implements UMShareListener {
        private WeakReference<GoodsDetialsActivity> mActivity;

        private CustomShareListener(GoodsDetialsActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WeChat favorites gets a saved message. Platforms in the exclusion list below get no
            // toast, and all others get the success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast toast = Toast.makeText(mActivity.get(), " 收藏成功啦", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast toast = Toast.makeText(mActivity.get(), " 分享成功啦", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Uses the same exclusion list as onResult. For the remaining platforms a null
            // throwable or a generic error shows the failure toast, and a message containing the
            // not-installed text shows that toast instead.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                if (t == null) {
                    Toast toast = Toast.makeText(mActivity.get(), " 分享失败啦", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
                if (t != null) {
                    com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
                    if (t.getMessage().toString().contains("没有安装应用")) {
                        Toast toast1 = Toast.makeText(mActivity.get(), " 没有安装应用", Toast.LENGTH_SHORT);
                        toast1.show();
                        VdsAgent.showToast(toast1);
                        return;
                    }
                    Toast toast1 = Toast.makeText(mActivity.get(), " 分享失败啦", Toast.LENGTH_SHORT);
                    toast1.show();
                    VdsAgent.showToast(toast1);
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }

    private void initExpandableListView() {
    }


}
