/*
 * Shows a parts catalogue screen for one vehicle. It has a header with the model image, brand and
 * model name, a tabbed pager of EpcFragment pages, and a count of parts picked into a local
 * database. The vehicle id in tid drives two separate requests: a Retrofit callback that refreshes
 * the header and infoCarBean, and an RxJava call that builds the tabs into the shared fragmentList
 * and titleList. First setup, a new intent and a car change all empty the local part store and
 * refresh the counter. Confirm turns infoCarBean and tid into a CarModelInfo and opens the parts
 * purchasing screen.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.superrtc.sdk.ALog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.entity.CarModelInfo;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.DynamicTabLayoutAdater;
import net.telvevio.xiaobihuan.modules.epc.bean.AllCataResponseBean;
import net.telvevio.xiaobihuan.modules.epc.bean.AssemblyAndTimerBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcCarModuleBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcTipsBean;
import net.telvevio.xiaobihuan.modules.epc.bean.InfoCarBean;
import net.telvevio.xiaobihuan.modules.epc.db.EPCPartDbManager;
import net.telvevio.xiaobihuan.modules.epc.fragment.EpcFragment;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle2.model.bean.CarBean;

public class EPCStructureChatActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.mainVp)
    ViewPager mainVp;
    @BindView(R.id.img_replace)
    ImageView imgReplace;
    @BindView(R.id.main_img)
    ImageView mainImg;
    @BindView(R.id.brand_name_tv)
    TextView brandNameTv;
    @BindView(R.id.tv_series_year)
    TextView yearSeriesTv;
    @BindView(R.id.aread_selected_part)
    TextView areadSelectedPart;
    /**
     * Vehicle id read by both requests, copied into every fragment's arguments and sub items, and
     * sent on confirm; it must be set before either request starts.
     */
    private String tid;
    private long EPCpartId;
    private static final String TAG = EPCStructureChatActivity.class.getSimpleName();
    private List<EpcTipsBean.ResultBean> mTips = new ArrayList<>();
    /**
     * fragmentList and titleList are filled in step, one entry each per tab, so index i of one
     * pairs with index i of the other; both are handed to the adapter.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    DynamicTabLayoutAdater myAdater;
    /**
     * Built from the launch extra, then replaced by the server's info when the header request
     * succeeds; confirm reads it.
     */
    private InfoCarBean infoCarBean;
    /**
     * Kept so onDestroy can cancel the pending header request.
     */
    private Call<EpcCarModuleBean> carModelInfoCall;
    /**
     * Request code matched in onActivityResult to recognise the car picker's result.
     */
    public final static int REQUEST_CODE_SELECT_CAY_STYLE_ACTIVITY = 1000;

    /**
     * Both extras are read without null checks, so callers must supply "carBean" and
     * "carModelInfo". The header is first filled from the CarModelInfo extra so something shows
     * before the network replies. carModelInfoCallback overwrites it later.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "EPC结构图");
        Intent intent = getIntent();
        CarBean carBean = (CarBean) intent.getSerializableExtra("carBean");
        CarModelInfo carModelInfo = (CarModelInfo) intent.getSerializableExtra("carModelInfo");
        infoCarBean = new InfoCarBean();
        infoCarBean.setTid(carModelInfo.getTid());
        infoCarBean.setC_oem_brand(carModelInfo.getBrandName());
        infoCarBean.setC_model_year("");
        infoCarBean.setModepath(carModelInfo.getModelPath());
        String imgUrl = infoCarBean.getModepath();
        String c_oem_brand = infoCarBean.getC_oem_brand();
        String c_model_year = infoCarBean.getC_model_year();
        String c_series = infoCarBean.getC_series();
        String timer_model_name = infoCarBean.getC_timer_model_name();
        String access_token = getString(EPCStructureChatActivity.this, Constant.access_token, "");
        // The token is appended after "&", so the model path is joined to it as an existing query
        // string.
        String modelImgUrl = imgUrl + "&access_token=" + access_token;
        Glide.with(mContext)
                .load(modelImgUrl)
                .centerCrop()
                .placeholder(R.mipmap.defult_img)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mainImg);
        brandNameTv.setText(TextUtils.isEmpty(c_oem_brand) ? "" : c_oem_brand);
        // The timer model name is not copied from the extra here, so this shows whatever the new
        // bean holds until the server reply arrives.
        yearSeriesTv.setText(timer_model_name);
        // tid comes from the carBean extra, while the header above used carModelInfo's tid; the
        // two requests below use this one.
        tid = carBean.getTid();
        // Both requests start here and can finish in either order; each calls stopLoading on its
        // own.
        getCarModelInfoByTid();
        getDataByTid(tid);
        //清除本地数据
        EPCPartDbManager.getInstance(getContext()).deleteAllList();
        queryPartCount();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        //清除本地数据
        EPCPartDbManager.getInstance(getContext()).deleteAllList();
        queryPartCount();
    }

    /**
     * 模型图
     */
    private void getCarModelInfoByTid() {
        // stopLoading runs on every response and on every failure except a cancelled call.
        startLoading();
        String access_token = getString(this, Constant.access_token, "");
        RetrofitHelper.getBaseApis();
        String baseUrl = UQiAPI.BASE_SERVER_URL;
        carModelInfoCall = RetrofitHelper
                .getBaseApis()
                .getCarModelInfoByTid(tid);
        // Runs asynchronously and reads tid now, which is why onActivityResult assigns tid before
        // calling this.
        carModelInfoCall.enqueue(carModelInfoCallback);
    }

    /**
     * Handles the header reply. HTTP 401 asks the base class for a new token without reissuing the
     * request. Body code 1000 is success and refreshes the header; any other code shows the
     * server's message. A null body, result or info leaves the header as it is.
     */
    Callback<EpcCarModuleBean> carModelInfoCallback = new Callback<EpcCarModuleBean>() {
        @Override
        public void onResponse(Call<EpcCarModuleBean> call, Response<EpcCarModuleBean> response) {
            stopLoading();
            int code = response.code();
            if (code == 401) {
                getAccess_token();
            } else {
                EpcCarModuleBean epcCarModuleBean = response.body();
                if (epcCarModuleBean == null) {
                    return;
                }
                int resultCode = epcCarModuleBean.getCode();
                // 1000 is the body-level success code, separate from the HTTP status checked
                // above.
                if (resultCode == 1000) {
                    EpcCarModuleBean.ResultBean resultBean = epcCarModuleBean.getResult();
                    if (resultBean != null) {
                        InfoCarBean info = resultBean.getInfo();
                        if (info != null) {
                            // From here on confirm uses the server's vehicle data, and the header
                            // is rebuilt the same way initEventAndData built it.
                            infoCarBean = info;
                            String imgUrl = infoCarBean.getModepath();
                            String c_oem_brand = infoCarBean.getC_oem_brand();
                            String c_model_year = infoCarBean.getC_model_year();
                            String c_series = infoCarBean.getC_series();
                            String access_token = getString(getContext(), Constant.access_token, "");
                            String modelImgUrl = imgUrl + "&access_token=" + access_token;
                            String timer_model_name = infoCarBean.getC_timer_model_name();
                            Glide.with(mContext)
                                    .load(modelImgUrl)
                                    .centerCrop()
                                    .placeholder(R.mipmap.defult_img)
                                    .crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(mainImg);
                            brandNameTv.setText(TextUtils.isEmpty(c_oem_brand) ? "" : c_oem_brand);
                            yearSeriesTv.setText(timer_model_name);
                        }
                    }
                } else {
                    String auth = epcCarModuleBean.getMessage();
                    SnackbarUtil.ShortSnackbar(toolbar,
                           auth);
                }
            }
        }

        @Override
        public void onFailure(Call<EpcCarModuleBean> call, Throwable t) {
            // A cancelled call comes from onDestroy, so it returns before touching views or the
            // loading state.
            if (call.isCanceled()) {
                return;
            }
            t.printStackTrace();
            stopLoading();
            SnackbarUtil.ShortSnackbar(toolbar,
                    "请求失败");
            // Any other failure also requests a new token, after the message is shown.
            getAccess_token();
        }
    };

    /**
     * EPC结构目录接口
     */
    private void getDataByTid(String tid) {
        //判断网络
        if (!AppInfo.checkInternet(getContext())) {
            // Returns before startLoading, so no loading indicator is left running when offline.
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        String access_token = getString(EPCStructureChatActivity.this, Constant.access_token, "");
        // The request runs on an IO thread and is bound to the activity lifecycle, so emissions
        // stop when the activity ends. Results arrive on the main thread because onNext edits
        // views.
        RetrofitHelper2
                .getUdateApis()
                .getAllCatalogue(tid, access_token)
                .subscribeOn(Schedulers.io())//被观察者 耗时操作在子线程
                .compose(this.<Response<AllCataResponseBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AllCataResponseBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<AllCataResponseBean> response) {
                        stopLoading();
                        int code = response.code();
                        if (code == 401) {
                            getAccess_token();
                        } else {
                            AllCataResponseBean allCataResponseBean = response.body();
                            if (allCataResponseBean == null) {
                                return;
                            } else {
                                ALog.e(TAG, allCataResponseBean.toString());
                                String resultCode = allCataResponseBean.getCode();
                                String message = allCataResponseBean.getMessage();
                                // This API signals success with the string "000000", unlike the
                                // integer 1000 of the header request.
                                if ("000000".equals(resultCode)) {
                                    AllCataResponseBean.DataBean dataBean = allCataResponseBean.getData();
                                    List<AssemblyAndTimerBean> timer_list = dataBean.getTimer_list();
                                    List<AssemblyAndTimerBean> assembly_list = dataBean.getAssembly_list();
                                    // The timer list wins: if it has entries, tabs come only from
                                    // it and are flagged "1", even when the assembly list is also
                                    // filled. The assembly list is used, flagged "0", only when
                                    // the timer list is null or empty.
                                    if (timer_list != null && timer_list.size() > 0) {
                                        for (int i = 0; i < timer_list.size(); i++) {
                                            AssemblyAndTimerBean assemblyAndTimerBean = timer_list.get(i);
                                            // The "1" flag and tid are written onto the group and
                                            // every sub item, so each fragment's items carry which
                                            // list they came from and for which vehicle.
                                            assemblyAndTimerBean.setAssemblyORTimer("1");
                                            String timer = assemblyAndTimerBean.getType();
                                            List<AssemblyAndTimerBean.SubListBean> sub_list = assemblyAndTimerBean.getSub_list();
                                            for (int j = 0; j < sub_list.size(); j++) {
                                                sub_list.get(j).setAssemblyORTimer("1");
                                                sub_list.get(j).setTid(tid);
                                            }
                                            EpcFragment epcFragment = new EpcFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("tid", tid);
                                            // The cast needs the list instance to implement
                                            // Serializable, or it throws ClassCastException.
                                            bundle.putSerializable("sub_list", (Serializable) sub_list);
                                            epcFragment.setArguments(bundle);
                                            // Puts the current vehicle bean on this activity's own
                                            // intent, where any reader of that intent can find it;
                                            // it repeats with the same value on each pass.
                                            EPCStructureChatActivity.this.getIntent().putExtra("infoCarBean", infoCarBean);
                                            fragmentList.add(epcFragment);
                                            titleList.add(timer);
                                        }
                                        // New fragments are appended to the existing lists, so the
                                        // lists must be emptied before a reload, as
                                        // onActivityResult does.
                                        myAdater = new DynamicTabLayoutAdater(getSupportFragmentManager(), fragmentList, titleList);
                                        mainVp.setAdapter(myAdater);
                                        mainVp.setCurrentItem(0);
                                        // The limit equals the tab count, so all pages stay alive;
                                        // with 5 tabs the limit is 5 and no page is destroyed
                                        // while swiping.
                                        mainVp.setOffscreenPageLimit(timer_list.size());
                                        // Creates the tabs from the adapter's page titles, which
                                        // come from titleList.
                                        mTablayout.setupWithViewPager(mainVp);
                                    } else if (assembly_list != null && assembly_list.size() > 0) {
                                        for (int i = 0; i < assembly_list.size(); i++) {
                                            AssemblyAndTimerBean assemblyAndTimerBean = assembly_list.get(i);
                                            assemblyAndTimerBean.setAssemblyORTimer("0");
                                            String assembly = assemblyAndTimerBean.getAssembly();
                                            List<AssemblyAndTimerBean.SubListBean> sub_list = assemblyAndTimerBean.getSub_list();
                                            for (int j = 0; j < sub_list.size(); j++) {
                                                sub_list.get(j).setAssemblyORTimer("0");
                                                sub_list.get(j).setTid(tid);
                                            }
                                            EpcFragment epcFragment = new EpcFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("tid", tid);
                                            bundle.putSerializable("sub_list", (Serializable) sub_list);
                                            epcFragment.setArguments(bundle);
                                            EPCStructureChatActivity.this.getIntent().putExtra("infoCarBean", infoCarBean);
                                            fragmentList.add(epcFragment);
                                            titleList.add(assembly);
                                        }
                                        myAdater = new DynamicTabLayoutAdater(getSupportFragmentManager(), fragmentList, titleList);
                                        mainVp.setAdapter(myAdater);
                                        mainVp.setCurrentItem(0);
                                        mainVp.setOffscreenPageLimit(assembly_list.size());
                                        mTablayout.setupWithViewPager(mainVp);
                                    } else {
                                        // Both lists null or empty: only a toast appears, and the
                                        // pager keeps whatever it had.
                                        ToastUtil.showShort(getContext(), "暂无数据!");
                                    }

                                } else {
                                    // A non-success code shows the server's message and leaves the
                                    // pager unchanged.
                                    ToastUtil.showShort(getContext(), message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the header request's failure, this path does not request a new
                        // token.
                        stopLoading();
                        Log.e(TAG, "onError" + e.getMessage());
                        SnackbarUtil.ShortSnackbar(toolbar,
                                "请求失败");
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        Log.e(TAG, "onCompleted");
                    }
                });

    }

    @Override
    protected int getLayout() {
        return R.layout.epc_structure_chat_activity;
    }

    @OnClick(R.id.img_replace)
    public void onViewClicked() {
        // Opens the car style picker by action string with isForResult set; the choice comes back
        // in onActivityResult.
        Intent goActivityIntent = new Intent();
        goActivityIntent.setAction("android.intent.action.SelectCayStyleActivity");
        goActivityIntent.putExtra("isForResult", true);
        startActivityForResult(goActivityIntent, REQUEST_CODE_SELECT_CAY_STYLE_ACTIVITY);
    }

    @OnClick({R.id.tv_clean, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clean:
                // Removes every stored pick, then recounts so the label reads "未添加配件".
                EPCPartDbManager.getInstance(getContext()).deleteAllList();
                ToastUtil.showShort(getContext(), "已清空");
                queryPartCount();
                break;
            case R.id.tv_confirm:
                // infoCarBean is set in initEventAndData and only ever replaced with a non-null
                // value.
                if (infoCarBean != null) {
                    String imgurl = infoCarBean.getModepath();
                    String cOemBrand = infoCarBean.getC_oem_brand();
                    String cModelYear = infoCarBean.getC_model_year();
                    String cSeries = infoCarBean.getC_series();
                    // Series (or "" if null) followed by year: series "A4L" with the year "" set
                    // from the extra gives "A4L".
                    String modelName = (cSeries == null ? "" : cSeries) + cModelYear;
                    // No VIN is known on this screen, so an empty one is sent.
                    String mVin = "";
                    String mTid = tid;
                    CarModelInfo carModelInfo = new CarModelInfo(cOemBrand, modelName, imgurl, mVin, mTid);
                    Navigate.startPartsPurchasingActivityWithSingTask(getContext(), carModelInfo, PartsPurchasingActivity.EnquiryType.NORMAL);
                }
                break;
        }
    }

    /**
     * 更改配件数
     */
    private void queryPartCount() {
        // Counts across all stored picks, including those added by the fragments.
        List<EpcSubPartBean> partLists = EPCPartDbManager.getInstance(getContext()).queryAllList();
        if (partLists.size() > 0) {
            int partCount = 0;
            for (EpcSubPartBean lst : partLists) {
                // part_num is a string parsed to an int and summed: rows with "2" and "3" give 5.
                partCount += Integer.valueOf(lst.getPart_num());
            }
            String partCountText = String.valueOf(partCount);
            String str = "已添加" + partCountText + "件";
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            // The red span starts at index 3, just after the three-character prefix "已添加", and
            // covers the digits: for "已添加12件" it colours indices 3–4, the "12".
            ssb.setSpan(new ForegroundColorSpan(Color.RED), 3, partCountText.length() + 3, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            areadSelectedPart.setText(ssb);
        } else {
            areadSelectedPart.setText("未添加配件");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounts on each return to the screen, so parts picked elsewhere show up in the label.
        queryPartCount();
    }

    @Override
    protected void onDestroy() {
        // Only the Retrofit header call needs manual cancelling; the Rx request is bound to the
        // lifecycle.
        if (carModelInfoCall != null) {
            carModelInfoCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on the picker's own request code, a successful result and non-null data.
        if (REQUEST_CODE_SELECT_CAY_STYLE_ACTIVITY == requestCode && RESULT_OK == resultCode && data != null) {
            CarBean carBean = (CarBean) data.getSerializableExtra("carBean");
            // tid changes before both requests, because each reads the field.
            tid = carBean.getTid();
            // The header refresh replaces infoCarBean for the new vehicle.
            getCarModelInfoByTid();
            // The lists are emptied and the adapter notified before the reload, so the old tabs
            // vanish instead of staying ahead of the new ones.
            if (fragmentList != null) {
                fragmentList.clear();
            }
            if (titleList != null) {
                titleList.clear();
            }
            if (myAdater != null) {
                myAdater.notifyDataSetChanged();
            }
            getDataByTid(tid);
            //清除本地数据
            EPCPartDbManager.getInstance(getContext()).deleteAllList();
            queryPartCount();
        }
    }
}
