/*
 * Renders loan orders from a caller-owned list into rows, each row nesting its own goods ListView,
 * and exposes a confirm-receipt hook. getView only reports the tapped row's position, so the host
 * looks the order up in its own list and performs the confirmation. Rows are recycled, so each
 * bind resets every text, the nested adapter, the button's visibility and its listener.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;

/**
 * 贷款订单: store, order number, state, goods and amount of each order. Orders waiting for
 * receipt (state 20 or 30) show a confirm button that reports the row to ConfirmReceivingListener.
 */
public class MineLoanOrderAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrdersEntity> mList;
    /**
     * Optional; while it is null, confirm taps do nothing.
     */
    private ConfirmReceivingListener confirmReceivingListener;

    public MineLoanOrderAdapter(Context context, List<OrdersEntity> list) {
        mContext = context;
        mList = list;
    }

    public void setConfirmReceivingListener(ConfirmReceivingListener confirmReceivingListener) {
        this.confirmReceivingListener = confirmReceivingListener;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.loan_order_item, parent, false);
        }
        OrdersEntity entity = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_shop_name)).setText(entity.getStore_name());
        ((TextView) convertView.findViewById(R.id.tv_order_sn)).setText("订单号：" + entity.getOrder_sn());
        ((TextView) convertView.findViewById(R.id.tv_order_status)).setText(entity.getState_desc());
        ((TextView) convertView.findViewById(R.id.tv_order_amount)).setText("合计：￥" + entity.getOrder_amount());
        // A missing goods list is replaced by an empty one, so the nested adapter never gets null.
        List<OrdersEntity.OrderGoods> goods = entity.getExtend_order_goods();
        ((ListView) convertView.findViewById(R.id.lv_order_goods)).setAdapter(new OrderItemLvAdapter(mContext,
                goods == null ? new ArrayList<OrdersEntity.OrderGoods>() : goods));
        View confirm = convertView.findViewById(R.id.tv_order_confirm);
        String state = entity.getOrder_state();
        // The state is compared as a string: "20" or "30" shows the button, and anything else,
        // null included, hides it. Setting GONE explicitly matters because a recycled row may have
        // shown the button.
        confirm.setVisibility("20".equals(state) || "30".equals(state) ? View.VISIBLE : View.GONE);
        // A new listener is attached on each bind, so the captured position matches the row now
        // displayed.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener is read at tap time, so one set after the rows were drawn still
                // applies.
                if (confirmReceivingListener != null) {
                    confirmReceivingListener.confirm(position);
                }
            }
        });
        return convertView;
    }

    public interface ConfirmReceivingListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        void confirm(int curPostion);
    }
}
