/*
 * Shows a list of StorelistBean rows from NewStoreInvoiceStoreListRequestBean in the shared
 * financial_list_item layout, one per store, with its name, the fixed label 申请开票 and its invoice
 * amount. The list is held by reference, so the owner changes it and notifies the adapter. Row
 * clicks go as a position to the listener from setItemClickListener; with none set they are
 * dropped.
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
import net.telvevio.xiaobihuan.common.entity.NewStoreInvoiceStoreListRequestBean;

/**
 * 可开发票的店铺: each store with its invoiceable amount; a tapped row goes to ItemClickListener.
 */
public class StoreInvoiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Not copied; null means zero rows, since getItemCount checks it first.
     */
    private List<NewStoreInvoiceStoreListRequestBean.ResultBean.StorelistBean> mList;
    private ItemClickListener itemClickListener;

    public StoreInvoiceListAdapter(Context context, List<NewStoreInvoiceStoreListRequestBean.ResultBean.StorelistBean> list) {
        mContext = context;
        mList = list;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.financial_list_item, parent, false);
        // attachToRoot is false so RecyclerView adds the view itself, while parent still supplies
        // the layout params.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        NewStoreInvoiceStoreListRequestBean.ResultBean.StorelistBean bean = mList.get(position);
        // The subtitle is the same for every row; a null invoice_amount shows as ￥0, and 120.50
        // shows as ￥120.50.
        View root = holder.itemView;
        ((TextView) root.findViewById(R.id.tv_fin_title)).setText(bean.getStore_name());
        ((TextView) root.findViewById(R.id.tv_fin_sub)).setText("申请开票");
        ((TextView) root.findViewById(R.id.tv_fin_amount)).setText("￥" + (bean.getInvoice_amount() == null ? "0" : bean.getInvoice_amount()));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The position is taken when the click happens, so it tracks later inserts or
                // removals.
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
