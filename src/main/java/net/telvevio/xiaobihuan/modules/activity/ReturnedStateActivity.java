/*
 * Shows the progress of one return order as a vertical timeline. initEventAndData puts the order
 * number and application time from the Intent into the header and binds the empty mDataList to a
 * TimeLineAdapter. When the device is online, it starts loading and asks UQIOnLineDatabaseA for
 * the detail, passing mHandler. The handler stops loading. For what 3009 it hands the
 * ReturnGoodEnity in msg.obj to showState, which appends the current state to the header and
 * rebuilds mDataList in place. For what 3008 it toasts the String in msg.obj.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.entity.LogsBean;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.timeline.adapter.TimeLineAdapter;
import net.telvevio.xiaobihuan.common.timeline.mode.OrderStatus;
import net.telvevio.xiaobihuan.common.timeline.mode.Orientation;
import net.telvevio.xiaobihuan.common.timeline.mode.TimeLineModel;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 退货单状态：按时间轴显示处理进度和处理日志（refund/detail 的 process_bar、refund_order_log）
 */
@SuppressLint("HandlerLeak")
public class ReturnedStateActivity extends BaseActivityByGushi {
    private TextView tvState;
    /**
     * This is the same list instance the adapter was built with, so it must be changed in place
     * with clear and add and never reassigned, or the timeline would keep showing the old list.
     */
    private List<TimeLineModel> mDataList = new ArrayList<>();
    private TimeLineAdapter mAdapter;

    /**
     * The handler is created during field initialisation on the main thread, so it is bound to the
     * main looper and handleMessage may update views directly.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Loading is stopped for every message, including codes other than 3009 and 3008, so
            // any reply ends the indicator.
            stopLoading();
            if (msg.what == 3009) {
                showState((ReturnGoodEnity) msg.obj);
            } else if (msg.what == 3008) {
                ToastUtil.show(getContext(), (String) msg.obj);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_returned_state;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "退货进度");
        String refundOrderSn = getIntent().getStringExtra("refund_order_sn");
        tvState = (TextView) findViewById(R.id.tv_returned_state);
        tvState.setText("退货单号：" + refundOrderSn + "\n申请时间：" + getIntent().getStringExtra("time"));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_returned_state);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the network check, so even when offline the screen has an
        // empty timeline under the header.
        mAdapter = new TimeLineAdapter(mDataList, Orientation.VERTICAL, false);
        recyclerView.setAdapter(mAdapter);
        // The check comes before startLoading, so the early return never leaves an indicator that
        // no reply will stop.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        UQIOnLineDatabaseA.getInstance().getDetailLists(this, mHandler, refundOrderSn);
    }

    private void showState(ReturnGoodEnity entity) {
        // append keeps the order number and time lines; each reply handled here adds one more
        // state line.
        tvState.append("\n当前状态：" + entity.getRefund_state_msg());
        // Clearing first makes a repeated reply replace the timeline instead of duplicating it.
        mDataList.clear();
        // 进度条：亮起的节点已完成
        if (entity.getProcess_bar() != null) {
            // Process-bar nodes come first in server order, then the log entries. A node whose
            // light is "yes" is COMPLETED; any other value, including null, gives INACTIVE.
            for (ReturnGoodEnity.ProcessBean process : entity.getProcess_bar()) {
                mDataList.add(new TimeLineModel(process.getLog_orderstate(), process.getLog_time(),
                        "yes".equals(process.getLight()) ? OrderStatus.COMPLETED : OrderStatus.INACTIVE));
            }
        }
        if (entity.getRefund_order_log() != null) {
            for (LogsBean log : entity.getRefund_order_log()) {
                // Every log entry is drawn as COMPLETED, whatever its content.
                mDataList.add(new TimeLineModel(log.getLog_msg(), log.getLog_time(), OrderStatus.COMPLETED));
            }
        }
        // A full refresh is needed because the whole list was rebuilt.
        mAdapter.notifyDataSetChanged();
    }
}
