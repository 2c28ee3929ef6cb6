/*
 * Builds the app's home screen and fills it from several independent network requests.
 * `initEventAndData` wires the search row and banner listener, then `initData` attaches an adapter
 * to each RecyclerView before any request starts, so every callback only has to refill a list and
 * notify its adapter. The function grid, recommendations, quoted enquiries, banner carousel and
 * "guess you like" goods each have their own click handler, and these open other screens. The cart
 * badge count is rebuilt from the server on every resume and bumped locally after each successful
 * add-to-cart. Banner autoplay and the pending cart request are tied to the start and stop
 * callbacks.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.adapter.HomeGuessGoodsAdapter;
import net.telvevio.xiaobihuan.common.adapter.InquirySheetQuotedAdapter;
import net.telvevio.xiaobihuan.common.adapter.RecommendAdapter;
import net.telvevio.xiaobihuan.common.entity.BannerImagesBean;
import net.telvevio.xiaobihuan.common.entity.CartListRequestBean;
import net.telvevio.xiaobihuan.common.entity.EnquiryMiniBean;
import net.telvevio.xiaobihuan.common.entity.GoodsGoodsGuessRequestBean;
import net.telvevio.xiaobihuan.common.entity.MainClassModelBean;
import net.telvevio.xiaobihuan.common.net.response.PhpHttpResponse;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;
import net.telvevio.xiaobihuan.common.view.SpacesItemDecoration;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;
import net.telvevio.xiaobihuan.modules.activity.SearchActivity;
import net.telvevio.xiaobihuan.modules.activity.ShopCartsActivity;
import net.telvevio.xiaobihuan.modules.activity.SupplierStoerListActivity;
import net.telvevio.xiaobihuan.modules.activity.TypeHotSalesDetailsActivity;
import net.telvevio.xiaobihuan.modules.activity.WebviewActivity;
import net.telvevio.xiaobihuan.modules.banner.GlideImageLoader;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.GridSpacingItemDecoration;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryListRequestBean;
import net.telvevio.xiaobihuan.modules.epc.db.EPCPartDbManager;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.home.adapter.TitleAdapter;
import net.telvevio.xiaobihuan.modules.home.bean.TitleAdapterBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The `View.OnClickListener` implementation here is only used for the search row, which
 * `initListener` registers with `this`.
 */
public class PageHomeFragment extends BaseFragmentByGushi implements View.OnClickListener {

    private static final String TAG = PageHomeFragment.class.getSimpleName();

    //搜索框
    @BindView(R.id.ll_home_search)
    LinearLayout llHomeSearch;
    //轮播图
    @BindView(R.id.banner_home)
    Banner bannerHome;

    @BindView(R.id.rv_title)
    RecyclerView rvTitle;

    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;

    @BindView(R.id.rv_inquiry_sheet_quoted)
    RecyclerView rvInquirySheetQuoted; //询价单报价

    @BindView(R.id.common_num_shop)
    ShopCircleView circletextviewShop;
    @BindView(R.id.guessGoodsListRv)
    RecyclerView guessGoodsListRv;
    //报价商品列表
    InquirySheetQuotedAdapter inquirySheetQuotedAdapter;
    //功能标题
    TitleAdapter titleAdapter;
    //商品列表
    HomeGuessGoodsAdapter homeGuessGoodsAdapter;

    //报价询价单
    List<EnquiryMiniBean> EnquiryListBeen = new ArrayList<>();
    /**
     * Rows for the four-column function grid, built in `applicationMainclassmodelForNet` from
     * `modelList` in the same order, so a grid position also indexes `modelList`.
     */
    List<TitleAdapterBean> titleAdapterBeans = new ArrayList<>();
    /**
     * Module descriptors from the dynamic-module response; the title click listener reads
     * `getModle_key()` from here by grid position to choose a destination.
     */
    List<MainClassModelBean.ModelListBean> modelList = new ArrayList<>();

    /**
     * Number shown on the cart badge; reset and recounted from the server in `onResume`, and
     * incremented by one for each successful add-to-cart.
     */
    private int fragmentShopNum = 0;
    /**
     * Banner entries kept in the same order as the image URLs handed to the carousel, so a click
     * position can be looked up here.
     */
    private List<BannerImagesBean.ResultBean> banners = new ArrayList<>();
    /**
     * Backing list for the guess-goods grid; the adapter is constructed with this list reference
     * and callbacks refill it in place.
     */
    List<GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean> mGuessGoodsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initEventAndData() {
        // Listeners are attached before `initData` starts any request, so the banner already has a
        // click handler when its data arrives.
        initListener();//设置点击事件
        initData();
    }


    /**
     * 监听方法
     */
    private void initListener() {
        llHomeSearch.setOnClickListener(this);
        //设置轮播图点击监听
        bannerHome.setOnBannerListener(bannerListener);
        //设置banner样式
        bannerHome.setBannerStyle(1);

    }

    /**
     * Kept in a field so `onStop` can cancel a cart-count request still in flight.
     */
    private Call<CartListRequestBean> cartListRequestBeanCall;

    /**
     * 恢复时刷新购物车数量
     */
    @Override
    public void onResume() {
        super.onResume();
        // Starts from zero so a failed or non-matching response does not leave a stale sum in the
        // counter.
        fragmentShopNum = 0;
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // A new cart-list request is sent on every resume, so the badge reflects changes made on
        // other screens.
        cartListRequestBeanCall = RetrofitHelper.getBaseApis().cartList(accessToken);

        cartListRequestBeanCall.enqueue(new Callback<CartListRequestBean>() {

            @Override
            public void onResponse(Call<CartListRequestBean> call,
                                   Response<CartListRequestBean> response) {
                CartListRequestBean body = response.body();
                // Only a non-null body with code 1000 updates the badge; any other response leaves
                // it as it was.
                if (body != null && body.getCode() == 1000) {
                    // The bound badge view may be null by the time the asynchronous response
                    // arrives; in that case the result is dropped.
                    if (circletextviewShop == null) {
                        return;
                    }
                    List<CartListRequestBean.ResultBean> result = body.getResult();
                    if (result != null) {
                        // The count is the total number of goods across all result groups; for
                        // example, two groups holding 3 and 2 goods give 5.
                        fragmentShopNum = 0;
                        for (int i = 0; i < result.size(); i++) {
                            fragmentShopNum = fragmentShopNum
                                    + result.get(i).getGoods_list().size();

                        }
                        circletextviewShop.setBackgroundColor(Color.RED);
                        // Counts above 99 show "..." instead of a number, zero hides the badge,
                        // and 1 to 99 shows the number itself; for example, 120 shows "...", and 5
                        // shows "5".
                        if (fragmentShopNum > 99) {
                            circletextviewShop.setVisibility(View.VISIBLE);
                            circletextviewShop.setText("...");
                        } else if (fragmentShopNum == 0) {
                            circletextviewShop.setVisibility(View.GONE);
                        } else {
                            circletextviewShop.setVisibility(View.VISIBLE);
                            circletextviewShop.setNotifiText(fragmentShopNum);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<CartListRequestBean> call, Throwable t) {
                // A failure is only printed, so the badge keeps its previous state.
                t.printStackTrace();
            }
        });

    }

    /**
     * 4列功能模块的定义以及 adapter 的初始化
     */
    private void initTitleAdapter() {
        // Four columns, matching the four passed to `GridSpacingItemDecoration`; the function
        // titles fill rows of four.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        rvTitle.setLayoutManager(manager);
        rvTitle.addItemDecoration(new GridSpacingItemDecoration(4, 30, true));
        rvTitle.setHasFixedSize(true);
        // Nested scrolling is turned off so the outer scrolling container handles scrolling; the
        // same is done for the recommend and guess-goods lists.
        rvTitle.setNestedScrollingEnabled(false);
        titleAdapter = new TitleAdapter(getContext(), titleAdapterBeans);
        titleAdapter.setOnItemClickListener(titleItemClickListener);
        rvTitle.setAdapter(titleAdapter);
    }


    /**
     * 数据初始化加载
     */
    private void initData() {
        // Must run first: the dynamic-module request at the end of this method calls
        // `titleAdapter.notifyDataSetChanged()`, which needs the adapter to exist.
        initTitleAdapter();

        //推荐前台数据初始化
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvRecommend.setLayoutManager(manager);
        // This adapter gets no data list from this fragment; only its item click listener is set
        // here, and clicks are handled by position.
        RecommendAdapter recommendAdapter = new RecommendAdapter(getContext());
        recommendAdapter.setOnItemClickListener(recommandAdapterListener);
        rvRecommend.setAdapter(recommendAdapter);
        rvRecommend.setNestedScrollingEnabled(false);

        //询价单报价列表初始化
        LinearLayoutManager inquiryQuotedManager = new LinearLayoutManager(getContext());
        inquiryQuotedManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvInquirySheetQuoted.setLayoutManager(inquiryQuotedManager);
        inquirySheetQuotedAdapter = new InquirySheetQuotedAdapter(getContext());
        // The adapter is given the `EnquiryListBeen` reference, and the enquiry callback refills
        // that same list, so a notify is enough to show new data.
        inquirySheetQuotedAdapter.setListBean(EnquiryListBeen);
        rvInquirySheetQuoted.setAdapter(inquirySheetQuotedAdapter);
        inquirySheetQuotedAdapter.setOnItemClickListener(new InquirySheetQuotedAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes `EnquiryListBeen`, and its id is passed on to the
                // enquiry detail screen.
                Navigate.startMineEnquiryDetailActivity(getContext(), EnquiryListBeen.get(position).getId());
            }
        });

        homeGuessGoodsAdapter = new HomeGuessGoodsAdapter(getContext(), mGuessGoodsList);
        //监听器
        homeGuessGoodsAdapter.setOnItemClickListener(homeGuessGoodsitemClickListener);
        homeGuessGoodsAdapter.setAddShoppingCarListener(mAddShoppingCarListener);
        GridLayoutManager manager2 = new GridLayoutManager(getContext(), 2);
        // Auto-measure lets the grid size itself to its content inside the outer scrolling layout.
        manager2.setAutoMeasureEnabled(true);
        guessGoodsListRv.setLayoutManager(manager2);
        guessGoodsListRv.setAdapter(homeGuessGoodsAdapter);
        guessGoodsListRv.setHasFixedSize(true);
        guessGoodsListRv.setNestedScrollingEnabled(false);
        SpacesItemDecoration decoration = new SpacesItemDecoration(16);
        guessGoodsListRv.addItemDecoration(decoration);

        // The token is read once here and reused for the enquiry, banner and guess-goods requests
        // below.
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // Fetches the enquiry list with fixed arguments; the response fills the horizontal
        // quoted-enquiry row.
        RetrofitHelper.getBaseApis().newEnquiryList(accessToken, "2", 1, 10).enqueue(new Callback<NewEnquiryListRequestBean>() {

            @Override
            public void onResponse(Call<NewEnquiryListRequestBean> call, Response<NewEnquiryListRequestBean> response) {
                NewEnquiryListRequestBean body = response.body();
                // A null body or any code other than 1000 shows the load-failure toast instead of
                // touching the list.
                if (body!=null&&response.body().getCode() == 1000) {
                    // Cleared and refilled in place rather than reassigned, so the reference held
                    // by the adapter stays valid.
                    EnquiryListBeen.clear();
                    EnquiryListBeen.addAll(response.body().getResult().getList());
                    inquirySheetQuotedAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(getContext(), "数据加载失败");
                }
            }

            @Override
            public void onFailure(Call<NewEnquiryListRequestBean> call, Throwable t) {
                ToastUtil.showShort(getContext(), "数据加载失败");
            }
        });

        //加载轮播图数据
        RetrofitHelper.getBaseApis().getBannerImages(accessToken,
                AppInfo.getAppVersionName(getContext(),
                        getContext().getPackageName()),
                SpUtil.getString(getContext(),
                        Constant.CLIENTINFO, ""),
                "android", SpUtil.getString(getContext(),
                        Constant.CITYID, CommDatas.CITYID)).enqueue(new Callback<BannerImagesBean>() {

            @Override
            public void onResponse(Call<BannerImagesBean> call, Response<BannerImagesBean> response) {
                // A null response or body is ignored silently; only the transport failure path
                // below shows a toast.
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 1000) {
                        List<BannerImagesBean.ResultBean> result = response.body().getResult();
                        // `banners` is replaced with the same result list whose URLs and titles
                        // are extracted next, which keeps index i of the carousel aligned with
                        // `banners.get(i)` for clicks.
                        banners.clear();
                        banners.addAll(result);
                        List<String> bannerUrlStrings = new ArrayList<>();
                        List<String> bannerTitleStrings = new ArrayList<>();
                        for (BannerImagesBean.ResultBean bean : result) {
                            bannerUrlStrings.add(bean.getPic_banner());
                            bannerTitleStrings.add(bean.getTitle());
                        }
                        // Images, titles, loader, indicator and listener are all set before
                        // `start()`, which the existing note requires to come last.
                        bannerHome.setImages(bannerUrlStrings);
                        bannerHome.setBannerTitles(bannerTitleStrings);
                        //设置图片加载器，传递给banner
                        bannerHome.setImageLoader(new GlideImageLoader());
                        //设置指示器位置
                        bannerHome.setIndicatorGravity(7);
                        //设置点击事件
                        bannerHome.setOnBannerListener(bannerListener);
                        //banner设置方法全部调用完毕时最后调用
                        bannerHome.start();
                    }
                }
            }


            @Override
            public void onFailure(Call<BannerImagesBean> call, Throwable t) {
                t.printStackTrace();
                ToastUtil.showShort(getContext(), "数据加载失败");
            }
        });
        // The guess-goods response is handled by the shared `goodsGoodsGuessRequestBeanCallback`
        // field rather than an inline callback.
        RetrofitHelper.getBaseApis().goodsGoodsGuess(accessToken).enqueue(goodsGoodsGuessRequestBeanCallback);

        //网络请求数据
        applicationMainclassmodelForNet();
    }

    /**
     * 网络请求首页动态模块数据
     */
    private void applicationMainclassmodelForNet() {
        // Work is subscribed on the IO scheduler and results are observed on the Android main
        // thread, so `onNext` can touch the adapter directly; `bindToLifecycle()` from the base
        // fragment is composed in between.
        RetrofitHelper.getBaseApis().applicationMainclassmodel()
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhpHttpResponse<MainClassModelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PhpHttpResponse<MainClassModelBean> mainClassModelBeanPhpHttpResponse) {

                        // Only code 1000 builds grid rows; other codes and errors leave the grid
                        // empty, since `onError` does nothing.
                        if (1000 == mainClassModelBeanPhpHttpResponse.getCode()) {
                            MainClassModelBean result = mainClassModelBeanPhpHttpResponse.getResult();
                            // `modelList` is replaced by the response list, while the title rows
                            // below are appended to `titleAdapterBeans`.
                            modelList = result.getModelList();
                            for (MainClassModelBean.ModelListBean bean : modelList) {
                                // The icon URL is the fixed download address with the module's
                                // icon id appended as `attachId`.
                                String url = "http://www.files.example/uplus/fileController.do?method=download&attachId=" + bean.getIcon();
                                String name = bean.getName();
                                TitleAdapterBean bean1 = new TitleAdapterBean(name, url);
                                titleAdapterBeans.add(bean1);
                            }
                            // A single full refresh after all rows are added.
                            titleAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }


                });
    }

    /**
     * 购物车弹框按钮
     */
    @OnClick(R.id.shopCarRl)
    void shopCarRl() {
        // Opens the cart screen, passing "购物车" as `itemName`.
        Intent intent6 = new Intent(getContext(), ShopCartsActivity.class);
        intent6.putExtra("itemName", "购物车");
        startActivity(intent6);
    }

    //轮播图点击事件
    private OnBannerListener bannerListener = new OnBannerListener() {
        //条目点击监听
        @Override
        public void OnBannerClick(int position) {
            // The position comes from the carousel and indexes `banners`, which was filled in the
            // same order as the images.
            BannerImagesBean.ResultBean resultBean = banners.get(position);
            int technology_type = resultBean.getLink_url_type();
            String news_title = "";
            if (resultBean.getTitle() != null) {
                news_title = resultBean.getTitle();
            }
            // `getLink_url_type()` selects the destination. Type 1 opens a special-topic screen by
            // banner id, 2 opens goods details by link id, 3 opens a product list, and 4 opens a
            // web view; any other type does nothing.
            if (technology_type == 1) {
                //专题活动
                String special_id = resultBean.getId();
                Intent intent = new Intent(getContext(), TypeHotSalesDetailsActivity.class);
                intent.putExtra("special_id", special_id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("itemName", "专题");
                getActivity().startActivity(intent);

            } else if (technology_type == 2) {
                //商品
                String technology_id = resultBean.getLink_url_id();
                Intent intent1 = new Intent(getContext(), GoodsDetialsActivity.class);
                intent1.putExtra("goodsId", technology_id);
                getActivity().startActivity(intent1);

            } else if (technology_type == 3) {
                //品牌
                String typeId = resultBean.getLink_url_id();
                Intent intent2 = new Intent(getContext(), ProductListsActivity.class);
                intent2.putExtra("gc_id", typeId);
                // For type 3, `link_url_id` is sent as `gc_id`, `keyword` and `itemName`, while
                // car, brand and city are sent empty.
                intent2.putExtra("keyword", resultBean.getLink_url_id());
                intent2.putExtra("car_id", "");
                intent2.putExtra("brand", "");
                intent2.putExtra("city_id", "");
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent2.putExtra("itemName", resultBean.getLink_url_id());
                getActivity().startActivity(intent2);

            } else if (technology_type == 4) {
                //广告
                String ad_url = resultBean.getLink_url_id();
                // For type 4, `link_url_id` holds the page URL loaded by the web view, and the
                // banner title becomes the page title.
                Intent intent3 = new Intent(getContext(), WebviewActivity.class);
                intent3.putExtra("url", ad_url);
                intent3.putExtra("titleName", resultBean.getTitle());
                getActivity().startActivity(intent3);
            }

        }
    };

    /**
     * 首页功能模块监听事件
     */
    private TitleAdapter.MyItemClickListener titleItemClickListener = new TitleAdapter.MyItemClickListener() {

        @Override
        public void onItemClick(View view, int postion) {
            // The grid position indexes `modelList`, because each title row was created from
            // `modelList` in order, and the module key string picks the screen to open.
            switch (modelList.get(postion).getModle_key()) {
                case "modle_key_finance"://金融服务
                    Navigate.startFinancialActivity(getContext());
                    break;
                case "moudle_key_insurance"://保险
                    ToastUtil.show(getContext(), "模块正在开发，敬请期待");
                    break;
                case "moudle_key_wholecar"://整车询价
                    // The part list in `EPCPartDbManager` is cleared before the vehicle-frame
                    // screen opens, so it starts from an empty list.
                    EPCPartDbManager.getInstance(getContext()).deleteAllList();
                    Navigate.startCarFrameActivity(getContext(), "vehicle_part", "");
                    break;
                case "modle_key_brand"://品牌服务
                    Navigate.startCarBrandForServiceActivity(getContext());
                    break;
                case "modle_key_order"://订单协助
                    Navigate.startOrderActivity(getContext(), OrderActivity.TAB_ALL);
                    break;
                case "modle_key_distribution"://物流管理
                    Navigate.startLogisticsActivity(getContext(), 1);
                    break;
                case "modle_key_provider"://供应商
                    Intent intent7 = new Intent();
                    intent7.setClass(getContext(), SupplierStoerListActivity.class);
                    intent7.putExtra("SelectSupplier", "supplierfor_list");
                    startActivity(intent7);
                    break;
                case "moudle_key_rapid"://快修件
                    Navigate.startEasyDamagePartSelectActivity(getContext());
                    break;
                case "moudle_key_promotion"://配件销售
                    ToastUtil.show(getContext(), "模块正在开发，敬请期待");
                    break;
                case "moudle_key_consult"://资讯
                    ToastUtil.show(getContext(), "模块正在开发，敬请期待");
                    break;
                // Unknown keys show the same "in development" toast as the listed placeholder
                // modules.
                default:
                    ToastUtil.show(getContext(), "模块正在开发，敬请期待");
                    break;

            }
        }
    };

    /**
     * 推荐列表点击事件监听器
     */
    private RecommendAdapter.MyItemClickListener recommandAdapterListener = new RecommendAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Without a connection, a toast is shown and nothing is requested.
            if (!AppInfo.checkInternet(getContext())) {
                ToastUtil.show(getContext(), R.string.network_is_not_connected);
                return;
            }

            // Only the first two positions act: 0 queries type "groupbuy" and 1 queries type
            // "brand", with results delivered through `mHandler`; any other position does nothing.
            if (position == 0) {//团购汇总
                Map<String, String> map = new HashMap<>();
                map.put("type", "groupbuy");
                UQIOnLineDatabaseF
                        .getInstance()
                        .getTypeSpecialDetail(getContext(), mHandler, map);
            } else if (position == 1) {//品牌推荐
                Map<String, String> map = new HashMap<>();
                map.put("type", "brand");
                UQIOnLineDatabaseF.
                        getInstance().
                        getTypeSpecialDetail(getContext(), mHandler, map);
            }
        }
    };

    /**
     * 首页商品列表点击事件
     */
    private HomeGuessGoodsAdapter.MyItemClickListener homeGuessGoodsitemClickListener = new HomeGuessGoodsAdapter.MyItemClickListener() {

        @Override
        public void onItemClick(int postion) {
            // The non-empty check prevents a lookup on an empty list; the position itself comes
            // from the adapter.
            if (mGuessGoodsList != null && mGuessGoodsList.size() > 0) {
                String goods_id = mGuessGoodsList.get(postion).getGoods_id();
                //跳转商品详情
                Navigate.startGoodsDetialsActivity(getContext(), goods_id, GoodsDetialsActivity.PageType.NORMAL);
            }
        }
    };

    /**
     * Handles the add-to-cart button on a guess-goods item by adding one unit of that item to the
     * server cart.
     */
    private HomeGuessGoodsAdapter.AddShoppingCarListener mAddShoppingCarListener = new HomeGuessGoodsAdapter.AddShoppingCarListener() {

        @Override
        public void onAdd(int postion) {
            if (mGuessGoodsList != null && mGuessGoodsList.size() > 0) {
                String goods_id = mGuessGoodsList.get(postion).getGoods_id();

                String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
                // Sends the goods id with quantity "1" and a null last argument; the response is
                // parsed as `GoodsGoodsGuessRequestBean` only for its code and message.
                RetrofitHelper.getBaseApis().cartAdd(accessToken,
                        goods_id, "1", null).enqueue(new Callback<GoodsGoodsGuessRequestBean>() {

                    @Override
                    public void onResponse(Call<GoodsGoodsGuessRequestBean> call,
                                           Response<GoodsGoodsGuessRequestBean> response) {
                        GoodsGoodsGuessRequestBean body = response.body();
                        if (body == null) {
                            ToastUtil.showShort(getContext(), "请求失败, 请重试");
                            return;
                        }
                        int code = body.getCode();
                        if (code == 1000) {
                            // The badge is updated locally instead of refetching the cart; for
                            // example, 99 becomes 100 and then shows "...", and 4 becomes 5 and
                            // shows "5". The next `onResume` replaces this with the server count.
                            fragmentShopNum++;
                            circletextviewShop.setVisibility(View.VISIBLE);
                            circletextviewShop.setBackgroundColor(Color.RED);
                            if (fragmentShopNum > 99) {
                                circletextviewShop.setText("...");
                            } else {
                                circletextviewShop.setNotifiText(fragmentShopNum);
                            }
                            ToastUtil.showShort(getContext(), "添加到购物车成功");

                        } else {
                            // On a non-1000 code, the server's own message is shown as the toast.
                            String msg = body.getMessage();
                            ToastUtil.showShort(getContext(), msg);
                        }


                    }

                    @Override
                    public void onFailure(Call<GoodsGoodsGuessRequestBean> call,
                                          Throwable t) {
                        t.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }
                });
            }
        }
    };

    //猜你喜欢商品列表
    Callback<GoodsGoodsGuessRequestBean> goodsGoodsGuessRequestBeanCallback = new Callback<GoodsGoodsGuessRequestBean>() {
        @Override
        public void onResponse(Call<GoodsGoodsGuessRequestBean> call,
                               Response<GoodsGoodsGuessRequestBean> response) {

            // A null body is treated like a failed request and leaves the current goods list
            // unchanged.
            GoodsGoodsGuessRequestBean body = response.body();
            if (body == null) {
                ToastUtil.showShort(getContext(), "请求失败请重试！");
                return;
            }
            int code = body.getCode();
            String msg = body.getMessage();
            if (code == 1000) {
                List<GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean> goods_list = body
                        .getResult().getGoodsList();
                // Replaces the contents of the list the adapter was built with, then notifies it;
                // any code other than 1000 keeps the old items.
                mGuessGoodsList.clear();
                mGuessGoodsList.addAll(goods_list);
                homeGuessGoodsAdapter.notifyDataSetChanged();

            } else {
                ToastUtil.showShort(getContext(), "请求失败, 请重试");
            }

        }

        @Override
        public void onFailure(Call<GoodsGoodsGuessRequestBean> call,
                              Throwable t) {
            t.printStackTrace();
            ToastUtil.showShort(getContext(), "请求失败, 请重试");
        }
    };

    @OnClick(R.id.tv_more_inquiry)
    public void onViewClicked() {
        // Opens the enquiry list screen with the fixed argument 2.
        Navigate.startMineEnquiryActivity(getContext(), 2);
    }

    /**
     * 开始轮播图自动播放
     */
    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only between start and stop, paired with `stopAutoPlay()` in `onStop`.
        bannerHome.startAutoPlay();

    }

    @Override
    public void onStop() {
        super.onStop();
        bannerHome.stopAutoPlay();
        // Cancels the cart-count request sent in `onResume` if it is still pending, so its
        // callback does not run after the fragment stops.
        if (cartListRequestBeanCall != null) {
            cartListRequestBeanCall.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the search row is registered with this listener; other ids fall through to the
        // empty default.
        switch (view.getId()) {
            case R.id.ll_home_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;

            default:
                break;
        }
    }
}
