/*
 * Shows the logistics details of one order and lets the user act on them. The order serial arrives
 * as an intent extra and is sent, with the stored access token, in an asynchronous request. A good
 * response is cached in appInfoBean and copied into the views, which also decides which buttons
 * are visible. Every click reads that cached detail, so clicks made before a good response only
 * show a toast. Confirming receipt sends a second request, and when it succeeds
 * LogisticsSuccessActivity opens in its confirm-received mode.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.StringUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.logistics.bean.ConfirmReceiveBean;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsDetailBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 物流详情页
 */
public class LogisticsDetailActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_view_order)
    Button btnViewOrder;
    @BindView(R.id.btn_distribution_map)
    Button btnDistributionMap;
    @BindView(R.id.btn_confirm_receipt)
    Button btnConfirmReceipt;
    @BindView(R.id.tv_dispath)
    TextView tvDispath;
    @BindView(R.id.tv_dispath_desc)
    TextView tvDispathDesc;
    @BindView(R.id.tv_part_name)
    TextView tvPartName;
    @BindView(R.id.tv_consignor)
    TextView tvConsignor;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_expect_delivery_time)
    TextView tvExpectDeliveryTime;
    @BindView(R.id.tv_package_num)
    TextView tvPackageNum;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_contact_store)
    LinearLayout llContactStore;
    @BindView(R.id.tv_logistics_store)
    TextView tvLogisticsStore;
    @BindView(R.id.tv_logistics_number)
    TextView tvLogisticsNumber;
    @BindView(R.id.tv_distributor)
    TextView tvDistributor;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_remark_distribute)
    TextView tvRemarkDistribute;
    @BindView(R.id.ll_contact_distributor)
    LinearLayout llContactDistributor;

    /**
     * Intent extra key the caller must set. When the extra is missing, getStringExtra returns null
     * and that null is sent as the order serial.
     */
    public static final String INTENT_KEY_ORDER_SN = "oderSn";
    /**
     * Detail from the last good response, or null until one arrives. onViewClicked checks this
     * null to refuse every action, and every action reads its ids and phone numbers from here.
     */
    private LogisticsDetailBean.ResultBean.AppInfoBean appInfoBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_logistics_detail;
    }

    /**
     * Sets the toolbar title, then starts the one detail request this page makes. Nothing else
     * reloads the page.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "物流详情");

        String oderSn = getIntent().getStringExtra(INTENT_KEY_ORDER_SN);
        getLogisticsDetailData(oderSn);
    }


    /**
     * The access token falls back to an empty string when none is stored. enqueue returns at once,
     * so startLoading is shown after the call is queued and is hidden only by stopLoading in
     * logisticsDetailCallback.
     */
    private void getLogisticsDetailData(String oderSn) {
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Call<LogisticsDetailBean> call = RetrofitHelper.getBaseApis()
                .logisticsdetail(accessToken, oderSn);
        call.enqueue(logisticsDetailCallback);

        startLoading();
    }

    Callback<LogisticsDetailBean> logisticsDetailCallback = new Callback<LogisticsDetailBean>() {
        @Override
        public void onResponse(Call<LogisticsDetailBean> call,
                               Response<LogisticsDetailBean> response) {
            stopLoading();
            // A body counts as good only when it is non-null and its code equals 1000. Any other
            // response stops the loading but leaves the views and appInfoBean unchanged, with no
            // message.
            if (response.body() != null && response.body().getCode() == 1000) {
                LogisticsDetailBean.ResultBean.AppInfoBean app_info =
                        response.body().getResult().getApp_info();
                // A good response with no app_info shows a toast and keeps any earlier
                // appInfoBean, so the buttons keep using the old data.
                if (app_info != null) {
                    appInfoBean = app_info;
                    refreshView(appInfoBean);
                } else {
                    ToastUtil.show(getContext(), "网络请求数据为空");
                }
            }
        }

        @Override
        public void onFailure(Call<LogisticsDetailBean> call, Throwable t) {
            // A network error or exception while sending or reading the response lands here. The
            // user sees a toast, the loading stops and the throwable is logged.
            ToastUtil.show(getContext(), "网络请求失败");
            stopLoading();
            Log.w("LogisticsFragment", "onFailure", t);
        }
    };

    private void refreshView(LogisticsDetailBean.ResultBean.AppInfoBean appInfoBean) {
        tvDispath.setText(appInfoBean.getDispathActionDesc());
        tvDispathDesc.setText(appInfoBean.getDispathActionDescName());
        tvPartName.setText(appInfoBean.getOrder_goods_name());
        tvConsignor.setText(appInfoBean.getConsignerCompany());
        tvDeliveryTime.setText(appInfoBean.getSendDateTime());
        tvExpectDeliveryTime.setText(appInfoBean.getExpectArriveDate());
        // Formats the package count as an integer followed by 箱; for example, a count of 3 shows
        // as "3箱".
        tvPackageNum.setText(String.format("%1$d箱", appInfoBean.getFeeGoodsCount()));
        tvRemark.setText(appInfoBean.getDispatchRemark());

        tvLogisticsStore.setText(appInfoBean.getSendName());
        tvLogisticsNumber.setText(appInfoBean.getOrderSn());

        tvDistributor.setText(appInfoBean.getContract_people());
        tvFreight.setText(appInfoBean.getTrPayerName());
        tvRemarkDistribute.setText(appInfoBean.getReceiveCarriage());

        // The map button shows only when the send type is exactly the string "2", and the confirm
        // button only when the order state is exactly "30". Both are set to GONE otherwise, so
        // each refresh fully decides their visibility.
        if (appInfoBean.getSend_type().equals("2")) {
            btnDistributionMap.setVisibility(View.VISIBLE);
        } else {
            btnDistributionMap.setVisibility(View.GONE);
        }
        if (appInfoBean.getOrder_state().equals("30")) {
            btnConfirmReceipt.setVisibility(View.VISIBLE);
        } else {
            btnConfirmReceipt.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing but show a toast when the number is null or empty. With CALL_PHONE granted it
     * dials at once through ACTION_CALL and a "tel:" URI. Without it, a dialog offers to open the
     * system settings screen.
     */
    private void takePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "电话号码为空，请联系客服");
            return;
        }
        if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        } else {
            AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(this, true);
            alertDialog.setTitle("提示")
                    .setMessage("拨打电话功能好像有问题哦~您可以去设置里检查是否开启拨打电话权限！")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // The "/" action is replaced two lines below by VIEW, so only the
                            // explicit settings component and the VIEW action decide what opens.
                            Intent intent = new Intent("/");
                            ComponentName cm = new ComponentName("com.android.settings",
                                    "com.android.settings.ApplicationSettings");
                            intent.setComponent(cm);
                            intent.setAction("android.intent.action.VIEW");
                            startActivity(intent);
                        }
                    }).create();
            // show() builds and displays its own dialog. The dialog is then passed to VdsAgent
            // together with its builder.
            AlertDialog dialog = alertDialog.show();
            VdsAgent.showAlertDialogBuilder(alertDialog, dialog);
        }
    }

    @OnClick({R.id.btn_view_order, R.id.btn_distribution_map, R.id.btn_confirm_receipt,
            R.id.ll_contact_store, R.id.ll_contact_distributor})
    public void onViewClicked(View view) {
        //判空
        if (appInfoBean == null) {
            ToastUtil.show(getContext(), "获取数据失败，请退出重试");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_view_order: //查看订单
                // Only the order serial comes from the detail; the other arguments are fixed at 0
                // and empty strings.
                Navigate.startOrderDetailActivity(this, 0, "",
                        appInfoBean.getOrder_sn(), "", "");
                break;
            case R.id.btn_distribution_map: //配送地图
                Navigate.startDistributionMapActivity(this, appInfoBean.getId(),
                        appInfoBean.getCustomerId());
                break;
            case R.id.btn_confirm_receipt://确认收货
                confirmReceipt();
                break;
            case R.id.ll_contact_store: //联系门店
                // The store and the distributor use different phone fields, and either may be
                // empty, which takePhone handles.
                takePhone(appInfoBean.getConsignerMobile());
                break;
            case R.id.ll_contact_distributor://联系配送商
                takePhone(appInfoBean.getContract_phone());
                break;
        }
    }

    /**
     * Sends the confirm-receipt request for the cached order serial. The mark id is always an
     * empty string. An empty serial shows a toast and sends nothing. The result arrives in
     * receiveCallback.
     */
    private void confirmReceipt() {
        String sendOrderId = appInfoBean.getOrder_sn();
        String sendMarkId = "";
        //判空
        if (StringUtils.isEmpty(sendOrderId)) {
            ToastUtil.show(getContext(), "无法确认发货");
            return;
        }
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Call<ConfirmReceiveBean> call = RetrofitHelper.getBaseApis()
                .confirmReceive(accessToken, sendMarkId, sendOrderId);
        call.enqueue(receiveCallback);
    }

    /**
     * Handles the result of the confirm-receipt request. It opens the success page only when the
     * body is non-null, its code is 1000 and isOperate() is true. Every other response shows the
     * same failure toast. This activity stays open in both cases.
     */
    Callback<ConfirmReceiveBean> receiveCallback = new Callback<ConfirmReceiveBean>() {
        @Override
        public void onResponse(Call<ConfirmReceiveBean> call,
                               Response<ConfirmReceiveBean> response) {
            stopLoading();
            if (response.body() != null && response.body().getCode() == 1000) {
                ConfirmReceiveBean.ResultBean result = response.body().getResult();
                if (result.isOperate()) {
                    Navigate.startLogisticsSuccessActivity(LogisticsDetailActivity.this,
                            LogisticsSuccessActivity.TYPE_CONFIRM_RECEIVED);
                } else {
                    ToastUtil.show(getContext(), "确认收货失败");
                }
            } else {
                ToastUtil.show(getContext(), "确认收货失败");
            }
        }

        @Override
        public void onFailure(Call<ConfirmReceiveBean> call, Throwable t) {
            // A failed send shows a network-error toast instead of the confirm-failure toast.
            ToastUtil.show(getContext(), "网络请求失败");
            stopLoading();
            Log.w("LogisticsDetailActivity", "receiveCallback onFailure", t);
        }
    };
}
