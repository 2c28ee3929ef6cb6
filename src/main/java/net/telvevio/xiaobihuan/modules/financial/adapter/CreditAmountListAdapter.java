/*
 * Shows a list of BlanknoteMiniBean rows in the shared financial_list_item layout, one row per
 * bean, with store name, total limit and available limit set on each bind. The list is held by
 * reference, so the owner edits it and calls a notify method to refresh rows. Row clicks are
 * passed as a position to the listener given to setItemClickListener; with none set, clicks do
 * nothing.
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
import net.telvevio.xiaobihuan.common.entity.BlanknoteMiniBean;

/**
 * 白条额度: each store's credit limit and what is still available; a tapped row goes to
 * ItemClickListener.
 */
public class CreditAmountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Not copied; may be null, and then getItemCount reports 0 so no row is ever bound.
     */
    private List<BlanknoteMiniBean> mList;
    private ItemClickListener itemClickListener;

    public CreditAmountListAdapter(Context context, List<BlanknoteMiniBean> list) {
        mContext = context;
        mList = list;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.financial_list_item, parent, false);
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; child
        // views are looked up on each bind rather than cached.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        BlanknoteMiniBean bean = mList.get(position);
        // A null limit prints as 0: limit null with available 500 gives 总额度：￥0 and 可用：￥500.
        View root = holder.itemView;
        ((TextView) root.findViewById(R.id.tv_fin_title)).setText(bean.getStore_name());
        ((TextView) root.findViewById(R.id.tv_fin_sub)).setText("总额度：￥" + (bean.getLimit() == null ? "0" : bean.getLimit()));
        ((TextView) root.findViewById(R.id.tv_fin_amount)).setText("可用：￥" + (bean.getAvailableLimit() == null ? "0" : bean.getAvailableLimit()));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Position is read at click time, so it follows inserts or removals made after the
                // row was bound.
                if (itemClickListener != null) itemClickListener.onItemCilck(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface ItemClickListener {
        void onItemCilck(int position);
    }
}
