/*
 * Builds the order-confirmation screen. On start it sends the intent's id and goods string to the
 * pre-order endpoint, then shows the default address and the cart totals, and after that requests
 * the payment methods for the stores in the cart. The invoice switch recomputes the totals with or
 * without taxes, and the pay-way adapter's callback records the chosen payment name. Submitting
 * packs goods, invoice, store, address and remarks into one request; the pay name then decides
 * whether to open the order list or a payment web page, whose result onActivityResult routes back
 * to the order list. storeCartListBeens is shared by the cart adapter, the totals and every submit
 * helper.
 */
package net.telvevio.xiaobihuan.modules.quick_order.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.MineAddressActivity;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.PayWayAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.bean.AddressBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.AddressListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.CreateOrderPreBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.GoodsListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PayWayBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PayWayListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.StoreCartListBean;
import net.telvevio.xiaobihuan.modules.pay.bean.AppPayBean;
import net.telvevio.xiaobihuan.modules.quick_order.adapter.AffirmOrderAdapter;
import net.telvevio.xiaobihuan.modules.quick_order.bean.GoodsRemarkBean;
import net.telvevio.xiaobihuan.modules.quick_order.bean.SubmitOrderRequestBean;
import net.telvevio.xiaobihuan.modules.quick_order.bean.SubmitOrderSuccessBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Response;

public class AffirmOrderPreActivity extends BaseActivityByGushi {

  /**
   * initNetData reads both extras for the pre-order request, and getStoreId reads the id again at
   * submit time, so the starting intent must keep the id for the whole life of the screen.
   */
  public static final String INTENT_KEY_ID = "intent_key_id";
  public static final String INTENT_KEY_GOODS_INFO = "intent_key_goods_info";
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.rc_enquiry_store)
  RecyclerView rcEnquiryStore;

  /**
   * Stays null until the pre-order response; getDefaultAddress is only called from that callback,
   * after this is assigned.
   */
  List<AddressListBean> addressListBeens;
  /**
   * Backing list of the cart adapter. The pre-order callback fills it with addAll, so the adapter
   * created in initAdapterView sees the items without being rebuilt.
   */
  List<StoreCartListBean> storeCartListBeens = new ArrayList<>();
  AffirmOrderAdapter createOrderPreAdapter;

  @BindView(R.id.tv_receiver)
  TextView tvReceiver;
  @BindView(R.id.tv_receive_adress)
  TextView tvReceiveAdress;
  @BindView(R.id.tv_cellphone)
  TextView tvCellphone;
  @BindView(R.id.tv_delivery_mode)
  TextView tvDeliveryMode;
  @BindView(R.id.tv_total_price)
  TextView tvTotalPrice;
  @BindView(R.id.rc_pay_way)
  RecyclerView rcPayWay;
  /**
   * Backing list of PayWayAdapter; it is cleared and refilled on each pay-way response.
   */
  private List<PayWayBean> payWayBeens = new ArrayList<>();
  @BindView(R.id.rb_wechat)
  RadioButton rbWechat;
  @BindView(R.id.rb_zhifubao)
  RadioButton rbZhifubao;
  @BindView(R.id.rb_guazhang)
  RadioButton rbGuazhang;
  @BindView(R.id.tv_submit)
  TextView tvSubmit;
  @BindView(R.id.tv_count_price)
  TextView tvCountPrice;
  @BindView(R.id.et_remark)
  EditText etRemark;
  @BindView(R.id.taxesTotalPriceTv)
  TextView taxesTotalPriceTv;
  @BindView(R.id.switch_invoice)
  Switch switchinvoice;
  @BindView(R.id.tv_freight)
  TextView tvFreight;
  @BindView(R.id.tv_discount)
  TextView tvDiscount;
  @BindView(R.id.tv_invoice_title)
  TextView tvInvoiceTitle;
  /**
   * Null until the user checks a method in the pay-way list; submitOrder refuses to send while it
   * is empty, and payMoney reads it again once the order response arrives.
   */
  String payName;
  PayWayAdapter payWayAdapter;
  /**
   * Sent as the flag part of "storeId|flag" by getInvoice. It follows the switch, which starts
   * checked, so the value sent is "0" unless the user turns the switch off.
   */
  String invoice = "0";//0要发票，1不要发票
  /**
   * Request codes that onActivityResult uses to tell the address picker apart from the payment web
   * page.
   */
  private static final int RESULT_CODE_FOR_ADDRESS = 0x2710;
  private static final int RESULT_CODE_GO_HTML_PAY = 0x2711;
  /**
   * Set from the default address or from the picker's result. It stays null when no address is
   * default and none is picked, and is sent as is.
   */
  String address_id;

  @Override
  protected int getLayout() {
    return R.layout.activity_affirm_order;
  }

  @Override
  protected void initEventAndData() {
    setToolBar(toolbar, "确认订单");
    // The request is only enqueued here. Retrofit delivers its callback later on the main thread,
    // so the adapters that initAdapterView creates exist before the callback uses them.
    initNetData();
    initAdapterView();
    initViewListener();
  }

  private void initViewListener() {
    switchinvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means tax-inclusive totals and flag "0"; unchecked means tax-free totals and
        // flag "1".
        invoice = isChecked ? "0" : "1";
        initCartView(storeCartListBeens,isChecked);
      }
    });
    // Called after the listener is attached, so if the switch starts unchecked the listener fires
    // and sets the flag. Before the pre-order data arrives the list is empty and every total shows
    // ".00".
    switchinvoice.setChecked(true);
  }

  private void initAdapterView() {
    rcEnquiryStore.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    createOrderPreAdapter = new AffirmOrderAdapter(this, storeCartListBeens);
    rcEnquiryStore.setAdapter(createOrderPreAdapter);

    rcPayWay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    payWayAdapter = new PayWayAdapter(this, payWayBeens);
    payWayAdapter.setOnCheckedChangeListener(mOnCheckedChangeListener);
    rcPayWay.setAdapter(payWayAdapter);
  }

  /**
   * Sums over every store. Freight is added only when getFreight() is 1. The price is the
   * tax-inclusive total plus the tax sum, or else the tax-free total, where an empty value counts
   * as zero. Example: two stores with tax-inclusive totals 100 and 50.5, taxes 13 and 6, freight
   * flags 1 and 0 and fees 8 and 5 give ￥150.50 total, ￥19.00 tax and ￥8.00 freight. Freight is
   * not added into the displayed totals.
   */
  private void initCartView(List<StoreCartListBean> storeCartListBeens, boolean isInvoice) {
    float allFreightPrice = 0;
    float taxesPrice = 0;
    float allPrice = 0;
    String goods_total_no_taxes_price = "";
    for (StoreCartListBean bean : storeCartListBeens) {
      if (1 == bean.getFreight()) {
        allFreightPrice += Float.valueOf(bean.getFreight_fee());
      }
      if (isInvoice) {
        allPrice += Float.valueOf(bean.getGoods_total_taxes_price());
        taxesPrice += Float.valueOf(bean.getTaxes_total());
      } else {
        goods_total_no_taxes_price = bean.getGoods_total_no_taxes_price();
        if (TextUtils.isEmpty(goods_total_no_taxes_price)) {
          goods_total_no_taxes_price = "0";
        }
        allPrice += Float.valueOf(goods_total_no_taxes_price);
      }
    }
    taxesTotalPriceTv.setText(String.format("￥%1$s", formatNum(taxesPrice)));
    tvFreight.setText(String.format("￥%1$s", formatNum(allFreightPrice)));
    tvTotalPrice.setText(String.format("￥%1$s", formatNum(allPrice)));
    tvCountPrice.setText(String.format("合计：￥%1$s", formatNum(allPrice)));
    // Tells the adapter which price mode its rows should show, then redraws the rows.
    createOrderPreAdapter.setTaxes(isInvoice);
    createOrderPreAdapter.notifyDataSetChanged();
  }

  private String formatNum(float num) {
    // The ".00" pattern forces two decimals, no leading zero and no grouping: 0 gives ".00", 0.5
    // gives ".50", and 1234.5 gives "1234.50".
    DecimalFormat df = new DecimalFormat(".00");
    String p = df.format(num);
    return p;
  }

  retrofit2.Callback<CreateOrderPreBean> createOrderPreCallback = new retrofit2.Callback<CreateOrderPreBean>() {

    @Override
    public void onResponse(Call<CreateOrderPreBean> call, Response<CreateOrderPreBean> response) {
      CreateOrderPreBean bean = response.body();
      // Only code 1000 counts as success. Addresses are set first so that address_id exists. The
      // cart is then appended rather than replaced, and the totals are computed with taxes to
      // match the switch's checked start. The pay-way request comes last because getPayWay builds
      // its store ids from the list that was just filled.
      if (bean != null && bean.getCode() == 1000) {
        addressListBeens = bean.getResult().getAddress_list();
        initAddressView(getDefaultAddress());
        storeCartListBeens.addAll(bean.getResult().getStore_cart_list());
        initCartView(bean.getResult().getStore_cart_list(),true);
        createOrderPreAdapter.notifyDataSetChanged();
        getPayWay();

      } else {
        ToastUtil.show(getContext(), "请求失败");
      }
    }

    @Override
    public void onFailure(Call<CreateOrderPreBean> call, Throwable t) {
      ToastUtil.show(getContext(), "请求失败");
    }
  };

  /**
   * 初始化地址
   */
  private void initAddressView(AddressListBean bean) {
    // A null bean, meaning no default address, leaves the views and address_id unchanged.
    if (bean != null) {
      address_id = bean.getAddress_id();
      tvReceiver.setText(String.format("收货人：%1$s", bean.getTrue_name()));
      tvReceiveAdress.setText(String.format("收货地址：%1$s", bean.getAddress()));
      tvCellphone.setText(bean.getMob_phone());
    }
  }

  private void initNetData() {
    // With no network the method returns without a request and the screen stays empty; nothing
    // here retries.
    if (!AppInfo.checkInternet(UQiApplication.getContext())) {
      ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);//网络未连接
      return;
    }
    // The id may be empty; in that case getStoreId falls back to the store ids in the cart.
    String id = getIntent().getStringExtra(INTENT_KEY_ID);
    String goodsInfo = getIntent().getStringExtra(INTENT_KEY_GOODS_INFO);
    String access_token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
    RetrofitHelper.getBaseApis().createorderbuypage(access_token, id, goodsInfo)
      .enqueue(createOrderPreCallback);
  }

  /**
   * 获取默认地址
   */
  private AddressListBean getDefaultAddress() {
    // The first address flagged "1" wins. If none is flagged the result is null, which
    // initAddressView ignores.
    for (AddressListBean bean : addressListBeens) {
      if (bean.getIs_default().equals("1")) {
        return bean;
      }
    }
    return null;
  }

  @OnClick({R.id.tv_receiver, R.id.tv_receive_adress, R.id.tv_cellphone, R.id.tv_submit})
  public void onViewClicked(View view) {
    // Only submit does anything; address changes go through the cl_address click handler.
    switch (view.getId()) {
      case R.id.tv_receiver:
        break;
      case R.id.tv_receive_adress:
        break;
      case R.id.tv_cellphone:
        break;
      case R.id.tv_submit:
        submitOrder();
        break;
    }
  }

  /**
   * 提交订单
   */
  private void submitOrder() {
    // Nothing is sent and no loading is shown unless the network check and the payment check both
    // pass.
    if (!AppInfo.checkInternet(UQiApplication.getContext())) {
      ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);//网络未连接
      return;
    }
    SubmitOrderRequestBean bean = new SubmitOrderRequestBean();
    bean.setAccess_token(SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
    if (TextUtils.isEmpty(payName)) {
      ToastUtil.show(getContext(), "请选择支付方式");
      return;
    } else {
      bean.setPay_name(payName);
    }
    bean.setOrder_mark(etRemark.getText().toString());
    bean.setGoods_info(getGoodsInfo());
    bean.setInvoice(getInvoice());
    bean.setStore_id(getStoreId());
    bean.setAddress_id(address_id);
    bean.setOrder_goods_remark(getOrder_goods_remark());

    // The loading cannot be cancelled; createOrderCallback stops it in both its success and
    // failure paths.
    startNoCancelLoading();
    RetrofitHelper.getBaseApis().createOrderBySelf(bean)
      .enqueue(createOrderCallback);

  }

  /**
   * 获取商品备注
   */
  private String getOrder_goods_remark() {
    // Adds one entry per goods item across all stores, and Gson turns the list into a JSON array
    // of GoodsRemarkBean objects; an empty cart gives "[]".
    List<GoodsRemarkBean> goods_info = new ArrayList<>();
    for (StoreCartListBean bean : storeCartListBeens) {
      List<GoodsListBean> goods_list = bean.getGoods_list();
      for (GoodsListBean b : goods_list) {
        GoodsRemarkBean goodsRemarkBean = new GoodsRemarkBean();
        goodsRemarkBean.setGoods_id(b.getGoods_id());
        goodsRemarkBean.setRemark(b.getRemark());
        goods_info.add(goodsRemarkBean);
      }
    }
    Gson gson = new Gson();
    return gson.toJson(goods_info);
  }

  /**
   * 获取店铺id
   */
  private String getStoreId() {
    // The intent id wins when it is not empty. Otherwise the loop keeps overwriting, so with
    // several stores the last store's id is returned, and with no stores the empty id comes back
    // unchanged.
    String id = getIntent().getStringExtra(INTENT_KEY_ID);
    if (TextUtils.isEmpty(id)) {
      for (StoreCartListBean bean : storeCartListBeens) {
        id = bean.getStore_id();
      }
    }
    return id;
  }

  /**
   * 获取发票 店铺id|发票
   */
  private String getInvoice() {
    String invoiceStr = "";

    // Example: store id "12" with the switch on gives "12|0".
    invoiceStr = getStoreId() + "|" + invoice;

    if (invoiceStr.endsWith(",")) {
      invoiceStr.substring(0, invoiceStr.length() - 1);
    }

    return invoiceStr;
  }

  /**
   * 获取商品信息
   * 商品id|数量,商品id|数量,...,商品id|数量
   */
  private String getGoodsInfo() {
    // Each item appends "id|num,", and the trailing comma is cut afterwards. Goods 5 ×2 and 7 ×1
    // give "5|2,7|1", and an empty cart gives "".
    String goodsInfo = "";
    for (StoreCartListBean bean : storeCartListBeens) {
      List<GoodsListBean> goods_list = bean.getGoods_list();
      for (GoodsListBean b : goods_list) {
        String goods_num = b.getGoods_num();
        goodsInfo += (b.getGoods_id() + "|" + goods_num) + ",";
      }
    }

    if (goodsInfo.endsWith(",")) {
      goodsInfo = goodsInfo.substring(0, goodsInfo.length() - 1);
    }

    return goodsInfo;
  }

  /**
   * 获取支付方式
   */
  private void getPayWay() {
    if (!AppInfo.checkInternet(UQiApplication.getContext())) {
      ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);//网络未连接
      return;
    }
    String access_token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
    // Store ids are joined with the trailing comma kept, so stores 3 and 4 give "3,4,".
    StringBuffer storeIdBuffer = new StringBuffer();
    for (StoreCartListBean bean : storeCartListBeens) {
      storeIdBuffer.append(bean.getStore_id());
      storeIdBuffer.append(",");
    }
    String store_id = storeIdBuffer.toString();
    RetrofitHelper.getBaseApis().paymentlistv2(access_token, store_id, "0")
      .enqueue(paywayCallback);

  }

  private void payMoney(String payName, String payWayUrl, String paySuccessHost) {
    // For wxpay and alipay nothing happens and the screen stays open. Offline and blanknote open
    // the all-orders tab and close this screen. The web-based names open a payment web view for
    // result under RESULT_CODE_GO_HTML_PAY, and onActivityResult handles its outcome. Any other
    // name does nothing.
    if ("wxpay".equals(payName) || "alipay".equals(payName)) {

    } else if ("offline".equals(payName)|| "blanknote".equals(payName)) {
      Navigate.startOrderActivity(getContext(),OrderActivity.TAB_ALL);
      finish();
    } else if ("ys_alipay".equals(payName)) {
      Navigate.startWeiXinPayWebViewActivityForResult(getContext(), payWayUrl, paySuccessHost,RESULT_CODE_GO_HTML_PAY);
    } else if ("ys_wxpay".equals(payName)) {
      Navigate.startAliPayWebViewActivityForResult(getContext(), payWayUrl,RESULT_CODE_GO_HTML_PAY);
    } else if ("haier_H5".equals(payName)) {
      Navigate.startWeiXinPayWebViewActivityForResult(getContext(), payWayUrl, paySuccessHost,RESULT_CODE_GO_HTML_PAY);
    }
  }

  retrofit2.Callback<SubmitOrderSuccessBean> createOrderCallback = new retrofit2.Callback<SubmitOrderSuccessBean>() {

    @Override
    public void onResponse(Call<SubmitOrderSuccessBean> call, Response<SubmitOrderSuccessBean> response) {
      // Called first, so the dialog closes on every response path.
      stopLoading();
      SubmitOrderSuccessBean bean = response.body();
      // When the body is null the code falls back to 0 and the message to "", so the toast then
      // shows "错误码0".
      int code = bean != null ? bean.getCode() : 0;
      String message = bean != null ? bean.getMessage() : "";
      if (bean != null && code == 1000) {//提交订单成功
        AppPayBean app_pay = bean.getResult().getApp_pay();
        String payWayUrl = app_pay.getPayWayUrl();
        String paySuccessHost = app_pay.getHostName();
        payMoney(payName, payWayUrl, paySuccessHost);

      } else {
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

  private PayWayAdapter.OnCheckedChangeListener mOnCheckedChangeListener = new PayWayAdapter.OnCheckedChangeListener() {
    @Override
    public void onCheckedChange(String payName) {
      // The latest checked method replaces the stored name; submitOrder and the create-order
      // callback both read this field.
      AffirmOrderPreActivity.this.payName = payName;
    }
  };

  retrofit2.Callback<PayWayListBean> paywayCallback = new retrofit2.Callback<PayWayListBean>() {

    @Override
    public void onResponse(Call<PayWayListBean> call, Response<PayWayListBean> response) {
      PayWayListBean bean = response.body();
      if (bean != null && bean.getCode() == 1000) {
        // Clearing first means a repeated request replaces the list instead of appending to it.
        payWayBeens.clear();
        payWayBeens.addAll(bean.getResult());
        payWayAdapter.notifyDataSetChanged();
      } else {
        ToastUtil.show(getContext(), "请求失败");
      }
    }

    @Override
    public void onFailure(Call<PayWayListBean> call, Throwable t) {
      ToastUtil.show(getContext(), "请求失败");
    }
  };

  /**
   * Fetches the details of the picked address. When the network check fails no loading is shown
   * and the views keep the old address, while address_id has already been changed by
   * onActivityResult.
   */
  private void getAddress(String data) {
    if (!AppInfo.checkInternet(getContext())) {
      ToastUtil.show(getContext(), R.string.network_is_not_connected);//网络未连接
      return;
    }
    startLoading();
    String access_token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
    RetrofitHelper.getBaseApis().addressdetail(access_token, data)
            .enqueue(addressCallback);
  }
  retrofit2.Callback<AddressBean> addressCallback = new retrofit2.Callback<AddressBean>() {

    @Override
    public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {
      AddressBean bean = response.body();
      if (bean != null && bean.getCode() == 1000) {
        initAddressView(bean.getResult());
      } else {
        ToastUtil.show(getContext(), "请求失败");
      }
      // Runs after either branch, so the loading never stays open after a response.
      stopLoading();
    }

    @Override
    public void onFailure(Call<AddressBean> call, Throwable t) {
      stopLoading();
      ToastUtil.show(getContext(), "请求失败");
    }
  };

  @OnClick(R.id.cl_address)
  public void onAddressClick() {
    // The picker returns the chosen id in its "address_id" extra, which onActivityResult reads.
    startActivityForResult(new Intent(getContext(), MineAddressActivity.class), RESULT_CODE_FOR_ADDRESS);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // address_id is stored before the detail request, so submit uses the picked id even if the
    // detail fetch fails.
    if (RESULT_CODE_FOR_ADDRESS == requestCode) {
      if (resultCode == RESULT_OK) {
        String address = data.getStringExtra("address_id");
        address_id = address;
        getAddress(address);
      }
    } else if(RESULT_CODE_GO_HTML_PAY == requestCode){
      // RESULT_OK opens all orders and cancel opens the wait-pay tab; both close this screen. Any
      // other result code leaves it open.
      if(resultCode == RESULT_OK){
        Navigate.startOrderActivity(getContext(),OrderActivity.TAB_ALL);
        finish();
      }else if(resultCode == RESULT_CANCELED){
        Navigate.startOrderActivity(getContext(),OrderActivity.TAB_WAIT_PAY);
        finish();
      }

    }
  }

}
