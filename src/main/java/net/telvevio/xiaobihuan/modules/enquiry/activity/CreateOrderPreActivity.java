/*
 * Shows an order confirmation screen. It reads the submit type, an id and a goods JSON string from
 * the launching intent. For parts purchasing it then fetches a pre-order (addresses, per-store
 * carts, an invoice default) and after that the payment methods, filling two lists, the delivery
 * address block and the total. Adapter listeners update shared fields in place as the user toggles
 * invoices, types remarks or picks a payment method: storeCartListBeens, invoiceMap, payName and
 * address_id. On submit, createOrder builds the second-step request from those fields, and
 * payMoney routes by payment code either to the order list or to a web payment screen whose result
 * returns through onActivityResult.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.TimeUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.MineAddressActivity;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.CreateOrderPreAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.PayWayAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.bean.AddressBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.AddressListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.CreateOrderPreBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.CreateOrderStep2Bean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquirySecondRequestBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.GoodsInfoBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.GoodsListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PartsInfoBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PayWayBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PayWayListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.StoreCartListBean;
import net.telvevio.xiaobihuan.modules.pay.bean.AppPayBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateOrderPreActivity extends BaseActivityByGushi {

    /**
     * These two are the only submit types initNetData accepts from INTENT_KEY_SUBMITE_TYPE; any
     * other value shows an error toast and loads nothing.
     */
    public static final String SUBMIT_QUICK_ORDER = "quick_order"; //普通话单订单提交
    public static final String SUBMIT_PARTS_PURCHASING = "parts_purchasing"; //求购单订单提交
    public static final String INTENT_KEY_GOODS_INFO = "intent_key_goods_info";
    public static final String INTENT_KEY_ID = "intent_key_id";
    public static final String INTENT_KEY_SUBMITE_TYPE = "submit";
    /**
     * Both codes are used as request codes for startActivityForResult and matched against
     * requestCode in onActivityResult.
     */
    private static final int RESULT_CODE_FOR_ADDRESS = 10000;
    private static final int RESULT_CODE_GO_HTML_PAY = 10001;
    @BindView(R.id.rc_enquiry_store)
    RecyclerView rcEnquiryStore;
    CreateOrderPreAdapter createOrderPreAdapter;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_pay_way)
    RecyclerView rcPayWay;
    PayWayAdapter payWayAdapter;

    /**
     * The adapter holds this same list instance, so the pre-order callback fills it with addAll
     * instead of replacing it; for quick orders it stays empty.
     */
    List<StoreCartListBean> storeCartListBeens = new ArrayList<>();
    List<AddressListBean> addressListBeens;
    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;
    @BindView(R.id.tv_cellphone)
    TextView tvCellphone;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_receive_adress)
    TextView tvReceiveAdress;
    private String currentSubmitType;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.rb_zhifubao)
    RadioButton rbZhifubao;
    @BindView(R.id.rb_guazhang)
    RadioButton rbGuazhang;
    /**
     * Set from the default address, then from the address picker or the detail reply, and sent as
     * the order's address; it stays null when no address is ever chosen.
     */
    String address_id;
    /**
     * Payment code sent with the order: preselected by the payment-list callback, overwritten by
     * the pay-way adapter, and createOrder refuses to submit while it is empty.
     */
    String payName;
    private List<PayWayBean> payWayBeens = new ArrayList<>();
    private String goods_info;
    /**
     * Maps store id to "0" when that store's invoice box is checked and "1" otherwise; rewritten
     * on each toggle and each initPriceView run, then serialized in createOrder.
     */
    private Map<String, String> invoiceMap = new HashMap<>();

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "确认订单");
        // initNetData must run before initAdapterView because it sets currentSubmitType, which the
        // store adapter receives; the network replies arrive later, when both adapters already
        // exist to be notified.
        initNetData();
        initAdapterView();
        initViewListener();
    }

    private void initAdapterView() {
        rcEnquiryStore.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        createOrderPreAdapter = new CreateOrderPreAdapter(this, storeCartListBeens);
        createOrderPreAdapter.setCurrentSubmitType(currentSubmitType);
        createOrderPreAdapter.setMyOnCheckedChanged(myOnCheckedChangedListener);
        createOrderPreAdapter.setOnEditTextChangeListener(myOnEditTextChangeListener);
        createOrderPreAdapter.setRemarkOnEditTextChangeListener(remarkOnEditTextChangeListener);
        rcEnquiryStore.setAdapter(createOrderPreAdapter);


        rcPayWay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        payWayAdapter = new PayWayAdapter(this, payWayBeens);
        payWayAdapter.setOnCheckedChangeListener(mOnCheckedChangeListener);
        rcPayWay.setAdapter(payWayAdapter);
    }

    /**
     * Saves the remark typed for store i on that cart, so createOrder can put it into order_mark
     * under the store id.
     */
    private CreateOrderPreAdapter.RemarkOnEditTextChangeListener remarkOnEditTextChangeListener = new CreateOrderPreAdapter.RemarkOnEditTextChangeListener() {
        @Override
        public void onEditTextChange(int i, String remark) {
            StoreCartListBean storeCartListBean = storeCartListBeens.get(i);
            storeCartListBean.setRemark(remark);
        }
    };

    /**
     * Saves the remark typed for goods `position` of store `i`; createOrder later copies these
     * remarks onto the submitted goods by position.
     */
    private CreateOrderPreAdapter.MyOnEditTextChangeListener myOnEditTextChangeListener = new CreateOrderPreAdapter.MyOnEditTextChangeListener() {
        @Override
        public void onEditTextChange(int i, int position, String text) {
            StoreCartListBean storeCartListBean = storeCartListBeens.get(i);
            List<GoodsListBean> goods_list = storeCartListBean.getGoods_list();
            GoodsListBean goodsListBean = goods_list.get(position);
            goodsListBean.setRemark(text);
        }
    };
    /**
     * Toggling a store's invoice box sets the store and each of its goods to the new invoice
     * state, records "0" or "1" in invoiceMap, redraws the list and recomputes the total so that
     * store switches between its taxed and untaxed subtotal.
     */
    private CreateOrderPreAdapter.MyOnCheckedChangedListener myOnCheckedChangedListener = new CreateOrderPreAdapter.MyOnCheckedChangedListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int position) {
            //改变商品数据
            StoreCartListBean storeCartListBean = storeCartListBeens.get(position);
            storeCartListBean.setChecked(isChecked);
            List<GoodsListBean> list = storeCartListBean.getGoods_list();
            for (GoodsListBean goodsListBean : list) {
                goodsListBean.setHasInvoice(isChecked);
            }

            String store_id = storeCartListBeens.get(position).getStore_id();
            if (isChecked) {
                invoiceMap.put(store_id, "0");
            } else {
                invoiceMap.put(store_id, "1");
            }
            createOrderPreAdapter.notifyDataSetChanged();
            initPriceView(storeCartListBeens,true);
        }
    };



    /**
     * Adds every store's freight plus, per store, the tax-inclusive subtotal when checked or the
     * tax-exclusive one otherwise, refreshing invoiceMap along the way. Example: freight "10",
     * taxed "100", untaxed "90" gives 110.00 when checked and 100.00 when not. Empty strings count
     * as zero; a non-numeric string makes Float.valueOf throw.
     */
    private void initPriceView(List<StoreCartListBean> store_cart_list,boolean ifinvoice) {
        float priceTotal = 0;
        float freightTotal = 0;
        for (StoreCartListBean storeCartListBean : store_cart_list) {
            String freight_fee = storeCartListBean.getFreight_fee();
            if (!StringUtils.isEmpty(freight_fee))
                freightTotal = freightTotal + Float.valueOf(freight_fee);

            if (storeCartListBean.isChecked()){
                String goods_total_taxes_price = storeCartListBean.getGoods_total_taxes_price();
                if (!StringUtils.isEmpty(goods_total_taxes_price))
                    priceTotal = priceTotal + Float.valueOf(goods_total_taxes_price);
                invoiceMap.put(storeCartListBean.getStore_id(),"0");
            }
            else {
                String goods_total_no_taxes_price = storeCartListBean.getGoods_total_no_taxes_price();
                if (!StringUtils.isEmpty(goods_total_no_taxes_price))
                    priceTotal = priceTotal + Float.valueOf(goods_total_no_taxes_price);
                invoiceMap.put(storeCartListBean.getStore_id(),"1");
            }
        }
        // Freight is counted for every store whatever its invoice choice, and added once after the
        // loop.
        priceTotal = priceTotal + freightTotal;
        tvCountPrice.setText(String.format("合计：￥%1$s", formatNum(priceTotal)));

    }

    /**
     * The pattern ".00" always prints two decimals and forces no leading zero, so 110f gives
     * "110.00" and 0.5f gives ".50"; extra digits round half-even.
     */
    private String formatNum(float f) {
        DecimalFormat df = new DecimalFormat(".00");
        return df.format(f);
    }

    /**
     * Also remembers the address id, so whichever address is shown is the one submitted.
     */
    private void initAddressView(AddressListBean address) {
        address_id = address.getAddress_id();
        tvReceiver.setText(String.format("收货人：%1$s", address.getTrue_name()));
        tvReceiveAdress.setText(String.format("收货地址：%1$s", address.getAddress()));
        tvCellphone.setText(address.getMob_phone());
    }

    private void initNetData() {
        startLoading();
        // With no network the method returns before currentSubmitType is read, so it stays null.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            stopLoading();
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }

        String id = getIntent().getStringExtra(INTENT_KEY_ID);
        goods_info = getIntent().getStringExtra(INTENT_KEY_GOODS_INFO);
        String access_token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        currentSubmitType = getIntent().getStringExtra(INTENT_KEY_SUBMITE_TYPE);
        // The submit-type extra must be present, since calling equals on null throws.
        if (currentSubmitType.equals(SUBMIT_QUICK_ORDER)) {
            //不请求预下单数据
            stopLoading();
        } else if (currentSubmitType.equals(SUBMIT_PARTS_PURCHASING)) {
            // Only parts purchasing fetches the pre-order; the reply is handled asynchronously by
            // createOrderPreCallback.
            Call<CreateOrderPreBean> preBeanCall = RetrofitHelper.getBaseApis().createOrderPre(access_token, id, goods_info);
            preBeanCall.enqueue(createOrderPreCallback);
        } else {
            stopLoading();
            ToastUtil.show(this, "类型选中错误");
        }
    }

    /**
     * On code 1000 it shows the default address, loads the carts with the starting invoice state,
     * computes the total, refreshes the list, and only then requests payment methods, because
     * their request needs the store ids from the carts.
     */
    Callback<CreateOrderPreBean> createOrderPreCallback = new Callback<CreateOrderPreBean>() {
        @Override
        public void onResponse(Call<CreateOrderPreBean> call, Response<CreateOrderPreBean> response) {
            stopLoading();
            CreateOrderPreBean preBean = response.body();
            if (preBean != null && preBean.getCode() == 1000) {
                CreateOrderPreBean.ResultBean result = preBean.getResult();
                String ifinvoice = result.getIfinvoice();
                // Only ifinvoice "2" starts every store unchecked; any other value, null included,
                // starts them all checked.
                boolean isInvoice = "2".equals(ifinvoice) ? false : true;
                addressListBeens = result.getAddress_list();
                AddressListBean defaultAddress = getDefaultAddress();
                if (defaultAddress != null) {
                    initAddressView(defaultAddress);
                }
                // addAll keeps the adapter's list reference valid, so notifyDataSetChanged below
                // shows the new carts.
                storeCartListBeens.addAll(result.getStore_cart_list());
                for (StoreCartListBean storeCartListBean : storeCartListBeens) {
                    storeCartListBean.setChecked(isInvoice);
                    List<GoodsListBean> list = storeCartListBean.getGoods_list();
                    for (GoodsListBean goodsListBean : list) {
                        goodsListBean.setHasInvoice(isInvoice);
                    }
                }
                initPriceView(result.getStore_cart_list(),isInvoice);
                createOrderPreAdapter.notifyDataSetChanged();
                getPayWay();
            } else {
                ToastUtil.show(getContext(), "请求失败");
            }
        }

        @Override
        public void onFailure(Call<CreateOrderPreBean> call, Throwable t) {
            stopLoading();
            ToastUtil.show(getContext(), "请求失败");
        }
    };

    /**
     * Handles a step-two reply: code 1000 passes the returned app_pay URL and host name to
     * payMoney with the chosen code, any other code shows the server message, and an empty body
     * shows a generic error.
     */
    Callback<CreateOrderStep2Bean> createOrderCallback = new Callback<CreateOrderStep2Bean>() {
        @Override
        public void onResponse(Call<CreateOrderStep2Bean> call, Response<CreateOrderStep2Bean> response) {
            stopLoading();
            CreateOrderStep2Bean step2Bean = response.body();
            if (step2Bean != null && step2Bean.getCode() == 1000) {
                AppPayBean payInfo = step2Bean.getResult().getApp_pay();
                String payWayUrl = payInfo.getPayWayUrl();
                String hostName = payInfo.getHostName();
                payMoney(payName, payWayUrl, hostName);
            } else if (step2Bean != null) {
                ToastUtil.show(getContext(), step2Bean.getMessage());
            } else {
                ToastUtil.show(getContext(), "提交失败");
            }
        }

        @Override
        public void onFailure(Call<CreateOrderStep2Bean> call, Throwable t) {
            ToastUtil.show(getContext(), "请求失败");
            stopLoading();
        }
    };

    /**
     * Returns the first address whose is_default is "1", or null when none is; addressListBeens
     * and each is_default must be non-null.
     */
    private AddressListBean getDefaultAddress() {
        for (AddressListBean addressListBean : addressListBeens) {
            String is_default = addressListBean.getIs_default();
            if (is_default.equals("1")) {
                return addressListBean;
            }
        }
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_create_order_pre;
    }

    /**
     * Only the submit button acts here; taps on the three address texts do nothing, while changing
     * the address goes through the ll_address click.
     */
    @OnClick({R.id.tv_receiver, R.id.tv_receive_adress, R.id.tv_cellphone, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_receiver:
                break;
            case R.id.tv_receive_adress:
                break;
            case R.id.tv_cellphone:
                break;
            case R.id.tv_submit:
                createOrder();
                break;
        }
    }

    /**
     * Checks run in order: network, the repeat-tap guard, then the payment choice; nothing is sent
     * until all three pass.
     */
    private void createOrder() {

        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }

        if (TimeUtil.isFastDoubleClick()) {
            return;
        }
        EnquirySecondRequestBean enquirySecondRequestBean = new EnquirySecondRequestBean();
        // Goods and id are re-read from the intent rather than taken from the goods_info field.
        String id = getIntent().getStringExtra(INTENT_KEY_ID);
        String goods_info = getIntent().getStringExtra(INTENT_KEY_GOODS_INFO);
        String access_token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        enquirySecondRequestBean.setId(id);
        enquirySecondRequestBean.setAccess_token(access_token);
        //开票模块
        Set<String> oriKeys = invoiceMap.keySet();
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : oriKeys) {
            String value = invoiceMap.get(key);
            stringBuilder.append(key);
            stringBuilder.append("|");
            stringBuilder.append(value);
            stringBuilder.append(",");
        }
        if (!TextUtils.isEmpty(stringBuilder)) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            enquirySecondRequestBean.setInvoice(stringBuilder.toString());
        }
        //支付方式
        if (TextUtils.isEmpty(payName)) {
            ToastUtil.show(getContext(), "请选择支付方式");
            return;
        }
        enquirySecondRequestBean.setPay_name(payName);

        //商品信息
        Gson gson = new Gson();
        // The intent's goods JSON is parsed into PartsInfoBean items, each wrapped in a
        // GoodsInfoBean for submission.
        List<PartsInfoBean> partsInfoBeanList = gson.fromJson(goods_info, new TypeToken<List<PartsInfoBean>>() {
        }.getType());
        List<GoodsInfoBean> temp = new ArrayList<>();
        for (int i = 0; i < partsInfoBeanList.size(); i++) {
            PartsInfoBean partBen = partsInfoBeanList.get(i);
            GoodsInfoBean goodsInfoBean = new GoodsInfoBean(partBen);
            temp.add(goodsInfoBean);
        }
        //添加备注信息
        int num = 0;
        JsonObject jsonObject = new JsonObject();
        for (StoreCartListBean storeCartListBean : storeCartListBeens) {
            jsonObject.addProperty(storeCartListBean.getStore_id(),storeCartListBean.getRemark());

            List<GoodsListBean> goods_list = storeCartListBean.getGoods_list();
            for (GoodsListBean goodsListBean : goods_list) {
                GoodsInfoBean goodsInfoBean = temp.get(num);
                goodsInfoBean.setRemark(goodsListBean.getRemark());
                num++;
            }
        }
        enquirySecondRequestBean.setOrder_mark(jsonObject.toString());
        enquirySecondRequestBean.setGoods_info(gson.toJson(temp));

        enquirySecondRequestBean.setAddress_id(this.address_id);
        //提交订单
        startNoCancelLoading();
        // The request runs on the io scheduler and delivers on the main thread, and
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        RetrofitHelper.getBaseApis().createorderstep2(enquirySecondRequestBean.getAccess_token(),
                enquirySecondRequestBean.getId(), enquirySecondRequestBean.getGoods_info(),
                enquirySecondRequestBean.getPay_name(), enquirySecondRequestBean.getAddress_id(),enquirySecondRequestBean.getInvoice(),enquirySecondRequestBean.getOrder_mark())
                .subscribeOn(Schedulers.io())
                .compose(this.<CreateOrderStep2Bean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CreateOrderStep2Bean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CreateOrderStep2Bean createOrderStep2Bean) {
                stopLoading();
                // Code 1000 means the order was created; the reply's app_pay data decides where
                // payMoney sends the user.
                if (createOrderStep2Bean != null && createOrderStep2Bean.getCode() == 1000) {
                    CreateOrderStep2Bean.ResultBean resultBean = createOrderStep2Bean.getResult();
                    AppPayBean payInfo = resultBean.getApp_pay();
                    String payWayUrl = payInfo.getPayWayUrl();
                    String hostName = payInfo.getHostName();
                    payMoney(payName, payWayUrl, hostName);
                } else if (createOrderStep2Bean != null) {
                    ToastUtil.show(getContext(), createOrderStep2Bean.getMessage());
                } else {
                    ToastUtil.show(getContext(), "提交失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                stopLoading();
                ToastUtil.showShort(getContext(), "请求失败, 请重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //获取商品详情用来提交
    private List<GoodsInfoBean> getGoodsInfo() {
        // Builds one GoodsInfoBean per goods in cart order, marking quality_source "1" and
        // carrying each goods' part number and remark.
        List<GoodsInfoBean> list = new ArrayList<>();
        for (StoreCartListBean storeCartListBeean : storeCartListBeens) {
            List<GoodsListBean> goods_list = storeCartListBeean.getGoods_list();
            for (GoodsListBean goodsListBean : goods_list) {
                GoodsInfoBean goodsInfoBean = new GoodsInfoBean();
                // goods_num is the size of the store's goods list, not a per-item quantity; a
                // store with 3 goods gives "3" on all three.
                goodsInfoBean.setGoods_num(String.valueOf(goods_list.size()));
                goodsInfoBean.setPart_sn(goodsListBean.getPart_sn());
                goodsInfoBean.setRemark(goodsListBean.getRemark());
                goodsInfoBean.setQuality_source("1");
                list.add(goodsInfoBean);
            }
        }
        return list;
    }

    /**
     * Requests payment methods for all loaded stores, so it must run after the carts arrive.
     */
    private void getPayWay(){

        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }

        String access_token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        StringBuffer storeid = new StringBuffer();
        for(StoreCartListBean storeCartListBean:this.storeCartListBeens){
            // The store ids are joined with a trailing comma kept, e.g. "A,B,".
            storeid.append(storeCartListBean.getStore_id()+ ",");
        }
        String store_ids = storeid.toString();
        Call<PayWayListBean> call = RetrofitHelper.getBaseApis().paymentlistv2(access_token, store_ids, "0");
        call.enqueue(paywayCallback);

    }

    /**
     * On code 1000 it replaces the list contents and preselects any method named "挂账"; if several
     * match, the last one's code ends up in payName. Then it refreshes the adapter.
     */
    Callback<PayWayListBean> paywayCallback = new Callback<PayWayListBean>() {
        @Override
        public void onResponse(Call<PayWayListBean> call, Response<PayWayListBean> response) {
            PayWayListBean mPayWayListBean = response.body();
            if (mPayWayListBean != null && mPayWayListBean.getCode() == 1000) {
                payWayBeens.clear();
                payWayBeens.addAll(mPayWayListBean.getResult());
                if(payWayBeens != null && payWayBeens.size()>0){
                    for(int i =0 ;i<payWayBeens.size();i++){
                        PayWayBean payWayBean = payWayBeens.get(i);
                        String payment_name = payWayBean.getPayment_name();
                        String payment_code = payWayBean.getPayment_code();
                        // Every payment_name must be non-null, since equals is called on it.
                        if(payment_name.equals("挂账")){
                            payWayBean.setChecked(true);
                            payName =payment_code;
                        }
                    }
                }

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
     * The adapter reports the code of the method the user picked, which replaces any preselected
     * code.
     */
    private PayWayAdapter.OnCheckedChangeListener mOnCheckedChangeListener = new PayWayAdapter.OnCheckedChangeListener() {
        @Override
        public void onCheckedChange(String payName) {
            CreateOrderPreActivity.this.payName = payName;
        }
    };

    /**
     * Routes by payment code. offline and blanknote open the all-orders tab and close this screen.
     * ys_alipay and haier_H5 open startWeiXinPayWebViewActivityForResult with the URL and host
     * name, and ys_wxpay opens startAliPayWebViewActivityForResult with the URL only, all under
     * RESULT_CODE_GO_HTML_PAY. Any other code, wxpay, alipay and youxiangdai included, leaves the
     * screen as it is.
     */
    private void payMoney(String payment_code,String payWayUrl,String hostName){
        if ("wxpay".equals(payment_code) || "alipay".equals(payment_code)) {
        } else if ("offline".equals(payment_code) || "blanknote".equals(payment_code)) {
            //直接跳到订单页面
            Navigate.startOrderActivity(getContext(),OrderActivity.TAB_ALL);
            finish();
        } else if ("youxiangdai".equals(payment_code)) {
        } else if ("ys_alipay".equals(payment_code)) {
            //取出对应payWayUrl 的字段，并进行跳转
            Navigate.startWeiXinPayWebViewActivityForResult(getContext(), payWayUrl, hostName, RESULT_CODE_GO_HTML_PAY);
        } else if ("ys_wxpay".equals(payment_code)) {
            //取出对应payWayUrl
            Navigate.startAliPayWebViewActivityForResult(getContext(), payWayUrl, RESULT_CODE_GO_HTML_PAY);
        } else if ("haier_H5".equals(payment_code)) {
            Navigate.startWeiXinPayWebViewActivityForResult(getContext(), payWayUrl, hostName, RESULT_CODE_GO_HTML_PAY);
        }

    }

    /**
     * Fetches the full address for the id returned by the picker; the loading dialog started here
     * is stopped in addressCallback.
     */
    private void getAddress(String address_id){
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }

        startLoading();
        String access_token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Call<AddressBean> call = RetrofitHelper.getBaseApis().addressdetail(access_token, address_id);
        call.enqueue(addressCallback);

    }


    /**
     * On code 1000 the address block is redrawn, and initAddressView resets address_id from the
     * detail result.
     */
    Callback<AddressBean> addressCallback = new Callback<AddressBean>() {
        @Override
        public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {
            AddressBean addressBean = response.body();
            if (addressBean != null && addressBean.getCode() == 1000) {
                CreateOrderPreActivity.this.initAddressView(addressBean.getResult());
            } else {
                ToastUtil.show(getContext(), "请求失败");
            }
            stopLoading();
        }

        @Override
        public void onFailure(Call<AddressBean> call, Throwable t) {
            stopLoading();
            ToastUtil.show(getContext(), "请求失败");
        }
    };


    /**
     * Opens the address list for a result; the chosen id comes back as the "address_id" extra.
     */
    @OnClick(R.id.ll_address)
    public void onAddressClick() {
        Intent intent = new Intent(getContext(), MineAddressActivity.class);
        startActivityForResult(intent,RESULT_CODE_FOR_ADDRESS);
    }


    private void initViewListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked address triggers a detail fetch. A web payment returning RESULT_OK opens the
        // all-orders tab and closes this screen. Any other result leaves the screen unchanged.
        if(RESULT_CODE_FOR_ADDRESS == requestCode){
            if(resultCode == RESULT_OK){
                address_id = data.getStringExtra("address_id");
                getAddress(address_id);
            }
        }else if(RESULT_CODE_GO_HTML_PAY ==requestCode){
            if(resultCode == RESULT_OK){
                Navigate.startOrderActivity(getContext(),OrderActivity.TAB_ALL);
                finish();
            }
        }

    }
}
