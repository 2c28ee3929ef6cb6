/*
 * Builds the wear-part selection screen from four grids (title shortcuts, hot categories, hot
 * brands, car brands) and a vertical list of frequently bought goods, each adapter wrapping a
 * field list that a network callback later refills in place before calling notifyDataSetChanged.
 * initEventAndData builds every adapter before firing the four requests, because the callbacks
 * dereference those adapters. Categories come through an enqueued Retrofit Call; the other three
 * requests are RxJava Observables subscribed on the io scheduler, observed on the main thread and
 * bound to the activity lifecycle. Item clicks open search, detail or car-style screens. Car-style
 * picks return through onActivityResult, and add-to-cart opens the cart on success.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.CarAddResponBean;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.ShopCartsActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.GoodsAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.HotBrandGlideAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.HotClaissfyAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClalissfiyResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.HotBrandResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.RecommendWearGoodsListResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.GridSpacingItemDecoration;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.home.adapter.TitleAdapter;
import net.telvevio.xiaobihuan.modules.home.bean.TitleAdapterBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Response;

import valvaria.library.selectcarstyle2.model.bean.AllBrandBean;
import valvaria.library.selectcarstyle2.model.bean.EasyDamagePartCarBean;
import valvaria.library.selectcarstyle2.model.bean.SearchBrandResposeBean;

/**
 * 易损件选择页面
 */
public class EasyDamagePartSelectActivity extends BaseActivityByGushi {
    /**
     * Log tag used by the hot-brand observer.
     */
    private static final String TAG = EasyDamagePartSelectActivity.class.getSimpleName();
    @BindView(R.id.titleRv)
    RecyclerView titleRv;
    @BindView(R.id.recycle_view_brand)
    RecyclerView mBrandRecycleView;
    /**
     * Wraps mBandList by reference, so the hot-brand observer mutates that same list and then
     * notifies this adapter.
     */
    private HotBrandGlideAdapter hotBrandGlideAdapter;

    @BindView(R.id.toolbar2)
    Toolbar toolbar;
    @BindView(R.id.recycle_view_classified)
    RecyclerView mClassifiRecycleView;
    private HotClaissfyAdapter hotClaissfyAdapter;

    @BindView(R.id.carBrandRv)
    RecyclerView carBrandRv;
    /**
     * Same adapter class as the hot-brand grid but backed by mCarBandList, and its clicks start
     * car-style selection instead of a search.
     */
    private HotBrandGlideAdapter carBrandAdapter;

    @BindView(R.id.alwaysBuyGoodsRv)
    RecyclerView alwaysBuyGoodsRv;
    /**
     * Backed by mGoodsBeanList; it also forwards add-to-cart taps to addShoppingCarListener.
     */
    private GoodsAdapter alwaysBuyGoodsAdapter;
    @BindView(R.id.alwaysBuyGoodsLl)
    LinearLayout alwaysBuyGoodsLl;

    //常购商品集合
    private List<EasyDamagePartBean> mGoodsBeanList = new ArrayList<>();

    /**
     * These lists are handed to their adapters once at setup, so callbacks must mutate them in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<ClassfiyBean> mClaissfyList = new ArrayList<ClassfiyBean>();
    List<BandListBean> mBandList = new ArrayList<BandListBean>();
    List<BandListBean> mCarBandList = new ArrayList<BandListBean>();

    private TitleAdapter.MyItemClickListener titleItemClickListener = new TitleAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            switch (postion) {
                case 0://分类
                    ll_hot_classifiy();
                    break;
                case 1://品牌
                    ll_hot_brand();
                    break;
                case 2://车型
                    ll_hot_catstyle();
                    break;
                case 3://常购件
                    alwaysBuyGoodsLl();
                    break;
                default:
                    // Reached only if the title adapter reports a position outside the four
                    // entries built in initTitleAdapter.
                    ToastUtil.show(getContext(), "无此标题类型");
                    break;
            }
        }
    };

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "易损件");
        // Adapter setup must finish before the requests below, since each response handler calls
        // notifyDataSetChanged on a field set here.
        initTitleAdapter();
        initClassifiyAdapter();
        initHotBrandAdapter();
        initCarBrandAdapter();
        initAlwaysBuyGoodsAdapter();

        // The four requests run concurrently. Three of them call startLoading and stop it in their
        // own handlers; brandSearchBrand neither starts nor stops the loading indicator.
        getEasyDamagePartClassifyForNet();//获取易损件分类
        getEasyDamagePartBrandForNet();//获取易损件品牌
        brandSearchBrand();//获取易损件车型
        recommendWearGoodsList();//获取常购件
    }


    @Override
    protected int getLayout() {
        // This layout must contain every view id bound with @BindView and @OnClick above.
        return R.layout.easydamagepart_activity_selected;
    }


    /**
     * 标题
     */
    private void initTitleAdapter() {
        List<TitleAdapterBean> titleAdapterBeans = new ArrayList<>();
        titleAdapterBeans.add(new TitleAdapterBean("分类", R.mipmap.icon_classify));
        titleAdapterBeans.add(new TitleAdapterBean("品牌", R.mipmap.icon_brand));
        titleAdapterBeans.add(new TitleAdapterBean("车型", R.mipmap.icon_car));
        titleAdapterBeans.add(new TitleAdapterBean("常购", R.mipmap.icon_always_buy));
        // Four columns match the four title entries, so all of them sit in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        titleRv.setLayoutManager(gridLayoutManager);
        titleRv.addItemDecoration(new GridSpacingItemDecoration(4, 30, true));
        titleRv.setHasFixedSize(true);
        // Turning off nested scrolling keeps this grid from scrolling on its own, so it moves with
        // its parent; the other lists do the same.
        titleRv.setNestedScrollingEnabled(false);
        TitleAdapter titleAdapter = new TitleAdapter(getContext(), titleAdapterBeans);



        titleAdapter.setOnItemClickListener(titleItemClickListener);
        titleRv.setAdapter(titleAdapter);
    }

    /**
     * 热门品牌
     */
    private void initHotBrandAdapter() {
        // Five columns per row for brand logos.
        GridLayoutManager layoutManager5MaiPartition = new GridLayoutManager(getContext(), 5);
        mBrandRecycleView.setLayoutManager(layoutManager5MaiPartition);
        mBrandRecycleView.setHasFixedSize(true);
        mBrandRecycleView.setNestedScrollingEnabled(false);

        hotBrandGlideAdapter = new HotBrandGlideAdapter(mContext, mBandList);
        mBrandRecycleView.setAdapter(hotBrandGlideAdapter);
        hotBrandGlideAdapter.setOnItemClickListener(new HotBrandGlideAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The adapter position indexes mBandList directly, which holds because the adapter
                // was built on this very list.
                BandListBean bandListBean = mBandList.get(postion);
                Navigate.startEasyDamagePartSearchActivity(getContext(), bandListBean);
            }
        });
    }

    /**
     * 初始化热门分类
     */
    private void initClassifiyAdapter() {
        // Four columns per row for category icons.
        final GridLayoutManager layoutManager5MaiPartition = new GridLayoutManager(getContext(), 4);
        mClassifiRecycleView.setLayoutManager(layoutManager5MaiPartition);
        mClassifiRecycleView.setHasFixedSize(true);
        mClassifiRecycleView.setNestedScrollingEnabled(false);

        hotClaissfyAdapter = new HotClaissfyAdapter(mContext, mClaissfyList);
        mClassifiRecycleView.setAdapter(hotClaissfyAdapter);
        hotClaissfyAdapter.setOnItemClickListener(new HotClaissfyAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                ClassfiyBean classfiyBean = mClaissfyList.get(postion);
                // Uses the ClassfiyBean overload; the other callers pass a BandListBean or a label
                // string with a level id.
                Navigate.startEasyDamagePartSearchActivity(getContext(),classfiyBean);
            }
        });

    }

    /**
     * 车品牌
     */
    private void initCarBrandAdapter() {
        GridLayoutManager layoutManager5MaiPartition = new GridLayoutManager(getContext(), 5);
        carBrandRv.setLayoutManager(layoutManager5MaiPartition);
        carBrandRv.setHasFixedSize(true);
        carBrandRv.setNestedScrollingEnabled(false);

        carBrandAdapter = new HotBrandGlideAdapter(mContext, mCarBandList);
        carBrandRv.setAdapter(carBrandAdapter);
        carBrandAdapter.setOnItemClickListener(new HotBrandGlideAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                BandListBean bandListBean = mCarBandList.get(postion);
                // Only the brand name goes to the car-style picker. Its result comes back with the
                // same request code as ll_hot_catstyle, so both entry points share the handling in
                // onActivityResult.
                String brand_name = bandListBean.getBrand_name();

                //选择车 品牌车型
                valvaria.library.selectcarstyle2.navigate.Navigate.startEasyDamagePartSelectCayStyleActivityForResult(getContext(),
                        brand_name, REQUEST_CODE_SELECT_CAY_STYLE_ACTIVITY);
            }
        });
    }

    /**
     * 常购商品
     */
    private void initAlwaysBuyGoodsAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        alwaysBuyGoodsRv.setLayoutManager(linearLayoutManager);
        alwaysBuyGoodsRv.setHasFixedSize(true);
        alwaysBuyGoodsRv.setNestedScrollingEnabled(false);
        // Vertical list with a divider between rows; its item and add-to-cart listeners are
        // attached before the adapter is set.
        alwaysBuyGoodsAdapter = new GoodsAdapter(getContext(), mGoodsBeanList);
        alwaysBuyGoodsAdapter.setOnItemClickListener(goodsOnItemClickListener);
        alwaysBuyGoodsAdapter.setAddShoppingCarListener(addShoppingCarListener);
        alwaysBuyGoodsRv.setAdapter(alwaysBuyGoodsAdapter);
        alwaysBuyGoodsRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }

    /**
     * 获取易损件分类
     */
    private void getEasyDamagePartClassifyForNet() {
        startLoading();
        // The literal "1" is passed as the request argument. enqueue runs the call off the main
        // thread, and Retrofit on Android delivers epcPartBeanCallback on the main thread, which
        // is why it can touch views.
        Call<ClalissfiyResponseBean> call = RetrofitHelper.getBaseApis().getEasyDamagePartClassify("1");
        call.enqueue(epcPartBeanCallback);
    }

    /**
     * 获取易损件 品牌列表
     */
    private void getEasyDamagePartBrandForNet() {
        startLoading();
//获取易损件品牌
        Observable<HotBrandResponseBean> observable = RetrofitHelper.getBaseApis().getEasyDamagePartBrand("1");
        // Network work runs on the io scheduler and the observer runs on the main thread;
        // bindToLifecycle ties the subscription to this activity's lifecycle so the observer is
        // not kept running with it.
        observable.subscribeOn(Schedulers.io())
                .compose(this.<HotBrandResponseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotBrandResponseBeanObserver);
    }

    /**
     * 网络请求 品牌车型
     */
    private void brandSearchBrand() {
        // This request goes through the second Retrofit helper and reads the token stored under
        // Constant.access_token, a different key from the Constant.ACCESSTOKEN used by the other
        // requests.
        final String access_token = getString(this, Constant.access_token, "");
        String model = "";
        Observable<SearchBrandResposeBean> observable = RetrofitHelper2.getUdateApis().brandSearchBrand(model, access_token);
        observable.subscribeOn(Schedulers.io())
                .compose(this.<SearchBrandResposeBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(brandResposeBeanObserver);
    }

    private void recommendWearGoodsList() {
        startLoading();
        // Sends the stored token, falling back to a fixed default string when none is saved.
        Observable<RecommendWearGoodsListResponseBean> observable = RetrofitHelper.getBaseApis().recommendWearGoodsList(SpUtil.getString(UQiApplication.getContext(), Constant.ACCESSTOKEN, "1234567890"));
        observable.subscribeOn(Schedulers.io())
                .compose(this.<RecommendWearGoodsListResponseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wearListObserver);
    }


    /**
     * 热门分类
     */
    @OnClick(R.id.ll_hot_classifiy)
    public void ll_hot_classifiy() {
        // Bound to the category header and also called from the title grid's first entry.
        Navigate.startHotClassfiyActivity(getContext());
    }

    /**
     * 热门品牌
     */
    @OnClick(R.id.ll_hot_brand)
    public void ll_hot_brand() {
        Intent intent = new Intent(getContext(), HotPartBrandActivity.class);
        startActivity(intent);
    }

    /**
     * 热门车型
     */
    @OnClick(R.id.ll_hot_catstyle)
    public void ll_hot_catstyle() {
        // Uses an implicit intent action, so the target activity must declare an intent filter
        // with exactly this action string; its result arrives in onActivityResult.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.EasyDamagePartSelectCayStyleActivity");
        startActivityForResult(intent, REQUEST_CODE_SELECT_CAY_STYLE_ACTIVITY);
    }

    /**
     * 常购件
     */
    @OnClick(R.id.alwaysBuyGoodsLl)
    public void alwaysBuyGoodsLl() {
        Navigate.startAlwaysBuyGoodsActivity(getContext());
    }

    /**
     * Shared by the title shortcut and the car-brand grid, so a single onActivityResult case
     * serves both.
     */
    public static final int REQUEST_CODE_SELECT_CAY_STYLE_ACTIVITY = 2000;

    /**
     * 热门车型
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled, and only when the result is RESULT_OK and data is
        // non-null; cancelled or empty results do nothing.
        switch (requestCode) {
            case REQUEST_CODE_SELECT_CAY_STYLE_ACTIVITY:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The extra key must match the one the picker uses when it sets its
                        // result.
                        EasyDamagePartCarBean easyDamagePartCarBean = (EasyDamagePartCarBean) data.getSerializableExtra("easyDamagePartCarBean");
                        String level_id = easyDamagePartCarBean.getLevel_id();
                        String factory_name = easyDamagePartCarBean.getFactory_name();
                        String seriesName = easyDamagePartCarBean.getSeriesName();
                        String yearStyle = easyDamagePartCarBean.getYearStyle();
                        String sales_name = easyDamagePartCarBean.getSales_name();

                        // Builds a slash-separated label, e.g. factory "F", series "S", year "Y",
                        // sales name "N" give "F/S/Y/N"; a null field appears as the text "null"
                        // because of string concatenation.
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(factory_name + "/");
                        stringBuffer.append(seriesName + "/");
                        stringBuffer.append(yearStyle + "/");
                        stringBuffer.append(sales_name);


                        // The label is passed for display and level_id identifies the chosen car
                        // style.
                        Navigate.startEasyDamagePartSearchActivity(getContext(), stringBuffer.toString(), level_id);
                    }
                }
                break;

        }
    }


    /**
     * 热门品牌 品牌列表
     */
    Observer<HotBrandResponseBean> hotBrandResponseBeanObserver = new Observer<HotBrandResponseBean>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(HotBrandResponseBean hotBrandResponseBean) {
            // The loading indicator is hidden as soon as any reply arrives, before it is checked.
            stopLoading();
            if (hotBrandResponseBean == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求异常");
                return;
            }
            int code = hotBrandResponseBean.getCode();
            // Only code 1000 updates the grid; a null result or list leaves the previous brands
            // shown, and any other code shows the server message.
            if (code == 1000) {
                HotBrandResponseBean.ResultBean result = hotBrandResponseBean.getResult();
                if (result != null) {
                    List<BandListBean> band_list = result.getBand_list();
                    if (band_list != null) {
                        // Clearing before addAll means a repeated response replaces the brands
                        // instead of appending duplicates.
                        mBandList.clear();
                        mBandList.addAll(band_list);
                        hotBrandGlideAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                SnackbarUtil.ShortSnackbar(toolbar, hotBrandResponseBean.getMessage());

            }

        }

        /**
         * Notifies the Observer that the {@link Observable} has experienced an error condition.
         * <p>
         * If the {@link Observable} calls this method, it will not thereafter call {@link #onNext} or
         * {@link #onComplete}.
         *
         * @param e the exception encountered by the Observable
         */
        @Override
        public void onError(Throwable e) {
            stopLoading();
            // Errors are only logged and toasted; nothing retries the request automatically.
            Log.e(TAG, "onError" + e.getMessage());
            ToastUtil.showShort(getContext(), "请求失败请重试!");
        }

        /**
         * Notifies the Observer that the {@link Observable} has finished sending push-based notifications.
         * <p>
         * The {@link Observable} will not call this method if it calls {@link #onError}.
         */
        @Override
        public void onComplete() {
            // Runs after onNext on success, so stopLoading is called a second time there.
            stopLoading();
            Log.e(TAG, "onCompleted");
        }
    };

    /***
     * 车型请求
     */
    Observer<SearchBrandResposeBean> brandResposeBeanObserver = new Observer<SearchBrandResposeBean>() {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(SearchBrandResposeBean searchBrandResposeBean) {
            // For a null body it first calls the base activity's getAccess_token and then this
            // observer's own onError directly, which only prints and toasts; the Rx subscription
            // itself is not ended.
            if (searchBrandResposeBean == null) {
                getAccess_token();
                onError(new Throwable("responseBean = null"));
            } else {
                String code = searchBrandResposeBean.getCode();

                // Only the string code "000000" builds the car-brand grid, and only the first
                // AllBrandBean's brand list is read.
                if ("000000".equals(code)) {

                    SearchBrandResposeBean.DataBean data = searchBrandResposeBean.getData();
                    if ("000000".equals(code)) {
                        List<AllBrandBean> all_brand = data.getAll_brand();
                        List<String> brandList = all_brand.get(0).getBrand_list();
                        for (int i = 0; i < brandList.size(); i++) {
                            String brand = brandList.get(i);
                            BandListBean bandListBean = new BandListBean();
                            bandListBean.setBrand_name(brand);
                            // Uri.encode escapes the brand name for the query string (a space
                            // becomes %20) and the stored token is appended, so each logo URL is
                            // built locally.
                            String brandImg = "https://api.brand-images.example/interface/timer/pic/carBrandPic.do?name=" + Uri.encode(brand) + "&access_token=" + getString(getContext(), Constant.access_token, "");
                            bandListBean.setBrand_img(brandImg);
                            // mCarBandList is appended to and never cleared, unlike the hot-brand
                            // list, so each successful response adds its brands to those already
                            // present.
                            mCarBandList.add(bandListBean);
                            carBrandAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Non-success shows the server message and then the generic retry toast from
                    // onError, so the user sees two messages.
                    String message = searchBrandResposeBean.getMessage();
                    ToastUtil.showShort(getContext(), message);
                    onError(new Throwable("code = " + code));
                }
            }
        }

        // Reports network errors and the failures passed on from onNext with a retry toast.
        @Override
        public void onError(Throwable e) {
            // Prints the stack trace and shows a retry toast; it also serves the null-body and
            // bad-code paths from onNext.
            ThrowableExtension.printStackTrace(e);
            ToastUtil.showShort(getContext(), "请求失败, 请重试");
        }


        @Override
        public void onComplete() {

        }
    };


    /**
     * 获取常购件
     */
    Observer<RecommendWearGoodsListResponseBean> wearListObserver = new Observer<RecommendWearGoodsListResponseBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(RecommendWearGoodsListResponseBean recommendWearGoodListResponseBean) {
            // Hides the loading indicator first, whatever the reply contains.
            stopLoading();
            if (recommendWearGoodListResponseBean == null) {
                onError(new Throwable("responseBean = null"));
            } else {
                int code = recommendWearGoodListResponseBean.getCode();

                // Code 1000 appends the returned goods to mGoodsBeanList without clearing it
                // first; other codes show the message and then route to onError for the generic
                // toast.
                if (1000 == code) {
                    RecommendWearGoodsListResponseBean.ResultBean result = recommendWearGoodListResponseBean.getResult();
                    List<EasyDamagePartBean> list = result.getList();
                    if (list != null) {
                        mGoodsBeanList.addAll(list);
                        alwaysBuyGoodsAdapter.notifyDataSetChanged();
                    }
                } else {
                    String message = recommendWearGoodListResponseBean.getMessage();
                    ToastUtil.showShort(getContext(), message);
                    onError(new Throwable("code = " + code));
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Hides loading as well, since a network failure reaches here without going through
            // onNext.
            stopLoading();
            ThrowableExtension.printStackTrace(e);
            ToastUtil.showShort(getContext(), "请求失败, 请重试");
        }

        @Override
        public void onComplete() {

        }
    };


    /**
     * 网络请求, 易损件分类
     */
    retrofit2.Callback<ClalissfiyResponseBean> epcPartBeanCallback = new retrofit2.Callback<ClalissfiyResponseBean>() {
        @Override
        public void onResponse(Call<ClalissfiyResponseBean> call, Response<ClalissfiyResponseBean> response) {
            //dimss dialog
            stopLoading();
            // Retrofit leaves body() null when the response is not successful or has no content,
            // so that case is treated as a request error.
            ClalissfiyResponseBean responseBean = response.body();
            if (responseBean == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求异常");
                return;
            }
            int code = responseBean.getCode();


            // Code 1000 with a non-null list replaces the category data; a null result or list
            // keeps the current grid, and other codes show the server message.
            if (code == 1000) {
                ClalissfiyResponseBean.ResultBean result = responseBean.getResult();
                if (result != null) {
                    List<ClassfiyBean> list = result.getList();
                    if (list != null) {
                        mClaissfyList.clear();
                        mClaissfyList.addAll(list);
                        hotClaissfyAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                SnackbarUtil.ShortSnackbar(toolbar, responseBean.getMessage());
            }
        }

        @Override
        public void onFailure(Call<ClalissfiyResponseBean> call, Throwable t) {
            // Network failures anchor the snackbar to the window decor view rather than the
            // toolbar used on the success path.
            ThrowableExtension.printStackTrace(t);
            stopLoading();
            SnackbarUtil.ShortSnackbar(getWindow().getDecorView(), "请求失败");

        }
    };


    /**
     * 常购件点击
     */
    GoodsAdapter.MyItemClickListener goodsOnItemClickListener = new GoodsAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(int postion) {

            // Skips navigation when the list is empty; otherwise the adapter position indexes
            // mGoodsBeanList and the goods id opens the detail screen as a normal page.
            if (mGoodsBeanList != null) {
                if (mGoodsBeanList.size() > 0) {
                    EasyDamagePartBean easyDamagePartBean = mGoodsBeanList.get(postion);
                    String goods_id = easyDamagePartBean.getGoods_id();
                    Navigate.startGoodsDetialsActivity(getContext(), goods_id, GoodsDetialsActivity.PageType.NORMAL);
                }
            }

        }
    };


    //添加购物车
    private GoodsAdapter.AddShoppingCarListener addShoppingCarListener = new GoodsAdapter.AddShoppingCarListener() {
        @Override
        public void onAdd(int pos) {
            // Adds one unit of the tapped goods: 1 + "" yields the string "1", the token comes
            // from Constant.ACCESSTOKEN with an empty default, and the last argument is passed as
            // null.
            if (mGoodsBeanList != null) {
                if (mGoodsBeanList.size() > 0) {
                    EasyDamagePartBean easyDamagePartBean = mGoodsBeanList.get(pos);
                    String goodsId = easyDamagePartBean.getGoods_id();
                    String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
                    Observable<CarAddResponBean> carAddResponBeanObservable = RetrofitHelper.getBaseApis()
                            .cartAdd2(accessToken, goodsId, 1 + "", null);
                    carAddResponBeanObservable.subscribeOn(Schedulers.io())
                            .compose(EasyDamagePartSelectActivity.this.<CarAddResponBean>bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            //订阅
                            .subscribe(new Observer<CarAddResponBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(CarAddResponBean carAddResponBean) {

                                    // Code 1000 confirms the add and then opens the cart screen
                                    // with the "itemName" extra; any other code only shows the
                                    // server message.
                                    int code = carAddResponBean.getCode();
                                    if (code == 1000) {
                                        //添加购物车成功
                                        ToastUtil.showShort(getContext(), "添加到购物车成功");
                                        carAddResponBean.getResult();
                                        //跳转购物车
                                        Intent intent = new Intent(getContext(), ShopCartsActivity.class);
                                        intent.putExtra("itemName", "购物车");
                                        startActivity(intent);
                                    } else {
                                        //添加购物车失败
                                        String message = carAddResponBean.getMessage();
                                        ToastUtil.showShort(getContext(), message);
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Network errors print the stack trace and show a retry toast;
                                    // the cart screen is not opened.
                                    ThrowableExtension.printStackTrace(e);
                                    ToastUtil.showShort(getContext(), "请求失败, 请重试");
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
        }
    };


}
