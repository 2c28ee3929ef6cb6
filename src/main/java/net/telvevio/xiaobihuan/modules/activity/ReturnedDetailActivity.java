/*
 * Shows one refund order. The number and amount passed in the intent are displayed at once;
 * getDetailLists then fetches the full record, which arrives on mHandler as message 3009 with a
 * ReturnGoodEnity, or as 3008 with an error text. showDetail rewrites the summary, fills the goods
 * list and stores the application time, which the state button forwards with the order number to
 * the progress screen.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.navigate.Navigate;

/**
 * 退货单详情（refund/detail）：单号、状态、店铺、退款金额、原因和退货商品，可查看处理进度
 */
@SuppressLint("HandlerLeak")
public class ReturnedDetailActivity extends BaseActivityByGushi {
    private String refundOrderSn;
    /**
     * Empty until the detail arrives, so a tap on the state button before then passes an empty
     * time.
     */
    private String refundTime = "";
    private TextView tvInfo;
    private List<String> mGoods = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Loading is stopped for every message, whichever code it carries.
            stopLoading();
            if (msg.what == 3009) {
                showDetail((ReturnGoodEnity) msg.obj);
            } else if (msg.what == 3008) {
                ToastUtil.show(getContext(), (String) msg.obj);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_returned_detail;
    }

    @Override
    protected void initEventAndData() {
        String title = getIntent().getStringExtra("itemName");
        setToolBar((Toolbar) findViewById(R.id.toolbar), TextUtils.isEmpty(title) ? "退货单详情" : title);
        refundOrderSn = getIntent().getStringExtra("refund_order_sn");
        tvInfo = (TextView) findViewById(R.id.tv_returned_info);
        // Placeholder summary from the intent, replaced in full once the detail loads; offline, it
        // is all the screen shows.
        tvInfo.setText("退货单号：" + refundOrderSn + "\n退款金额：￥" + getIntent().getStringExtra("Refund_amount"));
        ListView listView = (ListView) findViewById(R.id.lv_returned_goods);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mGoods);
        listView.setAdapter(mAdapter);
        findViewById(R.id.btn_returned_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigate.startReturnedStateActivity(getContext(), refundOrderSn, refundTime);
            }
        });
        // Without a connection no request is made and the loading indicator is never started.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        UQIOnLineDatabaseA.getInstance().getDetailLists(this, mHandler, refundOrderSn);
    }

    private void showDetail(ReturnGoodEnity entity) {
        refundTime = entity.getRefund_ctime();
        tvInfo.setText("退货单号：" + entity.getRefund_order_sn()
                + "\n状态：" + entity.getRefund_state_msg()
                + "\n申请时间：" + entity.getRefund_ctime()
                + "\n店铺：" + entity.getStore_name()
                + "\n原订单号：" + entity.getOrder_sn()
                + "\n退款金额：￥" + entity.getRefund_amount()
                + "\n退货原因：" + entity.getReason_info());
        // The goods rows are rebuilt from scratch on each detail reply; a null goods list leaves
        // them empty.
        mGoods.clear();
        if (entity.getGoods_list() != null) {
            for (ReturnGoodEnity.GoodsListBean goods : entity.getGoods_list()) {
                // Each row is the name, with count and refund price below, e.g. "×2  ￥30.00".
                mGoods.add(goods.getGoods_name() + "\n×" + goods.getGoods_num() + "  ￥" + goods.getRefund_price());
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
