/*
 * Builds and sends a parts-purchase enquiry for one car. initData reads the car and an EnquiryType
 * from the launching intent, fills the title and car image, loads matching suppliers and the
 * enquiry-area count from the server, and restores draft parts from the local EPCPartDbManager
 * table. Parts can be added by name search, voice, the EPC diagram or images, and each change to
 * epcSubPartBeans is written to that table by row id or position. mSelectedStoreList and the
 * comma-joined storeIdS are kept in step by switchStoreTitle. publishParts sends parts, stores and
 * invoice choice, clears the draft table on success and finishes the screen.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.superrtc.sdk.ALog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.CarModelInfo;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;
import net.telvevio.xiaobihuan.common.event.VoiceEvent;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.QualityCovertUtil;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.TimeUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.VoiceDialogActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.HandSelectCarTypeActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.SelectedStoerListActivity;
import net.telvevio.xiaobihuan.modules.enquiry.bean.CloseEasyDamageBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryDetailBean;
import net.telvevio.xiaobihuan.modules.epc.activity.EPCEnquirySelectedAdressActivity;
import net.telvevio.xiaobihuan.modules.epc.activity.EPCStructureChatActivity;
import net.telvevio.xiaobihuan.modules.epc.bean.AreaCountResponseBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcCarModuleBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.InfoCarBean;
import net.telvevio.xiaobihuan.modules.epc.db.EPCPartDbManager;
import net.telvevio.xiaobihuan.modules.parts_purchasing.adapter.PartsAdapter;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.EnquiryBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMEnquiryBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageEnquiryDataBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PartsBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PublishResposeBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PurchasStoreBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.StoreLIstByCarNatureBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import valvaria.library.selectcarstyle2.model.bean.CarBean;

public class PartsPurchasingActivity extends BaseActivityByGushi {
    /**
     * Intent extra keys read only in the RE_ORDER branch of initData: the earlier store list,
     * optional image-enquiry data and the enquiry whose invoice flag is reused.
     */
    public static final String INTENT_KEY_STORE_LIST = "storeList";
    public static final String INTENT_KEY_IMAGE_ENQUIRY_DATA_BEAN = "imageEnquiryDataBean";
    public static final String INTENT_KEY_ENQUIRY_BEAN = "enquiryBean";
    /**
     * Request code 110 serves both adding a new part and renaming an existing row;
     * onActivityResult tells them apart by the returned position, where a position at or past the
     * list size means a new row.
     */
    private static final int REQUEST_CODE_FROM_SEARCH_BY_NAME = 110;
    private static final int REQUEST_CODE_FROM_REMARK = 111;
    /**
     * Supplier codes 1001 (first pick) and 1002 (edit existing picks) are handled by identical
     * branches in onActivityResult; only the screen started differs.
     */
    private static final int REQUEST_CODE_SELECT_SUPPLIER = 1001;
    private static final int REQUEST_CODE_UPDATE_SUPPLIER = 1002;
    private static final int REQUEST_CODE_TO_AREAR = 1003;
    private static final String TAG = PartsPurchasingActivity.class.getSimpleName();
    /**
     * Result code for the car-style picker started through an implicit action in onReplaceClicked.
     */
    public static final int REQUEST_CODE_SELECT_CAY_STYLE_ACTIVITY = 1000;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.tv_title_brand)
    TextView tvTitleBrand;
    @BindView(R.id.tv_title_type)
    TextView tvTitleType;
    @BindView(R.id.ll_replace)
    LinearLayout llReplace;
    @BindView(R.id.ll_selected_car_frame)
    LinearLayout llSelectedCarFrame;
    @BindView(R.id.rc_parts)
    RecyclerView rcParts;
    @BindView(R.id.ll_add_part)
    LinearLayout llAddPart;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.invoiceSwitch)
    Switch invoiceSwitch;
    @BindView(R.id.btn_publish)
    Button btnPublish;
    @BindView(R.id.ll_select_car_frame)
    LinearLayout llSelectCarFrame;
    @BindView(R.id.tv_car_detail)
    TextView tvCarDetail;
    @BindView(R.id.ll_add_by_name)
    LinearLayout llAddByName;
    @BindView(R.id.tv_epc_add_part)
    TextView tvEpcAddPart;
    @BindView(R.id.tv_voice_add_part)
    TextView tvVoiceAddPart;
    @BindView(R.id.tv_pic_add_part)
    TextView tvPicAddPart;
    private PartsAdapter partsAdapter;
    private CarModelInfo carModelInfo;
    private String tid;
    private String vin_code;
    /**
     * Live list shared with PartsAdapter, so adapter positions are indexes into it; each entry
     * also has a row in the local parts table, and every add, edit and delete here updates both.
     */
    List<EpcSubPartBean> epcSubPartBeans = new ArrayList<>();
    /**
     * Stores the enquiry will be sent to; switchStoreTitle derives storeIdS and the supplier label
     * from it.
     */
    ArrayList<ShopEntity2> mSelectedStoreList = new ArrayList<>();
    /**
     * Comma-joined store ids rebuilt by switchStoreTitle; an empty string means no store is
     * selected, which blocks publishing in NORMAL mode and triggers a store reload in onNewIntent.
     */
    String storeIdS = "";
    private CloseEasyDamageBean closeBean;
    /**
     * Set only in IM_ENQUIRY mode; in other modes it stays null when passed to publishParts.
     */
    private String to_im;
    private String IMstoreId;
    private String IMstoreName;
    /**
     * Replaced in initData by the intent extra, so this default matters only until then; if the
     * extra is absent the field becomes null and none of the mode branches in initData run.
     */
    private EnquiryType enquiryType = EnquiryType.NORMAL;
    EnquiryBean enquiryBean;
    ImageEnquiryDataBean imageEnquiryDataBean;
    /**
     * These three fields are filled only in HAND_SELECT_CAR mode and feed the store lookup by
     * brand and series.
     */
    private String seriesName;
    private String brand_id;
    private String model_name;

    @Override
    protected int getLayout() {
        return R.layout.activity_parts_purchaseing;
    }

    @Override
    protected void initEventAndData() {
        // initView must run before initData, because initData sets the invoice switch and notifies
        // partsAdapter, which initView creates.
        setToolBar(toolbar, "配件采购");
        initView();
        initData();


    }

    void initView() {
        // The adapter receives the same list object, so later changes to epcSubPartBeans only need
        // notifyDataSetChanged, not a new adapter.
        partsAdapter = new PartsAdapter(mContext, epcSubPartBeans);
        partsAdapter.setOnItemClickListener(myItemClickListener);
        partsAdapter.setOnMyDelPartClickListener(myDelPartClickListener);
        partsAdapter.setOnValueChangeListener(valueChangeListener);
        partsAdapter.setOnPartNameClickListener(partNameFocuseChangeListener);


        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setReverseLayout(true);//列表翻转
        manager.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);

        rcParts.setLayoutManager(manager);
        rcParts.setHasFixedSize(true);
        rcParts.setNestedScrollingEnabled(false);
        rcParts.setAdapter(partsAdapter);

        // The listener only relabels the switch; the checked state itself is read later and mapped
        // to "1" for on and "2" for off when publishing or opening the image flow.
        invoiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                compoundButton.setText(b ? "开发票" : "不开发票");
            }
        });
    }

    void initData() {
        Intent intent = getIntent();

        // All three extras are cast without a check; carModelInfo is dereferenced in every mode
        // branch below, so callers must supply it.
        enquiryType = (EnquiryType)intent.getSerializableExtra("enquiryType");
        carModelInfo = (CarModelInfo)intent.getSerializableExtra("carModelInfo");
        closeBean = (CloseEasyDamageBean)intent.getSerializableExtra("close");

        // initCarInfo already sets tid and vin_code from carModelInfo; the mode branches below
        // read them again and may also rewrite the title text.
        initCarInfo();

        // The stored preference defaults to "2" (no invoice); any value other than "1" or "2"
        // leaves the switch in its inflated state.
        String ifinvoice = SpUtil.getString(getContext(), Constant.IF_INVOICE, "2");
        if ("1".equals(ifinvoice)) {
            invoiceSwitch.setChecked(true);
            invoiceSwitch.setText("开发票");
        } else if ("2".equals(ifinvoice)) {
            invoiceSwitch.setChecked(false);
            invoiceSwitch.setText("不开发票");
        }

        // Normal mode: suppliers are matched by tid from the server, replacing any earlier
        // selection.
        if (enquiryType == EnquiryType.NORMAL) {
            tid = carModelInfo.getTid();
            vin_code = carModelInfo.getVin();
            enquiryAreaCount();
            if (mSelectedStoreList != null) mSelectedStoreList.clear();
            getStoreListForNet();
        } else if (enquiryType == EnquiryType.IM_ENQUIRY) {
            tid = carModelInfo.getTid();
            vin_code = carModelInfo.getVin();
            //来自im咨询

            to_im = carModelInfo.getTo_im();
            IMstoreId = carModelInfo.getStore_id();
            IMstoreName = carModelInfo.getStore_name();

            // storeIdS is set directly here, but switchStoreTitle rebuilds it from
            // mSelectedStoreList on the next line, giving the same single id.
            storeIdS = IMstoreId;
            ShopEntity2 shopEntity2 = new ShopEntity2();
            shopEntity2.setStore_id(IMstoreId);
            shopEntity2.setStore_name(IMstoreName);
            mSelectedStoreList.add(shopEntity2);
            switchStoreTitle(mSelectedStoreList);
        } else if (enquiryType == EnquiryType.HAND_SELECT_CAR) {
            tid = carModelInfo.getTid();

            String brandName = carModelInfo.getBrandName();
            seriesName = carModelInfo.getSeriesName();
            model_name = carModelInfo.getModel_name();
            brand_id = carModelInfo.getBrand_id();
            tvTitleBrand.setText(brandName);
            tvTitleType.setText(seriesName + (TextUtils.isEmpty(model_name)?"":model_name));
            enquiryAreaCount();

            if (mSelectedStoreList != null) mSelectedStoreList.clear();
            getStorelistbycarnatureForNet();
        }else if (enquiryType == EnquiryType.RE_ORDER) {
            // Because enum constants are single instances, this reads whatever value setType last
            // stored on RE_ORDER, which other checks in this class compare against "2".
            String type = EnquiryType.RE_ORDER.getType();
            if(type.equals("1"))
            {
            }else if(type.equals("2"))
            {
            }
            tid = carModelInfo.getTid();
            vin_code = carModelInfo.getVin();
            String brandName = carModelInfo.getBrandName();
            // This local variable shadows the field, so the seriesName field stays null in
            // RE_ORDER mode.
            String seriesName = carModelInfo.getSeriesName();
            tvTitleBrand.setText(brandName);
            tvTitleType.setText(seriesName);
            enquiryAreaCount();

            // The earlier enquiry is required here; its invoice flag overrides the stored
            // preference applied above.
            enquiryBean = (EnquiryBean)intent.getSerializableExtra(INTENT_KEY_ENQUIRY_BEAN);
            String invoice = enquiryBean.getIfinvoice();
            if ("1".equals(invoice)) {
                invoiceSwitch.setChecked(true);
            } else if ("2".equals(invoice)) {
                invoiceSwitch.setChecked(false);
            }

            // Stores from the earlier order are appended, not fetched from the server, so the
            // selection repeats the old enquiry.
            List<ShopEntity2> selectedStores = (ArrayList)intent.getSerializableExtra(INTENT_KEY_STORE_LIST);
            if(selectedStores!=null)
            mSelectedStoreList.addAll(selectedStores);
            switchStoreTitle(mSelectedStoreList);

            // When image data came with the order, the image flow opens at once by calling the
            // click handler with a null view; the handler never reads its view argument.
            imageEnquiryDataBean = (ImageEnquiryDataBean)intent.getSerializableExtra(INTENT_KEY_IMAGE_ENQUIRY_DATA_BEAN);
            if(imageEnquiryDataBean!=null)
            tv_pic_add_part(null);

        }

        // Without a tid the EPC diagram entry is disabled; with one, the car details are refreshed
        // from the server, whose callback rewrites carModelInfo and runs initCarInfo again.
        if (TextUtils.isEmpty(tid)) {//没有tid
            tvEpcAddPart.setEnabled(false);
        } else {
            getCarModelInfoByTid(tid);
        }

        // Draft parts saved in the local table from an earlier visit are restored and counted
        // before the screen is shown.
        epcSubPartBeans.addAll(EPCPartDbManager.getInstance(getContext()).queryAllList());
        partsAdapter.notifyDataSetChanged();
        refreshPartCount();
        // A second title refresh after all branches makes the supplier label match the final store
        // list for every mode.
        switchStoreTitle(mSelectedStoreList);
        // Registration here pairs with the unregister in onDestroy; while registered, VoiceEvent
        // posts on the default bus reach the subscriber below.
        EventBus.getDefault().register(this);
    }

    /**
     * 关闭之前发起的询价单
     */
    private void close() {
        //请求网络数据

        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }
        // A close request is sent only when the network is reachable; it needs closeBean to be
        // non-null, and the result is handled by closeCallBack.
        String token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Call<NewEnquiryDetailBean> call = RetrofitHelper.getBaseApis().CloseDetail(token, closeBean.getId(),
                closeBean.getSource_key(), closeBean.getStore_id(),
                closeBean.getEnquiry_sn());
        call.enqueue(closeCallBack);
    }

    /**
     * A server code of 1000 means success, as in every callback in this class; on success the
     * activity returns result code 1 and finishes, otherwise the server message is shown.
     */
    retrofit2.Callback<NewEnquiryDetailBean> closeCallBack = new retrofit2.Callback<NewEnquiryDetailBean>() {
        @Override
        public void onResponse(Call<NewEnquiryDetailBean> call, Response<NewEnquiryDetailBean> response) {
            NewEnquiryDetailBean repairDetailBean = response.body();
            if (repairDetailBean.getCode() == 1000) {
                setResult(1);
                finish();

            } else {
                Log.e(TAG, "f" + repairDetailBean.getMessage());
                ToastUtil.show(PartsPurchasingActivity.this, repairDetailBean.getMessage());
            }
        }

        @Override
        public void onFailure(Call<NewEnquiryDetailBean> call, Throwable t) {
            stopLoading();
            Log.e(TAG, "onFailure" + t.toString());
            ToastUtil.show(PartsPurchasingActivity.this, "关闭订单失败");

        }
    };


    /**
     * 获取品牌车型相信的商家
     */
    private void getStorelistbycarnatureForNet() {
        // The loading indicator started here is stopped on every callback path, including a null
        // body.
        startLoading();
        Call<StoreLIstByCarNatureBean> call = RetrofitHelper.getBaseApis().getstorelistbycarnature(brand_id,seriesName, SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        call.enqueue(StoreLIstByCarNatureBeanCallback);
    }

    /**
     * A non-empty server list replaces the current selection; an empty list keeps whatever stores
     * were already selected, but the label and storeIdS are still refreshed.
     */
    retrofit2.Callback<StoreLIstByCarNatureBean> StoreLIstByCarNatureBeanCallback = new retrofit2.Callback<StoreLIstByCarNatureBean>() {
        @Override
        public void onResponse(Call<StoreLIstByCarNatureBean> call, Response<StoreLIstByCarNatureBean> response) {
            stopLoading();
            StoreLIstByCarNatureBean storeLIstByCarNatureBean = response.body();

            if(storeLIstByCarNatureBean==null){
                SnackbarUtil.ShortSnackbar(toolbar, "请求失败");
                return;
            }
            if (storeLIstByCarNatureBean.getCode() == 1000) {
                StoreLIstByCarNatureBean.ResultBean result = storeLIstByCarNatureBean.getResult();
                if (result != null) {
                    List<StoreLIstByCarNatureBean.ResultBean.ListBean> list = result.getList();
                    // result.getList() is dereferenced without a null check, so the server must
                    // return a list whenever result is present.
                    if (list.size() > 0) {
                        mSelectedStoreList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            StoreLIstByCarNatureBean.ResultBean.ListBean listBean = list.get(i);
                            ShopEntity2 shopEntity2 = new ShopEntity2();
                            shopEntity2.setStore_id(listBean.getStore_id());
                            shopEntity2.setStore_name(listBean.getStore_name());
                            mSelectedStoreList.add(shopEntity2);
                        }
                    }
                    storeIdS = "";
                    switchStoreTitle(mSelectedStoreList);
                }
            } else {
                SnackbarUtil.ShortSnackbar(toolbar, storeLIstByCarNatureBean.getMessage());
            }

        }

        @Override
        public void onFailure(Call<StoreLIstByCarNatureBean> call, Throwable t) {
            t.printStackTrace();
            stopLoading();
            ToastUtil.showShort(getContext(), "请求失败");
        }
    };

    //选中商家
    private void switchStoreTitle(List<ShopEntity2> stores) {
        // Ids are joined with commas and no trailing separator, for example ids "12" and "34" give
        // "12,34"; an empty list leaves storeIdS as "".
        storeIdS = "";
        for (int i = 0; i < stores.size(); i++) {
            ShopEntity2 shopEntity2 = stores.get(i);
            if (stores.size() - 1 == i) {
                storeIdS = storeIdS + shopEntity2.getStore_id();
            } else {
                storeIdS = storeIdS + shopEntity2.getStore_id() + ",";
            }
        }
        // When supplier info is hidden, only the matched count is shown and clickability is left
        // unchanged; onViewClicked also returns early in that case.
        if (SpUtil.getInt(getContext(), Constant.HIDE_ASKINFO, 0) == 1) {//隐藏询价方
            tvSupplier.setText("已匹配供应商(" + stores.size() + ")");
        } else {
            if (stores.size() > 0) {
                tvSupplier.setText("供应商选择(" + stores.size() + ")");
                tvSupplier.setClickable(true);
            } else {
                // An empty list changes the label only in NORMAL and IM_ENQUIRY modes; other modes
                // keep the previous text.
                if (enquiryType == EnquiryType.NORMAL) {
                    tvSupplier.setText("供应商选择(0)");
                    tvSupplier.setClickable(true);
                } else if (enquiryType == EnquiryType.IM_ENQUIRY) {
                    tvSupplier.setText(" 供应商：" + IMstoreName);
                    tvSupplier.setClickable(false);
                }


            }
        }
    }

    /**
     * The parts list is reloaded from the local table so that parts written there while this
     * screen was in the background appear. The new intent's extras are not read, and getIntent
     * still returns the original intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        epcSubPartBeans.clear();
        epcSubPartBeans.addAll(EPCPartDbManager.getInstance(getContext()).queryAllList());
        partsAdapter.notifyDataSetChanged();
        // Stores are fetched again only when none are selected, using the lookup that matches the
        // mode; IM_ENQUIRY and RE_ORDER fall into the tid-based lookup.
        if (TextUtils.isEmpty(storeIdS)) {
            if( enquiryType == EnquiryType.HAND_SELECT_CAR)
            {
                getStorelistbycarnatureForNet();
            }else {
                getStoreListForNet();
            }
        }
        refreshPartCount();
        // The network call above is asynchronous, so this rebuild shows the current list; its
        // callback refreshes the label again when the response arrives.
        storeIdS = "";
        switchStoreTitle(mSelectedStoreList);

    }

    /**
     * 获取适配的商家列表
     */
    private void getStoreListForNet() {
        startLoading();
        // The lookup depends on tid, which initData or a car change sets before this runs.
        Call<PurchasStoreBean> call = RetrofitHelper.getBaseApis().getStoreListByTid(tid, SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        call.enqueue(epcPartBeanCallback);
    }

    /**
     * Same handling as the brand/series callback: only a non-empty list replaces the selection,
     * and a null body shows a snackbar and returns.
     */
    retrofit2.Callback<PurchasStoreBean> epcPartBeanCallback = new retrofit2.Callback<PurchasStoreBean>() {
        @Override
        public void onResponse(Call<PurchasStoreBean> call, Response<PurchasStoreBean> response) {
            stopLoading();
            PurchasStoreBean purchasStoreBean = response.body();

            if(purchasStoreBean==null){
                SnackbarUtil.ShortSnackbar(toolbar, "请求失败");
                return;
            }
            if (purchasStoreBean.getCode() == 1000) {
                PurchasStoreBean.ResultBean result = purchasStoreBean.getResult();
                if (result != null) {
                    List<PurchasStoreBean.ResultBean.ListBean> list = result.getList();
                    if (list.size() > 0) {
                        mSelectedStoreList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            PurchasStoreBean.ResultBean.ListBean listBean = list.get(i);
                            ShopEntity2 shopEntity2 = new ShopEntity2();
                            shopEntity2.setStore_id(listBean.getStore_id());
                            shopEntity2.setStore_name(listBean.getStore_name());
                            mSelectedStoreList.add(shopEntity2);
                        }
                    }
                    storeIdS = "";
                    switchStoreTitle(mSelectedStoreList);
                }
            } else {
                SnackbarUtil.ShortSnackbar(toolbar, purchasStoreBean.getMessage());
            }

        }

        @Override
        public void onFailure(Call<PurchasStoreBean> call, Throwable t) {
            t.printStackTrace();
            stopLoading();
            ToastUtil.showShort(getContext(), "请求失败");
        }
    };

    private void initCarInfo() {
        // Does nothing before car info exists; later calls come from the car-info callback after
        // the server returns new details.
        if (carModelInfo == null) return;
        vin_code = carModelInfo.getVin();
        tid = carModelInfo.getTid();
        // The tid is also kept as the title's view tag, and onActivityResult reads it from there
        // for part lookups.
        tvTitleType.setTag(carModelInfo.getTid());
        String modelPath = carModelInfo.getModelPath();
        // The image request carries the car's model path and the stored access token as query
        // parameters; Glide caches both source and resized images on disk.
        String url = "http://api.parts.example/interface/timer/pic/carModel.do?path=" + modelPath + "&access_token=" + getString(this, Constant.access_token, "");
        Glide.with(mContext).load(url).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCar);

        tvTitleBrand.setText(carModelInfo.getBrandName());
        String seriesName = carModelInfo.getSeriesName();
        // A null or empty series name shows as an empty title instead of the text "null".
        tvTitleType.setText((TextUtils.isEmpty(seriesName) ? "" : seriesName) + "");
    }


    @OnClick(R.id.ll_add_by_name)
    public void onNameClicked() {
    }

    /**
     * Keyword search, used for voice input: at most one row is added, named after the keyword. If
     * the server finds parts, only the first becomes the row; if it finds none, or answers with
     * code 1001, a placeholder row with the keyword as its name is added. Any other code adds
     * nothing, but the count and list are still refreshed.
     */
    private void searchPart(String vin_code, String tid, String timer_id, String keyword) {
        startLoading();
        String access_token = SpUtil.getString(PartsPurchasingActivity.this, Constant.ACCESSTOKEN, "");
        Call<PartsBean> call = RetrofitHelper.getBaseApis().searchPart(access_token, vin_code,
                tid, keyword);
        call.enqueue(new retrofit2.Callback<PartsBean>() {
            @Override
            public void onResponse(Call<PartsBean> call, Response<PartsBean> response) {
                stopLoading();
                if (response.body() != null && response.body().getCode() == 1000) {
                    List<EpcPartBean> list = response.body().getResult().getList();
                    Log.d(TAG, "searchPart list.size()= " + (list == null ? 0 : list.size()));
                    if (list == null || list.size() == 0) {
                        // Placeholder row built with the same constructor arguments used for blank
                        // rows in onActivityResult; it is marked focused and saved to the local
                        // table.
                        EpcSubPartBean tag = new EpcSubPartBean("1", "原厂件");
                        tag.setPart_name(keyword);
                        tag.setFocuse(true);
                        epcSubPartBeans.add(tag);
                        EPCPartDbManager.getInstance(getContext()).insert(tag);
                    } else {
                        for (EpcPartBean bean : list) {
                            EpcSubPartBean subPartBean = new EpcSubPartBean(bean);
                            subPartBean.setPart_name(keyword);
                            subPartBean.setFocuse(true);
                            epcSubPartBeans.add(subPartBean);
                            EPCPartDbManager.getInstance(getContext()).insert(subPartBean);
                            // The break keeps only the first result, so one spoken name adds one
                            // row.
                            break;
                        }
                    }

                } else if (response.body() != null && response.body().getCode() == 1001) {
                    EpcSubPartBean tag = new EpcSubPartBean("1", "原厂件");
                    tag.setPart_name(keyword);
                    tag.setFocuse(true);
                    epcSubPartBeans.add(tag);
                    EPCPartDbManager.getInstance(getContext()).insert(tag);
                }
                refreshPartCount();
                partsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<PartsBean> call, Throwable t) {
                stopLoading();
                ToastUtil.show(getContext(), "网络请求失败");
            }
        });
    }

    /**
     * Fills an existing row with the first part the server returns for timer_id. The row object
     * and its local id are kept, so the table update hits the same record. postion must be a valid
     * index; onActivityResult appends a blank row first when the user was adding a new part.
     */
    private void searchPart(String vin_code, String tid, String timer_id, String timer_name, final int postion) {
        startLoading();
        String access_token = SpUtil.getString(PartsPurchasingActivity.this, Constant.ACCESSTOKEN, "");
        Call<PartsBean> call = RetrofitHelper.getBaseApis().searchPart(access_token, tid, timer_id);
        call.enqueue(new retrofit2.Callback<PartsBean>() {
            @Override
            public void onResponse(Call<PartsBean> call, Response<PartsBean> response) {
                stopLoading();
                if (response.body() != null && response.body().getCode() == 1000) {
                    PartsBean partsBean = response.body();
                    List<EpcPartBean> list = partsBean.getResult().getList();
                    Log.d(TAG, "searchPart list.size()= " + (list == null ? 0 : list.size()));
                    // With no parts found, only the chosen name is stored on the row.
                    if (list == null || list.size() == 0) {
                        EpcSubPartBean localEpcSubPartBean = epcSubPartBeans.get(postion);
                        localEpcSubPartBean.setPart_name(timer_name);
                        EPCPartDbManager.getInstance(getContext()).updatePart(localEpcSubPartBean);
                    } else {
                        for (EpcPartBean bean : list) {
                            EpcSubPartBean localBean = epcSubPartBeans.get(postion);
                            EpcSubPartBean bean2 = new EpcSubPartBean(bean);

                            // Part data is copied field by field onto the existing row instead of
                            // replacing it, which keeps the row's local id and position; the
                            // display and standard names both take the name chosen in search.
                            localBean.setPart_id(bean2.getPart_id());
                            localBean.setPart_name(timer_name);
                            localBean.setStandard_name(timer_name);
                            localBean.setParts_original(bean2.getParts_original());
                            localBean.setQuality_source(bean2.getQuality_source());
                            localBean.setPart_num(bean2.getPart_num());
                            localBean.setRemark(bean2.getRemark());
                            localBean.setPart_img(bean2.getPart_img());
                            localBean.setFoursprice(bean2.getFoursprice());

                            // The row's image path comes from the found part's pic_path.
                            localBean.setParts_imagepath(bean2.getPic_path());

                            EPCPartDbManager.getInstance(getContext()).update(localBean);
                            break;
                        }
                    }
                    partsAdapter.notifyDataSetChanged();
                    refreshPartCount();
                } else if (response.body() != null && response.body().getCode() == 1001) {
                    EpcSubPartBean localEpcSubPartBean = epcSubPartBeans.get(postion);
                    localEpcSubPartBean.setPart_name(timer_name);
                    EPCPartDbManager.getInstance(getContext()).updatePart(localEpcSubPartBean);
                    partsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<PartsBean> call, Throwable t) {
                stopLoading();
                ToastUtil.show(getContext(), "网络请求失败");
            }
        });
    }

    /**
     * Each of the four constants starts with type "0". setType changes the value on the shared
     * constant for the whole process, and the area, supplier and image handlers block their
     * actions when RE_ORDER's type is "2".
     */
    static public enum EnquiryType {
        NORMAL("0"),
        IM_ENQUIRY("0"), HAND_SELECT_CAR("0"), RE_ORDER("0");
        private String type;

        private EnquiryType(String t) {
            this.type = t;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    @OnClick(R.id.tv_area)
    public void onAreaClicked() {
        // IM enquiries, and re-orders whose type is "2", keep the area fixed; otherwise the area
        // screen opens and a successful result reloads the area count.
        if (enquiryType == EnquiryType.IM_ENQUIRY) return;
        if (enquiryType == EnquiryType.RE_ORDER && "2".equals(EnquiryType.RE_ORDER.getType())) return;
        Intent intent = new Intent(getContext(), EPCEnquirySelectedAdressActivity.class);
        startActivityForResult(intent, REQUEST_CODE_TO_AREAR);
    }

    @OnClick(R.id.btn_publish)
    public void onPublishClicked(View view) {
        // Two debounce checks run, one tied to this view and one global; either one alone stops a
        // repeated publish request.
        if (TimeUtil.isFastDoubleClick(view)) {
            return;
        }
        if (TimeUtil.isFastDoubleClick()) {
            return;
        }
        publishParts();
    }

    /**
     * 跳到选车页面进行更换车型
     */
    @OnClick(R.id.ll_replace)
    public void onReplaceClicked() {
        // Hand-selected cars reopen the hand-selection screen without waiting for a result; other
        // modes start the car-style picker through an implicit action and expect a carBean under
        // REQUEST_CODE_SELECT_CAY_STYLE_ACTIVITY.
        if (enquiryType == EnquiryType.HAND_SELECT_CAR) {
            Intent intent = new Intent(getContext(), HandSelectCarTypeActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SelectCayStyleActivity");
            intent.putExtra("isForResult", true);
            startActivityForResult(intent, REQUEST_CODE_SELECT_CAY_STYLE_ACTIVITY);
        }

    }

    /**
     * 通过配件名称选择配件
     */
    @OnClick(R.id.ll_add_part)
    public void onAddPartClicked() {
        // Passing the current size as the position marks a new row: for example, with 3 parts,
        // position 3 makes onActivityResult append a blank row at index 3 before filling it.
        int position = epcSubPartBeans.size();
        Navigate.startSearchByNameActvity(getContext(), position, "", tid, REQUEST_CODE_FROM_SEARCH_BY_NAME);
    }


    /**
     * A row click opens the remark screen with that row's bean; the edited copy comes back under
     * REQUEST_CODE_FROM_REMARK and is matched to a row by id in updatePartList.
     */
    private PartsAdapter.MyItemClickListener myItemClickListener = new PartsAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            EpcSubPartBean epcSubPartBean = epcSubPartBeans.get(position);
            Navigate.startRemarkActivity(mContext, epcSubPartBean, REQUEST_CODE_FROM_REMARK);
        }
    };
    private PartsAdapter.MyDelPartClickListener myDelPartClickListener = new PartsAdapter.MyDelPartClickListener() {
        @Override
        public void onDelPartClick(View view, int position) {
            // The bean is read before it is removed so it can still be deleted from the local
            // table afterwards; the list and the table are both updated.
            EpcSubPartBean epcSubPartBean = epcSubPartBeans.get(position);
            epcSubPartBeans.remove(position);
            partsAdapter.notifyDataSetChanged();
            EPCPartDbManager.getInstance(getContext()).delete(epcSubPartBean);

            refreshPartCount();
        }
    };
    /**
     * The new quantity is written to the table by row id; the in-memory bean is updated even when
     * the table update fails, so the count on the publish button follows the screen value.
     */
    private PartsAdapter.ValueChangeListener valueChangeListener = new PartsAdapter.ValueChangeListener() {
        @Override
        public void onValueChange(int value, int position) {
            EpcSubPartBean epcSubPartBean = epcSubPartBeans.get(position);
            long id = epcSubPartBean.getId();
            boolean updated = EPCPartDbManager.getInstance(getContext()).updatePartNumber(id, String.valueOf(value));
            if (!updated) {
                ToastUtil.show(getContext(), "更新失败");
            }
            epcSubPartBean.setPart_num(String.valueOf(value));
            refreshPartCount();
        }
    };

    /**
     * Changes the stored quantity by one, keyed by the part's original number instead of the row
     * id; type 1 adds one and any other type subtracts one.
     */
    private PartsAdapter.ChangeTypeListener changeTypeListener = new PartsAdapter.ChangeTypeListener() {
        @Override
        public void onClickType(int type, int position) {
            Log.e(TAG, "position==" + position);
            EpcSubPartBean epcSubPartBean = epcSubPartBeans.get(position);
            String parts_original = epcSubPartBean.getParts_original();
            if (type == 1) {//+1
                EPCPartDbManager.getInstance(getContext()).updatePatrNumber(getContext(), parts_original, "ADD");
            } else {//-1
                EPCPartDbManager.getInstance(getContext()).updatePatrNumber(getContext(), parts_original, "SUB");
            }
            refreshPartCount();
        }
    };

    /**
     * Tapping a part name reopens the name search with the current name and this row's position,
     * so the result updates this row instead of adding one.
     */
    private PartsAdapter.PartNameClickListener partNameFocuseChangeListener = new PartsAdapter.PartNameClickListener() {
        @Override
        public void onPartNameClick(View view, int position) {
            EpcSubPartBean epcSubPartBean = epcSubPartBeans.get(position);
            String part_name = epcSubPartBean.getPart_name();
            Navigate.startSearchByNameActvity(getContext(), position, part_name, tid, REQUEST_CODE_FROM_SEARCH_BY_NAME);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For a RESULT_OK name search, data is assumed non-null; the tid used comes from the
        // title's tag, which initCarInfo keeps in step with the car shown.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_FROM_SEARCH_BY_NAME) {
            String tid = (String)tvTitleType.getTag();
            String timer_id = data.getStringExtra("timer_id");
            String timer_name = data.getStringExtra("timer_name");
            final int position = data.getIntExtra("position", 0);

            // A position at or past the end means the user chose "add part", so a blank
            // placeholder row is appended and saved before it is filled below.
            if (position >= epcSubPartBeans.size()) {
                EpcSubPartBean tag = new EpcSubPartBean("1", "原厂件");
                tag.setFocuse(true);
                epcSubPartBeans.add(tag);
                partsAdapter.notifyDataSetChanged();
                EPCPartDbManager.getInstance(getContext()).insert(tag);
                refreshPartCount();
            }

            // An empty timer_id means a free-text name: only the name is saved. Otherwise the
            // server lookup in searchPart fills the row asynchronously.
            if (TextUtils.isEmpty(timer_id)) {
                EpcSubPartBean localEpcSubPartBean = epcSubPartBeans.get(position);
                localEpcSubPartBean.setPart_name(timer_name);
                EPCPartDbManager.getInstance(getContext()).updatePart(localEpcSubPartBean);
                partsAdapter.notifyDataSetChanged();
            } else {

                Log.d(TAG, "onActivityResult tid= " + tid + " timer_id= " + timer_id);
                searchPart(vin_code, tid, timer_id, timer_name, position);
            }

        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_FROM_REMARK) {
            EpcSubPartBean epcSubPartBean = (EpcSubPartBean)data.getSerializableExtra("epcSubPartBean");
            Log.d(TAG, "REQUEST_CODE_FROM_REMARK epcSubPartBean= " + epcSubPartBean);
            if (epcSubPartBean != null) {
                updatePartList(epcSubPartBean);
            }
        }
        // A new car invalidates the current parts, so both the local table and the list are
        // cleared. The tid is replaced, the car details are reloaded, and suppliers are refetched
        // only in NORMAL mode; vin_code is left unchanged.
        if (REQUEST_CODE_SELECT_CAY_STYLE_ACTIVITY == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            CarBean carBean = (CarBean)data.getSerializableExtra("carBean");
            EPCPartDbManager.getInstance(mContext).deleteAllList();
            epcSubPartBeans.clear();
            partsAdapter.notifyDataSetChanged();
            //tid更改，更新车型信息和询价商家。
            tid = carBean.getTid();
            getCarModelInfoByTid(tid);
            if (enquiryType == EnquiryType.NORMAL) {
                getStoreListForNet();
            }
            refreshPartCount();
        }
        // An empty returned list is ignored, so the earlier selection stays; a non-empty one
        // replaces it.
        if (REQUEST_CODE_SELECT_SUPPLIER == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            List<ShopEntity2> selectedList = (List<ShopEntity2>)data.getSerializableExtra("selectedList");
            if (selectedList.size() > 0) {
                mSelectedStoreList.clear();
                mSelectedStoreList.addAll(selectedList);
                storeIdS = "";
                switchStoreTitle(selectedList);
            }
        }
        if (REQUEST_CODE_UPDATE_SUPPLIER == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            List<ShopEntity2> selectedList = (List<ShopEntity2>)data.getSerializableExtra("selectedList");
            if (selectedList.size() > 0) {
                mSelectedStoreList.clear();
                mSelectedStoreList.addAll(selectedList);
                storeIdS = "";
                switchStoreTitle(selectedList);
            }
        }
        // The area screen returns no data; the count is simply fetched again from the server.
        if (REQUEST_CODE_TO_AREAR == requestCode && resultCode == Activity.RESULT_OK) {
            enquiryAreaCount();
        }

    }

    private void updatePartList(EpcSubPartBean epcSubPartBean) {
        // Rows are matched by local id with equals; if none match, nothing is saved but the list
        // is still redrawn.
        for (int i = 0; i < epcSubPartBeans.size(); i++) {
            EpcSubPartBean localEpcSubPartBean = epcSubPartBeans.get(i);
            if (localEpcSubPartBean.getId().equals(epcSubPartBean.getId())) {
                epcSubPartBeans.set(i, epcSubPartBean);
                EPCPartDbManager.getInstance(getContext()).updatePart(epcSubPartBean);
                break;
            }
        }
        partsAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_supplier)
    public void onViewClicked() {
        // Supplier choice is locked when supplier info is hidden, in IM mode, and for re-orders
        // whose type is "2".
        if (SpUtil.getInt(getContext(), Constant.HIDE_ASKINFO, 0) == 1) return;
        if (enquiryType == EnquiryType.IM_ENQUIRY) return;
        if (enquiryType == EnquiryType.RE_ORDER && "2".equals(EnquiryType.RE_ORDER.getType())) return;

        // With stores already chosen, the selection screen gets the current list for editing; with
        // none, the supplier list opens in multiple-selection mode.
        if (mSelectedStoreList.size() > 0) {
            Intent intent = new Intent(getContext(), SelectedStoerListActivity.class);
            intent.putExtra("mSelectedStoreList", mSelectedStoreList);
            startActivityForResult(intent, REQUEST_CODE_UPDATE_SUPPLIER);
        } else {
            Navigate.startSupplierStoerListActivity(getContext(), REQUEST_CODE_SELECT_SUPPLIER, "select_supplierfor_multiple");
        }

    }

    /**
     * 发布配件
     */
    private void publishParts() {
        // Only NORMAL mode requires a store here; other modes may publish with an empty storeIdS.
        if (this.enquiryType == EnquiryType.NORMAL) {
            if (StringUtils.isEmpty(storeIdS)) {
                ToastUtil.show(this, "请先选中店铺");
                return;
            }
        } else if (enquiryType == PartsPurchasingActivity.EnquiryType.IM_ENQUIRY) {
        }

        // At least one part is required, and every part must have a name; the first unnamed part
        // stops the publish with a message.
        if (epcSubPartBeans != null && epcSubPartBeans.size() > 0) {
            for (EpcSubPartBean b : epcSubPartBeans) {
                if (TextUtils.isEmpty(b.getPart_name())) {
                    ToastUtil.showShort(getContext(), "有配件名称为空");
                    return;
                }
            }
        } else {
            ToastUtil.show(this, "请添加配件后，发起询价！");
            return;
        }
        String brand_name = tvTitleBrand.getText().toString();
        String model_name = tvTitleType.getText().toString();

        startLoading();

        // Quality sources are converted in place on the shared beans before serialising, so the
        // converted values stay in the list after this call, whether or not publishing succeeds.
        for (EpcSubPartBean bean : epcSubPartBeans) {
            String quality_source = QualityCovertUtil.convert(bean.getQuality_source());
            bean.setQuality_source(quality_source);
        }
        String partsJson = new Gson().toJson(epcSubPartBeans);
        Log.d(TAG, "publishParts partsJson= " + partsJson);
        // The invoice switch is sent as "1" for on and "2" for off, the same coding as the stored
        // preference read in initData.
        boolean isOpenInvoice = invoiceSwitch.isChecked();
        String if_invoice = isOpenInvoice ? "1" : "2";
        // Without an enquiry to close, an empty id is sent.
        String closeId = (closeBean!=null)?closeBean.getId():"";

        // carModelInfo must be non-null here because its plate is sent with the request.
        Call<PublishResposeBean> call = RetrofitHelper.getBaseApis().publishParts(SpUtil.getString(this, Constant.ACCESSTOKEN, ""), vin_code, partsJson,
                storeIdS, "1", tid, brand_name, model_name, to_im, carModelInfo.getPlate(), if_invoice, closeId);
        call.enqueue(new retrofit2.Callback<PublishResposeBean>() {
            @Override
            public void onResponse(Call<PublishResposeBean> call, Response<PublishResposeBean> response) {
                stopLoading();
                if (response.body() == null) {
                    ToastUtil.show(PartsPurchasingActivity.this, "发布失败");
                    return;
                }
                PublishResposeBean body = response.body();
                if (body.getCode() == 1000) {
                    // On success the local draft table is cleared; the in-memory list is left as
                    // is because the activity finishes right after.
                    EPCPartDbManager.getInstance(getContext()).deleteAllList();
                    if (enquiryType == EnquiryType.NORMAL
                            || enquiryType == EnquiryType.RE_ORDER) {

                        String store_ids = response.body().getResult().getStore_ids();
                        Navigate.startPublishSuccessActivity(mContext, store_ids);

                    } else if (enquiryType == EnquiryType.IM_ENQUIRY) {
                        // In IM mode the server result is tagged with the chat user and posted on
                        // the default EventBus instead of opening the success screen.
                        IMEnquiryBean packageable = response.body().getResult();
                        packageable.setToImUserName(to_im);
                        EventBus.getDefault().post(packageable);
                    } else if (enquiryType == EnquiryType.HAND_SELECT_CAR) {
                        String store_ids = response.body().getResult().getStore_ids();
                        Navigate.startPublishSuccessActivity(mContext, store_ids);
                    }
                    finish();
                } else {
                    String message = body.getMessage();
                    ToastUtil.show(PartsPurchasingActivity.this, message);
                }
            }

            @Override
            public void onFailure(Call<PublishResposeBean> call, Throwable t) {
                t.printStackTrace();
                stopLoading();
                ToastUtil.show(PartsPurchasingActivity.this, "发布失败");
            }
        });
    }

    /**
     * 配件数量
     */
    private int getPartCount() {
        // Sums the quantity strings of all rows and skips empty ones; for example "2", "" and "3"
        // give 5. A non-numeric quantity makes Integer.valueOf throw NumberFormatException.
        int number = 0;
        for (EpcSubPartBean localEpcSubPartBean : epcSubPartBeans) {
            String part_num = localEpcSubPartBean.getPart_num();
            if (!StringUtils.isEmpty(part_num))
                number += Integer.valueOf(part_num);
        }
        return number;
    }

    private void refreshPartCount() {
        String part_num = String.valueOf(getPartCount());

        // Only the digits inside the parentheses are coloured red: for a count of 12 the text is
        // the four-character label, "(" at index 4, and the span covers indexes 5 to 7.
        SpannableStringBuilder spb = new SpannableStringBuilder("发布询价(" + part_num + ")");
        ForegroundColorSpan bgColorSpan = new ForegroundColorSpan(Color.RED);
        int position = spb.toString().indexOf("(");
        spb.setSpan(bgColorSpan, position + 1, position + 1 + part_num.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        btnPublish.setText(spb);
    }

    /**
     * 通过tid去网络请求车型信息和车型图片
     */
    private void getCarModelInfoByTid(String tid) {
        // The loading indicator is stopped in every branch of carModelInfoCallback.
        startLoading();
        String access_token = getString(getContext(), Constant.access_token, "");
        Call<EpcCarModuleBean> call = RetrofitHelper.getBaseApis().getCarModelInfoByTid(tid);
        call.enqueue(carModelInfoCallback);
    }

    /**
     * On success the car's brand, series, image path and the current tid field are written into
     * carModelInfo, and initCarInfo redraws the title and image; a missing info block changes
     * nothing.
     */
    retrofit2.Callback<EpcCarModuleBean> carModelInfoCallback = new retrofit2.Callback<EpcCarModuleBean>() {
        @Override
        public void onResponse(Call<EpcCarModuleBean> call, Response<EpcCarModuleBean> response) {
            stopLoading();
            EpcCarModuleBean epcCarModuleBean = response.body();
            if(epcCarModuleBean==null){
                ToastUtil.showShort(getContext(), "请求失败请重试！");
                return;
            }
            if (epcCarModuleBean.getCode() == 1000) {
                EpcCarModuleBean.ResultBean result = epcCarModuleBean.getResult();
                if (result != null) {
                    InfoCarBean info = result.getInfo();
                    if (info != null) {
                        String mode_path = info.getModepath();//车模图片url
                        String c_oem_abbrebiation = info.getC_oem_abbrebiation();
                        String c_timer_model_name = info.getC_timer_model_name();

                        carModelInfo.setBrandName(c_oem_abbrebiation);
                        carModelInfo.setSeriesName(c_timer_model_name);
                        carModelInfo.setModelPath(mode_path);
                        carModelInfo.setTid(tid);
                        initCarInfo();
                    }
                }
            } else {
                SnackbarUtil.ShortSnackbar(toolbar, epcCarModuleBean.getMessage());
            }

        }

        @Override
        public void onFailure(Call<EpcCarModuleBean> call, Throwable t) {
            t.printStackTrace();
            stopLoading();
            SnackbarUtil.ShortSnackbar(toolbar, "请求失败");
        }
    };

    /**
     * 进入到EPC结构图或语音添加配件
     */
    @OnClick({R.id.tv_voice_add_part, R.id.tv_epc_add_part})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_epc_add_part) {
            // The EPC diagram gets a CarBean copy of the current car; when carModelInfo is null an
            // empty CarBean is passed.
            CarBean carBean = new CarBean();
            if (carModelInfo != null) {
                carBean.setBrandName(carModelInfo.getBrandName());
                carBean.setSeriesName(carModelInfo.getSeriesName());
                carBean.setTid(carModelInfo.getTid());
                carBean.setVin(carModelInfo.getVin());
            }
            Intent intent1 = new Intent(getContext(), EPCStructureChatActivity.class);
            intent1.putExtra("carBean",carBean);
            intent1.putExtra("carModelInfo",carModelInfo);
            startActivity(intent1);
        } else if (id == R.id.tv_voice_add_part) {
            // Voice entry needs microphone permission; the voice screen opens only when it is
            // granted, and a refusal shows a short toast.
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        Intent intent = new Intent(getContext(), VoiceDialogActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getContext(), "被拒绝", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 进入到图片添加配件
     */
    @SuppressLint("CheckResult")
    @OnClick(R.id.tv_pic_add_part)
    public void tv_pic_add_part(View view) {

        //im发配件的情况图片采购
        if (enquiryType == PartsPurchasingActivity.EnquiryType.IM_ENQUIRY) {
            ToastUtil.showShort(getContext(), "请直接发送图片咨询！");
            return;
        } else if (enquiryType == EnquiryType.RE_ORDER && "2".equals(EnquiryType.RE_ORDER.getType())) {
            ToastUtil.showShort(getContext(), "请直接发送图片咨询！");
            return;
        }

        // The image dialog opens only when the requested permission is granted; it receives the
        // current stores, title texts, tid, plate, VIN, invoice flag and any image data carried
        // over from a re-order.
        RxPermissions rxPermissions = new RxPermissions(getContext());
        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    //发送询价图片
                    String brand_name = tvTitleBrand.getText().toString();
                    String model_name = tvTitleType.getText().toString();
                    String plate = carModelInfo.getPlate();
                    String vin_code = carModelInfo.getVin();
                    boolean isOpenInvoice = invoiceSwitch.isChecked();
                    String if_invoice = isOpenInvoice ? "1" : "2";

                    Navigate.startImageDialogActivity(getContext(), storeIdS, brand_name, model_name, tid, plate, vin_code, imageEnquiryDataBean, if_invoice);
                } else {
                    Toast.makeText(getContext(), "被拒绝", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Subscribe
    public void VoiceEvent(VoiceEvent mEvent) {
        String voiceContent = mEvent.getVoiceContent();
        searchPart(vin_code, tid, "", voiceContent);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops bus events from reaching this activity once it is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取询价地址数量
     */
    private void enquiryAreaCount() {

        // When offline, the count is not requested and the area label keeps its previous text.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        final String token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // The request runs on the IO scheduler, delivers on the main thread, and is bound to the
        // activity lifecycle so it is disposed if the screen goes away first.
        RetrofitHelper.getBaseApis().getEnquiryAreaCount(token)
                .subscribeOn(Schedulers.io())
                .compose(this.<Response<AreaCountResponseBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AreaCountResponseBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        Log.e(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        Log.e(TAG, "onError" + e.getMessage());
                        ToastUtil.showShort(getContext(), "请求失败请重试!");
                    }

                    @Override
                    public void onNext(Response<AreaCountResponseBean> response) {
                        stopLoading();
                        AreaCountResponseBean areaCountResponseBean = response.body();
                        if (areaCountResponseBean == null) {
                            ToastUtil.showShort(getContext(), "请求失败请重试!");
                            return;
                        }
                        ALog.e(TAG, areaCountResponseBean.toString());
                        int code = areaCountResponseBean.getCode();
                        String message = areaCountResponseBean.getMessage();
                        if (code == 1000) {
                            // On code 1000 the result object is dereferenced without a check; any
                            // other code resets the label to zero and shows the server message.
                            int result = areaCountResponseBean.getResult().getAreaCount();
                            tvArea.setText("询价区域（" + result + ")");
                        } else {
                            tvArea.setText("询价区域(0)");
                            ToastUtil.showShort(getContext(), message);
                        }
                    }
                });
    }

}
