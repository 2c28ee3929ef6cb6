/*
 * Lists return orders in a BaseAdapter, showing per row the store name, refund state message,
 * amount with a "￥" prefix, goods total, time and refund order number. Tapping a row opens
 * ReturnedDetailActivity with a fixed title plus that row's refund amount and refund order number
 * as extras. Rows are recycled through a ViewHolder kept in the view tag.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.modules.activity.ReturnedDetailActivity;

public class ReturnListAdapter extends BaseAdapter {

    Context mContext;
    private List<ReturnGoodEnity> mGoodsList;

    /**
     * Stores the caller's list, so the count and the rows follow its contents. A null list fails
     * in getCount.
     */
    public ReturnListAdapter(Context context, List<ReturnGoodEnity> goodsList) {
        this.mContext = context;
        mGoodsList = goodsList;
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives back the position, not the ReturnGoodEnity, and getItemId uses the same number.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position,  View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and has its six TextViews looked up. A recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.return_order_item, null);

            holder.storeNameTv = (TextView) convertView.findViewById(R.id.storeNameTv);
            holder.return_state = (TextView) convertView.findViewById(R.id.return_state);
            holder.return_moeny = (TextView) convertView.findViewById(R.id.return_moeny);
            holder.return_number = (TextView) convertView.findViewById(R.id.return_number);
            holder.return_time = (TextView) convertView.findViewById(R.id.return_time);
            holder.return_order = (TextView) convertView.findViewById(R.id.return_order);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so that the click listener below can capture this row's entity.
        final ReturnGoodEnity returnGoodEnity = mGoodsList.get(position);
        holder.storeNameTv.setText(returnGoodEnity.getStore_name());
        holder.return_state.setText(returnGoodEnity.getRefund_state_msg());
        // An amount of 25.00 is shown as "￥25.00".
        holder.return_moeny.setText("￥"+ returnGoodEnity.getRefund_amount());
        holder.return_number.setText(returnGoodEnity.getGoods_total_num());
        holder.return_time.setText(returnGoodEnity.getRefund_ctime());
        holder.return_order.setText(returnGoodEnity.getRefund_order_sn());

        // Each bind replaces the row's listener, so a recycled row opens the entity it now shows,
        // not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the VdsAgent instrumentation hook before the app's own
                // handling.
                VdsAgent.onClick(this, v);
                Intent i=new Intent(mContext, ReturnedDetailActivity.class);
                // The extras are keyed by these exact strings and case; "Refund_amount" is
                // capitalised while "refund_order_sn" is not.
                i.putExtra("itemName","退货单详情");
                i.putExtra("Refund_amount",returnGoodEnity.getRefund_amount());
                i.putExtra("refund_order_sn",returnGoodEnity.getRefund_order_sn());

                mContext.startActivity(i);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private TextView storeNameTv;
        private TextView return_state;
        private TextView return_moeny;
        private TextView return_number;
        private TextView return_time;
        private TextView return_order;
    }
}
