/*
 * Each method here opens one screen of the app through an explicit Intent. It names the target
 * Activity class, stores the caller's arguments as intent extras under fixed string keys, and
 * hands the intent to an Activity, a Context or a support Fragment. Calls hold no state between
 * them, and the only field is a constant key string. The string keys are the whole contract with
 * each receiving screen, so renaming a key here means the receiver must read the new name. Several
 * overloads that take a plain Context add FLAG_ACTIVITY_NEW_TASK, and the ForResult variants send
 * the result back to whichever object made the call.
 */
package net.telvevio.xiaobihuan.navigate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.common.entity.CarModelInfo;
import net.telvevio.xiaobihuan.common.entity.Login2Bean;
import net.telvevio.xiaobihuan.common.entity.LogsBean;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;
import net.telvevio.xiaobihuan.common.entity.NewInvoiceBean;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;
import net.telvevio.xiaobihuan.common.entity.ShowReportForMessageEntity;
import net.telvevio.xiaobihuan.modules.activity.ActivitySharePhoto;
import net.telvevio.xiaobihuan.modules.activity.AddReturnsLogisticsInfoActivity;
import net.telvevio.xiaobihuan.modules.activity.BuyByPartsActivity;
import net.telvevio.xiaobihuan.modules.activity.EditAddressActivity;
import net.telvevio.xiaobihuan.modules.activity.GoodsQueryActivity;
import net.telvevio.xiaobihuan.modules.activity.OrderDetailActivity;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;
import net.telvevio.xiaobihuan.modules.activity.ReportPriceFromMessageActivity;
import net.telvevio.xiaobihuan.modules.activity.ReturnedStateActivity;
import net.telvevio.xiaobihuan.modules.activity.SelectCarClassActivity;
import net.telvevio.xiaobihuan.modules.activity.SelectServiceActivity;
import net.telvevio.xiaobihuan.modules.activity.ShopDetailsActivity;
import net.telvevio.xiaobihuan.modules.activity.StateDetialActivity;
import net.telvevio.xiaobihuan.modules.activity.SupplierStoerListActivity;
import net.telvevio.xiaobihuan.modules.activity.WriteInvoiceInforMationActivity;
import net.telvevio.xiaobihuan.modules.car_brand_service.activity.CarBrandForServiceActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarSeriesActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarTypeActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.ThreeCarTypeActivity;
import net.telvevio.xiaobihuan.modules.draw_view.DrawViewActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.AlwaysBuyGoodsActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartPurchaseActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartSearchActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartSearchActivity2;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartSelectActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.HotClassfiyActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.TyreFiltrateParameterActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean;
import net.telvevio.xiaobihuan.modules.enquiry.activity.CreateOrderPreActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.EnquiryRemarkActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.EnquiryStoreSendedActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryDetailActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.NewMineEnquiryDetailActivity;
import net.telvevio.xiaobihuan.modules.enquiry.bean.CloseEasyDamageBean;
import net.telvevio.xiaobihuan.modules.epc.activity.EPCSecondLevelActivity;
import net.telvevio.xiaobihuan.modules.epc.activity.SubAssemblyDetialsActivity;
import net.telvevio.xiaobihuan.modules.epc.bean.AssemblyAndTimerBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcPictureBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.InfoCarBean;
import net.telvevio.xiaobihuan.modules.financial.activity.ApplyInvoiceSuccessActivity;
import net.telvevio.xiaobihuan.modules.financial.activity.CreditDetailsActivity;
import net.telvevio.xiaobihuan.modules.financial.activity.FinancialActivity;
import net.telvevio.xiaobihuan.modules.financial.activity.InvoicingActivity;
import net.telvevio.xiaobihuan.modules.financial.activity.PurchaseReconcileActivity;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.home.activity.QuickOrderActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.InvoiceAdministrationActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.InvoiceClaimActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.InvoiceDetailsActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.InvoiceInformationActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.InvoiceListActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.SelectInvoiceActivity;
import net.telvevio.xiaobihuan.modules.logistics.activity.DistributionMapActivity;
import net.telvevio.xiaobihuan.modules.logistics.activity.EvaluateActivity;
import net.telvevio.xiaobihuan.modules.logistics.activity.LogisticsActivity;
import net.telvevio.xiaobihuan.modules.logistics.activity.LogisticsDetailActivity;
import net.telvevio.xiaobihuan.modules.logistics.activity.LogisticsSuccessActivity;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.modules.notify.activity.NotifyActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.ImageDialogActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PublishSuccessActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.RemarkActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.SearchByNameActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.EnquiryBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMReportBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageEnquiryDataBean;
import net.telvevio.xiaobihuan.modules.pay.activity.PayWebViewActivity;
import net.telvevio.xiaobihuan.modules.pay.activity.YouXiangDaiPayWebViewActivity;
import net.telvevio.xiaobihuan.modules.quick_order.activity.AffirmOrderPreActivity;
import net.telvevio.xiaobihuan.modules.returngoods.activity.ApplyReturnGoodsActivity;
import net.telvevio.xiaobihuan.modules.returngoods.activity.ReturnGoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.select_car_style_1703.activity.SelectCayStyleActivity1703;
import net.telvevio.xiaobihuan.modules.vinsearch.activity.CarDetailActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.activity.CarFrameActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.activity.SearchByCarFrameActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.activity.VinHistoryActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarInfoBean;

import valvaria.library.selectcarstyle2.model.bean.EasyDamagePartCarBean;

/**
 * 功能：跳转页面
 */

public class Navigate {
    /**
     * 选择车辆页面
     * @param activity
     */
    public static void startSelectCarClassActivity(Activity activity) {
        // No extras are set, so any getXxxExtra call on the receiving side falls back to its
        // default value or to null.
        Intent intent = new Intent(activity, SelectCarClassActivity.class);
        activity.startActivity(intent);
    }
    /**选择车辆页面
     * @param activity
     * @param requestCode
     */
    public static void startSelectCarClassActivityForResult(Activity activity, int requestCode) {
        // Same target as startSelectCarClassActivity, but launched for a result: whatever the
        // screen returns arrives in onActivityResult of the calling activity with this
        // requestCode. A negative requestCode makes startActivityForResult behave like a plain
        // start, so no result is delivered.
        Intent intent = new Intent(activity, SelectCarClassActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**纠错页面
     * @param activity
     * @param showReportForMessageEntity
     */
    public static void startReportPriceFromMessageActivity(Activity activity, String reportType, ShowReportForMessageEntity showReportForMessageEntity) {
        // reportType travels as a string extra. The entity goes under "showReportForMessageEntity"
        // through whichever putExtra overload its type matches, and the receiver must read it with
        // the matching getter.
        Intent intent = new Intent(activity, ReportPriceFromMessageActivity.class);
        intent.putExtra("reportType", reportType);
        intent.putExtra("showReportForMessageEntity", showReportForMessageEntity);
        activity.startActivity(intent);
    }
    /**查看图片页面
     * @param context
     * @param photoList
     * @param i
     */
    public static void startSharePhotoActivity(Context context, List<BeanChatImage> photoList, int i) {
        // The cast selects putExtra(String, Serializable). It only succeeds when the list object
        // is a Serializable implementation such as ArrayList; otherwise a ClassCastException is
        // thrown right here. Every element must also be serializable for the intent to be
        // marshalled. The int i is stored under "curPosition".
        Intent intent = new Intent(context, ActivitySharePhoto.class);
        intent.putExtra("photoList", (Serializable) photoList);
        intent.putExtra("curPosition", i);
        // No FLAG_ACTIVITY_NEW_TASK is added here, so the context must be able to start an
        // activity in its current task, as an Activity can. From an application or service
        // context, Android requires that flag.
        context.startActivity(intent);
    }
    /**添加退货物流页面
     * @param activity
     * @param refund_order_sn
     * @param logisticsBean
     */
    public static void startAddReturnsLogisticsInfoActivity(Activity activity, String refund_order_sn, ReturnGoodEnity.LogisticsBean logisticsBean) {
        // The order serial goes under "orderSN" rather than under the parameter's name, and the
        // nested LogisticsBean is passed as given. A null argument is stored as a null extra.
        Intent intent = new Intent(activity, AddReturnsLogisticsInfoActivity.class);
        intent.putExtra("orderSN", refund_order_sn);
        intent.putExtra("logisticsBean",logisticsBean);
        activity.startActivity(intent);
    }
    /**状态详情页面
     * @param activity
     * @param refundOrderSn
     * @param time
     * @param orderlogList
     */
    public static void startStateDetialActivity(Activity activity, String refundOrderSn, String time, ArrayList<LogsBean> orderlogList) {
        // refundOrderSn is stored under the short key "sn". ArrayList is Serializable and not
        // Parcelable, so the list extra resolves to putExtra(String, Serializable) and the whole
        // log list is serialized into the intent.
        Intent intent = new Intent(activity, StateDetialActivity.class);
        intent.putExtra("sn", refundOrderSn);
        intent.putExtra("time", time);
        intent.putExtra("orderlogList", orderlogList);
        activity.startActivity(intent);
    }
    /**
     * 新的选择车辆页面
     * @param activity
     */
    public static void startSelectCayStyleActivity1703ForResult(Activity activity,int reqeustCode) {
        // isForResult is always true here, so the receiving screen can tell this launch apart from
        // one that expects no result. The result comes back to the calling activity under
        // reqeustCode.
        Intent intent = new Intent(activity, SelectCayStyleActivity1703.class);
        intent.putExtra("isForResult",true);
        activity.startActivityForResult(intent,reqeustCode);
    }

    /**
     * 查询页面
     * @param activity
     * @param carBrand
     * @param brandId
     * @param gcId
     * @param carId
     * @param partsName
     */
    public static void startGoodsQueryActivity(Activity activity,String carBrand,String brandId, String gcId, String carId, String partsName) {
        // The brand name is stored under the key "uqiName", not "carBrand". The other four strings
        // use keys close to their parameter names: "brandId", "gc_id", "car_id" and "partsName".
        // Any of them may be null and is then stored as a null extra.
        Intent intent = new Intent(activity, GoodsQueryActivity.class);
        intent.putExtra("uqiName", carBrand);
        intent.putExtra("brandId", brandId);
        intent.putExtra("gc_id", gcId);
        intent.putExtra("car_id", carId);
        intent.putExtra("partsName", partsName);
        activity.startActivity(intent);
    }
    /**忧享贷支付页面
     * @param activity
     * @param url
     */
    public static void startYouXiangDaiPayWebViewActivity(Activity activity, String url) {
        // The page to load is passed only as the "url" string. No result is requested, so the
        // caller learns nothing about the outcome through onActivityResult.
        Intent intent2=new Intent(activity, YouXiangDaiPayWebViewActivity.class);
        intent2.putExtra("url",url);
        activity.startActivity(intent2);
    }
    /**支付宝SDK支付页面
     * @param activity
     * @param data
     * @param requestCode
     */
    public static void startAliPayWebViewActivityForResult(Activity activity, String data, int requestCode) {
        // Shares PayWebViewActivity with the WeChat variant, but only "url" is set here, so a
        // receiver reading "referer" gets null for this launch. The result returns to the caller's
        // onActivityResult with requestCode.
        Intent intent= new Intent(activity, PayWebViewActivity.class);
        intent.putExtra("url",data);
        activity.startActivityForResult(intent,requestCode);
    }
    /**微信SDK支付页面
     * @param activity
     * @param wechaturl
     * @param returnUrl
     * @param requestCode
     */
    public static void startWeiXinPayWebViewActivityForResult(Activity activity, String wechaturl, String returnUrl, int requestCode) {
        // Same screen as the Alipay variant, plus returnUrl under the key "referer". The presence
        // of that extra is the only difference between the two launches.
        Intent intent= new Intent(activity, PayWebViewActivity.class);
        intent.putExtra("url",wechaturl);
        intent.putExtra("referer", returnUrl);
        activity.startActivityForResult(intent,requestCode);
    }
    /**订单列表页面
     * @param activity
     * @param orderIntent
     */
    public static void startOrderActivity(Activity activity, int orderIntent) {
        // Overload resolution picks this method when the argument's static type is Activity. The
        // caller's own task is used, so no launch flag is needed.
        Intent intent = new Intent(activity, OrderActivity.class);
        intent.putExtra("ordertype", orderIntent);
        activity.startActivity(intent);
    }
    /**订单列表页面
     * @param activity
     * @param orderIntent
     */
    public static void startOrderActivity(Context activity, int orderIntent) {
        // Reached when the caller's static type is only Context, for example an application or
        // service context. Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from
        // outside an activity, which is why the flag is added here and not in the Activity
        // overload.
        Intent intent = new Intent(activity, OrderActivity.class);
        intent.putExtra("ordertype", orderIntent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
    /**产品详情页
     * @param activity
     * @param id
     * @param pageType
     */
    public static void startGoodsDetialsActivity(Activity activity, String id, GoodsDetialsActivity.PageType pageType) {
        // The goods id goes under "goodsId" and the PageType value under "pageType". PageType is
        // declared inside GoodsDetialsActivity itself, so the receiver reads it back as that type.
        Intent intent = new Intent(activity, GoodsDetialsActivity.class);
        intent.putExtra("goodsId", id);
        intent.putExtra("pageType", pageType);
        activity.startActivity(intent);
    }
    /**配件页
     * @param activity
     */
    public static void startBuyByPartsActivity(Activity activity) {
        // No extras are passed, so the screen starts from its defaults.
        Intent intent = new Intent(activity, BuyByPartsActivity.class);
        activity.startActivity(intent);
    }
    /**退货详情页
     * @param activity
     * @param refund_order_sn
     */
    public static void startReturnGoodsDetialsActivity(Context activity, String refund_order_sn) {
        // Context overload, so FLAG_ACTIVITY_NEW_TASK is added. The serial is stored under a key
        // identical to the parameter name, "refund_order_sn".
        Intent intent = new Intent(activity, ReturnGoodsDetialsActivity.class);
        intent.putExtra("refund_order_sn", refund_order_sn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
    /**状态页面
     * @param activity
     * @param refund_order_sn
     * @param time
     */
    public static void startReturnedStateActivity(Activity activity, String refund_order_sn, String time) {
        // Both values are plain strings. time is passed as text, not as a number, so its format is
        // whatever the caller produced.
        Intent intent = new Intent(activity, ReturnedStateActivity.class);
        intent.putExtra("refund_order_sn", refund_order_sn);
        intent.putExtra("time", time);
        activity.startActivity(intent);
    }
    /**发票复核页面
     * @param activity
     */
    public static void startInvoiceAdministrationActivity(Activity activity) {
        // Plain launch with no extras.
        Intent intent = new Intent(activity, InvoiceAdministrationActivity.class);
        activity.startActivity(intent);
    }
    /**
     * 插入发票信息
     *
     * @param context
     */
    public static void startInvoiceListActivity(Activity context) {
        // Starts InvoiceListActivity with no extras. The parameter is typed Activity even though
        // it is named context, so the new screen joins the caller's task without any flag.
        Intent intent = new Intent(context, InvoiceListActivity.class);
        context.startActivity(intent);
    }
    /**发票信息页面
     * @param activity
     * @param isInvoice
     * @param tax
     * @param position
     * @param requestCode
     */
    public static void startInvoiceInformationActivityForResult(Activity activity, boolean isInvoice, String tax, int position, int requestCode) {
        // Three typed extras are set: the boolean under "isNeedInvoice", the tax text under
        // "taxes" and the int under "position". The result returns to the calling activity under
        // requestCode. position travels as data, not as the request code.
        Intent intent = new Intent(activity, InvoiceInformationActivity.class);
        intent.putExtra("isNeedInvoice", isInvoice);
        intent.putExtra("taxes", tax);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }
    /**修改发票页面
     * @param context
     */
    public static void startInvoiceDetailsActivity(Activity context) {
        // Plain launch. The caller's Activity is used directly, so the new screen joins its task.
        Intent intent = new Intent(context, InvoiceDetailsActivity.class);
        context.startActivity(intent);
    }

    /**开的发票和收到的发票界面
     * @param context
     */
    public static void startInvoiceClaimActivity(Activity context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, InvoiceClaimActivity.class);
        context.startActivity(intent);
    }
    /**选择发票页面
     * @param activity
     */
    public static void startSelectInvoiceActivity(Activity activity) {
        // Plain launch with no extras.
        Intent intent = new Intent(activity, SelectInvoiceActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 选择服务页面
     *
     * @param context
     * @param login2Bean
     */
    public static void startSelectServiceActivity(Activity context, Login2Bean login2Bean) {
        // Putting the bean in a Bundle with putSerializable and then calling putExtras has the
        // same effect as putExtra with a Serializable. putExtras copies the bundle's entries into
        // the intent's extras, so the receiver reads "login2Bean" with getSerializableExtra.
        // putSerializable also requires Login2Bean to be Serializable at compile time.
        Intent intent = new Intent(context, SelectServiceActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("login2Bean", login2Bean);
        intent.putExtras(b);
        context.startActivity(intent);
    }
    /**
     * 编辑物流地址
     *
     * @param context
     * @param addressListBean
     */
    public static void startEditAddressActivity(Activity context, MyUserInformationBean.AddressListBean addressListBean) {
        // This overload passes the address entry under "addressListBean". The other
        // startEditAddressActivity overload opens the same screen with only "adressType", so which
        // overload was used shows in which of the two keys is present.
        Intent intent = new Intent(context, EditAddressActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("addressListBean", addressListBean);
        intent.putExtras(b);
        context.startActivity(intent);
    }
    /**
     * 新特修改或添加发票
     * @param context
     * @param bean
     * @param position
     * @param type
     */
    public static void startEditInvoiceActivity(Activity context, NewInvoiceBean.InvoiceSetListBean bean, int position, String type) {
        // The request code is the position argument, so onActivityResult of the calling activity
        // gets the same number back. For example, position 3 returns requestCode 3. A negative
        // position suppresses the result. type travels as a separate string extra next to the
        // bundled bean.
        Intent intent = new Intent(context, WriteInvoiceInforMationActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("invoiceSetListBean", bean);
        intent.putExtras(b);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, position);
    }
    /**
     * 插入物流地址
     *
     * @param context
     * @param addressType
     */
    public static void startEditAddressActivity(Activity context, String addressType) {
        // The key is spelled "adressType", and the receiver must use exactly this spelling. Unlike
        // the overload above, no bean is passed.
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("adressType", addressType);
        context.startActivity(intent);

    }

    /** 车架号查车页面
     * @param activity
     */
    public static void startSearchByCarFrameActivity(Activity activity) {
        // Plain launch with no extras and no result. The Fragment overload below also passes
        // "boot_type".
        activity.startActivity(new Intent(activity, SearchByCarFrameActivity.class));
    }

    /** 车架号查车页面
     * @param activity
     */
    public static void startSearchByCarFrameActivityForResult(Fragment activity, String appName, int requestCode) {
        // The Intent is built with the fragment's host activity as context, so the fragment must
        // be attached, because getActivity() is null otherwise. startActivityForResult is called
        // on the Fragment itself, so the result goes to the fragment's onActivityResult. With the
        // support library, only the lower 16 bits of requestCode may be used.
        Intent intent = new Intent(activity.getActivity(), SearchByCarFrameActivity.class);
        intent.putExtra("boot_type", appName);
        activity.startActivityForResult(intent, requestCode);
    }

    /** vin 历史查询页面
     * @param activity
     */
    public static void startVinHistoryActivityForResult(Fragment activity, String appName, int requestCode) {
        // Same pattern as startSearchByCarFrameActivityForResult: the host activity is the context
        // and the result goes back to the fragment. appName again travels under "boot_type".
        Intent intent2 = new Intent(activity.getActivity(), VinHistoryActivity.class);
        intent2.putExtra("boot_type", appName);
        activity.startActivityForResult(intent2, requestCode);
    }
    /**车辆详情页面
     * @param activity
     * @param finalCarInfoBean
     * @param vinCode
     * @param appName
     * @param plate
     */
    public static void startCarDetailActivity(Activity activity, CarInfoBean finalCarInfoBean, String vinCode, String appName, String plate) {
        // All four values go into one Bundle: appName under "boot_type", the car info bean as a
        // Serializable under "carInfoBean", and the VIN and plate as strings. putExtras then
        // merges them into the intent.
        Intent intent = new Intent(activity, CarDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("boot_type", appName);
        bundle.putSerializable("carInfoBean", finalCarInfoBean);
        bundle.putString("vin_code", vinCode);
        bundle.putString("plate", plate);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**询价页面
     * @param activity
     * @param carModelInfo
     */
    public static void startPartsPurchasingActivityWithSingTask(Activity activity, CarModelInfo carModelInfo, PartsPurchasingActivity.EnquiryType enquiryType) {
        // Only the car model bundle and the enquiry type are set, with no launch flags. Whether an
        // existing PartsPurchasingActivity instance is reused depends on its launch mode in the
        // manifest.
        Intent intent = new Intent(activity, PartsPurchasingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("carModelInfo", carModelInfo);
        intent.putExtras(bundle);
        intent.putExtra("enquiryType", enquiryType);
        activity.startActivity(intent);
    }
    /**询价页面
     * @param activity
     * @param type
     * @param carModelInfo
     * @param storeIds
     * @param dataBean
     * @param enquiryBean
     * @param close
     */
    public static void startPartsPurchasingActivity(Activity activity, PartsPurchasingActivity.EnquiryType type, CarModelInfo carModelInfo, ArrayList<ShopEntity2> storeIds, ImageEnquiryDataBean dataBean, EnquiryBean enquiryBean,CloseEasyDamageBean close) {
        // Seven-argument form. Every object is set with putExtra, including null ones, so the
        // receiver sees a key mapped to null rather than a missing key. storeIds is an ArrayList
        // and therefore goes in as a Serializable under "storeList".
        Intent intent = new Intent(activity, PartsPurchasingActivity.class);
        intent.putExtra("enquiryType", type);
        intent.putExtra("carModelInfo", carModelInfo);
        intent.putExtra("storeList", storeIds);
        intent.putExtra("close", close);
        intent.putExtra("enquiryBean", enquiryBean);
        intent.putExtra("imageEnquiryDataBean", dataBean);
        activity.startActivity(intent);
    }
    /**询价页面
     * @param activity
     * @param carModelInfo
     */
    public static void startPartsPurchasingActivityForResult(Fragment activity, CarModelInfo carModelInfo, PartsPurchasingActivity.EnquiryType enquiryType, int requestCode) {

        // Fragment variant of the car-model launch. The host activity is the context and the
        // result goes back to the fragment under requestCode, so the fragment must be attached
        // when this is called.
        Intent intent = new Intent(activity.getActivity(), PartsPurchasingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("carModelInfo", carModelInfo);
        intent.putExtras(bundle);
        intent.putExtra("enquiryType", enquiryType);
        activity.startActivityForResult(intent, requestCode);
    }


    /**询价页面
     * @param activity
     * @param brandName
     * @param seriesName
     * @param modelName
     * @param tid
     * @param enquiryType
     */
    public static void startPartsPurchasingActivityWithSingTask(Activity activity, String brandName, String seriesName, String modelName, String tid, PartsPurchasingActivity.EnquiryType enquiryType) {
        // String form of the same launch. Instead of a CarModelInfo bean, the car is described by
        // four strings, and modelName is stored under "c_timer_model_name". No flags are set, so
        // the manifest launch mode again decides instance reuse.
        Intent intent = new Intent(activity, PartsPurchasingActivity.class);
        intent.putExtra("brandName", brandName);
        intent.putExtra("seriesName", seriesName);
        intent.putExtra("c_timer_model_name", modelName);
        intent.putExtra("tid", tid);
        intent.putExtra("enquiryType", enquiryType);
        activity.startActivity(intent);
    }
    /**图库询价
     * @param activity
     * @param intentStr
     * @param brandName
     * @param modelName
     * @param tid
     * @param appName
     * @param vin_code
     * @param imageEnquiryDataBean
     */
    public static void startImageDialogActivity(Activity activity, String intentStr, String brandName, String modelName, String tid, String appName,
                                                String vin_code, ImageEnquiryDataBean imageEnquiryDataBean, String ifinvoice) {
        // Several values are stored under keys that differ from the parameter names: intentStr
        // goes under "storeIdS" and modelName under "seriesName". ifinvoice keeps its own name.
        Intent intent = new Intent(activity, ImageDialogActivity.class);

        intent.putExtra("storeIdS", intentStr);
        intent.putExtra("brandName", brandName);
        intent.putExtra("seriesName", modelName);
        intent.putExtra("tid", tid);
        intent.putExtra("plate", appName); //记录车牌，在车架号查车询价有用
        intent.putExtra("vin_code", vin_code);
        intent.putExtra("ifinvoice", ifinvoice);

        // The image enquiry bean is added after the string extras. Order among extras does not
        // matter, since each key is stored independently.
        intent.putExtra("imageEnquiryDataBean", imageEnquiryDataBean);
        activity.startActivity(intent);
    }
    /**图库名称查询
     * @param activity
     * @param position
     * @param list_name
     * @param tid
     * @param SEARCH_REQUEST_CODE
     */
    public static void startSearchByNameActvity(Activity activity, int position, String list_name, String tid, int SEARCH_REQUEST_CODE) {
        // list_name is stored under "partName", and the position int travels as data next to tid.
        // SEARCH_REQUEST_CODE is the code handed back to onActivityResult.
        Intent intent = new Intent(activity, SearchByNameActivity.class);

        intent.putExtra("position", position);
        intent.putExtra("tid", tid);
        intent.putExtra("partName", list_name);
        activity.startActivityForResult(intent, SEARCH_REQUEST_CODE);
    }
    /**发布成功页面
     * @param activity
     * @param old_store_id
     */
    public static void startPublishSuccessActivity(Activity activity, String old_store_id) {
        // old_store_id is stored under the plural key "store_ids".
        Intent intent = new Intent(activity, PublishSuccessActivity.class);
        intent.putExtra("store_ids", old_store_id);
        activity.startActivity(intent);
    }
    /**我的询价页面
     * @param activity
     * @param index
     */
    public static void startMineEnquiryActivity(Activity activity, int index) {
        // index is stored as an int under "enquiry_statue". This Activity overload adds no flag.
        Intent intent = new Intent(activity, MineEnquiryActivity.class);
        intent.putExtra("enquiry_statue", index);
        activity.startActivity(intent);
    }
    /**我的询价页面
     * @param activity
     * @param index
     */
    public static void startMineEnquiryActivity(Context activity, int index) {
        // Context overload of the same launch. FLAG_ACTIVITY_NEW_TASK is added so the call works
        // when the caller is not an activity.
        Intent intent = new Intent(activity, MineEnquiryActivity.class);
        intent.putExtra("enquiry_statue", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
    /**我的财务界面
     * @param activity
     */
    public static void startFinancialActivity(Activity activity) {
        // Plain launch with no extras.
        Intent intent = new Intent(activity, FinancialActivity.class);
        activity.startActivity(intent);
    }
    /**产品清单页面
     * @param activity
     */
    public static void startProductListsActivity(Activity activity) {
        // Plain launch with no extras.
        Intent intent = new Intent(activity, ProductListsActivity.class);
        activity.startActivity(intent);
    }
    /**询价备注页面
     * @param activity
     * @param subPartBean
     * @param reqCode
     */
    public static void startRemarkActivity(Activity activity, EpcSubPartBean  subPartBean, int reqCode) {
        // Uses the no-argument Intent plus setClass, which sets the same component as the
        // two-argument constructor. The bean is keyed by the public constant EPC_SUB_PART_BEAN, so
        // a receiver can read it with that constant instead of repeating the literal. The result
        // returns under reqCode.
        Intent intent = new Intent();
        intent.setClass(activity, RemarkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EPC_SUB_PART_BEAN, subPartBean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, reqCode);
    }
    /**
     * Key for the EpcSubPartBean extra written by startRemarkActivity. The method may use it above
     * this declaration, because field order does not restrict use inside method bodies.
     */
    public static final String EPC_SUB_PART_BEAN = "epcSubPartBean";
    /**供应商页面
     * @param activity
     * @param SELECT_REQUEST_CODE
     * @param selectSupplier1
     */
    public static void startSupplierStoerListActivity(Activity activity, int SELECT_REQUEST_CODE, String selectSupplier1) {
        // The selected supplier text goes under "SelectSupplier", and the result returns to the
        // activity under SELECT_REQUEST_CODE.
        Intent intent = new Intent(activity, SupplierStoerListActivity.class);
        intent.putExtra("SelectSupplier", selectSupplier1);
        activity.startActivityForResult(intent, SELECT_REQUEST_CODE);
    }
    /**供应商页面
     * @param activity
     * @param SELECT_REQUEST_CODE
     * @param selectSupplier1
     */
    public static void startSupplierStoerListActivity(Fragment activity, int SELECT_REQUEST_CODE, String selectSupplier1) {
        // Fragment overload: the fragment's host activity builds the intent and the fragment
        // receives the result, so the fragment must be attached at call time.
        Intent intent = new Intent(activity.getActivity(), SupplierStoerListActivity.class);
        intent.putExtra("SelectSupplier", selectSupplier1);
        activity.startActivityForResult(intent, SELECT_REQUEST_CODE);
    }

    /** 授信明细页面
     * @param activity
     * @param storeId
     * @param wmsCompanyId
     * @param wmsCustomerId
     */
    public static void startCreditDetailsActivity(Activity activity, String storeId, String wmsCompanyId, String wmsCustomerId) {
        // Three identifiers go in as string extras. The key "store_id" uses an underscore, while
        // the two WMS keys are camel case.
        Intent intent = new Intent(activity, CreditDetailsActivity.class);
        intent.putExtra("store_id", storeId);
        intent.putExtra("wmsCompanyId", wmsCompanyId);
        intent.putExtra("wmsCustomerId", wmsCustomerId);
        activity.startActivity(intent);
    }
    /** 授信明细页面
     * @param activity
     * @param storeId
     * @param wmsCompanyId
     * @param wmsCustomerId
     */
    public static void startCreditDetailsActivity(Context activity, String storeId, String wmsCompanyId, String wmsCustomerId) {
        // Same extras as the Activity overload, plus FLAG_ACTIVITY_NEW_TASK for calls from a
        // non-activity context.
        Intent intent = new Intent(activity, CreditDetailsActivity.class);
        intent.putExtra("store_id", storeId);
        intent.putExtra("wmsCompanyId", wmsCompanyId);
        intent.putExtra("wmsCustomerId", wmsCustomerId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
    /** 预计更新页面
     * @param activity
     * @param receiveStatus
     */
    public static void startLogisticsActivity(Activity activity, int receiveStatus) {
        // The int is stored under the key spelled "recieve_status". Read it with getIntExtra and a
        // default.
        Intent intent = new Intent(activity, LogisticsActivity.class);
        intent.putExtra("recieve_status", receiveStatus);
        activity.startActivity(intent);
    }
    /** 物流详情页面
     * @param activity
     * @param goodsnumId
     */
    public static void startLogisticsDetailActivity(Activity activity, String goodsnumId) {
        // The goods number id is stored under the key "oderSn".
        Intent intent = new Intent(activity, LogisticsDetailActivity.class);
        intent.putExtra("oderSn", goodsnumId);
        activity.startActivity(intent);
    }
    /** 物流成功页面
     * @param activity
     * @param key
     */
    public static void startLogisticsSuccessActivity(Activity activity, char key) {
        // key is a char, so it is stored with putExtra(String, char) and must be read with
        // getCharExtra. Reading it with getIntExtra or getStringExtra yields the default instead
        // of the value.
        Intent intent = new Intent(activity, LogisticsSuccessActivity.class);
        intent.putExtra("key", key);
        activity.startActivity(intent);
    }
    /**物流成功页面
     * @param activity
     * @param key
     * @param position
     */
    public static void startLogisticsSuccessActivity(Activity activity, char key, int position) {
        // Here the int named position is the request code, so the caller gets it back in
        // onActivityResult. For example, position 5 returns requestCode 5. A negative position
        // means no result is delivered.
        Intent intent = new Intent(activity, LogisticsSuccessActivity.class);
        intent.putExtra("key", key);
        activity.startActivityForResult(intent, position);
    }
    /** 推荐好评
     * @param context
     */
    public static void startEvaluateActivity(Activity context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, EvaluateActivity.class);
        context.startActivity(intent);
    }
    /** 配送地图界面
     * @param activity
     * @param i
     * @param customer_id
     */
    public static void startDistributionMapActivity(Activity activity, int i, int customer_id) {
        // Both values go in as int extras: i under "id" and customer_id under "customer_id". The
        // receiver must read them with getIntExtra.
        Intent intent = new Intent(activity, DistributionMapActivity.class);
        intent.putExtra("id", i);
        intent.putExtra("customer_id", customer_id);
        activity.startActivity(intent);
    }

    /**询价详情页面
     * @param activity
     * @param key_enquiry_id
     */
    public static void startMineEnquiryDetailActivity(Activity activity, String key_enquiry_id) {
        // Activity overload: only the enquiry id is passed, with no flag.
        Intent intent = new Intent(activity, MineEnquiryDetailActivity.class);
        intent.putExtra("key_enquiry_id", key_enquiry_id);
        activity.startActivity(intent);
    }
    /**询价详情页面
     * @param context
     * @param imReportBean
     */
    public static void startNewMineEnquiryDetailActivity(Context context, IMReportBean imReportBean) {
        // Context overload without FLAG_ACTIVITY_NEW_TASK, so the context must be an Activity or
        // otherwise able to start activities in its current task. The report bean goes under
        // "imReportBean".
        Intent intent = new Intent(context, NewMineEnquiryDetailActivity.class);
        intent.putExtra("imReportBean", imReportBean);
        context.startActivity(intent);
    }
    /**询价详情页面
     * @param context
     * @param key_enquiry_id
     * @param enquiry_sn
     */
    public static void startMineEnquiryDetailActivity(Context context, String key_enquiry_id, String enquiry_sn) {
        // Context overload that also passes enquiry_sn and adds FLAG_ACTIVITY_NEW_TASK, so it
        // works from a non-activity context. The Activity overload above sets only the id.
        Intent intent = new Intent(context, MineEnquiryDetailActivity.class);
        intent.putExtra("key_enquiry_id", key_enquiry_id);
        intent.putExtra("enquiry_sn", enquiry_sn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**询价列表页
     * @param activity
     * @param intentKeyStoresSended
     */
    public static void startEnquiryStoreSendedActivity(Activity activity, String intentKeyStoresSended) {
        // Sets a single string extra under "intent_key_stores_sended".
        Intent intent = new Intent(activity, EnquiryStoreSendedActivity.class);
        intent.putExtra("intent_key_stores_sended", intentKeyStoresSended);
        activity.startActivity(intent);
    }
    /**下单界面
     * @param activity
     * @param key_id
     * @param goodsInfo
     * @param time
     */
    public static void startCreateOderPreActivity(Activity activity, String key_id, String goodsInfo, String time) {
        // time is stored under the key "submit", next to "intent_key_id" and
        // "intent_key_goods_info". goodsInfo is a plain string, so any structure it holds was
        // encoded by the caller.
        Intent intent = new Intent(activity, CreateOrderPreActivity.class);
        intent.putExtra("intent_key_id", key_id);
        intent.putExtra("intent_key_goods_info", goodsInfo);
        intent.putExtra("submit", time);
        activity.startActivity(intent);
    }
    /**确认下单页面
     * @param activity
     * @param id
     * @param goodsInfo
     */
    public static void startAffirmOrderPreActivity(Activity activity, String id, String goodsInfo) {
        // Uses the same two keys as startCreateOderPreActivity, without the "submit" extra, but
        // targets AffirmOrderPreActivity.
        Intent intent = new Intent(activity, AffirmOrderPreActivity.class);
        intent.putExtra("intent_key_id", id);
        intent.putExtra("intent_key_goods_info", goodsInfo);
        activity.startActivity(intent);
    }
    /**订单详情页面
     * @param activity
     * @param pageType
     * @param orderId
     * @param order_sn
     * @param store_logo
     * @param storeid
     */
    public static void startOrderDetailActivity(Activity activity, int pageType, String orderId, String order_sn, String store_logo, String storeid) {
        // Keys differ from parameter names here: store_logo is stored under "wmsCustomerId" and
        // storeid under "wmsCompanyId", while order_sn goes under "orderSn". pageType is an int.
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderSn", order_sn);
        intent.putExtra("wmsCustomerId", store_logo);
        intent.putExtra("wmsCompanyId", storeid);
        activity.startActivity(intent);
    }
    /**订单详情页面
     * @param activity
     * @param pageType
     * @param orderSn
     */
    public static void startOrderDetailActivity(Context activity, int pageType, String orderSn) {
        // Context overload: it sets only pageType and orderSn, with no orderId or WMS ids, and
        // adds FLAG_ACTIVITY_NEW_TASK for non-activity callers.
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("orderSn", orderSn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**进销存统计
     * @param activity
     */
    public static void startInvoicingActivity(Activity activity) {
        // Plain launch with no extras.
        Intent intent = new Intent(activity, InvoicingActivity.class);
        activity.startActivity(intent);
    }

    /**采购对账
     * @param activity
     */
    public static void startPurchaseReconcileActivity(Activity activity) {
        // Plain launch with no extras.
        Intent intent = new Intent(activity, PurchaseReconcileActivity.class);
        activity.startActivity(intent);
    }
    /**申请发票成功
     * @param activity
     */
    public static void startApplyInvoiceSuccessActivity(Activity activity) {
        // Plain launch with no extras.
        Intent intent = new Intent(activity, ApplyInvoiceSuccessActivity.class);
        activity.startActivity(intent);
    }
    /**询价备注页面
     * @param activity
     * @param remark
     * @param img
     */
    public static void startEnquiryRemarkActivity(Activity activity, String remark, List<String> img) {

        // new ArrayList<>(img) is needed because putStringArrayListExtra accepts only an
        // ArrayList. img must not be null, since that constructor throws NullPointerException on
        // null. An empty list is passed on as an empty ArrayList.
        Intent intent = new Intent(activity, EnquiryRemarkActivity.class);
        intent.putExtra("remark", remark);
        intent.putStringArrayListExtra("imgs", new ArrayList<>(img));
        activity.startActivity(intent);
    }

    /**快捷下单页面
     * @param activity
     * @param showType
     */
    public static void startQuickOrderActivity(Activity activity, String showType) {
        // Sets only the "show_type" string.
        Intent intent = new Intent(activity, QuickOrderActivity.class);
        intent.putExtra("show_type", showType);
        activity.startActivity(intent);
    }

    /**通知页面
     * @param activity
     */
    public static void startNotifyActivity(Activity activity) {
        // Plain launch with no extras.
        Intent intent = new Intent(activity, NotifyActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 车架询价
     *
     * @param activity
     * @param dataType
     * @param appName
     */
    public static void startCarFrameActivity(Activity activity, String dataType, String appName) {
        // dataType goes under "data_type", and appName under "boot_type", the same key the vin
        // search launches use.
        Intent intent = new Intent(activity, CarFrameActivity.class);
        intent.putExtra("data_type", dataType);
        intent.putExtra("boot_type", appName);
        activity.startActivity(intent);
    }
    /**
     * 易损件添加到开单页面
     *
     * @param activity
     * @param easyDamagePartCarBean
     */
    public static void startEasyDamagePartPurchaseActivity(Activity activity, EasyDamagePartCarBean easyDamagePartCarBean) {
        // The bean type comes from the selectcarstyle2 library and is passed through a Bundle, so
        // it must be Serializable for putSerializable to accept it.
        Intent intent = new Intent(activity, EasyDamagePartPurchaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("easyDamagePartCarBean", easyDamagePartCarBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    /**
     * 易损查询
     *
     * @param activity
     */
    public static void startEasyDamagePartSearchActivity(Activity activity) {
        // No extras. The three overloads below open the same screen and each sets a different set
        // of keys, so the entry point shows in which keys are present.
        Intent intent = new Intent(activity, EasyDamagePartSearchActivity.class);
        activity.startActivity(intent);
    }
    /**
     * 易损查询
     *
     * @param activity
     */
    public static void startEasyDamagePartSearchActivity(Activity activity,ClassfiyBean classfiyBean) {
        Intent intent = new Intent(activity, EasyDamagePartSearchActivity.class);
        // Sets only "classfiyBean".
        intent.putExtra("classfiyBean", classfiyBean);
        activity.startActivity(intent);
    }
    /**
     * 易损查询
     *
     * @param activity
     */
    public static void startEasyDamagePartSearchActivity(Activity activity, BandListBean bandListBean) {
        Intent intent = new Intent(activity, EasyDamagePartSearchActivity.class);
        // Sets only "bandListBean".
        intent.putExtra("bandListBean", bandListBean);
        activity.startActivity(intent);
    }
    /**
     * 易损查询
     *
     * @param activity
     */
    public static void startEasyDamagePartSearchActivity(Activity activity,String carTypeName,String levelId) {
        Intent intent = new Intent(activity, EasyDamagePartSearchActivity.class);
        // Sets "carTypeName" and "level_id". levelId is passed as a string.
        intent.putExtra("carTypeName", carTypeName);
        intent.putExtra("level_id", levelId);
        activity.startActivity(intent);
    }
    /**
     * Same two extras and keys as the three-argument startEasyDamagePartSearchActivity, but the
     * target is EasyDamagePartSearchActivity2. Callers choose the screen by method name, not by
     * data.
     */
    public static void startEasyDamagePartSearchActivityNew(Activity activity,String carTypeName,String levelId) {
        Intent intent = new Intent(activity, EasyDamagePartSearchActivity2.class);
        intent.putExtra("carTypeName", carTypeName);
        intent.putExtra("level_id", levelId);
        activity.startActivity(intent);
    }

    /**申请退货页
     * @param activity
     * @param intentKeyType
     */
    public static void startApplyReturnGoodsActivity(Activity activity, int intentKeyType) {
        // setFlags replaces any flags with FLAG_ACTIVITY_SINGLE_TOP. If ApplyReturnGoodsActivity
        // is already at the top of the task, the existing instance receives this intent through
        // onNewIntent instead of a new instance being created, so "refresh_type" arrives there.
        Intent intent=new Intent(activity,ApplyReturnGoodsActivity.class);
        intent.putExtra("refresh_type",intentKeyType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
    /**申请退货页
     * @param activity
     * @param intentKeyType
     */
    public static void startApplyReturnGoodsActivity(Context activity, int intentKeyType) {
        // Context overload: setFlags sets only FLAG_ACTIVITY_NEW_TASK here, so the SINGLE_TOP
        // behaviour of the Activity overload is not applied.
        Intent intent=new Intent(activity,ApplyReturnGoodsActivity.class);
        intent.putExtra("refresh_type",intentKeyType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void startSubAssemblyDetialsActivityy(Context mActivity, String tid, EpcPictureBean.ResultBean.ListBean epcBean, InfoCarBean infoCarBean1) {
            // Context overload without FLAG_ACTIVITY_NEW_TASK. The tid string and both beans
            // travel under "tid", "epcBean" and "infoCarBean".
            Intent intent3=new Intent(mActivity, SubAssemblyDetialsActivity.class);
            intent3.putExtra("tid",tid);
            intent3.putExtra("epcBean",epcBean);
            intent3.putExtra("infoCarBean",infoCarBean1);
            mActivity.startActivity(intent3);
    }

    public static void startEPCSecondLevelActivity(Context mActivity, int i, AssemblyAndTimerBean.SubListBean subListBean, InfoCarBean infoCarBean1) {
        // i is stored as an int under "dataSourceType", beside the sub list bean. Car info uses
        // the same "infoCarBean" key as startSubAssemblyDetialsActivityy, so both screens read it
        // under one name.
        Intent intent=new Intent(mActivity, EPCSecondLevelActivity.class);
        intent.putExtra("dataSourceType",i);
        intent.putExtra("subListBean",subListBean);
        intent.putExtra("infoCarBean",infoCarBean1);
        mActivity.startActivity(intent);
    }

    /**
     * 去绘图
     *
     */
    public static void startDrawViewActivityForResult(Activity activity, String userId, String url, int reqeustCode) {
        // userId goes under "id" and url under "url", and the result returns under reqeustCode.
        Intent intent = new Intent(activity, DrawViewActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, reqeustCode);
    }
    /**
     * 去绘图
     *
     */
    public static void startDrawViewActivity(Context activity, String userId, String url) {
        // Same extras as the ForResult variant, but started from a Context without
        // FLAG_ACTIVITY_NEW_TASK, so the caller must be able to start activities in its own task.
        Intent intent = new Intent(activity, DrawViewActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
    /**选择车型品牌页面
     * @param context
     */
    public static void startCarTypeActivity(Activity context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, CarTypeActivity.class);
        context.startActivity(intent);
    }
    /**车系列表页面
     * @param context
     * @param brand2
     */
    public static void startCarSeriesActivity(Activity context, String brand2) {
        // brand2 is stored under "brandName".
        Intent intent = new Intent(context, CarSeriesActivity.class);
        intent.putExtra("brandName", brand2);
        context.startActivity(intent);
    }

    /** 车型列表页面
     * @param context
     * @param brand_id1
     * @param brand2
     * @param requestCode
     */
    public static void startThreeCarTypeActivityForResult(Activity context, String brand_id1, String brand2, int requestCode) {
        // brand_id1 goes under "brandId" and brand2 under "seriesName", and the result returns
        // under requestCode.
        Intent intent = new Intent(context, ThreeCarTypeActivity.class);
        intent.putExtra("brandId", brand_id1);
        intent.putExtra("seriesName", brand2);
        context.startActivityForResult(intent, requestCode);
    }
    /**
     * 轮胎筛选页面
     * @param mActivity
     * @param requestCode
     */
    public static void startTyreFiltrateParameterActivityForResult(Activity mActivity, int requestCode) {
        // No extras are passed, and the screen's result returns under requestCode.
        Intent intent= new Intent(mActivity, TyreFiltrateParameterActivity.class);
        mActivity.startActivityForResult(intent,requestCode);
    }
    /**
     *  经常购买的商品
     * @param context
     */
    public static void startAlwaysBuyGoodsActivity(Activity context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, AlwaysBuyGoodsActivity.class);
        context.startActivity(intent);
    }
    /**
     *  易损选车
     * @param context
     */
    public static void startEasyDamagePartSelectActivity(Activity context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, EasyDamagePartSelectActivity.class);
        context.startActivity(intent);
    }
    /**
     * 更多分类
     * @param context
     */
    public static void startHotClassfiyActivity(Activity context) {
        // Plain launch with no extras.
        Intent intent=new Intent(context, HotClassfiyActivity.class);
        context.startActivity(intent);
    }
    /**
     * 店铺首页
     * @param mActivity
     * @param id
     */
    public static void startShopDetailsActivity(Activity mActivity, String id) {
        // setFlags replaces all flags with NEW_TASK and EXCLUDE_FROM_RECENTS, even though an
        // Activity is passed. The shop screen goes to the task matching its affinity, and any new
        // task this creates is left out of the recent tasks list. The store id goes under
        // "storeid".
        Intent intent=new Intent(mActivity, ShopDetailsActivity.class);
        intent.putExtra("storeid",id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        mActivity.startActivity(intent);
    }
    /**
     * 进入上门保养页面
     * @param mActivity
     */
    public static void startCarBrandForServiceActivity(Activity mActivity) {
        // One-line launch with no extras.
        mActivity.startActivity(new Intent(mActivity, CarBrandForServiceActivity.class));
    }

}
