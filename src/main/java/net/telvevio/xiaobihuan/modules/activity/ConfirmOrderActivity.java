/*
 * Drives an order-confirmation screen in two modes chosen by the "channel" extra. In "topay" mode
 * it shows an existing order's amounts from intent extras and loads payment types, and the pay
 * button resubmits the order through orderModify. In the other mode buyStep1 loads carts, address
 * and freight, which fill ConfirmOrderAdapter and seed tmpMap; the buy button then submits
 * buyStep2, or createOrderBySelf when type is "4". Each successful submission ends in payMoney,
 * which routes on payChannel. mHandler is shared with the adapters, which report discount changes
 * and the chosen payment type back into this activity's fields.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.ConfirmOrderAdapter;
import net.telvevio.xiaobihuan.common.bean.OrderRemarkBean;
import net.telvevio.xiaobihuan.common.entity.BuyEntity;
import net.telvevio.xiaobihuan.common.entity.BuyEntity3;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.entity.PayEntity;
import net.telvevio.xiaobihuan.common.entity.PayTypeEntity;
import net.telvevio.xiaobihuan.common.entity.UserAddressDetailBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.ActivityManager;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.TimeUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.Utils;
import net.telvevio.xiaobihuan.common.utils.ali.PayResult;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.common.utils.wx.MD5;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.invoice.interfaces.InvoiceOnClickListener;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.modules.pay.adapter.PayTypeAdapter;
import net.telvevio.xiaobihuan.modules.pay.bean.AppPayBean;
import net.telvevio.xiaobihuan.modules.quick_order.bean.GoodsRemarkBean;
import net.telvevio.xiaobihuan.modules.quick_order.bean.SubmitOrderRequestBean;
import net.telvevio.xiaobihuan.modules.quick_order.bean.SubmitOrderSuccessBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivityByGushi implements View.OnClickListener {

    /**
     * Log tag for the Log.w/Log.i/Log.e calls below; it holds only the simple class name.
     */
    private static final String TAG = ConfirmOrderActivity.class.getSimpleName();

    private ConfirmOrderAdapter mConfirmOrderAdapter;
    private TextView tvShopDisaccount;
    private TextView tvCoupon;
    private TextView tvShipMent;
    private TextView tvRealpay;
    private TextView tvTotal;
    private TextView tvTotal2;
    private TextView tvBuyerName;
    private TextView tvPhone;
    private TextView tvAddresss;
    private ListView mListViewType;
    private ExpandableListView mListView;
    /**
     * Request code for the address picker started from the address row. onActivityResult matches
     * it and reloads the address details for the returned address_id.
     */
    private static final int MINECODE = 100;
    private String area_id;
    /**
     * Filled only in "topay" mode from intent extras. couponInfos2Pay is split on "&" in
     * initEventAndData, and the two id strings are forwarded unchanged to CouponActivity.
     */
    private String gcIds2Pay, goodsIds2Pay, couponInfos2Pay;
    /**
     * Amounts kept as the strings received in the extras. Each is parsed with CHGUtils.parseDouble
     * when it is displayed or recomputed, so these fields never hold numbers directly.
     */
    private String total2Pay, percentage, payAmount, shipment2Pay;
    private String isPay, storeId;
    private String adressType;
    private PayTypeAdapter typeAdapter;
    /**
     * Message code handled by mHandler as a payment result, and also posted by the 1501 case
     * before it routes the payment.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Stays null until the address picker returns. While it is null, both order paths fall back to
     * the address that buyStep1 returned: through tmpMap seeded by prepare4Step2, or through
     * buyEntity's address_info.
     */
    private String address_id;
    private TextView invoicePreferentialPriceTv;
    private RelativeLayout invoicePreferentialPriceRl;
    private TextView tvDisccount2Pay, tvShipment2Pay, tvCouponNum, tvTotal2Pay, tvOrderNum, tvPayMoney;
    private TextView tvCouponUsed2Pay;
    private RelativeLayout ddss;
    private TextView tvInvoice;
    /**
     * Message code that mHandler handles as a payment result, mapping its status string to a
     * dialog message.
     */
    private static final int SDK_PAY_FLAG = 1;

    private String mob_phone;
    private String true_name;
    private String coupon_code;
    private String address;
    private String orderId, orderSn;
    private String city_id;
    /**
     * Request code for the per-store invoice screen. Its result flips the store's invoice flag and
     * recomputes taxesTotalTv.
     */
    private static final int REQUEST_CODE_INVOICE_INFORMATION = 1001;
    /**
     * 跳转去Html支付页面
     */
    private static final int RESULT_CODE_GO_HTML_PAY = 10001;

    /**
     * Shows the sum returned by calculateAllTaxesGoodsTotal. It is refreshed after buyStep1 builds
     * the adapter and again after each invoice choice.
     */
    @BindView(R.id.taxesTotalTv)
    TextView taxesTotalTv;

    /**
     * Single request object that genPayReq overwrites field by field on every call, so no values
     * survive from an earlier payment.
     */
    private PayReq req = new PayReq();
    /**
     * Created with a null app id. sendPayReq registers Constant.WX_APP_ID just before each
     * sendReq.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(net.telvevio.xiaobihuan.UQiApplication.getContext(), null);
    /**
     * Consumes the first back-key press (repeat count 0) so the non-cancelable result dialogs stay
     * open. Any other key, or a repeated back event, returns false and is handled normally.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };
    /**
     * Shared message sink. It is passed to ConfirmOrderAdapter and PayTypeAdapter, which post
     * discount and payment-type updates, and it also receives payment results. It is created on
     * the activity's thread, so every case may touch views directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // obj is "shop&coupon&invoice" amounts. The "￥" sign is stripped with substring(1)
                // before parsing. For example, tvTotal2 "￥100.00", tvShipMent "￥8" and obj
                // "5&10&2" give 100-(10+5)=85 and a payable amount of 85+8-2 = "￥91.00".
                case 1004:
                    String[] disaccount = ((String) msg.obj).split("&");
                    double shopAmount = CHGUtils.parseDouble(disaccount[0]); //店铺优惠金额
                    tvShopDisaccount.setText("-￥" + df.format(shopAmount));
                    double couponAmount = CHGUtils.parseDouble(disaccount[1]); //优惠券优惠金额
                    tvCoupon.setText("-￥" + df.format(couponAmount));
                    double totalAmount = CHGUtils.parseDouble(tvTotal2.getText().toString().trim().substring(1)) - (couponAmount + shopAmount);
                    double shipment = CHGUtils.parseDouble(tvShipMent.getText().toString().substring(1));
                    double amount = CHGUtils.parseDouble(disaccount[2]);//发票优惠金额
                    // The invoice discount row is shown only for a positive amount; zero or a
                    // negative amount hides it.
                    invoicePreferentialPriceRl.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
                    invoicePreferentialPriceTv.setText("-￥" + amount);
                    tvRealpay.setText("￥" + df.format(totalAmount + shipment - amount));
                    tvTotal.setText("￥" + df.format(totalAmount + shipment - amount));
                    break;
                // Receives a BuyEntity3, keeps it in buyEntity3 for the later youxiangdai branch,
                // and routes payment through payMoney with the currently selected payChannel and
                // the app_pay URL and host.
                case 1501:
                    mHandler.sendEmptyMessage(SDK_AUTH_FLAG);
                    buyEntity3 = (BuyEntity3) msg.obj;
                    AppPayBean app_pay = buyEntity3.getApp_pay();
                    payMoney(payChannel, app_pay.getPayWayUrl(),app_pay.getHostName());
                    break;
                // obj is a String map wrapped in PayResult. Its status is mapped to one of four
                // messages, and anything unrecognised falls to the failure text.
                case 5000:
                    @SuppressWarnings("unchecked")
                    PayResult payResult2 = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus2 = payResult2.getResultStatus();
                    String tip2;
                    if (TextUtils.equals(resultStatus2, "9000")) {
                        tip2 = "支付成功";
                    } else if (TextUtils.equals(resultStatus2, "8000")) {
                        tip2 = "支付结果确认中";
                    } else if (TextUtils.equals(resultStatus2, "6001")) {
                        tip2 = "您订单取消支付";
                    } else {
                        tip2 = "订单支付失败";
                    }
                    // 屏蔽返回键关闭对话框
                    DialogInterface.OnKeyListener backKeyListener = new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
                        }
                    };
                    android.support.v7.app.AlertDialog.Builder alertDialog2 = new android.support.v7.app.AlertDialog.Builder(getContext());
                    // Not cancelable. Its only button opens OrderActivity on the all-orders tab
                    // and finishes this screen, so every result, including failure, ends on the
                    // order list.
                    alertDialog2
                            .setTitle("提示")
                            .setMessage(tip2)
                            .setOnKeyListener(backKeyListener)
                            .setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton("查看订单",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            Intent goBack = new Intent(ConfirmOrderActivity.this, OrderActivity.class);
                                            goBack.putExtra("ordertype", OrderActivity.TAB_ALL);
                                            startActivity(goBack);
                                            finish();
                                        }
                                    }).create();
                    alertDialog2.show();
                    break;
                // obj is a plain String that is shown as a toast.
                case 1901:
                    String msgdata = (String) msg.obj;
                    ToastUtil.show(ConfirmOrderActivity.this, msgdata.toString());
                    break;
                // obj is an OrdersEntity. Its pay_sn is written to the global Constant.PAY_SN, the
                // order number and amount are shown, and the coupon amount label is reset to zero.
                case 1601:
                    OrdersEntity ordersEntity = (OrdersEntity) msg.obj;
                    Constant.PAY_SN = ordersEntity.getPay_sn();
                    tvOrderNum.setText("支付单号：" + ordersEntity.getOrder_sn());
                    tvPayMoney.setText("￥" + ordersEntity.getOrder_amount());
                    tvCouponNum.setText("￥0.00");
                    break;
                // obj is "channel&label" from the payment-type list, for example "alipay&支付宝". The
                // first part becomes payChannel, which every later submission and payMoney read,
                // and the second part is shown as the selected label. An empty obj changes
                // nothing.
                case 3002:
                    String paytypes = (String) msg.obj;
                    if (!TextUtils.isEmpty(paytypes)) {
                        String[] split = paytypes.split("&");
                        payChannel = split[0];
                        payChannelType = split[1];
                        Log.w(TAG, "handleMessage: GET_DATA_SUCCESS payChannel = " + payChannel);
                        Log.w(TAG, "handleMessage: GET_DATA_SUCCESS payChannelType = " + payChannelType);
                        TextView textView = (TextView) findViewById(R.id.pay_channel);
                        textView.setText(payChannelType);
                        // typeAdapter exists only after getPayTypeListCallBack has built it, so a
                        // selection message that arrives earlier only updates the fields and the
                        // label.
                        if (typeAdapter != null) {
                            typeAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Maps six status strings to messages, with "9000" as success; any other value
                // becomes "未知错误". The dialog always leads to the order list.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult3 = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo3 = payResult3.getResult();
                    String resultStatus3 = payResult3.getResultStatus();
                    String tip3;
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus3, "9000")) {
                        tip3 = "支付成功";
                    } else if (TextUtils.equals(resultStatus3, "8000")) {
                        tip3 = "正在处理";
                    } else if (TextUtils.equals(resultStatus3, "4000")) {
                        tip3 = "支付失败";
                    } else if (TextUtils.equals(resultStatus3, "6001")) {
                        tip3 = "中途取消";
                    } else if (TextUtils.equals(resultStatus3, "6002")) {
                        tip3 = "网络连接错误";
                    } else {
                        tip3 = "未知错误";
                    }
                    // The builder comes from DialogUtils and uses keylistener, so back cannot
                    // dismiss it.
                    AlertDialog.Builder alertDialog3 = DialogUtils.getAlertDialog(ConfirmOrderActivity.this, true);
                    alertDialog3
                            .setTitle("提示")
                            .setMessage(tip3)
                            .setOnKeyListener(keylistener)
                            .setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton("查看订单",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            Intent goBack = new Intent(ConfirmOrderActivity.this, OrderActivity.class);
                                            goBack.putExtra("ordertype", OrderActivity.TAB_ALL);
                                            startActivity(goBack);
                                            finish();
                                        }
                                    }).create();
                    alertDialog3.show();
                    break;
                }
                // Uses the same status-to-message table and the same dialog as SDK_PAY_FLAG.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult authResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo4 = authResult.getResult();
                    String resultStatus4 = authResult.getResultStatus();
                    String tip4;
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus4, "9000")) {
                        tip4 = "支付成功";
                    } else if (TextUtils.equals(resultStatus4, "8000")) {
                        tip4 = "正在处理";
                    } else if (TextUtils.equals(resultStatus4, "4000")) {
                        tip4 = "支付失败";
                    } else if (TextUtils.equals(resultStatus4, "6001")) {
                        tip4 = "中途取消";
                    } else if (TextUtils.equals(resultStatus4, "6002")) {
                        tip4 = "网络连接错误";
                    } else {
                        tip4 = "未知错误";
                    }
                    // Same dialog as SDK_PAY_FLAG: non-cancelable, back consumed, and the only
                    // button opens the all-orders tab and finishes.
                    AlertDialog.Builder alertDialog4 = DialogUtils.getAlertDialog(ConfirmOrderActivity.this, true);
                    alertDialog4
                            .setTitle("提示")
                            .setMessage(tip4)
                            .setOnKeyListener(keylistener)
                            .setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton("查看订单",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            Intent goBack = new Intent(ConfirmOrderActivity.this, OrderActivity.class);
                                            goBack.putExtra("ordertype", OrderActivity.TAB_ALL);
                                            startActivity(goBack);
                                            finish();
                                        }
                                    }).create();
                    alertDialog4.show();
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Compared with the "enable" value that buyEntity3 returns for the youxiangdai channel: 1
     * opens its pay URL, 2 shows a dialog that leads to the order list.
     */
    public int YOU_XIANG_DAI_TO_PAY = 1;//1 跳转到去支付的Url
    public int YOU_XIANG_DAI_TO_MY_ORDER_LIST = 2;//2 跳转到查看订单页

    private String titleName = "";
    private String type = "";
    private String goodsInfos = "";
    private String payChannelType = "";
    /**
     * Default payment channel until the payment-type list posts a 3002 message with the user's
     * choice.
     */
    private String payChannel = "wxpay";
    /**
     * Holds the "channel" extra. The value "topay" selects the existing-order mode both in
     * initEventAndData and in getBuyStep1CallBack.
     */
    private String payInfo;
    /**
     * Parameter map sent by buyStep2. prepare4Step2 seeds it, toBuyStep2 overwrites some keys, and
     * the invoice screen result adds invoice_id. It is never cleared, so keys persist across
     * repeated submissions.
     */
    private Map<String, String> tmpMap = new HashMap<String, String>();
    /**
     * Formats to exactly two decimals with at least one integer digit, for example 0.5 becomes
     * "0.50" and 91 becomes "91.00".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Shipping fee parsed from the "shipping_fee" extra in "topay" mode. It is added back whenever
     * a coupon choice recomputes the pay amount.
     */
    private double shipFee = 0;
    /**
     * Stays null until buyStep1 succeeds. toBuyStep2 checks for null, while the invoice, remark
     * and tax helpers read it directly and so rely on buyStep1 having finished.
     */
    BuyEntity buyEntity = null;
    /**
     * Result of buyStep2, orderModify or the 1501 message. payMoney reads its youxiangdai data, so
     * it must be assigned before a "youxiangdai" payment is routed.
     */
    BuyEntity3 buyEntity3 = null;

    /**
     * 发票
     */
    private InvoiceOnClickListener invoiceOnClickListener = new InvoiceOnClickListener() {
        @Override
        public void onClick(int position) {
            BuyEntity.StoreCartEntity storeCartEntity = buyEntity.getStore_cart_list().get(position);
            String taxes = storeCartEntity.getTaxes();
            if (StringUtils.isEmpty(taxes)) {
                ToastUtil.showShort(getContext(), "此店铺不能开发票");
            } else {
                boolean isCheckedInvoice = storeCartEntity.getIsCheckedInvoice();
                Log.i(TAG, "invoiceOnClickListener() taxes = " + taxes + " position = " + position);
                Navigate.startInvoiceInformationActivityForResult(getContext(),
                        isCheckedInvoice, taxes, position, REQUEST_CODE_INVOICE_INFORMATION);
            }
        }
    };

    @Override
    protected void initEventAndData() {
        // All extras are read from getExtras(), so the starting intent must carry a bundle.
        // "coupon_code" is read with getStringExtra instead.
        titleName = getIntent().getExtras().getString("itemName");
        type = getIntent().getExtras().getString("type");
        goodsInfos = getIntent().getExtras().getString("goods_info");
        payInfo = getIntent().getExtras().getString("channel");
        orderId = getIntent().getExtras().getString("order_id");
        coupon_code = getIntent().getStringExtra("coupon_code");

        this.invoicePreferentialPriceRl = (RelativeLayout) findViewById(R.id.invoicePreferentialPriceRl);
        this.invoicePreferentialPriceTv = (TextView) findViewById(R.id.invoicePreferentialPriceTv);

        // Existing-order mode: copies the stored order figures from the extras and requests the
        // payment types for that store, passing along the "ispay" flag.
        if (TextUtils.equals(payInfo, "topay")) {
            orderSn = getIntent().getExtras().getString("order_sn");
            payAmount = getIntent().getExtras().getString("amount");
            storeId = getIntent().getExtras().getString("storeId");
            isPay = getIntent().getExtras().getString("ispay");
            couponInfos2Pay = getIntent().getExtras().getString("couponinfo");
            total2Pay = getIntent().getExtras().getString("goods_amount");
            percentage = getIntent().getExtras().getString("percentage");
            shipment2Pay = getIntent().getExtras().getString("shipping_fee");
            gcIds2Pay = getIntent().getExtras().getString("gcIds");
            goodsIds2Pay = getIntent().getExtras().getString("goodsIds");
            // 获取支付方式
            RequestParams params = new RequestParams();
            params.addBodyParameter("storeids", storeId); // 店铺id
            params.addBodyParameter("ispay", isPay);
            ApiGushi.payType(this, params, getPayTypeListCallBack);
        } else {
            // Without a network connection only a toast is shown, and the return skips every view
            // lookup and listener set up below.
            if (!AppInfo.checkInternet(this)) {
                ToastUtil.show(this, R.string.network_is_not_connected);
                return;
            }
            // The loading indicator started here is stopped in getBuyStep1CallBack and then again
            // by getPayTypeListCallBack.
            startLoading();
            RequestParams params = new RequestParams();
            params.addBodyParameter("type", type);
            params.addBodyParameter("goods_info", goodsInfos);
            ApiGushi.buyStep1(this, params, getBuyStep1CallBack);
        }
        // The select-all checkbox is hidden on this screen and the payment channel label is shown.
        findViewById(R.id.checkbox_all).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.pay_channel)).setVisibility(View.VISIBLE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_buy_now).setOnClickListener(this);
        ddss = (RelativeLayout) findViewById(R.id.ddss);
        ddss.setVisibility(View.GONE);

        mListViewType = (ListView) findViewById(R.id.lv_paytype);
        // Gives the payment-type list a fixed height from its children so it can sit inside the
        // outer scrolling layout.
        DataUtils.setListViewHeightBasedOnChildren(mListViewType);

        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.ll_add_shop_carts)
                .setBackgroundColor(getResources().getColor(R.color.black));
        // Existing-order layout: hides the buy button, the address and the detail block, and shows
        // the pay-from-order panel whose pay button submits orderModify.
        if (TextUtils.equals(payInfo, "topay")) {
            findViewById(R.id.i_details_btn).setVisibility(View.GONE);
            findViewById(R.id.i_details_btn2).setVisibility(View.VISIBLE);
            findViewById(R.id.i_pay_infos).setVisibility(View.GONE);
            findViewById(R.id.ll_buy_now).setVisibility(View.GONE);
            findViewById(R.id.ll_address).setVisibility(View.GONE);
            findViewById(R.id.ll_to_pay_from_order).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_pay_right_now).setOnClickListener(this);
            tvOrderNum = (TextView) findViewById(R.id.tv_pay_sn);
            tvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
            tvCouponNum = (TextView) findViewById(R.id.tv_coupon_money);
            tvCouponUsed2Pay = (TextView) findViewById(R.id.tv_coupon_used);
            tvTotal2Pay = (TextView) findViewById(R.id.tv_total_money);
            tvShipment2Pay = (TextView) findViewById(R.id.tv_shipment_fee);
            tvDisccount2Pay = (TextView) findViewById(R.id.tv_shop_disccount);
            // couponInfos2Pay must hold at least three "&"-separated parts. The second is the
            // coupon code and the third is the deducted amount.
            coupon_code = couponInfos2Pay.split("&")[1];
            String couponAmt = couponInfos2Pay.split("&")[2];//优惠券抵扣的金额
            tvOrderNum.setText(orderSn);
            tvCouponUsed2Pay.setText("-￥" + couponAmt);
            tvTotal2Pay.setText("￥" + total2Pay);
            tvShipment2Pay.setText("￥" + shipment2Pay);
            double total = CHGUtils.parseDouble(total2Pay);
            double couponCount = CHGUtils.parseDouble(couponAmt);
            double discountRate = CHGUtils.parseDouble(percentage);//店铺打折
            shipFee = CHGUtils.parseDouble(shipment2Pay);//运费
            double pm = CHGUtils.parseDouble(payAmount);
            // Shop discount shown as (goods total − coupon) × rate. For example, total 100, coupon
            // 10 and rate 0.1 display "-￥9.00".
            tvDisccount2Pay.setText("-￥" + df.format((total - couponCount) * discountRate));
            tvPayMoney.setText("￥" + df.format(pm));
            // Tapping the coupon amount opens CouponActivity, handled in onClick with request code
            // 2000.
            tvCouponNum.setText("减免￥" + couponAmt);
            tvCouponNum.setOnClickListener(this);
        }
        ((TextView) findViewById(R.id.common_title_name)).setText(titleName);
        // Views of the cart-mode price summary. The 1004 handler case parses their text back into
        // numbers, so tvTotal2 and tvShipMent must keep a one-character currency prefix.
        tvTotal2 = (TextView) findViewById(R.id.tv_total_price2);
        tvCoupon = (TextView) findViewById(R.id.tv_coupon_price2);
        tvRealpay = (TextView) findViewById(R.id.tv_pay_real);
        tvShipMent = (TextView) findViewById(R.id.tv_shipment_price);
        tvShopDisaccount = (TextView) findViewById(R.id.tv_shop_discount);
        tvTotal = (TextView) findViewById(R.id.tv_total_price);
        tvTotal.setTextColor(getResources().getColor(R.color.white));
        tvBuyerName = (TextView) findViewById(R.id.tv_confirm_name);
        tvPhone = (TextView) findViewById(R.id.tv_confirm_phone);
        tvAddresss = (TextView) findViewById(R.id.tv_confirm_address);
        mListView = (ExpandableListView) findViewById(R.id.confirm_listview);
        mListView.setFocusable(false);
        mListView.setGroupIndicator(null);
        // Returning true consumes group clicks, so the groups expanded after buyStep1 can never be
        // collapsed.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        ((LinearLayout) findViewById(R.id.ll_address)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MineAddressActivity.class);
                startActivityForResult(intent, MINECODE);
            }
        });
    }

    /**
     * Copies the prepay fields into req and signs the six parameters, which are added in ascending
     * key order because genAppSign concatenates them exactly as listed. The request is then sent
     * at once.
     */
    private void genPayReq(PayEntity payEntity) {
        req.appId = Constant.WX_APP_ID;
        req.partnerId = payEntity.getPartnerid();
        req.prepayId = payEntity.getPrepayid();
        req.packageValue = payEntity.getPackageValue();
        req.nonceStr = payEntity.getNoncestr();
        req.timeStamp = payEntity.getTimestamp();

        List<NameValuePair> signParams = new LinkedList<>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

        req.sign = genAppSign(signParams);
        sendPayReq();
    }

    /**
     * When the WeChat app is installed, the app id is registered, the request is sent and this
     * screen finishes. Otherwise only a long toast is shown and the screen stays open.
     */
    private void sendPayReq() {
        boolean inst = msgApi.isWXAppInstalled();
        if (inst) {
            msgApi.registerApp(Constant.WX_APP_ID);
            msgApi.sendReq(req);
            finish();
        }
        if (!inst) {
            Toast toast = Toast.makeText(ConfirmOrderActivity.this, "亲，你还没安装微信呢", Toast.LENGTH_LONG);
            toast.show();
            // The toast is also passed to VdsAgent.showToast after being shown.
            VdsAgent.showToast(toast);
        }

    }

    /**
     * Builds "name=value&" for each pair in list order, appends "key=" plus Constant.WX_API_KEY,
     * and upper-cases the string returned by MD5.getMessageDigest. For example, pairs a=1 and b=2
     * are hashed as "a=1&b=2&key=" followed by the key.
     */
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(Constant.WX_API_KEY);

        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        return appSign;
    }

    /**
     * Click dispatcher for the back arrow, the buy button, the invoice link, the coupon amount and
     * the pay-now button, all of which are registered with this activity as listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                this.onBackPressed();
                break;
            case R.id.ll_buy_now:
                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }
                // Two separate double-click guards; either one alone can drop the tap.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (TimeUtil.isFastDoubleClick()) {
                    return;
                }
                // Type "4" goods are submitted through the Retrofit createOrderBySelf call, and
                // all other types through buyStep2.
                if ("4".equals(type)) {
                    easyDamagePartToBuy();
                } else {
                    toBuyStep2();
                }
                break;
            // The invoice choice comes back under request code 1000, which writes invoice_id into
            // tmpMap.
            case R.id.tv_coupon_invoice_look:
                startActivityForResult(new Intent(this, MyInvoiceActivity.class), 1000);
                break;
            // Opens the coupon picker for the order being paid, passing the store, goods and
            // category ids, the amount and the current coupon code. The answer returns as
            // "store&code&amount" under request code 2000.
            case R.id.tv_coupon_money:
                Intent intent = new Intent(this, CouponActivity.class);
                intent.putExtra("titleName", "优惠券");
                intent.putExtra("store", storeId);
                intent.putExtra("goods", goodsIds2Pay);
                intent.putExtra("class", gcIds2Pay);
                intent.putExtra("type", "");
                intent.putExtra("payment", Constant.DEFAULTPAYCHANNEL);
                intent.putExtra("orderamount", total2Pay);
                intent.putExtra("couponids", coupon_code);
                startActivityForResult(intent, 2000);
                break;
            // Existing-order payment: resubmits the order with the chosen channel and coupon code,
            // and updateOrderCallBack routes the reply into payMoney.
            case R.id.tv_pay_right_now:
                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }
                if (TimeUtil.isFastDoubleClick()) {
                    return;
                }
                startNoCancelLoading();
                RequestParams params = new RequestParams("UTF-8");
                params.addBodyParameter("payment_code", payChannel);
                params.addBodyParameter("order_id", orderId);
                params.addBodyParameter("coupon_code", coupon_code);
                ApiGushi.orderModify(getContext(), params, updateOrderCallBack);
                break;
            default:
                break;
        }
    }

    /**
     * 易损件下单
     */
    private void easyDamagePartToBuy() {
        // Builds the self-order request from the access token, payChannel, goods info, the invoice
        // string, the address and both remark JSON strings. It reads buyEntity, so buyStep1 must
        // have succeeded first.
        SubmitOrderRequestBean submitOrderRequestBean = new SubmitOrderRequestBean();
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        submitOrderRequestBean.setAccess_token(accessToken);
        // An empty channel stops the submission before any request is made.
        if (!TextUtils.isEmpty(payChannel)) {
            submitOrderRequestBean.setPay_name(payChannel);
        } else {
            ToastUtil.show(getContext(), "请选择支付方式");
            return;
        }
        submitOrderRequestBean.setGoods_info(goodsInfos);
        String invoice = getInvoice();
        Log.e(TAG, "invoice" + invoice);
        submitOrderRequestBean.setInvoice(invoice);
        // A picked address wins; otherwise the address returned by buyStep1 is used.
        submitOrderRequestBean.setAddress_id(address_id != null ? address_id : buyEntity.getAddress_info().getAddress_id());
        String order_goods_remark = getOrder_goods_remark();
        Log.e(TAG, "order_goods_remark==" + order_goods_remark);
        submitOrderRequestBean.setOrder_goods_remark(order_goods_remark);
        String orderRemark = getOrderRemark();
        Log.e(TAG, "orderRemark==" + orderRemark);
        submitOrderRequestBean.setOrder_mark(orderRemark);

        // The non-cancelable loading indicator is stopped in both branches of createOrderCallback.
        startNoCancelLoading();
        RetrofitHelper.getBaseApis()
                .createOrderBySelf(submitOrderRequestBean)
                .enqueue(createOrderCallback);
    }

    /**
     * 获取商品的备注信息
     */
    private String getOrder_goods_remark() {
        // Walks every store's goods and keeps a {goods_id, remark} entry only for goods whose
        // remark is non-empty. It serialises the list with Gson, so when nothing qualifies it
        // returns "[]".
        List<BuyEntity.StoreCartEntity> store_cart_list = buyEntity.getStore_cart_list();
        List<GoodsRemarkBean> list = new ArrayList();
        for (int i = 0; i < store_cart_list.size(); i++) {
            BuyEntity.StoreCartEntity storeCartEntity = store_cart_list.get(i);
            List<BuyEntity.BuySalesEntity> goods_list = storeCartEntity.getGoods_list();
            for (int j = 0; j < goods_list.size(); j++) {
                BuyEntity.BuySalesEntity buySalesEntity = goods_list.get(j);
                GoodsRemarkBean bean = new GoodsRemarkBean();
                String goods_id = buySalesEntity.getGoods_id();
                String goodRemark = buySalesEntity.getGoodRemark();
                bean.setRemark(goodRemark);
                bean.setGoods_id(goods_id);
                if (!TextUtils.isEmpty(goodRemark)) {
                    list.add(bean);
                }
            }
        }
        String s = new Gson().toJson(list);
        return s;
    }

    /**
     * 默认取每个店铺最后一件商品的订单备注
     */
    private String getOrderRemark() {
        List<BuyEntity.StoreCartEntity> store_cart_list = buyEntity.getStore_cart_list();
        List<OrderRemarkBean> list = new ArrayList();
        for (BuyEntity.StoreCartEntity storeCartEntity : store_cart_list) {
            OrderRemarkBean bean = new OrderRemarkBean();
            String store_id = storeCartEntity.getStore_id();
            List<BuyEntity.BuySalesEntity> goods_list = storeCartEntity.getGoods_list();
            if (goods_list.size() >= 1) {
                int length = goods_list.size();
                int index = length - 1;
                BuyEntity.BuySalesEntity buySalesEntity = goods_list.get(index);
                String orderRemark = buySalesEntity.getOrderRemark();
                if (TextUtils.isEmpty(orderRemark)) {
                    continue;
                }
                bean.setStore_id(store_id);
                bean.setOrder_remark(orderRemark);
                list.add(bean);
            }
        }
        String s = new Gson().toJson(list);
        return s;
    }

    /**
     * 发票
     */
    private String getInvoice() {
        // Encodes "storeId|flag" per store, joined by commas, where "0" means an invoice is wanted
        // and "1" means it is not. For example, store 12 checked and store 15 unchecked give
        // "12|0,15|1", and an empty store list gives "".
        String invoice = "";
        List<BuyEntity.StoreCartEntity> store_cart_list = buyEntity.getStore_cart_list();
        for (int i = 0; i < store_cart_list.size(); i++) {
            BuyEntity.StoreCartEntity storeCartEntity = store_cart_list.get(i);
            String store_id = storeCartEntity.getStore_id();
            boolean isCheckedInvoice = storeCartEntity.getIsCheckedInvoice();
            if (i == store_cart_list.size() - 1) {
                invoice += store_id + "|" + (isCheckedInvoice ? "0" : "1");
            } else {
                invoice += store_id + "|" + (isCheckedInvoice ? "0" : "1") + ",";
            }
        }
        return invoice;
    }

    /**
     * 下单
     */
    private void toBuyStep2() {
        // Clears the shared CommDatas.salesType before the order is submitted.
        if (!TextUtils.isEmpty(CommDatas.salesType)) {
            CommDatas.salesType = "";
        }
        // Guards against a tap that comes before buyStep1 has filled buyEntity.
        if (buyEntity == null) {
            ToastUtil.show(this, "支付流程异常，重新尝试！");
            return;
        }
        // The adapter's static service info is "message&coupons". It is split only when it
        // contains "&"; otherwise the values seeded by prepare4Step2 stay in tmpMap.
        String serviceInfo = ConfirmOrderAdapter.getServiceInfo();
        if (serviceInfo.contains("&")) {
            String[] split = serviceInfo.split("&");
            tmpMap.put("pay_message", split[0]);
            tmpMap.put("coupon_list", split[1]);
        }
        // A picked address replaces the city and address that prepare4Step2 copied from buyStep1.
        if (address_id != null) {
            tmpMap.put("city_id", city_id);
            tmpMap.put("address_id", address_id);
        }
        // The current channel overwrites the value captured when tmpMap was seeded, and order_from
        // changes from "APP" to "ANDROID".
        tmpMap.put("payment_type", payChannel);
        tmpMap.put("pay_name", payChannel);
        tmpMap.put("order_from", "ANDROID");
        // 发票
        List<BuyEntity.StoreCartEntity> store_cart_list = buyEntity.getStore_cart_list();
        // Same "storeId|flag" encoding as getInvoice, with "0" for invoice wanted and no trailing
        // comma.
        StringBuilder invoiceSb = new StringBuilder();
        for (int i = 0; i < store_cart_list.size(); i++) {
            BuyEntity.StoreCartEntity storeCartEntity = store_cart_list.get(i);
            boolean isCheckedInvoice = storeCartEntity.getIsCheckedInvoice();
            invoiceSb.append(storeCartEntity.getStore_id());
            invoiceSb.append("|");
            invoiceSb.append(isCheckedInvoice ? "0" : "1");
            if (i != store_cart_list.size() - 1) {
                invoiceSb.append(",");
            }
        }
        tmpMap.put("invoice", invoiceSb.toString());

        startLoading();
        // The reply is handled by getBuyStep2CallBack, which stops this loading indicator.
        ApiGushi.buyStep2(getContext(), tmpMap, getBuyStep2CallBack);
    }

    /**
     * 支付
     *
     * @param channel 支付方式
     * @param url     外链
     * @param hostName 域名
     */
    private void payMoney(String channel, String url, String hostName) {
        // Routes a created order by channel. "wxpay" and "alipay" do nothing here. "offline" and
        // "blanknote" open the order list. "youxiangdai" depends on buyEntity3. The "ys_" channels
        // and "haier_H5" open a web pay page whose outcome returns under RESULT_CODE_GO_HTML_PAY.
        // Any other channel does nothing.
        if ("wxpay".equals(channel) || "alipay".equals(channel)) {
            //微信or支付宝 原生支付
        } else if ("offline".equals(channel) || "blanknote".equals(channel)) {
            //线下
            Intent goBack = new Intent(ConfirmOrderActivity.this, OrderActivity.class);
            goBack.putExtra("ordertype", OrderActivity.TAB_ALL);
            startActivity(goBack);
            finish();
        } else if ("youxiangdai".equals(channel)) {
            // Reads buyEntity3, so one of the order responses must have stored it first.
            BuyEntity3.YouXiangDaiBean youxiangdai = buyEntity3.getYouxiangdai();
            int enable = youxiangdai.getEnable();//1 跳转到去支付的Url 2 跳转到查看订单页
            if (YOU_XIANG_DAI_TO_PAY == enable) {//1 跳转到去支付的Url
                String payurl = youxiangdai.getUrl();
                Navigate.startYouXiangDaiPayWebViewActivity(getContext(), payurl);
                finish();
            } else if (YOU_XIANG_DAI_TO_MY_ORDER_LIST == enable) {//跳转到查看订单页
                android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(getContext());
                alertDialogBuilder.setMessage(youxiangdai.getMessage());
                alertDialogBuilder.setTitle("提示");
                // The button opens the all-orders tab, dismisses the dialog and finishes this
                // screen.
                alertDialogBuilder.setPositiveButton("去支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Navigate.startOrderActivity(getContext(), OrderActivity.TAB_ALL);
                        dialog.dismiss();
                        getContext().finish();
                    }
                });
                android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        } else if ("ys_alipay".equals(channel)) { //ys_alipay
            Navigate.startAliPayWebViewActivityForResult(getContext(), url, RESULT_CODE_GO_HTML_PAY);
        } else if ("ys_wxpay".equals(channel)) { //ys_wxpay
            // The "ys_wxpay" and "haier_H5" branches open the same web view with the same
            // arguments.
            Navigate.startWeiXinPayWebViewActivityForResult(getContext(), url, hostName, RESULT_CODE_GO_HTML_PAY);
        } else if ("haier_H5".equals(channel)) { //haier_H5
            Navigate.startWeiXinPayWebViewActivityForResult(getContext(), url,hostName,  RESULT_CODE_GO_HTML_PAY);
        }
    }

    /**
     * 支付前准备数据
     */
    private void prepare4Step2(BuyEntity buyEntity) {
        // Seeds tmpMap from buyStep1: goods, city, address, both hash values, the current channel
        // and empty defaults for the optional fields. It runs once after buyStep1, and toBuyStep2
        // later overwrites the keys it recomputes.
        tmpMap.put("type", type);
        tmpMap.put("goods_info", goodsInfos);
        tmpMap.put("city_id", buyEntity.getAddress_info().getCity_id());
        tmpMap.put("address_id", buyEntity.getAddress_info().getAddress_id());
        tmpMap.put("vat_hash", buyEntity.getVat_hash());
        tmpMap.put("freight_hash", buyEntity.getFreight_hash());
        tmpMap.put("pay_name", payChannel);
        tmpMap.put("payment_type", payChannel);
        tmpMap.put("pay_message", "");
        tmpMap.put("order_mark", "");
        tmpMap.put("order_from", "APP");
        tmpMap.put("fcode", "");
        tmpMap.put("shipping_type", "");
        tmpMap.put("password", "");
        tmpMap.put("rcb_pay", "");
        tmpMap.put("pd_pay", "");
    }

    @Override
    protected int getLayout() {
        return R.layout.uqionline_comm_confirm_order;
    }

    @Override
    protected void onDestroy() {
        // Resets two shared flags when the screen is destroyed. DEFAULTPAYCHANNEL is the "payment"
        // value that the coupon picker receives.
        super.onDestroy();
        CommDatas.isLogining = false;
        Constant.DEFAULTPAYCHANNEL = "blanknote";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an address is picked, its details are loaded so the labels and city_id match the
        // new address_id.
        if (MINECODE == requestCode && resultCode == RESULT_OK) {
            String tmpAddressId = data.getStringExtra("address_id");
            address_id = tmpAddressId;
            userforNet(address_id);
        }
        if (resultCode == RESULT_OK) {
            // Invoice picker result: shows its two text parts and stores invoice_id for buyStep2.
            if (requestCode == 1000) {
                String result = data.getStringExtra("result");
                String result2 = data.getStringExtra("result2");
                tvInvoice.setText(result + " " + result2);
                String invoice_id = data.getStringExtra("invoice_id");
                tmpMap.put("invoice_id", invoice_id);
            } else if (requestCode == 2000) {
                String resultDetail = data.getStringExtra("result");
                String temp[] = resultDetail.split("&");
                if (temp.length > 0 && mConfirmOrderAdapter != null) {
                    ConfirmOrderAdapter.getCouponInfo().put(temp[0],
                            temp[1] + "&" + temp[2]);
                    if (!TextUtils.equals(temp[2], "未使用")) {
                        ConfirmOrderAdapter.getCoupon4Step2().put(temp[0],
                                temp[1]);
                    } else {
                        ConfirmOrderAdapter.getCoupon4Step2().put(temp[0], "");
                    }
                    mConfirmOrderAdapter.notifyDataSetChanged();
                } else {//last page
                    if (TextUtils.equals(temp[2], "未使用")) {
                        tvCouponUsed2Pay.setText("-￥0.00");
                        tvCouponNum.setText("减免￥0.00");
                        double pm = CHGUtils.parseDouble(total2Pay) + shipFee;
                        tvPayMoney.setText("￥" + df.format(pm));
                        coupon_code = "";
                    } else {
                        double couponAmt = CHGUtils.parseDouble(temp[2]);
                        coupon_code = temp[1];
                        if (couponAmt > 0) {
                            tvCouponUsed2Pay.setText("-￥" + couponAmt);
                            tvCouponNum.setText("减免￥" + couponAmt);
                        } else {
                            tvCouponUsed2Pay.setText("-￥0.00");
                            tvCouponNum.setText("减免￥0.00");
                        }
                        double total = CHGUtils.parseDouble(total2Pay);
                        double pm = total - couponAmt + shipFee;
                        tvPayMoney.setText("￥" + df.format(pm));
                    }
                }
            }
        }
        // 发票
        if (REQUEST_CODE_INVOICE_INFORMATION == requestCode) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    int selectPosition = data.getIntExtra("position", -1);
                    boolean isNeedInvoice = data.getBooleanExtra("isNeedInvoice", true);
                    BuyEntity.StoreCartEntity storeCartEntity = buyEntity.getStore_cart_list().get(selectPosition);
                    storeCartEntity.setCheckedInvoice(isNeedInvoice);
                    mConfirmOrderAdapter.notifyDataSetChanged();
                    String s = calculateAllTaxesGoodsTotal();
                    taxesTotalTv.setText("￥" + s);
                }
            }
        }else if (RESULT_CODE_GO_HTML_PAY == requestCode) {
            if (resultCode == RESULT_OK) {
                Navigate.startOrderActivity(getContext(), OrderActivity.TAB_ALL);
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                Navigate.startOrderActivity(getContext(), OrderActivity.TAB_WAIT_PAY);
                finish();
            }
        }
    }

    /**
     * 网络请求(地址详情)
     */
    private void userforNet(String address_id) {
        // Loads the details for a picked address. It returns early with a toast when offline, and
        // otherwise addressdetailCallBack stops the loading indicator.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;

        }
        startLoading();
        ApiGushi.addressdetail(getContext(), address_id, addressdetailCallBack);
    }

    /**
     * Handles buyStep1. Code 1000 fills buyEntity and the views and then requests the payment
     * types. Code 1627 and a fixed set of codes get specific handling, and any other code shows
     * the code and message.
     */
    RequestCallBack getBuyStep1CallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String msgdata = responseInfo.result;
            try {
                JSONObject json = new JSONObject(msgdata);
                int code = json.getInt("code");
                String messageInfo = json.getString("message");
                if (code == 1000) {
                    String result = json.getString("result");
                    // A result of two characters or fewer, such as "" or "{}", is treated as no
                    // data.
                    if (result.length() <= 2) {
                        ToastUtil.show(getContext(), "获取支付数据异常，联系后台!");
                        return;
                    }
                    // Fields whose name contains "isCheckedInvoice" are skipped while parsing, so
                    // the server cannot set the flag. Every store is then set to invoice-wanted
                    // below.
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            return f.getName().contains("isCheckedInvoice");
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false;
                        }
                    });
                    Gson gson = gsonBuilder.create();
                    buyEntity = gson.fromJson(result, BuyEntity.class);
                    if (buyEntity == null) {
                        ToastUtil.show(getContext(), "数据解析异常！");
                        return;
                    }
                    List<BuyEntity.StoreCartEntity> store_cart_list = buyEntity.getStore_cart_list();
                    // 发票
                    if (store_cart_list != null && store_cart_list.size() > 0) {
                        for (int i = 0; i < store_cart_list.size(); i++) {
                            BuyEntity.StoreCartEntity storeCartEntity = store_cart_list.get(i);
                            storeCartEntity.setCheckedInvoice(true);
                        }
                    }

                    // The invoice row is shown and made clickable only when VAT is not denied.
                    if (!buyEntity.isVat_deny()) {
                        ddss.setVisibility(View.VISIBLE);
                        tvInvoice = (TextView) findViewById(R.id.tv_coupon_invoice_look);
                        tvInvoice.setOnClickListener(ConfirmOrderActivity.this);
                    }
                    tvShipMent.setText("￥" + buyEntity.getAll_store_freight());
                    // Appends ",storeId" once per good, then drops the leading comma. For example,
                    // two goods from store 7 and one from store 9 give "7,7,9".
                    StringBuffer sb = new StringBuffer();
                    List<BuyEntity.StoreCartEntity> list = buyEntity.getStore_cart_list();
                    for (int i = 0; i < list.size(); i++) {
                        BuyEntity.StoreCartEntity buyStoreEntity = list.get(i);
                        List<BuyEntity.BuySalesEntity> goodsSalesList = buyStoreEntity.getGoods_list();
                        for (int k = 0; k < goodsSalesList.size(); k++) {
                            sb.append(",");
                            sb.append(goodsSalesList.get(k).getStore_id());
                        }
                    }
                    String sb2 = "";
                    if (sb.toString().length() > 0) {
                        sb2 = sb.toString().substring(1, sb.length());
                    }
                    // The goods total label shows the "alipay" figure of the totals. The 1004
                    // handler later parses this label back into a number.
                    String alipay = buyEntity.getAll_goods_total().getAlipay();
                    tvTotal2.setText("￥" + alipay);
                    tvBuyerName.setText("收货人:"
                            + buyEntity.getAddress_info().getTrue_name());
                    // Falls back to the landline number when the mobile number is null.
                    String tmpPhone = buyEntity.getAddress_info()
                            .getMob_phone() == null ? buyEntity
                            .getAddress_info().getTel_phone() : buyEntity
                            .getAddress_info().getMob_phone();
                    tvPhone.setText(tmpPhone);
                    String buyerAddress = buyEntity.getAddress_info()
                            .getArea_info()
                            + buyEntity.getAddress_info().getAddress();
                    tvAddresss.setText(buyerAddress);
                    // The adapter, the tmpMap seeding and the tax total are set up only outside
                    // "topay" mode.
                    if (!TextUtils.equals(payInfo, "topay")) {
                        mConfirmOrderAdapter = new ConfirmOrderAdapter(
                                ConfirmOrderActivity.this, buyEntity, mHandler);
                        // 发票
                        mConfirmOrderAdapter.setInvoiceOnClickListener(invoiceOnClickListener);
                        mListView.setAdapter(mConfirmOrderAdapter);
                        // Every group is expanded, since group clicks are consumed and cannot
                        // toggle them.
                        int groupCount = mListView.getCount();
                        for (int i = 0; i < groupCount; i++) {
                            mListView.expandGroup(i);
                        }
                        // tmpMap must be seeded before the buy button can send buyStep2.
                        prepare4Step2(buyEntity);
                        DataUtils.setListViewHeightBasedOnChildren(mListView);
                        String allTaxesGoodsTotal = calculateAllTaxesGoodsTotal();//含税商品总价
                        taxesTotalTv.setText("￥" + allTaxesGoodsTotal);
                    }

                    // 获取支付方式
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("storeids", sb2); // 店铺id
                    params.addBodyParameter("ispay", "");
                    ApiGushi.payType(getContext(), params, getPayTypeListCallBack);

                } else if (code == 1627){
                    ToastUtil.show(getContext(), "当前用户贷款申请额度超出可用额度");
                }else if (code == 1401
                        || code == 1402
                        || code == 1403
                        || code == 1404
                        || code == 1619
                        || code == 1600
                        || code == 1601
                        || code == 1602
                        || code == 1603
                        || code == 1604
                        || code == 1605
                        || code == 1636
                        || code == 1637) {
                    android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(getContext());
                    alertDialog.setTitle("提示").setMessage(messageInfo)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton("返回重新购买",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    }).create();
                    alertDialog.show();
                } else {
                    ToastUtil.show(getContext(), ("错误码：" + code) + "   "
                            + messageInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), e.getMessage());
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络!");
        }
    };
    /**
     * Handles buyStep2. On code 1000 it stores BuyEntity3, writes PAY_SN and TOTAL_FEE to the
     * global Constant, finishes ShopCartsActivity and routes the payment. An empty pay URL is
     * passed as null.
     */
    RequestCallBack getBuyStep2CallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String msgdata = responseInfo.result;
            try {
                JSONObject json = new JSONObject(msgdata);
                int code = json.getInt("code");
                String message = json.getString("message");
                if (code == 1000) {
                    String result = json.getString("result");
                    if (TextUtils.isEmpty(result)) {
                        ToastUtil.show(getContext(), "购买失败!");
                        return;

                    }
                    Gson gson = new Gson();
                    buyEntity3 = gson.fromJson(result,
                            BuyEntity3.class);
                    Constant.PAY_SN = buyEntity3.pay_sn;
                    Constant.TOTAL_FEE = buyEntity3
                            .getTotal_order_pay_amount();
                    AppPayBean app_pay = buyEntity3.getApp_pay();
                    ActivityManager.getInstance().finishActivity(
                            ShopCartsActivity.class);
                    String url = app_pay.getPayWayUrl();
                    if (TextUtils.isEmpty(url)) {
                        payMoney(payChannel, null,app_pay.getHostName());
                    } else {
                        payMoney(payChannel, url,app_pay.getHostName());
                    }
                } else if (code == 1636
                        || code == 1619
                        || code == 1404) {
                    ToastUtil.show(getContext(), ("错误码：" + code) + "   "
                            + message);
                } else {
                    ToastUtil.show(getContext(), ("错误码：" + code) + "   "
                            + message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络!");
        }
    };
    /**
     * Handles orderModify in existing-order mode. It stores BuyEntity3 and the same globals as
     * buyStep2 and routes the payment with the URL unchanged, without finishing the cart screen.
     */
    RequestCallBack updateOrderCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String msgdata = responseInfo.result;
            try {
                JSONObject json = new JSONObject(msgdata);
                int code = json.getInt("code");
                String message = json.getString("message");
                if (code == 1000) {
                    String result = json.getString("result");
                    if (TextUtils.isEmpty(result)) {
                        ToastUtil.show(getContext(), "购买失败!");
                        return;
                    }
                    Gson gson = new Gson();
                    buyEntity3 = gson.fromJson(result,
                            BuyEntity3.class);
                    Constant.PAY_SN = buyEntity3.pay_sn;
                    Constant.TOTAL_FEE = buyEntity3
                            .getTotal_order_pay_amount();
                    AppPayBean app_pay = buyEntity3.getApp_pay();
                    payMoney(payChannel, app_pay.getPayWayUrl(),app_pay.getHostName());
                } else if (code == 1636
                        || code == 1619
                        || code == 1404) {
                    ToastUtil.show(getContext(), ("错误码：" + code) + "   "
                            + message);
                } else {
                    ToastUtil.show(getContext(), ("错误码：" + code) + "   "
                            + message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络!");
        }
    };
    /**
     * Builds the payment-type list from the server result. PayTypeAdapter receives mHandler and
     * reports the user's choice as a 3002 message. The local named buyEntity holds that list and
     * is separate from the field of the same name.
     */
    RequestCallBack getPayTypeListCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String msgdata = responseInfo.result;
            try {
                JSONObject json = new JSONObject(msgdata);
                int code = json.getInt("code");
                if (code == 1000) {
                    String result = json.getString("result");
                    // A result of two characters or fewer, such as "[]", counts as no payment
                    // types and leaves the list empty.
                    if (result.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<PayTypeEntity>>() {
                    }.getType();
                    List<PayTypeEntity> buyEntity = gson.fromJson(result, type);
                    typeAdapter = new PayTypeAdapter(
                            ConfirmOrderActivity.this, mHandler, buyEntity);
                    mListViewType.setAdapter(typeAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "获取支付方式异常!");
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络!");
        }
    };
    /**
     * Handles createOrderBySelf. Code 1000 routes its app_pay URL and host into payMoney, and any
     * other code shows the code and message. A null body only stops the loading indicator.
     */
    retrofit2.Callback<SubmitOrderSuccessBean> createOrderCallback = new retrofit2.Callback<SubmitOrderSuccessBean>() {
        @Override
        public void onResponse(Call<SubmitOrderSuccessBean> call, Response<SubmitOrderSuccessBean> response) {
            stopLoading();
            SubmitOrderSuccessBean orderSuccessBean = response.body();
            if (orderSuccessBean != null && orderSuccessBean.getCode() == 1000) {
                AppPayBean app_pay = orderSuccessBean.getResult().getApp_pay();
                String payWayUrl = app_pay.getPayWayUrl();
                String hostName = app_pay.getHostName();
                payMoney(payChannel, payWayUrl, hostName);
            } else if (orderSuccessBean != null) {
                int code = orderSuccessBean.getCode();
                String message = orderSuccessBean.getMessage();
                ToastUtil.show(getContext(), "错误码" + code + message);
            }
        }

        @Override
        public void onFailure(Call<SubmitOrderSuccessBean> call, Throwable t) {
            t.printStackTrace();
            ToastUtil.show(getContext(), "请求失败");
            stopLoading();
        }
    };
    /**
     * Stops the loading indicator. On code 1000 it parses a result longer than two characters into
     * a JSONObject, and on any other code it shows the server message.
     */
    RequestCallBack getUnifyAliPayCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String msgdata = responseInfo.result;
            try {
                JSONObject json = new JSONObject(msgdata);
                int code = json.getInt("code");
                String message = json.getString("message");
                if (code == 1000) {
                    final String result = json.getString("result");
                    if (result.length() <= 2) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                } else {
                    ToastUtil.showShort(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络!");
        }
    };
    /**
     * Fills city_id and area_id, which toBuyStep2 sends with address_id, and replaces the buyer
     * labels. Empty values are shown as "".
     */
    RequestCallBack addressdetailCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String msgdata = responseInfo.result;
                JSONObject json = new JSONObject(msgdata);
                int code = json.getInt("code");
                if (code == 1000) {
                    String mesage = json.getString("result");
                    if (mesage.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    Gson gson = new Gson();
                    UserAddressDetailBean buyEntity = gson.fromJson(mesage,
                            UserAddressDetailBean.class);
                    city_id = buyEntity.getCity_id();
                    area_id = buyEntity.getArea_id();
                    String address = buyEntity.getAddress();
                    String true_name = buyEntity.getTrue_name();
                    String mob_phone = buyEntity.getMob_phone();
                    String area_info = buyEntity.getArea_info();
                    tvBuyerName
                            .setText(TextUtils.isEmpty(true_name) ? ""
                                    : true_name);
                    tvPhone.setText(TextUtils.isEmpty(mob_phone) ? ""
                            : mob_phone);
                    tvAddresss.setText((TextUtils.isEmpty(area_info) ? ""
                            : area_info)
                            + (TextUtils.isEmpty(address) ? "" : address));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException arg0, String arg1) {
            stopLoading();
            ToastUtil.show(getContext(), "请求失败请重试！");
        }
    };
    /**
     * For each store whose invoice flag is set, adds goods_total minus notaxes_goods_total over
     * its goods; unchecked stores add zero. The double goes through String.valueOf before
     * BigDecimal so that 100.0 is exact. For example, "113.00" and 100.0 give "13.00".
     */
    private String calculateAllTaxesGoodsTotal() {
        BigDecimal taxesGoodsTotal = new BigDecimal(0);//所有含税商品的总价钱
        List<BuyEntity.StoreCartEntity> store_cart_list = buyEntity.getStore_cart_list();
        for (int index = 0; index < store_cart_list.size(); index++) {
            BuyEntity.StoreCartEntity storeCartEntity = store_cart_list.get(index);
            boolean isCheckedInvoice = storeCartEntity.getIsCheckedInvoice();
            List<BuyEntity.BuySalesEntity> goods_list = storeCartEntity.getGoods_list();
            BigDecimal goodsTotalBigDecimal = new BigDecimal("0");
            for (BuyEntity.BuySalesEntity buySalesEntity : goods_list) {
            if (isCheckedInvoice) {
                String goods_total = buySalesEntity.getGoods_total();//单个商品总价钱不含运费
                double notaxesGoodsTotal = buySalesEntity.getNotaxes_goods_total();
                goodsTotalBigDecimal = goodsTotalBigDecimal.add(new BigDecimal(goods_total).subtract(new BigDecimal(String.valueOf(notaxesGoodsTotal))));
            }
            }
            taxesGoodsTotal = taxesGoodsTotal.add(goodsTotalBigDecimal);
        }
        // BigDecimal.toString keeps the largest scale of the operands, so the label shows the
        // server's decimal places rather than a fixed two.
        return taxesGoodsTotal.toString();
    }
}
