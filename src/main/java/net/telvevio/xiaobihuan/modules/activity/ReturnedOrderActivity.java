/*
 * Collects a refund application for goods picked on an earlier screen and submits it. The intent
 * supplies returnList (orders with their goods), goods_info and the total. selectedGoods matches
 * goods_info against the goods' cart ids to list what is returned, both for display and again at
 * submit time. The reason spinner starts with one default entry and is refilled when the reason
 * list arrives as message 1020; submit builds the request map, and replies 3008 and 3009 either
 * release the screen or close it.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 填写退单：订单中选中的退货商品，选退货类型、收货状态、原因并填写说明后提交（refund/newadd）。
 * goods_info 为 "商品id|数量,..."，店铺和订单号取自订单列表存入的 STOREID / ORDERSN。
 */
public class ReturnedOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Orders passed in by the caller; only the first entry's store id is sent.
     */
    private List<ShopCartEntity> returnList;
    private String goodsInfo;
    private String total;
    private List<String> mReasons = new ArrayList<>();
    private ArrayAdapter<String> mReasonAdapter;
    private Spinner spReason;
    private RadioGroup rgRefundType;
    private RadioGroup rgGoodsStatus;
    private EditText etRemark;
    /**
     * Blocks repeated submits from the moment a request is sent until a failure reply arrives;
     * success finishes the activity instead.
     */
    private boolean isSubmitting = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_returned_order);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.common_title_name)).setText(getIntent().getStringExtra("itemName"));
        // The extra is cast to a list without checking; a missing extra gives null, which
        // selectedGoods tolerates.
        returnList = (List<ShopCartEntity>) getIntent().getSerializableExtra("returnList");
        goodsInfo = getIntent().getStringExtra("goods_info");
        total = getIntent().getStringExtra("tvTotal");
        ((TextView) findViewById(R.id.tv_returned_total)).setText("退款金额：￥" + total);
        spReason = (Spinner) findViewById(R.id.sp_returned_reason);
        rgRefundType = (RadioGroup) findViewById(R.id.rg_refund_type);
        rgGoodsStatus = (RadioGroup) findViewById(R.id.rg_goods_status);
        etRemark = (EditText) findViewById(R.id.et_returned_remark);
        findViewById(R.id.tv_returned_submit).setOnClickListener(this);

        LinearLayout llGoods = (LinearLayout) findViewById(R.id.ll_returned_goods);
        for (ShopCartEntity.GoodsInfos goods : selectedGoods()) {
            TextView tv = new TextView(this);
            tv.setPadding(0, 8, 0, 8);
            tv.setText(goods.getGoods_name() + "\n￥" + goods.getGoods_price() + " × " + goods.getGoods_num());
            llGoods.addView(tv);
        }

        // A default reason keeps the spinner non-empty before the server list arrives, or if it
        // never does.
        mReasons.add("无理由退货");
        mReasonAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, mReasons);
        spReason.setAdapter(mReasonAdapter);
        // Offline, the default reason is the only choice.
        if (AppInfo.checkInternet(this)) {
            UQIOnLineDatabaseA.getInstance().getReturnResonList(this, mHandler);
        }
    }

    /** goods_info 中选中的商品，数量取 goods_info 中的退货数量 */
    private List<ShopCartEntity.GoodsInfos> selectedGoods() {
        // Example: goodsInfo "12|2,15|1" splits into "12|2" and "15|1", so goods with cart id 12
        // get quantity "2" and those with 15 get "1". Items without a separator are skipped, and a
        // cart id found in several entries adds each match.
        List<ShopCartEntity.GoodsInfos> list = new ArrayList<>();
        if (returnList == null || TextUtils.isEmpty(goodsInfo)) {
            return list;
        }
        for (String item : goodsInfo.split(",")) {
            int index = item.indexOf("|");
            if (index < 0) {
                continue;
            }
            String id = item.substring(0, index);
            for (ShopCartEntity entity : returnList) {
                for (ShopCartEntity.GoodsInfos goods : entity.getGoods_list()) {
                    if (TextUtils.equals(id, goods.getCart_id())) {
                        // The goods object itself is updated, so the displayed quantity is the
                        // refund quantity rather than the ordered one.
                        goods.setGoods_num(item.substring(index + 1));
                        list.add(goods);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            case R.id.tv_returned_submit:
                submit();
                break;
        }
    }

    private void submit() {
        List<ShopCartEntity.GoodsInfos> goodsList = selectedGoods();
        // The checks run in order: no goods, a request already pending, then no connection; each
        // ends without sending.
        if (goodsList.isEmpty()) {
            ToastUtil.show(this, "请选择退货商品");
            return;
        }
        if (isSubmitting) {
            return;
        }
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        String remark = etRemark.getText().toString().trim();
        // getSelectedItemPosition is -1 when nothing is selected; clamping to 0 picks the first
        // reason, which exists because the list is never left empty.
        String reason = mReasons.get(Math.max(0, spReason.getSelectedItemPosition()));
        JSONArray goodsReason = new JSONArray();
        JSONArray goodsPrice = new JSONArray();
        try {
            for (ShopCartEntity.GoodsInfos goods : goodsList) {
                goodsReason.put(new JSONObject().put("goods_id", goods.getGoods_id())
                        .put("reason", reason).put("remark", remark));
                goodsPrice.put(new JSONObject().put("goods_id", goods.getGoods_id())
                        .put("goods_price", goods.getGoods_price()));
            }
        } catch (JSONException e) {
            // A JSON error abandons the submit without a toast and without setting isSubmitting.
            return;
        }
        int typeId = rgRefundType.getCheckedRadioButtonId();
        HashMap<String, String> map = new HashMap<>();
        map.put("totalPrice", total);
        map.put("commentMessage", remark);
        map.put("store_id", returnList.get(0).getStore_id());
        map.put("order_sn", SpUtil.getString(this, Constant.ORDERSN, ""));
        map.put("goods_pics", "");
        map.put("goods_reason", goodsReason.toString());
        map.put("goods_price", goodsPrice.toString());
        map.put("goods_info", goodsInfo);
        // 1 退款并退货，2 仅退款，3 换货；货物状态 1 未收到货，2 已收到货（退货单详情如此读）
        map.put("refund_type", typeId == R.id.rb_refund_money ? "2" : typeId == R.id.rb_refund_exchange ? "3" : "1");
        // Anything other than the not-received button, including none checked, is sent as "2".
        map.put("goods_status", rgGoodsStatus.getCheckedRadioButtonId() == R.id.rb_goods_not_received ? "1" : "2");
        isSubmitting = true;
        // Message 1 goes out before the request and message 2 after each reply, pairing around the
        // call.
        mHandler.sendEmptyMessage(1);
        UQIOnLineDatabaseA.getInstance().getApplyReturn(this, mHandler, map);
    }

    @Override
    protected void onHandlerThread(Message msg) {
        // The base handler sees every message first.
        super.onHandlerThread(msg);
        switch (msg.what) {
            case 1020:// 退货原因
                List<RetureGoodsBean.ReasonList> reasons = (List<RetureGoodsBean.ReasonList>) msg.obj;
                mReasons.clear();
                for (RetureGoodsBean.ReasonList reason : reasons) {
                    mReasons.add(reason.getReason_info());
                }
                // An empty server list restores the default, so the index used in submit stays
                // valid.
                if (mReasons.isEmpty()) {
                    mReasons.add("无理由退货");
                }
                mReasonAdapter.notifyDataSetChanged();
                break;
            case 3008:// 申请失败
                isSubmitting = false;
                mHandler.sendEmptyMessage(2);
                ToastUtil.show(this, (String) msg.obj);
                break;
            case 3009:// 申请成功
                mHandler.sendEmptyMessage(2);
                ToastUtil.show(this, "申请成功，请等待审核");
                finish();
                break;
        }
    }
}
