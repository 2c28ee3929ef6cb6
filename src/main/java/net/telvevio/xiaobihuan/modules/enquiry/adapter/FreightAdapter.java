/*
 * Lists freight per store: each StoreBean row shows the store name and that store's freight after
 * a ￥ sign. Rows carry their bind-time position as a tag and send clicks only to VdsAgent.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.StoreBean;

public class FreightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {

    /**
     * The constructor replaces the initial empty list with its argument, which may be null. In
     * that case getItemCount reports zero rows.
     */
    private List<StoreBean> mList = new ArrayList<>();
    private Context mContext;

    public FreightAdapter(Context mContext, List<StoreBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_freight,
                parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        final StoreBean bean = mList.get(position);
        viewHolder.storeNameTv.setText(bean.getStore_name());  //店铺名称
        // Plain string concatenation with no number formatting: a freight whose string form is 15
        // shows as ￥15.
        viewHolder.freightTv.setText("￥" + bean.getFreight());  //运费

    }


    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }


    /**
     * Row clicks are only handed to VdsAgent. No callback of this adapter follows.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.storeNameTv)
        TextView storeNameTv;
        @BindView(R.id.freightTv)
        TextView freightTv;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
