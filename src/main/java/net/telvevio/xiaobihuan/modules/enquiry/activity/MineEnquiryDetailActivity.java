/*
 * Loads one enquiry from the server and shows the quotes stores have sent for it, either grouped
 * by part or grouped by store (the picture view). The user can pick prices and see a running
 * total, chat with a quoting store, filter by quality source or store, close the enquiry, start a
 * new enquiry from it, or send the picked prices on to order creation. initEventAndData binds four
 * RecyclerViews to field lists, and initNetData then enqueues the detail request. The callback
 * clears and refills those lists, picks the view from isMethodType and fills the header, state
 * icon, close button and supplier label. Filter choices are kept in source_key and store_id, which
 * every later detail request sends. enquiryInfoBean stays null until a successful response
 * arrives, and the total, chat, supplier, close-out and re-enquiry paths read it.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.PictureText;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.adapter.QualityListAdapter;
import net.telvevio.xiaobihuan.common.adapter.StoreListAdapter;
import net.telvevio.xiaobihuan.common.bean.StoreLittleBean;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.common.entity.CarModelInfo;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.ShopDetailsActivity;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.EnquiryDetailAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.FreightAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.NoQuoteAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.PictureDetailAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.bean.CloseEasyDamageBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryInfoBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryStoreListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryStoreSendedAdapterBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.ImStoreInfoBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryDetailBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryDetailBean.ResultBean.QuoteListByStoreBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PartsInfoBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PartsListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.QualityBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.QuoteListByNameBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.SourcePriceBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.StoreBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.epc.db.EPCPartDbManager;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.EnquiryBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageEnquiryDataBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageResposeBean;
import net.telvevio.xiaobihuan.navigate.Navigate;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineEnquiryDetailActivity extends BaseActivityByGushi{
    /**
     * Holds the latest detail request so onStop can cancel it; each initNetData call replaces it,
     * so only the newest pending request is cancelled.
     */
    private Call<NewEnquiryDetailBean> newEnquiryDetailCall;
    /**
     * By-part adapter backed by quoteListByNameBeans; every callback registered on it indexes that
     * same list by the positions it reports.
     */
    EnquiryDetailAdapter enquiryDetailAdapter;
    /**
     * Backed by mBystoreList; it is refilled in picture mode and also by initHasEnquiryUIData in
     * by-part mode, so switching views needs no new request.
     */
    private PictureDetailAdapter pictureDetailAdapter;
    private static final String TAG = MineEnquiryDetailActivity.class.getSimpleName();
    @BindView(R.id.rc_enquiry)
    RecyclerView rcEnquiry;
    @BindView(R.id.rc_enquiry_parts)
    RecyclerView rcEnquiryParts;
    @BindView(R.id.rc_enquiry_picture)
    RecyclerView rc_enquiry_picture;
    @BindView(R.id.rl_enquiry_img_str)
    RelativeLayout rl_enquiry_img_str;
    @BindView(R.id.freightRv)
    RecyclerView freightRv;
    /**
     * Backed by mFreightBeanList, the per-store freight rows; refreshCountMoney reads freight
     * values from that same list.
     */
    FreightAdapter freightAdapter;
    /**
     * Gson JSON of the stores the enquiry was sent to, rebuilt on each successful response; it is
     * null until the first one and is passed unchanged when the list title is tapped.
     */
    String storeSendedJson;
    @BindView(R.id.tv_quote_title)
    TextView tvQuoteTitle;
    @BindView(R.id.tv_enquiry_id)
    TextView tvEnquiryId;
    @BindView(R.id.iv_car_icon)
    ImageView imgMainview;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_model_info)
    TextView tvModelInfo;
    @BindView(R.id.tv_ctime)
    TextView tvCtime;
    @BindView(R.id.stateIv)
    ImageView stateIv;
    @BindView(R.id.tv_parts_info)
    TextView tvPartsInfo;
    @BindView(R.id.isInvoiceTv)
    TextView isInvoiceTv;
    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;
    @BindView(R.id.ll_supplier)
    LinearLayout llSupplier;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Request that closes the enquiry; onStop does not cancel it, so its callback can still finish
     * the activity.
     */
    private Call<NewEnquiryDetailBean> closeDetailCall;
    /**
     * Header data of the last successful response, replaced on each one; null before the first.
     */
    private EnquiryInfoBean enquiryInfoBean;
    private View popView1;
    private PopupWindow popupWindow1;
    private ListView qualityListView;
    private QualityListAdapter qualityListAdapter;
    /**
     * Quality sources from the last response; the quality popup's adapter is built with whatever
     * list is present when the popup is first opened.
     */
    private List<QualityBean> mQualityList;
    /**
     * Enquiry id taken from the last response in initViewData; close, submit, re-enquiry and
     * filter re-fetches use it, while the first load and intent-driven reloads use the id from the
     * intent.
     */
    String id;
    /**
     * Quality-source filter sent with every detail and close request: null until a choice, a
     * source key when one is picked, and the empty string once the picked item is tapped again.
     */
    private String source_key;
    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    private PopupWindow popupWindow2;
    private View popView2;
    /**
     * Stores that have quoted; used for the supplier count when state is not "1" and as the store
     * popup's list.
     */
    private List<StoreBean> mQuoteStoreList;
    /**
     * Stores the enquiry was sent to; used for the supplier count and the merchant screen while
     * state is "1".
     */
    private List<EnquiryStoreListBean> mEnquiryStoreList;
    private ListView StoreListView;
    private StoreListAdapter storeListAdapter;
    /**
     * Store filter sent with every detail and close request; follows the same null, id,
     * empty-string rule as source_key.
     */
    private String store_id;

    @BindView(R.id.ll_quality)
    LinearLayout llQuality;
    @BindView(R.id.ll_out_quality)
    LinearLayout ll_out_quality;

    @BindView(R.id.byPartLl)
    LinearLayout byPartLl;


    /**
     * Switch action of the options menu; it stays null until onCreateOptionsMenu runs, so the
     * response handler checks it before changing its visibility.
     */
    private MenuItem menuItem;
    /**
     * "1" shows the by-part view, "2" the picture view; set from the first response for each
     * intent, later changed only by the menu switch.
     */
    private String isMethodType;
    // Set by a new intent, so its first response sets isMethodType again.
    private boolean methodTypeStale;
    @BindView(R.id.ll_enquiry_hint)
    LinearLayout llEnquiryHint;

    @BindView(R.id.iv_invisible)
    ImageView ivInvisible;
    @BindView(R.id.close_button)
    TextView close_button;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.tv_license_plate)
    TextView tv_license_plate;
    @BindView(R.id.tv_supplier)
    TextView supplierTV;
    @BindView(R.id.tv_quality)
    TextView qualityTV;

    /**
     * Replaced by each response's sent-to store list, which may be null; reorderTv turns it into
     * ShopEntity2 entries for the next screen.
     */
    private List<EnquiryStoreListBean> enquiry_store_list = new ArrayList<>();
    List<NewEnquiryDetailBean.ResultBean.EnquiryPartsListBean> enquiry_parts_list = new ArrayList<>();
    /**
     * Backing list of enquiryDetailAdapter; it is only cleared and refilled so the adapter keeps
     * pointing at the same object.
     */
    List<QuoteListByNameBean> quoteListByNameBeans = new ArrayList<>();
    /**
     * Backing list of freightAdapter, refilled from quote_store_list when quotes exist.
     */
    private List<StoreBean> mFreightBeanList = new ArrayList<>();
    /**
     * Backing list of noQuoteAdapter, filled only when no store has quoted.
     */
    List<NewEnquiryDetailBean.ResultBean.EnquiryPartsListBean> enquiryPartsListBeens = new ArrayList<>();
    /**
     * Backing list of pictureDetailAdapter, cleared and refilled in place; its price check flags
     * are the selection state for the picture view.
     */
    private List<NewEnquiryDetailBean.ResultBean.QuoteListByStoreBean> mBystoreList = new ArrayList<>();

    private String enquiry_sn;
    /**
     * Intent extra holding the enquiry id read on creation, on a new intent and when the broadcast
     * arrives.
     */
    public static final String KEY_ENQUIRY_ID = "key_enquiry_id";
    /**
     * Intent extra holding the enquiry serial; the field enquiry_sn is always reloaded from the
     * current intent and sent with detail and close requests.
     */
    public static final String KEY_ENQUIRY_Sn = "enquiry_sn";
    private NoQuoteAdapter noQuoteAdapter;
    /**
     * Comma-separated image URLs of a picture enquiry; the image row splits it on commas for the
     * viewer.
     */
    private String enquiry_img_str;
    /**
     * Registered in onStart and unregistered in onStop, so broadcasts reload the detail only while
     * the screen is started.
     */
    private MyBroadcastReceiver mReceiver = new MyBroadcastReceiver();
    /**
     * Local broadcast action; any local broadcast with it makes the screen reload using the
     * current intent's id and serial.
     */
    public static final String ENQUIRY_DETIAL_ACTION = "net.telvevio.xiaobihuan.ENQUIRY_DETIAL_ACTION";
    /**
     * Picture-view chat tap: position indexes mBystoreList, and the chat opens only when
     * permission is not hidden and the store carries IM info.
     */
    PictureDetailAdapter.OnPicktureStoreIMClickListener mOnPicktureStoreIMClickListener = new PictureDetailAdapter.OnPicktureStoreIMClickListener() {
        @Override
        public void onStoreIMClick(int position) {
            // The HIDE_ASKINFO preference defaults to 0, so chat is allowed when it was never set;
            // only the value 1 blocks it.
            int hideAskInfo = SpUtil.getInt(getContext(), Constant.HIDE_ASKINFO, 0);
            if (hideAskInfo == 1) {
                //隐藏询价信息
                ToastUtil.showShort(getContext(), "亲，没有权限条哦！");
            } else {
                QuoteListByStoreBean storeBean = mBystoreList.get(position);
                String storeName = storeBean.getStore_name();
                String storeId = storeBean.getStore_id();
                ImStoreInfoBean imStoreInfoBean = storeBean.getIm_store_info();
                if (imStoreInfoBean != null) {
                    toChatFragment(imStoreInfoBean,storeId,storeName);
                }else {
                    ToastUtil.showShort(getContext(), "聊天参数不完整！");
                }
            }
        }
    };

    /**
     * Picture-view price tap. position picks the store in mBystoreList, partPos the part row in
     * that store and pricePos the price in that row.
     */
    PictureDetailAdapter.OnPictureCheckClickListener mOnPictureCheckClickListener = new PictureDetailAdapter.OnPictureCheckClickListener() {
        @Override
        public void onCheckClick(int position, int partPos, int pricePos) {
            QuoteListByStoreBean storeBean = mBystoreList.get(position);
            //获取商品适应车型列表
            List<PartsListBean> parts_list = storeBean.getParts_list();
            // Clears every price in every store first, so at most one price in the whole picture
            // view is checked. For example, with store 0, part 1, price 2 checked, tapping store
            // 1, part 0, price 0 leaves only that new price checked. A tap on the checked price
            // keeps it checked.
            cancleCheck(position, mBystoreList);
            //获取商品适应车型
            PartsListBean partsListBean = parts_list.get(partPos);
            List<SourcePriceBean> source_price = partsListBean.getSource_price();
            // Sets only pricePos to checked within the tapped part row; the other entries are set
            // false, which cancleCheck already did.
            for (int i = 0; i < source_price.size(); i++) {
                if (i == pricePos) {
                    SourcePriceBean sourcePriceBean = source_price.get(i);
                    sourcePriceBean.setChecked(true);
                }else{
                    SourcePriceBean sourcePriceBean = source_price.get(i);
                    sourcePriceBean.setChecked(false);
                }
            }
            // Redraws every store so cleared checks in other stores disappear too.
            pictureDetailAdapter.notifyDataSetChanged();
            //刷新合计价格
            refreshPictureCountMoney();
        }
    };
    /**
     * The reported positions are not needed because refreshPictureCountMoney recomputes the total
     * from all of mBystoreList.
     */
    PictureDetailAdapter.OnPictureValueChangeListener mOnPictureValueChangeListener = new PictureDetailAdapter.OnPictureValueChangeListener() {
        @Override
        public void onValueChange(int storePosition, int partPosition) {
            //刷新合计价格
            refreshPictureCountMoney();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_enquiry_detail;
    }

    /**
     * Binds each RecyclerView to a field list that later responses only clear and refill, so
     * adapters are never replaced. It then starts the detail request and registers the by-part
     * adapter callbacks. Retrofit on Android delivers callbacks on the main thread after this
     * method returns, so the listeners are in place before any data is shown.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "询价详情");
        Intent intent = getIntent();
        // Local id from the intent, separate from the field id, which is filled only when a
        // response reaches initViewData.
        String id = intent.getStringExtra(KEY_ENQUIRY_ID);
        enquiry_sn = intent.getStringExtra(KEY_ENQUIRY_Sn);
        enquiryDetailAdapter = new EnquiryDetailAdapter(this, quoteListByNameBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcEnquiry.setLayoutManager(linearLayoutManager);
        rcEnquiry.setAdapter(enquiryDetailAdapter);

        freightAdapter = new FreightAdapter(getContext(), mFreightBeanList);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        freightRv.setLayoutManager(linearLayoutManager2);
        freightRv.setAdapter(freightAdapter);

        // The picture adapter is set up even for by-part enquiries because initHasEnquiryUIData
        // also fills mBystoreList, which lets the menu switch show it.
        pictureDetailAdapter = new PictureDetailAdapter(getContext(),mBystoreList);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        rc_enquiry_picture.setLayoutManager(linearLayoutManager3);
        rc_enquiry_picture.setAdapter(pictureDetailAdapter);
        pictureDetailAdapter.setMyOnStoreIMClickListener(mOnPicktureStoreIMClickListener);
        pictureDetailAdapter.setOnPictureCheckClickListener(mOnPictureCheckClickListener);
        pictureDetailAdapter.setOnValueChangeListener(mOnPictureValueChangeListener);

        // rcEnquiryParts lists the requested parts when no store has quoted yet;
        // initNoEnquiryAdapterData shows it and hides the quote lists.
        noQuoteAdapter = new NoQuoteAdapter(this, enquiryPartsListBeens);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcEnquiryParts.setLayoutManager(linearLayoutManager1);
        rcEnquiryParts.setAdapter(noQuoteAdapter);
        // source_key and store_id are still null here, so the first request carries no filter
        // values.
        initNetData(id);

        // Store tap in the by-part view: parentpositon indexes quoteListByNameBeans and position
        // the quote row within that group's parts_list; it opens the store's detail page with its
        // id.
        enquiryDetailAdapter.setMyOnStoreClickListener(new EnquiryDetailAdapter.MyOnStoreClickListener() {
            @Override
            public void onStoreClick(View view, int position, int parentpositon) {
                int hideAskInfo = SpUtil.getInt(getContext(), Constant.HIDE_ASKINFO, 0);
                if (hideAskInfo == 1) {
                    //隐藏询价信息
                    ToastUtil.showShort(getContext(), "亲，没有权限哦！");
                } else {
                    PartsListBean partsListBean = quoteListByNameBeans.get(parentpositon).getParts_list().get(position);
                    String storeId = partsListBean.getStore_id();
                    Intent intent = new Intent();
                    intent.setClass(MineEnquiryDetailActivity.this, ShopDetailsActivity.class);
                    intent.putExtra("storeid", storeId);
                    startActivity(intent);
                }
            }
        });

        // Builds one BeanChatImage per URL of the group's enquiry images and opens the viewer with
        // the row position as its start index; a null or empty list opens nothing.
        enquiryDetailAdapter.setOnShowPhotoClickListener(new EnquiryDetailAdapter.OnShowPhotoClickListener() {
            @Override
            public void OnShowPhotoClick(int position) {
                QuoteListByNameBean quoteListByNameBean = quoteListByNameBeans.get(position);
                List<String> enquiry_parts_img_list = quoteListByNameBean.getEnquiry_parts_img_list();
                List<BeanChatImage> beanChatImages = new ArrayList<>();
                if (enquiry_parts_img_list != null && enquiry_parts_img_list.size() > 0) {
                    for (String s : enquiry_parts_img_list) {
                        BeanChatImage beanChatImage = new BeanChatImage();
                        beanChatImage.setNetImageUrl(s);
                        beanChatImages.add(beanChatImage);
                    }
                    Navigate.startSharePhotoActivity(getContext(), beanChatImages, position);
                }
            }
        });

        // Chat tap in the by-part view, indexed like the store tap. The same HIDE_ASKINFO gate
        // applies, and the store's IM info must be present.
        enquiryDetailAdapter.setMyOnStoreIMClickListener(new EnquiryDetailAdapter.MyOnStoreIMClickListener() {
            @Override
            public void onStoreIMClick(View view, int position, int parentpositon) {
                int hideAskInfo = SpUtil.getInt(getContext(), Constant.HIDE_ASKINFO, 0);
                if (hideAskInfo == 1) {
                    //隐藏询价信息
                    ToastUtil.showShort(getContext(), "亲，没有权限条哦！");
                } else {
                    String storeId = quoteListByNameBeans.get(parentpositon).getParts_list().get(position).getStore_id();
                    String storeName = quoteListByNameBeans.get(parentpositon).getParts_list().get(position).getStore_name();
                    ImStoreInfoBean imStoreInfoBean = quoteListByNameBeans.get(parentpositon).getParts_list().get(position).getIm_store_info();
                    if (imStoreInfoBean != null) {
                        toChatFragment(imStoreInfoBean,storeId,storeName);
                    }else {
                        ToastUtil.showShort(getContext(), "聊天参数不完整！");
                    }
                }
            }
        });

        // Price tap in the by-part view. Here position indexes the group in quoteListByNameBeans,
        // parentpositon the quote row and childPosition the price. The result is at most one
        // checked price per part group; other groups keep their selection.
        enquiryDetailAdapter.setMyOnCheckClickListener(new EnquiryDetailAdapter.MyOnCheckClickListener() {
            @Override
            public void onCheckClick(View view, int position, int parentpositon, int childPosition) {
                QuoteListByNameBean quoteListByNameBean = quoteListByNameBeans.get(position);
                //获取商品适应车型列表
                List<PartsListBean> parts_list = quoteListByNameBean.getParts_list();
                // Clears every row of the group except the tapped one. For example, group rows A
                // and B with A price 1 checked: tapping B price 0 clears A and checks B price 0,
                // and tapping it again unchecks it, leaving the group with no selection.
                putongcancleCheck(parentpositon, parts_list);
                for (int i = 0; i < parts_list.size(); i++) {
                    PartsListBean partsListBean = parts_list.get(i);
                    List<SourcePriceBean> source_price = partsListBean.getSource_price();
                    if (i == parentpositon) {
                        for (int j = 0; j < source_price.size(); j++) {
                            if (j == childPosition) {
                                SourcePriceBean sourcePriceBean = source_price.get(j);
                                //取反
                                sourcePriceBean.setChecked(!sourcePriceBean.isChecked());
                            } else {
                                SourcePriceBean sourcePriceBean = source_price.get(j);
                                sourcePriceBean.setChecked(false);
                            }
                        }
                        // Only the tapped row needs changes, since the other rows were already
                        // cleared.
                        break;
                    }
                }
                enquiryDetailAdapter.notifyDataSetChanged();
                //刷新合计价格
                refreshCountMoney();
            }
        });

        // Any value change reported by the adapter triggers a full recount of the by-part total.
        enquiryDetailAdapter.setOnValueChangeListener(new EnquiryDetailAdapter.ValueChangeListener() {
            @Override
            public void onValueChange() {
                refreshCountMoney();
            }
        });
        // Remark tap: position picks the group and parentpositon the quote row. The log line reads
        // imgs.size(), so the row's part_img_list must be non-null here.
        enquiryDetailAdapter.setMyOnRemarkClickListener(new EnquiryDetailAdapter.MyOnRemarkClickListener() {
            @Override
            public void onRemarkClick(View view, int position, int parentpositon) {
                String remark = quoteListByNameBeans.get(position).getParts_list().get(parentpositon).getRemark();
                List<String> imgs = quoteListByNameBeans.get(position).getParts_list().get(parentpositon).getPart_img_list();
                Log.d(TAG,"setMyOnRemarkClickListener remark= "+remark+" imgs.size()= "+imgs.size());
                Navigate.startEnquiryRemarkActivity(getContext(), remark, imgs);
            }
        });
    }

    /**
     * Clears every price of every row in one part group except the row at position; the caller
     * then sets or toggles that row itself.
     */
    private void putongcancleCheck(int position, List<PartsListBean> parts_list) {
        for (int i = 0; i < parts_list.size(); i++) {
            if (i != position) {
                PartsListBean partsListBean = parts_list.get(i);
                List<SourcePriceBean> source_price = partsListBean.getSource_price();
                for (int j=0;j<source_price.size();j++){
                    SourcePriceBean sourcePriceBean = source_price.get(j);
                    sourcePriceBean.setChecked(false);
                }
            }
        }
    }

    /**
     * Keeps the switch item so the response handler can show it only when quotes exist.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_switch, menu);
        menuItem = menu.findItem(R.id.action_switch);
        return true;
    }

    /**
     * Switches between the by-part and picture views by changing visibility only, with no new
     * request, then recomputes the total from the lists of the view now shown. isMethodType must
     * already be set by a response; values other than "1" and "2" leave the screen as it is.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_switch) {
            if (isMethodType.equals("1")) {
                //切换到图片询价
                isMethodType = "2";
                llQuality.setVisibility(View.GONE);
                byPartLl.setVisibility(View.GONE);
                rc_enquiry_picture.setVisibility(View.VISIBLE);
                // The picture total comes only from mBystoreList, so selections made in the
                // by-part view are not counted here.
                refreshPictureCountMoney();
            } else if (isMethodType.equals("2")) {
                //按配件询价
                isMethodType = "1";
                llQuality.setVisibility(View.VISIBLE);
                byPartLl.setVisibility(View.VISIBLE);
                rc_enquiry_picture.setVisibility(View.GONE);
                // The by-part total comes from quoteListByNameBeans and mFreightBeanList.
                refreshCountMoney();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 进入与商家的聊天界面
     */
    private void toChatFragment(ImStoreInfoBean imStoreInfoBean,String storeId,String storeName) {
        String im_username = imStoreInfoBean.getIm_username();
        if (im_username == null) {
            ToastUtil.showShort(getContext(), "客服信息异常！");
        } else {
            String lag2 = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
            String lagAll = "username" + lag2 + "password" + SpUtil.getString(getContext(),
                    CommDatas.HXPWD, "") + "toImUserName" + im_username;
            // The user's own stored IM name is compared with the store's to keep the user from
            // chatting with themselves.
            if (lag2.equals(im_username)) {
                ToastUtil.showShort(getContext(), "您不能和自己聊天");
            } else {
                StoreLittleBean storeBean = new StoreLittleBean();
                storeBean.setStore_id(storeId);
                storeBean.setStore_name(storeName);

                String im_nickname = imStoreInfoBean.getIm_nickname();
                String model_info = enquiryInfoBean.getModel_info();
                String enquiry_sn = enquiryInfoBean.getEnquiry_sn();
                String ctime = enquiryInfoBean.getCtime();
                PictureText pictureText = new PictureText(im_nickname, model_info, enquiry_sn, ctime, "enquiryAdvisory");
                // Sets the current IM user and starts an async fetch of its profile before the
                // chat screen opens.
                HXHelper.getInstance().setCurrentUserName(lag2);
                HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
                Intent intent = new Intent(UQiApplication.getContext(), ChatActivity.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", "" + im_username);
                intent.putExtra("im_type", "enquiryDetials");
                intent.putExtra("extData", pictureText);
                intent.putExtra("StoreLittleBean", storeBean);
                startActivity(intent);
            }
        }
    }

    /**
     * Clears every price of every part in every store of the given list, leaving picture
     * selections empty before one is set.
     */
    private void cancleCheck(int position, List<QuoteListByStoreBean> mBystoreList) {
        for (int i = 0; i < mBystoreList.size(); i++) {
            QuoteListByStoreBean quoteListByStoreBean = mBystoreList.get(i);
            List<PartsListBean> parts_list = quoteListByStoreBean.getParts_list();
            for (int j = 0; j < parts_list.size(); j++) {
                PartsListBean partsListBean = parts_list.get(j);
                List<SourcePriceBean> source_price = partsListBean.getSource_price();
                for (int k = 0; k < source_price.size(); k++) {
                    SourcePriceBean sourcePriceBean = source_price.get(k);
                    sourcePriceBean.setChecked(false);
                }
            }
        }
    }

    /**
     * Sums parts_number × price over every checked price in mBystoreList. The price is the tax
     * price when ifinvoice is "1", the no-tax price when it is "2", and "0" otherwise. Freight is
     * assigned, not added, for each checked price, so the total holds the freight of the store of
     * the last checked price. For example, 2 parts at 35.5 with freight "10" give 81.00, and no
     * selection gives 0.00.
     */
    private void refreshPictureCountMoney() {
        float partPriceInt = 0f;
        float freightInt = 0f;

        for (int i=0;i<mBystoreList.size();i++){
            QuoteListByStoreBean quoteListByStoreBean = mBystoreList.get(i);
            List<PartsListBean> parts_list = quoteListByStoreBean.getParts_list();
            for (int j = 0;j<parts_list.size();j++){
                PartsListBean partsListBean = parts_list.get(j);
                List<SourcePriceBean> source_price = partsListBean.getSource_price();
                for (int k=0;k<source_price.size();k++){
                    SourcePriceBean sourcePriceBean = source_price.get(k);
                    if (sourcePriceBean.isChecked()){
                        String freight = quoteListByStoreBean.getFreight();
                        // freight must parse as a float; Float.valueOf throws on null or
                        // non-numeric text.
                        freightInt = Float.valueOf(freight);
                        //纯配件合计价
                        //获取配件件数
                        int parts_number = partsListBean.getParts_number();
                        // Starting from "0" makes an ifinvoice other than "1" or "2" add nothing
                        // for that price.
                        String tempPrice = "0";
                        String ifinvoice = enquiryInfoBean.getIfinvoice();
                        if ("1".equals(ifinvoice)) {
                            //开票价格
                            tempPrice = sourcePriceBean.getSource_price();
                        } else if ("2".equals(ifinvoice)) {
                            //非开票价格
                            tempPrice = sourcePriceBean.getSource_notaxe_price();
                        }
                        float price = Float.valueOf(tempPrice);
                        float partPrice = parts_number * price;
                        partPriceInt += partPrice;
                    }
                }
            }
        }
        // The sum goes through formatNum, which gives two decimals.
        tvCountPrice.setText(String.format("合计：￥%1$s", formatNum(partPriceInt+freightInt)));
    }

    /**
     * Loading is shown before the connectivity check and hidden again when offline, so no request
     * is made and the dialog does not stay up.
     */
    private void close() {
        startLoading();
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            stopLoading();
            return;
        }
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // Sends the id from the last response, the current filters and the serial from the intent.
        closeDetailCall = RetrofitHelper.getBaseApis().CloseDetail(accessToken, id, source_key, store_id, enquiry_sn);
        closeDetailCall.enqueue(closeCallBack);
    }

    /**
     * 关闭询价单接口回调
     */
    Callback<NewEnquiryDetailBean> closeCallBack = new Callback<NewEnquiryDetailBean>() {
        @Override
        public void onResponse(Call<NewEnquiryDetailBean> call, Response<NewEnquiryDetailBean> response) {
            stopLoading();
            NewEnquiryDetailBean enquiryAdvisoryBean = response.body();
            if (enquiryAdvisoryBean == null) {
                ToastUtil.show(MineEnquiryDetailActivity.this, "请求失败，请重试");
                return;
            }
            if (enquiryAdvisoryBean.getCode() == 1000) {
                //关闭成功
                setResult(1);
                finish();
            } else {
                stopLoading();
                Log.e(TAG, "f" + enquiryAdvisoryBean.getMessage());
                ToastUtil.show(MineEnquiryDetailActivity.this, enquiryAdvisoryBean.getMessage());
            }
        }

        @Override
        public void onFailure(Call<NewEnquiryDetailBean> call, Throwable t) {
            stopLoading();
            Log.e(TAG, "onFailure" + t.toString());
            ToastUtil.show(MineEnquiryDetailActivity.this, "网络请求失败");
        }
    };

    /**
     * Fetches the detail for the given id with the current source_key, store_id and enquiry_sn.
     * When offline it shows a toast and returns without a request. An earlier pending call is not
     * cancelled, so every response that arrives refreshes the screen.
     */
    private void initNetData(String id) {
        startLoading();
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            stopLoading();
            return;
        }
        String access_token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // The token is read from preferences on every call, so a changed token is used on the next
        // request.
        newEnquiryDetailCall = RetrofitHelper.getBaseApis().newEnquiryDetail(access_token, id,
                source_key, store_id, enquiry_sn);
        newEnquiryDetailCall.enqueue(newEnquiryDetailCallback);
    }


    /**
     * Turns a detail response into screen state; the steps run in the order below.
     */
    Callback<NewEnquiryDetailBean> newEnquiryDetailCallback = new Callback<NewEnquiryDetailBean>() {
        @Override
        public void onResponse(Call<NewEnquiryDetailBean> call, Response<NewEnquiryDetailBean> response) {
            stopLoading();
            NewEnquiryDetailBean enquiryDetailBean = response.body();
            // A null body or any code other than 1000 leaves the previous screen and fields
            // untouched.
            if (enquiryDetailBean == null || enquiryDetailBean.getCode() != 1000) {
                ToastUtil.show(MineEnquiryDetailActivity.this, "请求失败，请重试");
                return;
            }
            // A code of 1000 is taken to mean the result is present; getResult is dereferenced
            // without a null check.
            List<NewEnquiryDetailBean.ResultBean.QuoteListByStoreBean> mQuoteListByStoreList = enquiryDetailBean.getResult().getQuote_list_by_store();
            NewEnquiryDetailBean.ResultBean result = enquiryDetailBean.getResult();
            // The parts, store list and header fields are replaced before the method check, so
            // they update even when the method is empty and the method returns early.
            enquiry_parts_list = result.getEnquiry_parts_list();
            enquiry_store_list = result.getEnquiry_store_list();
            enquiryInfoBean = result.getEnquiryInfo();
            String enquiry_method = enquiryInfoBean.getEnquiry_method();

            //1.判断判断显示那个界面（按配件询价界面 或者 图片询价界面）
            if (TextUtils.isEmpty(isMethodType) || (methodTypeStale && !TextUtils.isEmpty(enquiry_method))) {
                isMethodType = enquiry_method;
                methodTypeStale = false;
            }
            // With an empty method the code stops here, so the header, lists, close button and
            // supplier label keep their previous content; methodTypeStale also stays set for a
            // later response.
            if (TextUtils.isEmpty(enquiry_method)) {
                return;
            }
            enquiry_img_str = enquiryInfoBean.getEnquiry_img_str();
            // initViewData also sets the field id that close, submit and the filter re-fetches
            // use.
            initViewData(enquiryInfoBean);

            // By-part view: when some store has quoted, it shows the quote groups, freight and
            // store lists; otherwise it shows the requested parts alone and hides submit.
            if (isMethodType.equals("1")) {//按配件询价
                byPartLl.setVisibility(View.VISIBLE);
                rl_enquiry_img_str.setVisibility(View.GONE);
                rc_enquiry_picture.setVisibility(View.GONE);
                if (enquiryInfoBean.getQuote_store_cnt() > 0) {
                    //筛选商家显示
                    if (menuItem != null) {
                        menuItem.setVisible(true);
                    }
                    // Quotes grouped by part, freight per quoting store, and by-store quotes are
                    // all passed so both views have data.
                    List<QuoteListByNameBean> quoteList = enquiryDetailBean.getResult().getQuote_list_by_part_id();
                    List<StoreBean> freeightQuoteList = enquiryDetailBean.getResult().getQuote_store_list();
                    //有配件
                    initHasEnquiryUIData(quoteList, freeightQuoteList,mQuoteListByStoreList);
                } else {
                    //筛选商家不显示
                    if (menuItem != null) {
                        menuItem.setVisible(false);
                    }

                    //无配件
                    List<NewEnquiryDetailBean.ResultBean.EnquiryPartsListBean> enquiry_parts_list = enquiryDetailBean.getResult().getEnquiry_parts_list();
                    // This is the local list from the same response, already held in the field.
                    initNoEnquiryAdapterData(enquiry_parts_list);
                    tvSubmit.setVisibility(View.GONE);
                }
            } else if (isMethodType.equals("2")) {//按图片询价
                //1.ui变化
                byPartLl.setVisibility(View.GONE);
                rl_enquiry_img_str.setVisibility(View.VISIBLE);
                if (menuItem != null) {
                    menuItem.setVisible(false);
                }
                llQuality.setVisibility(View.GONE);
                //2.数据接口变化
                if (enquiryInfoBean.getQuote_store_cnt() > 0) {
                    //有商家的情况
                    rc_enquiry_picture.setVisibility(View.VISIBLE);
                    // Cleared and refilled in place so pictureDetailAdapter keeps its list
                    // reference.
                    mBystoreList.clear();
                    mBystoreList.addAll(mQuoteListByStoreList);
                    pictureDetailAdapter.notifyDataSetChanged();
                } else {
                    //无商家的情况
                    tvSubmit.setVisibility(View.GONE);
                    ll_out_quality.setVisibility(View.GONE);

                }
            }

            // This tests the server's method, not the view shown. For a by-part enquiry the switch
            // is shown whenever quotes exist, even while the picture view is on screen, so the
            // user can switch back. The image row is hidden for such enquiries.
            if (enquiry_method.equals("1")) {
                if (enquiryInfoBean.getQuote_store_cnt() > 0) {//筛选商家显示
                    if (menuItem != null) {
                        menuItem.setVisible(true);
                    }
                } else {//筛选商家不显示
                    if (menuItem != null) {
                        menuItem.setVisible(false);
                    }
                }
                rl_enquiry_img_str.setVisibility(View.GONE);
            }

            //获取询价单商家列表（json字符串）
            List<EnquiryStoreListBean> enquiry_store_list = enquiryDetailBean.getResult().getEnquiry_store_list();
            initEnquiryStoreListData(enquiry_store_list);

            // The close button shows for state "1", and for state "2" unless is_order is 1; every
            // other state hides it.
            if (enquiryInfoBean.getState().equals("1")) {
                close_button.setVisibility(View.VISIBLE);
            } else if (enquiryInfoBean.getState().equals("2")) {
                if (enquiryInfoBean.getIs_order() == 1) {
                    close_button.setVisibility(View.GONE);
                } else {
                    close_button.setVisibility(View.VISIBLE);
                }
            } else {
                close_button.setVisibility(View.GONE);
            }

            //供应商
            mQuoteStoreList = enquiryDetailBean.getResult().getQuote_store_list();
            mEnquiryStoreList = enquiryDetailBean.getResult().getEnquiry_store_list();
            if (enquiryInfoBean.getState().equals("1")) {
                if (mEnquiryStoreList != null) {
                    supplierTV.setText("供应商(" + mEnquiryStoreList.size() + ")");
                } else {
                    supplierTV.setText("供应商");
                }
            } else {
                if (mQuoteStoreList != null) {
                    supplierTV.setText("供应商(" + mQuoteStoreList.size() + ")");
                } else {
                    supplierTV.setText("供应商");
                }
            }

            // Kept for the quality popup; a null or empty list makes the quality tap show a toast
            // instead.
            mQualityList = enquiryDetailBean.getResult().getQuote_source_list();


        }

        // A call cancelled by onStop also ends here.
        @Override
        public void onFailure(Call<NewEnquiryDetailBean> call, Throwable t) {
            stopLoading();
            Log.e(TAG, "onFailure" + t.toString());
            ToastUtil.show(MineEnquiryDetailActivity.this, "网络请求失败");
        }
    };

    /**
     * Registers the reload receiver for as long as the screen is started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: ");
        IntentFilter intentFilter = new IntentFilter(ENQUIRY_DETIAL_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,intentFilter);
    }

    /**
     * Cancels the pending detail request so a stopped screen gets no late update, and unregisters
     * the receiver to match onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: " );
        if (newEnquiryDetailCall != null) {
            newEnquiryDetailCall.cancel();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    /**
     * setIntent makes the new extras the ones that getIntent returns, so later broadcasts reload
     * this enquiry. The stale flag lets the next response set the view method again. The filters
     * source_key and store_id carry over.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Intent intent1 = getIntent();
        String id = intent1.getStringExtra(MineEnquiryDetailActivity.KEY_ENQUIRY_ID);
        enquiry_sn = intent1.getStringExtra(MineEnquiryDetailActivity.KEY_ENQUIRY_Sn);
        methodTypeStale = true;
        initNetData(id);
    }

    /**
     * Wraps each sent-to store in an adapter bean and serializes the list with Gson; a null list
     * becomes an empty JSON array.
     */
    private void initEnquiryStoreListData(List<EnquiryStoreListBean> enquiry_store_list) {
        List<EnquiryStoreSendedAdapterBean> list = new ArrayList<>();
        if (enquiry_store_list != null) {
            for (EnquiryStoreListBean enquiryStoreListBean : enquiry_store_list) {
                EnquiryStoreSendedAdapterBean enquiryStoreSendedAdapterBean = new EnquiryStoreSendedAdapterBean(enquiryStoreListBean);
                list.add(enquiryStoreSendedAdapterBean);
            }
        }
        Gson gson = new Gson();
        storeSendedJson = gson.toJson(list);
    }

    /**
     * Shows the quote groups and hides the no-quote list, then refills the three adapter lists in
     * place and notifies each adapter.
     */
    private void initHasEnquiryUIData(List<QuoteListByNameBean> enquiryAdvisoryBeanQuoteList, List<StoreBean> freeightList,List<QuoteListByStoreBean> storeList) {
        byPartLl.setVisibility(View.VISIBLE);
        rcEnquiryParts.setVisibility(View.GONE);
        quoteListByNameBeans.clear();
        quoteListByNameBeans.addAll(enquiryAdvisoryBeanQuoteList);

        enquiryDetailAdapter.notifyDataSetChanged();

        mFreightBeanList.clear();
        mFreightBeanList.addAll(freeightList);
        freightAdapter.notifyDataSetChanged();

        mBystoreList.clear();
        mBystoreList.addAll(storeList);
        pictureDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the requested parts when no store has quoted and hides the quote block.
     */
    private void initNoEnquiryAdapterData(List<NewEnquiryDetailBean.ResultBean.EnquiryPartsListBean> enquiry_parts_list) {

        byPartLl.setVisibility(View.GONE);
        rcEnquiryParts.setVisibility(View.VISIBLE);
        enquiryPartsListBeens.clear();
        enquiryPartsListBeens.addAll(enquiry_parts_list);
        noQuoteAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the header from the enquiry info; a null bean changes nothing, including the field id.
     * It also passes the invoice flag to both adapters and redraws them.
     */
    private void initViewData(EnquiryInfoBean enquiryInfoBean) {
        if (enquiryInfoBean == null) {
            return;
        }
        id = enquiryInfoBean.getId();
        if (enquiryInfoBean.getQuote_part_cnt() > 0) {
            int quote_store_cnt = enquiryInfoBean.getQuote_store_cnt();
            int quote_part_cnt = enquiryInfoBean.getQuote_part_cnt();
            // For example, 3 quoting stores and 5 quoted parts give a title carrying 3 and 5; when
            // no part is quoted, a waiting message is shown instead.
            tvQuoteTitle.setText("" + String.format("已有%1$d家汽配商为您的%2$d件配件报价", quote_store_cnt, quote_part_cnt));
        } else {
            tvQuoteTitle.setText("暂未有汽配商为您的询价单报价，请耐心等待");
        }
        String enquiry_sn = enquiryInfoBean.getEnquiry_sn();
        tvEnquiryId.setText(enquiry_sn);
        String modepath = enquiryInfoBean.getModepath();
        // The access token is appended as a query parameter, but the image loads only when the
        // server's path itself is non-empty.
        modepath += "&access_token=" + getString(getContext(), Constant.access_token, "");
        if (!TextUtils.isEmpty(enquiryInfoBean.getModepath())) {
            //4.加载图片
            Glide.with(this)
                    .load(modepath)
                    .centerCrop()
                    .placeholder(R.drawable.default_ask)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgMainview);
        }
        //关闭状态
        if (enquiryInfoBean.getState().equals("5")) {
            Bitmap bitmap2 = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.closeinquiry);
            stateIv.setImageBitmap(bitmap2);
        } else if (enquiryInfoBean.getState().equals("2")) {
            Glide.with(this)
                    .load("http://images.example/enqury/complete.png")
                    .centerCrop()
                    .placeholder(R.drawable.default_ask)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(stateIv);
        } else {
            String status_path = enquiryInfoBean.getStatus_path();
            if (!TextUtils.isEmpty(status_path)) {
                //4.加载图片
                Glide.with(this)
                        .load(status_path)
                        .centerCrop()
                        .placeholder(R.drawable.default_ask)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(stateIv);
            }
        }
        // The invoice label reads as invoiced for "1" and for any unknown value; only "2" shows
        // the no-invoice text.
        String ifinvoice = enquiryInfoBean.getIfinvoice();
        String invoice = "开票";
        if ("1".equals(ifinvoice)) {
            invoice = "开票";
        } else if ("2".equals(ifinvoice)) {
            invoice = "不开票";
        }
        isInvoiceTv.setText(invoice);
        // The adapters get the same flag used in the totals, so they can show the matching price.
        enquiryDetailAdapter.setIfinvoice(ifinvoice);
        enquiryDetailAdapter.notifyDataSetChanged();
        pictureDetailAdapter.setIfinvoice(ifinvoice);
        pictureDetailAdapter.notifyDataSetChanged();
        //车牌
        tv_license_plate.setText(enquiryInfoBean.getLicense_plate());
        tvBrandName.setText(enquiryInfoBean.getBrand_name());
        tvModelInfo.setText(enquiryInfoBean.getModel_info());
        tvCtime.setText(enquiryInfoBean.getCtime());
        tvPartsInfo.setText(enquiryInfoBean.getAppcon());
        // Uses the server's sent-store count, not the size of enquiry_store_list.
        tvListTitle.setText(String.format("询价商发送列表(%1$d)", enquiryInfoBean.getEnquiry_store_cnt()));

    }

    /**
     * One handler for two views: the close icon hides the hint box, and the list title opens the
     * sent-stores screen with the stored JSON, which is null before the first response.
     */
    @OnClick({R.id.iv_invisible, R.id.tv_list_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_invisible:
                llEnquiryHint.setVisibility(View.GONE);
                break;
            case R.id.tv_list_title:
                Navigate.startEnquiryStoreSendedActivity(this, storeSendedJson);
                break;
        }
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        submit();
    }

    /**
     * Asks for confirmation first; only the positive button calls close, and the negative button
     * does nothing but dismiss.
     */
    @OnClick(R.id.close_button)
    public void close_button() {
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("确定关闭此询价单？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        close();
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Re-enquiry: for states "1" and "2" the user must confirm, while other states go straight on.
     * Both paths build the car model and the store list, clear the EPC parts table, then open the
     * purchasing screen by the server's enquiry_method. The table is cleared even when the method
     * is neither "1" nor "2", in which case nothing more happens.
     */
    @OnClick(R.id.reorderTv)
    public void reorderTv() {

        if (enquiryInfoBean.getState().equals("1") || enquiryInfoBean.getState().equals("2")) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
            normalDialog.setTitle("提示");
            normalDialog.setMessage("重新询价此询价单将被置为关闭状态，卖家将不能进行报价，您确定继续此操作吗？");
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The car fields go into CarModelInfo, with model_info used as the
                            // series name.
                            String vinString = enquiryInfoBean.getVin_code();
                            String tid = enquiryInfoBean.getTid();
                            String brandName = enquiryInfoBean.getBrand_name();
                            String licensePlate = enquiryInfoBean.getLicense_plate();
                            String modelInfo = enquiryInfoBean.getModel_info();
                            CarModelInfo carModelInfo = new CarModelInfo();
                            carModelInfo.setBrandName(brandName);
                            carModelInfo.setSeriesName(modelInfo);
                            carModelInfo.setTid(tid);
                            carModelInfo.setVin(vinString);
                            carModelInfo.setPlate(licensePlate);
                            ArrayList<ShopEntity2> shopList = new ArrayList<>();
                            // Each sent-to store becomes a ShopEntity2 with id and name; a null
                            // list gives an empty store list.
                            if (enquiry_store_list != null) {
                                for (int i = 0; i < enquiry_store_list.size(); i++) {
                                    EnquiryStoreListBean enquiryStoreListBean = enquiry_store_list.get(i);
                                    ShopEntity2 shopEntity2 = new ShopEntity2();
                                    shopEntity2.setStore_id(enquiryStoreListBean.getStore_id());
                                    shopEntity2.setStore_name(enquiryStoreListBean.getStore_name());
                                    shopList.add(shopEntity2);
                                }
                            }
                            EPCPartDbManager epcPartDbManager = EPCPartDbManager.getInstance(getContext());
                            //先清空数据库中的数据
                            epcPartDbManager.deleteAllList();
                            String enquiry_method = enquiryInfoBean.getEnquiry_method();

                            // Chosen by the enquiry's own method, so the current view choice does
                            // not matter.
                            if ("1".equals(enquiry_method)) {
                                //按配件询价
                                todo普通询价(carModelInfo, shopList, epcPartDbManager);
                            } else if ("2".equals(enquiry_method)) {
                               //此询价为图片询价
                                ImageEnquiryPrice(carModelInfo,shopList);

                            }
                        }
                    });
            normalDialog.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            // 显示
            normalDialog.show();
        } else {
            // Same preparation as the confirmed branch, run without a dialog.
            String vinString = enquiryInfoBean.getVin_code();
            String tid = enquiryInfoBean.getTid();
            String brandName = enquiryInfoBean.getBrand_name();
            String licensePlate = enquiryInfoBean.getLicense_plate();
            String modelInfo = enquiryInfoBean.getModel_info();
            CarModelInfo carModelInfo = new CarModelInfo();
            carModelInfo.setBrandName(brandName);
            carModelInfo.setSeriesName(modelInfo);
            carModelInfo.setTid(tid);
            carModelInfo.setVin(vinString);
            carModelInfo.setPlate(licensePlate);
            ArrayList<ShopEntity2> shopList = new ArrayList<>();
            if (enquiry_store_list != null) {
                for (int i = 0; i < enquiry_store_list.size(); i++) {
                    EnquiryStoreListBean enquiryStoreListBean = enquiry_store_list.get(i);
                    ShopEntity2 shopEntity2 = new ShopEntity2();
                    shopEntity2.setStore_id(enquiryStoreListBean.getStore_id());
                    shopEntity2.setStore_name(enquiryStoreListBean.getStore_name());
                    shopList.add(shopEntity2);
                }
            }
            EPCPartDbManager epcPartDbManager = EPCPartDbManager.getInstance(getContext());
            //先清空数据库中的数据
            epcPartDbManager.deleteAllList();
            String enquiry_method = enquiryInfoBean.getEnquiry_method();

            if ("1".equals(enquiry_method)) {
                //按配件询价
                todo普通询价(carModelInfo, shopList, epcPartDbManager);
            } else if ("2".equals(enquiry_method)) {
                //此询价为图片询价
                ImageEnquiryPrice(carModelInfo,shopList);
            }
        }
    }
    /**
     * 重新询价图片询价
     * @param carModelInfo
     * @param shopList
     */
    private void ImageEnquiryPrice(CarModelInfo carModelInfo,ArrayList<ShopEntity2> shopList) {
        List<ImageResposeBean> imageResposeBeanList = new ArrayList<>();
        enquiry_img_str = enquiryInfoBean.getEnquiry_img_str();
        String enquiry_img = enquiryInfoBean.getEnquiry_img();
        if (!TextUtils.isEmpty(enquiry_img_str)) {
            if (enquiry_img_str.contains(",")) {
                String[] split = enquiry_img_str.split(",");
                String[] split1 = enquiry_img.split(",");
                for (int i = 0; i < split.length; i++) {
                    String ss = split[i];
                    String pic_id = split1[i];
                    ImageResposeBean imageResposeBean = new ImageResposeBean();
                    imageResposeBean.setId(pic_id);
                    imageResposeBean.setPic_url(ss);
                    imageResposeBeanList.add(imageResposeBean);
                }
            } else {
                ImageResposeBean imageResposeBean = new ImageResposeBean();
                imageResposeBean.setId(enquiry_img);
                imageResposeBean.setPic_url(enquiry_img_str);
                imageResposeBeanList.add(imageResposeBean);
            }
        }
        String remark = enquiryInfoBean.getRemark();
        ImageEnquiryDataBean imageEnquiryDataBean = new ImageEnquiryDataBean();
        imageEnquiryDataBean.setImageResposeBeanList(imageResposeBeanList);
        imageEnquiryDataBean.setRemark(remark);
        String come_from = enquiryInfoBean.getCome_from();
        // RE_ORDER is an enum constant and therefore a single shared instance, so setType changes
        // it for every later user of RE_ORDER.
        PartsPurchasingActivity.EnquiryType enquiryType = PartsPurchasingActivity.EnquiryType.RE_ORDER;
        enquiryType.setType(come_from);

        EnquiryBean enquiryBean = new EnquiryBean();
        enquiryBean.setIfinvoice(enquiryInfoBean.getIfinvoice());
        CloseEasyDamageBean closeEasyDamageBean = null;
        // Close details are passed only while the enquiry is in state "1" or "2"; otherwise null
        // goes to the next screen.
        if (enquiryInfoBean.getState().equals("1") || enquiryInfoBean.getState().equals("2")) {
            //初始化关闭询价的相关信息
            closeEasyDamageBean = new CloseEasyDamageBean();
            // id comes from the last response and enquiry_sn from the intent.
            closeEasyDamageBean.setId(id);
            closeEasyDamageBean.setEnquiry_sn(enquiry_sn);
            closeEasyDamageBean.setSource_key(source_key);
            closeEasyDamageBean.setStore_id(store_id);
        }
        Navigate.startPartsPurchasingActivity(getContext(), enquiryType, carModelInfo,
                shopList, imageEnquiryDataBean, enquiryBean, closeEasyDamageBean);
    }

    /**
     * 重新询价普通询价
     * @param carModelInfo
     * @param shopList
     * @param epcPartDbManager
     */
    private void todo普通询价(CarModelInfo carModelInfo, ArrayList<ShopEntity2> shopList, EPCPartDbManager epcPartDbManager) {
        ArrayList<EpcSubPartBean> firsList = new ArrayList<>();
        if (enquiry_parts_list != null) {
            for (int i = 0; i < enquiry_parts_list.size(); i++) {
                NewEnquiryDetailBean.ResultBean.EnquiryPartsListBean enquiryPartsListBean = enquiry_parts_list.get(i);
                EpcSubPartBean epcSubPartBean = new EpcSubPartBean();
                epcSubPartBean.setPart_id(enquiryPartsListBean.getPart_id());
                epcSubPartBean.setPart_name(enquiryPartsListBean.getPart_name());
                epcSubPartBean.setPart_order(enquiryPartsListBean.getPart_order());
                epcSubPartBean.setQuality_source(enquiryPartsListBean.getQuality_source());
                epcSubPartBean.setPart_num(enquiryPartsListBean.getPart_num());
                String access_token = getString(getContext(), Constant.access_token, "");
                // The stored image path gets the access token appended, while pic_path below keeps
                // the server's raw path.
                String parts_imagepath = enquiryPartsListBean.getParts_imagepath() + "&access_token=" + access_token;
                epcSubPartBean.setParts_imagepath(parts_imagepath);
                epcSubPartBean.setParts_original(enquiryPartsListBean.getParts_original());
                epcSubPartBean.setRemark(enquiryPartsListBean.getRemark());
                epcSubPartBean.setPart_img(enquiryPartsListBean.getPart_img());//图片id
                //添加询价图片Url
                StringBuilder sb = new StringBuilder();
                List<String> part_img_list = enquiryPartsListBean.getPart_img_list();
                // Joins the part's image URLs with commas and no trailing comma, so ["a","b","c"]
                // gives "a,b,c"; part_img_list must be non-null.
                for (int j = 0; j < part_img_list.size(); j++) {
                    sb.append(part_img_list.get(j));
                    if (j != (part_img_list.size() - 1)) {
                        sb.append(",");
                    }
                }
                epcSubPartBean.setPart_img_url(sb.toString());
                epcSubPartBean.setPic_sequence(enquiryPartsListBean.getPic_sequence());
                epcSubPartBean.setStandard_name(enquiryPartsListBean.getStandard_name());
                epcSubPartBean.setPic_path(enquiryPartsListBean.getParts_imagepath());
                firsList.add(epcSubPartBean);
            }
        }
        // All rows are inserted after the earlier deleteAllList, so the table holds exactly these
        // parts.
        epcPartDbManager.insertAll(firsList);

        String come_from = enquiryInfoBean.getCome_from();
        PartsPurchasingActivity.EnquiryType enquiryType = PartsPurchasingActivity.EnquiryType.RE_ORDER;
        enquiryType.setType(come_from);

        EnquiryBean enquiryBean = new EnquiryBean();
        enquiryBean.setIfinvoice(enquiryInfoBean.getIfinvoice());
        CloseEasyDamageBean closeEasyDamageBean = null;
        if (enquiryInfoBean.getState().equals("1") || enquiryInfoBean.getState().equals("2")) {
            //初始化关闭询价的相关信息
            closeEasyDamageBean = new CloseEasyDamageBean();
            closeEasyDamageBean.setId(id);
            closeEasyDamageBean.setEnquiry_sn(enquiry_sn);
            closeEasyDamageBean.setSource_key(source_key);
            closeEasyDamageBean.setStore_id(store_id);
        }
        Navigate.startPartsPurchasingActivity(getContext(), enquiryType, carModelInfo,
                shopList, null, enquiryBean, closeEasyDamageBean);
    }


    /**
     * Collects every checked price of the view shown into a PartsInfoBean with part serial,
     * quality source, source id and quantity. The by-part view takes the quantity from the group
     * and the picture view from the part row. Gson serializes the list for the order screen, which
     * receives the field id.
     */
    private void submit() {

        List<PartsInfoBean> partInfoList = new ArrayList<>();
        //普通询价
        if (isMethodType.equals("1")) {
            for (QuoteListByNameBean quoteListByNameBean : quoteListByNameBeans) {
                //获取商品适应车型列表
                List<PartsListBean> partsListBeanList = quoteListByNameBean.getParts_list();
                for (PartsListBean partsListBean : partsListBeanList) {
                    List<SourcePriceBean> source_price = partsListBean.getSource_price();
                    for (SourcePriceBean sourcePriceBean : source_price) {
                        //获取商品适应车型
                        if (sourcePriceBean.isChecked()) {
                            PartsInfoBean partsInfoBean = new PartsInfoBean();
                            int parts_number = quoteListByNameBean.getParts_number();
                            // A quantity of zero or less is sent as 1, so a group with
                            // parts_number 0 submits "1".
                            if (parts_number <= 0) {
                                parts_number = 1;
                            }
                            partsInfoBean.setPart_num(String.valueOf(parts_number));
                            partsInfoBean.setPart_sn(partsListBean.getPart_sn());
                            partsInfoBean.setQuality_source(sourcePriceBean.getSource_key());
                            partsInfoBean.setSource_id(sourcePriceBean.getSource_id());
                            partInfoList.add(partsInfoBean);
                        }
                    }
                }
            }

            if (partInfoList.size() == 0) {
                ToastUtil.show(this, "请选择要购买的配件！");
                return;
            }
        } else if (isMethodType.equals("2")) {
            Iterator<QuoteListByStoreBean> iterator = mBystoreList.iterator();
            while (iterator.hasNext()){
                QuoteListByStoreBean next = iterator.next();
                List<PartsListBean> parts_list = next.getParts_list();
                for (PartsListBean partsListBean : parts_list) {
                    List<SourcePriceBean> source_price = partsListBean.getSource_price();
                    for (SourcePriceBean sourcePriceBean : source_price) {
                        //获取商品适应车型
                        if (sourcePriceBean.isChecked()) {
                            PartsInfoBean partsInfoBean = new PartsInfoBean();
                            int parts_number = partsListBean.getParts_number();
                            if (parts_number <= 0) {
                                parts_number = 1;
                            }
                            partsInfoBean.setPart_num(String.valueOf(parts_number));
                            partsInfoBean.setPart_sn(partsListBean.getPart_sn());
                            partsInfoBean.setQuality_source(sourcePriceBean.getSource_key());
                            partsInfoBean.setSource_id(sourcePriceBean.getSource_id());
                            partInfoList.add(partsInfoBean);
                        }
                    }
                }
            }
        }
        // Also catches the picture view with nothing checked, and a value of isMethodType other
        // than "1" or "2", which collects nothing.
        if (partInfoList.size() == 0) {
            ToastUtil.show(this, "请选择要购买的配件！");
            return;
        }
        Gson gson = new Gson();
        String partsJson = gson.toJson(partInfoList); //把集合转换成json字符串

        // The last argument names the flow for the order screen.
        Navigate.startCreateOderPreActivity(getContext(), id, partsJson, "parts_purchasing");
    }


    /**
     * Sums price × group parts_number over every checked price in the by-part lists, choosing the
     * price by ifinvoice as the picture total does. storeId is overwritten by each checked row's
     * store, so after the loops it names the store of the last checked row. Freight is then added
     * from every mFreightBeanList entry whose store id equals it. For example, a 40.0 price × 2 at
     * store S with S freight "15" gives 95.00. With nothing checked, storeId stays "" and only
     * entries with an empty store id add freight.
     */
    private void refreshCountMoney() {
        float priceInt = 0f;
        float freightInt = 0;
        String storeId = "";
        for (int i = 0; i < quoteListByNameBeans.size(); i++) {
            QuoteListByNameBean quoteListByNameBean = quoteListByNameBeans.get(i);

            //获取商品适应车型列表
            List<PartsListBean> parts_list = quoteListByNameBean.getParts_list();
            for (int j = 0; j < parts_list.size(); j++) {
                PartsListBean partsListBean = parts_list.get(j);
                //获取商品适应车型
                List<SourcePriceBean> source_price = partsListBean.getSource_price();
                for (int k = 0; k < source_price.size(); k++) {
                    SourcePriceBean sourcePriceBean = source_price.get(k);
                    if (sourcePriceBean.isChecked()) {
                        String tempPrice = "0";
                        storeId = partsListBean.getStore_id();
                        String ifinvoice = enquiryInfoBean.getIfinvoice();

                        if ("1".equals(ifinvoice)) {
                            //开票价格
                            tempPrice = sourcePriceBean.getSource_price();
                        } else if ("2".equals(ifinvoice)) {
                            //非开票价格
                            tempPrice = sourcePriceBean.getSource_notaxe_price();
                        }
                        float price = Float.valueOf(tempPrice);
                        priceInt = priceInt + price * quoteListByNameBean.getParts_number();
                    }
                }
            }

        }
        for (int i = 0; i < mFreightBeanList.size(); i++) {
            StoreBean storeBean = mFreightBeanList.get(i);
            if (storeId.equals(storeBean.getStore_id())) {
                String freight = storeBean.getFreight();
                // Matching entries must hold freight text that Float.valueOf can parse.
                freightInt += Float.valueOf(freight);
            }
        }

        priceInt += freightInt;
        tvCountPrice.setText(String.format("合计：￥%1$s", formatNum(priceInt)));
    }

    /**
     * Formats with DecimalFormat "0.00", so 81f gives "81.00" and 0.5f gives "0.50"; digit symbols
     * follow the default locale.
     */
    private String formatNum(float num) {
        DecimalFormat fnum = new DecimalFormat("0.00");
        String tmpPrice = fnum.format(num);
        return tmpPrice;
    }

    /**
     * The quality tap opens its popup only when sources exist. The supplier tap opens the merchant
     * selection screen while state is "1", and the quoting-store popup otherwise. Either way an
     * empty list shows a toast.
     */
    @OnClick({R.id.ll_quality, R.id.ll_supplier})
    public void onViewClickd(View view) {
        switch (view.getId()) {
            case R.id.ll_quality:
                if (mQualityList != null && mQualityList.size() > 0) {
                    initQualityPopuptWindow(llQuality, mQualityList);
                } else {
                    ToastUtil.showShort(getContext(), "暂无品质来源！");
                }
                break;
            case R.id.ll_supplier:
                if (enquiryInfoBean.getState().equals("1")) {
                    if (mEnquiryStoreList != null && mEnquiryStoreList.size() > 0) {
                        Intent intent = new Intent(this, EnquiryDetailSelectMerchantActivity.class);
                        List<EnquiryStoreListBean> store = mEnquiryStoreList;
                        // The store list is sent as a Serializable extra together with the enquiry
                        // info bean.
                        intent.putExtra("store", (Serializable) store);
                        intent.putExtra("InfoBean", enquiryInfoBean);
                        startActivity(intent);
                    } else {
                        ToastUtil.showShort(getContext(), "暂无供应商选择！");
                    }
                } else {
                    if (mQuoteStoreList != null && mQuoteStoreList.size() > 0) {
                        // The store popup is anchored below llQuality, like the quality popup.
                        initStoreListPopuptWindow(llQuality, mQuoteStoreList);
                    } else {
                        ToastUtil.showShort(getContext(), "暂无供应商选择！");
                    }
                }
                break;
        }
    }


    /**
     * The popup is built on first use and later only reshown, so its adapter and click listener
     * stay bound to the list passed the first time. A tap makes that store the only one checked,
     * or unchecks it, and sets store_id to its id or to "". The label colour then follows whether
     * any store is checked, the popup closes and the detail is fetched again. For example, tapping
     * A sets store_id to A, and tapping A again sets it to "".
     */
    private void initStoreListPopuptWindow(View v, List<StoreBean> mQuoteStoreList) {
        if (popupWindow2 == null) {
            popView2 = getContext().getLayoutInflater().inflate(R.layout.xbh_storelist_popwindow, null, false);
            popupWindow2 = new PopupWindow(popView2, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            WindowManager.LayoutParams params3 = getContext().getWindow().getAttributes();
            popupWindow2.showAsDropDown(v, 0, 5);
            getContext().getWindow().setAttributes(params3);
            // Any touch on the popup content closes it, and returning false lets the list still
            // get the item click.
            popView2.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    closePopupWindow();
                    return false;
                }
            });
            popView2.setFocusable(true);
            StoreListView = (ListView) popView2.findViewById(R.id.store_listView);
            storeListAdapter = new StoreListAdapter(getContext(), mQuoteStoreList);
            StoreListView.setAdapter(storeListAdapter);

            StoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    //全不选中
                    for (int k = 0; k < mQuoteStoreList.size(); k++) {
                        if (i != k) {
                            StoreBean brandStoreListBean = mQuoteStoreList.get(k);
                            brandStoreListBean.setCheck(false);
                        }
                    }
                    StoreBean xbhBrandStoreListBean = mQuoteStoreList.get(i);
                    boolean isCheck = xbhBrandStoreListBean.isCheck();
                    if (isCheck) {
                        store_id = "";
                    } else {
                        store_id = xbhBrandStoreListBean.getStore_id();
                    }
                    xbhBrandStoreListBean.setCheck(!isCheck);
                    storeListAdapter.notifyDataSetChanged();
                    if (storeChangeRed(mQuoteStoreList)) {
                        supplierTV.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        supplierTV.setTextColor(getResources().getColor(R.color.black));
                    }
                    closePopupWindow();
                    // Re-fetches with the field id from the last response; the view choice is kept
                    // because methodTypeStale is false.
                    initNetData(id);
                }
            });
        } else {
            popupWindow2.showAsDropDown(v, 0, 5);
        }
    }

    /**
     * True as soon as any store is checked, false for none or an empty list.
     */
    private boolean storeChangeRed(List<StoreBean> mQuoteStoreList) {
        boolean change = false;
        for (StoreBean bean : mQuoteStoreList) {
            if (bean.isCheck()) {
                change = true;
                break;
            } else {
                change = false;
                continue;
            }
        }
        return change;
    }

    /**
     * Same build-once pattern as the store popup, but it sets source_key. Tapping a source selects
     * it alone; tapping it again clears it to "". The label colour follows, and the detail is
     * fetched again with the current filters.
     */
    protected void initQualityPopuptWindow(View v, List<QualityBean> mQualityList) {
        if (popupWindow1 == null) {
            popView1 = getContext().getLayoutInflater().inflate(R.layout.xbh_quality_popwindow, null, false);
            popupWindow1 = new PopupWindow(popView1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            WindowManager.LayoutParams params2 = getContext().getWindow().getAttributes();
            popupWindow1.showAsDropDown(v, 0, 5);
            getContext().getWindow().setAttributes(params2);

            popView1.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    closePopupWindow();
                    return false;
                }
            });
            popView1.setFocusable(true);
            qualityListView = (ListView) popView1.findViewById(R.id.quality_listView);
            qualityListAdapter = new QualityListAdapter(getContext(), mQualityList);
            qualityListView.setAdapter(qualityListAdapter);

            qualityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    //全不选中
                    for (int k = 0; k < mQualityList.size(); k++) {
                        if (i != k) {
                            QualityBean brandStoreListBean = mQualityList.get(k);
                            brandStoreListBean.setCheck(false);
                        }
                    }
                    QualityBean xbhBrandStoreListBean = mQualityList.get(i);
                    boolean isCheck = xbhBrandStoreListBean.isCheck();
                    if (isCheck) {
                        source_key = "";
                    } else {
                        source_key = xbhBrandStoreListBean.getSource_key();
                    }
                    xbhBrandStoreListBean.setCheck(!isCheck);
                    qualityListAdapter.notifyDataSetChanged();
                    if (qualityChangeRed(mQualityList)) {
                        qualityTV.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        qualityTV.setTextColor(getResources().getColor(R.color.black));
                    }
                    closePopupWindow();

                    initNetData(id);

                }
            });
        } else {
            popupWindow1.showAsDropDown(v, 0, 5);
        }

    }

    /**
     * True when any quality source is checked, false for none or an empty list.
     */
    private boolean qualityChangeRed(List<QualityBean> mQualityList) {
        boolean ischecked = false;
        for (QualityBean qualityBean : mQualityList) {
            if (qualityBean.isCheck()) {
                ischecked = true;
                break;
            } else {
                ischecked = false;
            }
        }
        return ischecked;
    }

    /**
     * Dismisses whichever of the two popups is showing; a popup never created is skipped.
     */
    private void closePopupWindow() {
        if (popupWindow1 != null && popupWindow1.isShowing()) {
            popupWindow1.dismiss();
            WindowManager.LayoutParams params2 = getContext().getWindow().getAttributes();
            getContext().getWindow().setAttributes(params2);
        }

        if (popupWindow2 != null && popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            WindowManager.LayoutParams params2 = getContext().getWindow().getAttributes();
            getContext().getWindow().setAttributes(params2);
        }

    }

    /**
     * Splits the stored image URLs on commas and opens the viewer at the first one; empty or null
     * text shows a toast.
     */
    @OnClick(R.id.rl_enquiry_img_str)
    public void rl_enquiry_img_str(){
        if (TextUtils.isEmpty(enquiry_img_str)) {
            ToastUtil.showShort(getContext(), "亲，没有可以查看的图片！");
            return;
        }
        String[] split = enquiry_img_str.split(",");
        List<BeanChatImage> imageBeans = new ArrayList<>();
        for (String s : split) {
            BeanChatImage chatImage = new BeanChatImage();
            chatImage.setNetImageUrl(s);
            imageBeans.add(chatImage);
        }
        Navigate.startSharePhotoActivity(mContext, imageBeans,0);
    }


    /**
     * Reloads with the id and serial of the current intent rather than the field id; the current
     * filters are sent with the request.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent intent1 = getIntent();
            String id = intent1.getStringExtra(MineEnquiryDetailActivity.KEY_ENQUIRY_ID);
            enquiry_sn = intent1.getStringExtra(MineEnquiryDetailActivity.KEY_ENQUIRY_Sn);
            initNetData(id);

        }
    }
}
