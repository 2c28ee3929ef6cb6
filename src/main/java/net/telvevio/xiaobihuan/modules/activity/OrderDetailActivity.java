/*
 * Shows one order, or one credit (on-account) order, loaded by order sn and ids taken from the
 * intent extras, and lets the user pay it, view its tracking log, open a web page for it, or start
 * a customer-service chat about it. Server replies come back as handler messages to
 * onHandlerThread, keyed by msg.what; each reply is parsed there and written into the views. The
 * parsed order is kept in entity, and the click handlers depend on it, so most actions do nothing,
 * show a toast or stay hidden until it is set. While the screen is visible, a local broadcast or a
 * new intent replaces the order sn and page type and requests both replies again.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.domain.PictureText;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseG;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseREC;
import net.telvevio.xiaobihuan.common.adapter.CustomerServiceAdapter;
import net.telvevio.xiaobihuan.common.adapter.OrderDetailAdapter;
import net.telvevio.xiaobihuan.common.bean.StoreLittleBean;
import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.entity.CustomerServiceEntity;
import net.telvevio.xiaobihuan.common.entity.IMInfosEntity;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.entity.StoreIMEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.UIUtils;
import net.telvevio.xiaobihuan.common.utils.Utils;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.factory.IMManager;
import net.telvevio.xiaobihuan.factory.UQIManager;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

/**
 * The activity is its own click listener for the back arrow, the right title, the chat row and the
 * pay button; the logistics button uses ButterKnife's OnClick instead.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = OrderDetailActivity.class.getSimpleName();
    /**
     * Last parsed order, set only by the REQUEST_ORDER_INFO reply and read by the click handlers
     * and the chat case.
     */
    private StoreIMEntity Store_entity;
    private List<IMInfosEntity.Members> members;
    private TextView pay_order_id;
    private TextView total_money;
    private TextView coupon_money;
    private TextView order_shipment_fee;
    private TextView order_total_money;
    private TextView order_message;
    private TextView pay_type;
    private TextView order_time;
    private TextView pay_time;
    private TextView finish_time;
    private LinearLayout righttitle;
    private TextView tv_order_detail_user_name;
    private TextView tv_order_detail_shop_name;
    private TextView tv_order_detail_address;
    private MyListView mlistview;
    private TextView tv_order_detail_tel;
    private RelativeLayout paytime;
    private RelativeLayout finishtime;
    private TextView tv_order_detail_order_id;
    private TextView tv_order_detail_shop_sum;
    private TextView tv_order_detail_order_status;
        LinearLayout orderImLl;
    /**
     * These three codes are sent with the requests and come back as msg.what, so onHandlerThread
     * can tell which reply it has.
     */
    private final int REQUEST_BASIC_INFO = 1000;
    private final int REQUEST_ORDER_INFO = 1001;
    private final int GET_IM_LIST = 1004;

    String state = SpUtil.getString(this, Constant.STATE, "");
    OrdersEntity entity;
    private TextView tvToPay;
    private PopupWindow kufuPopupWindow;
    private ListView kufuLv;
    /**
     * The customer-service list shared with kufuAdapte; the GET_IM_LIST reply clears and refills
     * it in place, so the adapter keeps pointing at the same list.
     */
    private ArrayList<CustomerServiceEntity> kefuEntityList =
            new ArrayList<>();
    private CustomerServiceAdapter kufuAdapte;
    /**
     * Local broadcast action that reloads this screen; the broadcast must carry an order sn extra
     * and may carry a page type.
     */
    public static final String ORDER_DETIALL_ACTION ="net.telvevio.xiaobihuan.ORDER_DETIALL_ACTION";
    /**
     * Registered in onStart and unregistered in onStop, so broadcasts are only handled while the
     * activity is visible.
     */
    private  MyBroadcastReceiver mReceiver = new MyBroadcastReceiver();


    private class MyBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the order sn and page type are replaced; order_id and the customer and company
            // ids keep the values read in initView.
            mOrderSn = intent.getExtras().getString(INTENT_KEY_ORDER_SN);
            mPageType = intent.getIntExtra(INTENT_KEY_PAGE_TYPE, PAGE_TYPE_ORDER_DETAILS);
            // The title is recomputed because the broadcast may switch between the order and
            // credit page types.
            String pageTypeTitle = getPageTypeTitle();
            titleTv.setText(pageTypeTitle);
            // Both requests reply through mHandler with their codes, so the views are refilled by
            // onHandlerThread.
            UQIOnLineDatabaseREC.getInstance().getBasicInfos(context, mHandler, REQUEST_BASIC_INFO);
            UQIOnLineDatabaseREC.getInstance().getOrderDetail(context, mHandler, order_id, mOrderSn, mWmsCustomerId, mWmsCompanyId,REQUEST_ORDER_INFO);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.order_detail);
        // Binding must come before initView(), which sets text on the bound titleTv.
        ButterKnife.bind(this);

        initView();

        // Views and the popup are still built when offline; only the two requests are skipped.
        if (!AppInfo.checkInternet(OrderDetailActivity.this)) {
            ToastUtil.show(OrderDetailActivity.this, R.string.network_is_not_connected);
            return;
        }

        // The user info and the order detail are requested separately, and their replies may
        // arrive in either order.
        UQIOnLineDatabaseREC.getInstance().getBasicInfos(this, mHandler, REQUEST_BASIC_INFO);
        UQIOnLineDatabaseREC.getInstance().getOrderDetail(this, mHandler, order_id, mOrderSn, mWmsCustomerId, mWmsCompanyId,REQUEST_ORDER_INFO);
    }

    /**
     * Extra keys shared with callers; the order id itself is read in initView under the literal
     * key order_id.
     */
    public static final String INTENT_KEY_PAGE_TYPE = "pageType";
    public static final String INTENT_KEY_ORDER_ID = "orderId";
    public static final String INTENT_KEY_ORDER_SN = "orderSn";
    public static final String INTENT_KEY_WMS_CUSTOMER_ID = "wmsCustomerId";
    public static final String INTENT_KEY_WMS_COMPANY_ID = "wmsCompanyId";

    /**
     * Chooses the title and the bottom sum: 0 shows the paid amount, 1 shows the receivable rows.
     */
    public static final int PAGE_TYPE_ORDER_DETAILS = 0;
    public static final int PAGE_TYPE_CREDIT_DETAILS = 1;

    private String order_id = "";
    private String mOrderSn = "";
    private String mWmsCustomerId = "";
    private String mWmsCompanyId = "";
    private int mPageType = PAGE_TYPE_ORDER_DETAILS;

    private void initView() {

        Intent intent = getIntent();

        // Every extra is read from getExtras(), so the starting intent must carry a bundle.
        order_id = intent.getExtras().getString("order_id");
        mOrderSn = intent.getExtras().getString(INTENT_KEY_ORDER_SN);
        mWmsCustomerId = intent.getExtras().getString(INTENT_KEY_WMS_CUSTOMER_ID);
        mWmsCompanyId = intent.getExtras().getString(INTENT_KEY_WMS_COMPANY_ID);
        mPageType = intent.getIntExtra(INTENT_KEY_PAGE_TYPE, PAGE_TYPE_ORDER_DETAILS);

        tv_order_detail_tel = (TextView) this.findViewById(R.id.tv_order_detail_tel);
        tv_order_detail_order_id = (TextView) this.findViewById(R.id.tv_order_detail_order_id);
        tv_order_detail_order_status = (TextView) this.findViewById(R.id.tv_order_detail_order_status);
        tv_order_detail_shop_name = (TextView) findViewById(R.id.tv_order_detail_shop_name);
        tv_order_detail_user_name = (TextView) findViewById(R.id.tv_order_detail_user_name);
        tv_order_detail_address = (TextView) findViewById(R.id.tv_order_detail_address);
        tv_order_detail_shop_sum = (TextView) findViewById(R.id.tv_order_detail_shop_sum);
        tvToPay = (TextView) findViewById(R.id.tv_topay);
        tvToPay.setOnClickListener(this);
        // Kept hidden until the order reply shows an unpaid order not paid offline.
        tvToPay.setVisibility(View.GONE);
        orderImLl = (LinearLayout) findViewById(R.id.orderImLl);
        orderImLl.setOnClickListener(this);


        order_time = (TextView) this.findViewById(R.id.tv_order_detail_order_time);
        paytime = (RelativeLayout) this.findViewById(R.id.paytime);
        pay_time = (TextView) this.findViewById(R.id.tv_pay_detail_order_time);
        finishtime = (RelativeLayout) this.findViewById(R.id.finishtime);
        finish_time = (TextView) this.findViewById(R.id.tv_pay_finish_order_time);
        pay_order_id = (TextView) this.findViewById(R.id.tv_order_pay_order_id);
        total_money = (TextView) this.findViewById(R.id.tv_order_total_money);
        coupon_money = (TextView) this.findViewById(R.id.tv_order_coupon_money);
        order_shipment_fee = (TextView) this.findViewById(R.id.tv_order_shipment_fee);
        order_total_money = (TextView) this.findViewById(R.id.tv_order_order_total_money);
        order_message = (TextView) this.findViewById(R.id.tv_order_message);
        pay_type = (TextView) this.findViewById(R.id.tv_order_pay_type);
        mlistview = (MyListView) this.findViewById(R.id.lv_order_detail_shop_list);

        // Taking focus away from the embedded goods list keeps it from grabbing focus inside the
        // page.
        mlistview.setFocusable(false);

        String pageTypeTitle = getPageTypeTitle();

        titleTv.setText(pageTypeTitle);
        this.findViewById(R.id.common_title_back).setOnClickListener(this);
        righttitle = (LinearLayout) this.findViewById(R.id.right_title);
        // The right title is shown and wired here; its click opens the order's web page and needs
        // a parsed order with an order sn.
        righttitle.setVisibility(View.VISIBLE);
        righttitle.setOnClickListener(this);
        this.findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        this.findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

        // The popup and its adapter are built once here, so the GET_IM_LIST reply only has to
        // refill the list and show it.
        initKefuPopuptWindow();

    }

    @NonNull
    private String getPageTypeTitle() {
        String pageTypeTitle = "订单详情";
        if (mPageType == PAGE_TYPE_ORDER_DETAILS) {
            pageTypeTitle = "订单详情";
        } else if (PAGE_TYPE_CREDIT_DETAILS == mPageType) {
            pageTypeTitle = "挂帐详情";
        }
        return  pageTypeTitle;
    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: " );
        IntentFilter filter = new IntentFilter(OrderDetailActivity.ORDER_DETIALL_ACTION);
        // The filter matches only ORDER_DETIALL_ACTION, sent through LocalBroadcastManager within
        // this app.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: " );
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Like the broadcast, a new intent replaces only the order sn and page type before both
        // requests are made again.
        mOrderSn = intent.getExtras().getString(INTENT_KEY_ORDER_SN);
        mPageType = intent.getIntExtra(INTENT_KEY_PAGE_TYPE, PAGE_TYPE_ORDER_DETAILS);
        String pageTypeTitle = getPageTypeTitle();
        titleTv.setText(pageTypeTitle);

        UQIOnLineDatabaseREC.getInstance().getBasicInfos(getContext(), mHandler, REQUEST_BASIC_INFO);
        UQIOnLineDatabaseREC.getInstance().getOrderDetail(getContext(), mHandler, order_id, mOrderSn, mWmsCustomerId, mWmsCompanyId,REQUEST_ORDER_INFO);
    }

    @Override
    protected void onHandlerThread(Message msg) {
        switch (msg.what) {
            case REQUEST_BASIC_INFO: //获取用户基本信息

                String userInfoHtml = (String) msg.obj;
                // An empty reply, or one that begins with the request-error string, counts as a
                // failure.
                if (TextUtils.isEmpty(userInfoHtml)
                        || userInfoHtml.startsWith(getString(R.string.str_request_error))) {
                    ToastUtil.show(this, "获取用户信息失败，请稍后重试");
                    return;
                }
                AddressEntity bean = UQIManager.getInstance().parserBasicInfo(this, userInfoHtml);
                if (bean == null) {
                    ToastUtil.show(this, "获取用户信息失败，请稍后重试");
                    return;
                }

                String memberName = bean.getMember_truename();
                // When the member's real name is empty, the receiver name from the address info is
                // used instead.
                if (TextUtils.isEmpty(memberName)){
                    memberName = bean.getAddress_info().getTrue_name();
                }

                break;

            case REQUEST_ORDER_INFO: //获取订单详情

                String orderHtml = (String) msg.obj;
                if (TextUtils.isEmpty(orderHtml)
                        || orderHtml.startsWith(getString(R.string.str_request_error))) {
                    ToastUtil.show(this, "获取订单信息失败，请稍后重试");
                    return;
                }

                // The parsed order replaces entity only after the reply passes the empty and error
                // checks.
                entity = UQIManager.getInstance().parserOrderDetail(orderHtml);

                if (entity == null) {
                    ToastUtil.show(OrderDetailActivity.this, "获取订单信息失败，请稍后重试");
                    return;
                }

                String payment_code = entity.getPayment_code();
                // The pay button is shown only for order state 10 with a payment code other than
                // offline.
                if ("10".equals(entity.getOrder_state()) && !TextUtils.equals("offline", payment_code)) {
                    tvToPay.setVisibility(View.VISIBLE);
                }
                String recivename = entity.getExtend_order_common().getReciver_name();
                tv_order_detail_user_name.setText(TextUtils.isEmpty(recivename) ? "" : recivename);

                // Assumes at least one goods entry; the first goods id is saved in shared
                // preferences.
                String goodid = entity.getExtend_order_goods().get(0).getGoods_id();
                SpUtil.putString(this, Constant.GOODID, goodid);
                tv_order_detail_order_id.setText(entity.getOrder_sn());

                String phone = entity.getExtend_order_common().getReciver_info().getTel_phone();
                // The landline number is shown when present; otherwise the mobile number is used.
                String telephone = TextUtils.isEmpty(phone) ? entity.getExtend_order_common().getReciver_info().getMob_phone() : phone;
                tv_order_detail_tel.setText(telephone);

                tv_order_detail_address.setText(entity.getExtend_order_common().getReciver_info().getAddress());

                pay_order_id.setText(entity.getPay_sn());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Times arrive as seconds and are multiplied by 1000 to get the milliseconds that
                // SimpleDateFormat expects.
                String add_time = sdf.format(Long.parseLong(entity.getAdd_time()) * 1000L);
                order_time.setText(add_time);
                // The payment and finish rows appear only when the value is non-empty and
                // CHGUtils.parseLong gives a value above zero.
                if (!TextUtils.isEmpty(entity.getPayment_time()) && CHGUtils.parseLong(entity.getPayment_time()) > 0) {
                    paytime.setVisibility(View.VISIBLE);
                    String payment_time = sdf.format(Long.parseLong(entity.getPayment_time()) * 1000L);
                    pay_time.setText(payment_time);
                }
                if (!TextUtils.isEmpty(entity.getFinnshed_time()) && CHGUtils.parseLong(entity.getFinnshed_time()) > 0) {
                    finishtime.setVisibility(View.VISIBLE);
                    String finish_time = sdf.format(Long.parseLong(entity.getFinnshed_time()) * 1000L);
                    this.finish_time.setText(finish_time);
                }
                total_money.setText("￥" + entity.getGoods_amount());
                // The discount is worked out as goods amount minus order amount plus shipping; for
                // example 100 - 85 + 5 gives 20.
                double coup_fee = CHGUtils.parseDouble(entity.getGoods_amount()) - CHGUtils.parseDouble(entity.getOrder_amount()) + CHGUtils.parseDouble(entity.getShipping_fee());
                // The pattern keeps at least one integer digit and exactly two decimals, so 20
                // shows as 20.00 and 0.5 as 0.50.
                DecimalFormat df = new DecimalFormat("######0.00");
                coupon_money.setText("￥" + df.format(coup_fee));
                order_shipment_fee.setText("￥" + entity.getShipping_fee());
                order_total_money.setText("￥" + entity.getOrder_amount());
                String invoiceStr = entity.getIfinvoice();
                // Invoice flag 1 shows yes and 2 shows no; any other value leaves the text as it
                // was.
                if ("1".equals(invoiceStr)) {
                    isInvoiceTv.setText("是");
                } else if ("2".equals(invoiceStr)) {
                    isInvoiceTv.setText("否");
                }
                taxesTv.setText("￥" + entity.getTaxes_total());
                if (TextUtils.isEmpty(entity.getExtend_order_common().getOrder_message())) {
                    order_message.setText("无");
                } else {
                    order_message.setText(entity.getExtend_order_common().getOrder_message());
                }
                pay_type.setText(entity.getPayment_name());
                tv_order_detail_order_status.setText(entity.getState_desc());
                tv_order_detail_shop_name.setText(entity.getStore_name());
                OrderDetailAdapter adapter = new OrderDetailAdapter(this, entity.getExtend_order_goods());
                mlistview.setAdapter(adapter);
                // Measures the children to set the list's height so all goods show inside the
                // page.
                DataUtils.setListViewHeightBasedOnChildren(mlistview);

                // Order pages show the amount paid; credit pages reveal the receivable row, shown
                // as a deduction, and show the remaining amount owed as the sum.
                if (mPageType == PAGE_TYPE_ORDER_DETAILS) {
                    tv_order_detail_shop_sum.setText("实付款: ￥ " + entity.getOrder_amount());
                }else if(PAGE_TYPE_CREDIT_DETAILS == mPageType){
                    String receivable_payment = entity.getReceivable_payment(); // 应收返款
                    String receivable_left = entity.getReceivable_left(); // 应还账款（剩余）
                    receivablePaymentLayout.setVisibility(View.VISIBLE);
                    receivablePaymentTv.setText("- ￥ " + receivable_payment);
                    tv_order_detail_shop_sum.setText("应还账款: ￥ " + receivable_left);
                }

                break;

            // Code 1601 starts a login through UIUtils, passing this handler for its reply.
            case 1601: //token失效
                UIUtils.login(this,mHandler);
                break;
            case GET_IM_LIST: //获取im客服列表

                String mHtml = (String) msg.obj;
                if (TextUtils.isEmpty(mHtml)
                        || mHtml.startsWith(getString(R.string.str_request_error))) {
                    ToastUtil.show(this, getString(R.string.get_im_list_failed));
                    return;
                } else {
                    List<CustomerServiceEntity> kList = IMManager.getInstance().parserIMList(mHtml);
                    // A null or empty service list is treated like a failed request, and the popup
                    // is not shown.
                    if (kList == null || kList.size() == 0) {
                        ToastUtil.show(this, getString(R.string.get_im_list_failed));
                        return;
                    }
                    kefuEntityList.clear();
                    kefuEntityList.addAll(kList);
                    kufuAdapte.notifyDataSetChanged();
                    // The popup is anchored to the chat row that started the request.
                    showKefuPop(orderImLl);
                }
                break;
            // Builds the order message from the first goods entry and the parsed order, so entity
            // must already be set when this code arrives.
            case 3002: // 发送订单消息

                OrdersEntity.OrderGoods order = entity.getExtend_order_goods().get(0);
                PictureText pictureText = new PictureText();

                pictureText.setMessageType("sendOrder");
                pictureText.setDescription(order.getGoods_name()); //商品名称
                pictureText.setId(entity.getOrder_id()); //订单ID
                pictureText.setOrderSn(entity.getOrder_sn()); //订单编号
                pictureText.setPaySn(entity.getPay_sn()); //支付编号
                pictureText.setAddTime(entity.getAdd_time()); //订单生成时间
                pictureText.setOrderPrice(entity.getOrder_amount()); //订单金额

                String orderId = entity.getOrder_id();
                String storeName = entity.getStore_name(); // 店铺名称
                String storeId = entity.getStore_id(); // 店铺ID

                pictureText.setOrderId(orderId);

                HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
                StoreLittleBean mStoreLittleBean = new StoreLittleBean();
                mStoreLittleBean.setStore_id(storeId);
                mStoreLittleBean.setStore_name(storeName);

                // The chat is opened with selectedImUserName, which the service-list click stores
                // before asking for members; this screen then finishes.
                Intent intent = new Intent(getContext(), ChatActivity.class);
                intent.putExtra("im_type","orderInfo"); //为传递提示信息
                intent.putExtra("userId", selectedImUserName);
                intent.putExtra("extData",pictureText);
                intent.putExtra("fragmentType", "");
                intent.putExtra("StoreLittleBean", mStoreLittleBean);
                startActivity(intent);
                finish();
                break;
            case 3006:
                // The reply object is saved as the group id, then members are requested for the
                // string group id, comma, own user name.
                String himgroup = (String) msg.obj;
                SpUtil.putString(this, CommDatas.HXGROUPID, himgroup);
                String imStr = himgroup + ","
                        + SpUtil.getString(this, CommDatas.HXUSERNAME, "");
                UQIOnLineDatabaseG.getInstance().getIMMember(this, mHandler, imStr);
                break;
            case 3007:
                // Shows the reply text as a toast.
                ToastUtil.show(this, (String) msg.obj);
                break;


            default:
                break;
        }
    }

    /**
     * Service account picked in the popup; used later as the chat partner when code 3002 is
     * handled.
     */
    private String selectedImUserName;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                onBackPressed();
                break;
            case R.id.orderImLl:
                // The service list is keyed by the order's store id, so nothing is requested
                // before the order has loaded.
                if (entity == null) {
                    return;
                }



                UQIOnLineDatabaseREC.getInstance().getIMList(getContext(), mHandler, "1", entity.getStore_id(), GET_IM_LIST);
                break;
            case R.id.right_title:

                // The web page is built from the order sn, so a missing order or an empty sn only
                // shows a toast.
                if(entity == null || TextUtils.isEmpty(entity.getOrder_sn())){
                    ToastUtil.show(getContext(),"订单号异常，不可查看！");
                    return;
                }
                String url = "http://orders.example/m/mm.jsp?d="+entity.getOrder_sn();
                Intent serviceIntent = new Intent(OrderDetailActivity.this, WebviewActivity.class);
                serviceIntent.putExtra("url", url);
                startActivity(serviceIntent);
                break;
            // The button is visible only after an order reply, so entity is set when this runs.
            case R.id.tv_topay:

                Intent serverIntent = new Intent(OrderDetailActivity.this, ConfirmOrderActivity.class);
                serverIntent.putExtra("storeId", entity.getStore_id());
                serverIntent.putExtra("ispay", "1");
                serverIntent.putExtra("order_sn", entity.getPay_sn());
                serverIntent.putExtra("order_id", entity.getOrder_id());
                serverIntent.putExtra("amount", entity.getOrder_amount());
                serverIntent.putExtra("coupon_code", entity.getExtend_order_common().getCoupon_code());
                serverIntent.putExtra("goods_amount", entity.getGoods_amount());
                serverIntent.putExtra("shipping_fee", entity.getShipping_fee());
                // Joins store id, coupon code and coupon price with an ampersand.
                serverIntent.putExtra("couponinfo", entity.getExtend_order_common().getStore_id() + "&" + entity.getExtend_order_common().getCoupon_code() + "&" + entity.getExtend_order_common().getCoupon_price());  //选择的使用优惠券的showdata
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer stringBuffer1 = new StringBuffer();
                // Builds pipe-separated id lists with no leading pipe; goods 7 and 9 in classes 3
                // and 4 give 7|9 and 3|4, and an empty goods list gives empty strings.
                for (int j = 0; j < entity.getExtend_order_goods().size(); j++) {
                    if (stringBuffer1.length() == 0) {
                        stringBuffer.append(entity.getExtend_order_goods().get(j).getGoods_id());
                        stringBuffer1.append(entity.getExtend_order_goods().get(j).getGc_id());
                    } else {
                        stringBuffer.append("|");
                        stringBuffer.append(entity.getExtend_order_goods().get(j).getGoods_id());
                        stringBuffer1.append("|");
                        stringBuffer1.append(entity.getExtend_order_goods().get(j).getGc_id());
                    }
                }
                serverIntent.putExtra("goodsIds", stringBuffer.toString());   //传入商品id1|id2|id3
                serverIntent.putExtra("gcIds", stringBuffer1.toString());   //传入分类id1|id2|id3
                serverIntent.putExtra("channel", "topay");  //通道
                serverIntent.putExtra("itemName", "支付");
                // These static fields in Constant are written before the confirm screen starts, so
                // they hold this order's pay sn, total and payment code.
                Constant.PAY_SN = entity.getPay_sn();
                Constant.TOTAL_FEE = CHGUtils.parseDouble(entity.getOrder_amount());
                Constant.DEFAULTPAYCHANNEL = entity.getPayment_code();
                startActivity(serverIntent);
                break;
        }

    }

    /**
     * The popup is full width, wraps its height and is focusable, taking touches while it is
     * shown.
     */
    protected void initKefuPopuptWindow() {

        View popupWindow = getContext().getLayoutInflater().inflate(R.layout.activity_popwindow1, null, false);
        // 创建一个PopupWindow
        // 参数1：contentView 指定PopupWindow的内容
        // 参数2：width 指定PopupWindow的宽度
        // 参数3：height 指定PopupWindow的高度
        kufuPopupWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 点击其他地方消失
        kufuPopupWindow.setOutsideTouchable(true);
        // Setting a background drawable is what lets outside touches dismiss a PopupWindow on
        // older platform versions.
        PaintDrawable dw = new PaintDrawable(Color.TRANSPARENT);
        kufuPopupWindow.setBackgroundDrawable(dw);

        kufuLv = (ListView) popupWindow.findViewById(R.id.Kufu_listview);

        kufuAdapte = new CustomerServiceAdapter(getContext(), kefuEntityList);
        kufuLv.setAdapter(kufuAdapte);
        kufuLv.setOnItemClickListener(serverListOnItemClickListener);

    }

    /**
     * Checks the membership state saved in shared preferences: 2 continues to the chat, 3 shows
     * the under-review dialog, and 1 or any other value shows the upgrade dialog.
     */
    AdapterView.OnItemClickListener serverListOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The unDissoluted flag in CommDatas is set on every pick, before the membership
            // check.
            CommDatas.unDissoluted = true;
            if (TextUtils.equals("1", SpUtil.getString(getContext(), Constant.STATE, ""))) {
                dialogone();
            } else if (TextUtils.equals("2",
                    SpUtil.getString(getContext(), Constant.STATE, ""))) {
                // Only state 2 records the picked account, clears the saved IM type and asks for
                // members with own user name, comma, picked name.
                selectedImUserName = kefuEntityList.get(position).getIm_username();
                SpUtil.putString(getContext(), "SelectServer", selectedImUserName);
                SpUtil.putString(getContext(), Constant.IM_TYPE, "");
                String imStr = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "") + "," + selectedImUserName;
                UQIOnLineDatabaseG.getInstance().getIMMember(getContext(), mHandler, imStr);
                closePopupWindow();
            } else if (TextUtils.equals("3",
                    SpUtil.getString(getContext(), Constant.STATE, ""))) {
                dialogthree();
            } else {
                dialogone();
            }
        }
    };

    private void showKefuPop(View v) {
        // Does nothing when the popup is missing or already showing, so a second reply does not
        // show it twice.
        if (kufuPopupWindow != null && !kufuPopupWindow.isShowing()) {

            // 计算listView的高度
            int listViewHeight = Utils.getTotalHeightofListView(kufuLv);

            // 获取需要显示的view的位置，把PopuWidow显示在它的上方
            int[] location = new int[2];
            v.getLocationOnScreen(location);

            // 在指定的位置上显示
            int xPos = 0;
            // Places the popup's top that far above the anchor's top; an anchor at y 1500 with a
            // 400-pixel list puts it at y 1100, at the left edge.
            int yPos = location[1] - listViewHeight;
            kufuPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, xPos, yPos);
        }
    }

    private void closePopupWindow() {
        if (kufuPopupWindow != null && kufuPopupWindow.isShowing()) {
            kufuPopupWindow.dismiss();
        }
    }

    @BindView(R.id.common_title_name)
    TextView titleTv;
    @BindView(R.id.receivablePaymentTv)
    TextView receivablePaymentTv;
    @BindView(R.id.isInvoiceTv)
    TextView isInvoiceTv;
    @BindView(R.id.tv_look_logistics_infor)
    TextView tvLookLogisticsInfor;
    @BindView(R.id.taxesTv)
    TextView taxesTv;
    @BindView(R.id.receivablePaymentLayout)
    RelativeLayout receivablePaymentLayout;

    /**
     * The positive button opens the membership upgrade screen; the negative button only closes the
     * dialog.
     */
    private void dialogone() {
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(getContext(), true);
        alertDialog.setTitle("提示")
                .setMessage("您还不是会员，请点击继续升级为会员")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getContext(), UpgradeMembershipActivity.class);
                        startActivity(intent);
                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();                //创建AlertDialog对象

        // Builder.show() creates the dialog from the builder's settings and displays it.
        alertDialog.show();                                //显示对话框
    }

    /**
     * Only a confirm button that closes the dialog; it tells the user the membership application
     * is under review.
     */
    private void dialogthree() {
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(this, true);
        alertDialog.setTitle("提示")
                .setMessage("已申请会员，审核中...")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();                //创建AlertDialog对象
        alertDialog.show();                                //显示对话框
    }


    @OnClick(R.id.tv_look_logistics_infor)
    public void onClick()
    {
        // Tracking is shown only once an order is loaded and has a log; otherwise a short toast
        // says there is none.
        if (entity == null||entity.getOrderlog()==null) {
            Toast toast = Toast.makeText(this, "暂无订单跟踪信息", Toast.LENGTH_SHORT);
            toast.show();
        }else {
            Intent intent = new Intent(this, StateDetialActivity.class);
            // The log list is cast to Serializable to pass it as an extra, so its runtime type
            // must be serializable.
            intent.putExtra("orderlogList", (Serializable) entity.getOrderlog());
            startActivity(intent);
        }
    }
}
