/*
 * Shows receivable entries, one row each: the order number, then type and creation time on one
 * line, then the amount with a yuan sign. The list is held by reference and read on every bind.
 * Each bind installs a new click listener on the row; a tap goes first to VdsAgent and then, if a
 * listener is set, reports the row's adapter position as read at tap time.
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
import net.telvevio.xiaobihuan.common.entity.UplusListReceivableRequestBean;

/**
 * 白条应收明细: order number, type, time and amount of each entry; a tapped row goes to
 * ItemClickListener.
 */
public class CreditAmountDetailsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<UplusListReceivableRequestBean.ResultBean.ListBean> mList;
    /**
     * Optional; with none set, a tap does nothing beyond the VdsAgent call.
     */
    private ItemClickListener itemClickListener;

    public CreditAmountDetailsListAdapter(Context context, List<UplusListReceivableRequestBean.ResultBean.ListBean> list) {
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
        UplusListReceivableRequestBean.ResultBean.ListBean bean = mList.get(position);
        // Nulls become blanks in the subtitle and "0" in the amount, e.g. a null amount shows
        // "￥0"; type and time are joined by two spaces.
        View root = holder.itemView;
        ((TextView) root.findViewById(R.id.tv_fin_title)).setText("订单号：" + bean.getOrderSn());
        ((TextView) root.findViewById(R.id.tv_fin_sub)).setText(
                (bean.getType() == null ? "" : bean.getType()) + "  " + (bean.getCreateTime() == null ? "" : bean.getCreateTime()));
        ((TextView) root.findViewById(R.id.tv_fin_amount)).setText("￥" + (bean.getAmount() == null ? "0" : bean.getAmount()));
        // Setting a listener replaces the one from this view's previous bind, so a recycled row
        // reports its new position.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                // removed, and that value is passed on unchanged.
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
