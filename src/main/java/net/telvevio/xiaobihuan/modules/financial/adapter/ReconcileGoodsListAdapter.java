/*
 * Shows a list of OrdersEntity rows in the shared financial_list_item layout, one row per order,
 * with store name, order number plus state, and amount set on each bind. The list is held by
 * reference, so the owner edits it and notifies the adapter to refresh. Row clicks reach the
 * listener from setItemClickListener as a position; without a listener they are ignored.
 */
package net.telvevio.xiaobihuan.modules.financial.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;

/**
 * 采购对账: store, order number, state and amount of each order of the month; a tapped row goes
 * to ItemClickListener.
 */
public class ReconcileGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Not copied; a null list makes getItemCount return 0, so onBindViewHolder never runs on it.
     */
    private List<OrdersEntity> mList;
    private ItemClickListener itemClickListener;

    public ReconcileGoodsListAdapter(Context context, List<OrdersEntity> list) {
        mContext = context;
        mList = list;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.financial_list_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        OrdersEntity entity = mList.get(position);
        // Order number and state are joined by two spaces and a null state_desc becomes empty, so
        // sn 123 with no state gives 订单号：123 followed by the two spaces; the amount follows ￥ as
        // given.
        View root = holder.itemView;
        ((TextView) root.findViewById(R.id.tv_fin_title)).setText(entity.getStore_name());
        ((TextView) root.findViewById(R.id.tv_fin_sub)).setText("订单号：" + entity.getOrder_sn() + "  "
                + (entity.getState_desc() == null ? "" : entity.getState_desc()));
        ((TextView) root.findViewById(R.id.tv_fin_amount)).setText("￥" + entity.getOrder_amount());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Position is read on click, not at bind time, so it stays right after the list
                // shifts.
                if (itemClickListener != null) itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
