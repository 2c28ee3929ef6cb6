/*
 * Lists store names, one row per EnquiryStoreSendedAdapterBean. Rows have no interaction beyond a
 * click that is handed to VdsAgent. Binding only copies the store name into the row and tags the
 * row with its position.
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

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryStoreSendedAdapterBean;

public class EnquiryStoreSendedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * A null list is treated as empty by getItemCount.
     */
    private List<EnquiryStoreSendedAdapterBean> enquiryStoreListBeans;

    public EnquiryStoreSendedAdapter(
            Context mContext,
            List<EnquiryStoreSendedAdapterBean> enquiryStoreListBeans
    ) {
        this.mContext = mContext;
        this.enquiryStoreListBeans = enquiryStoreListBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.enquiry_store_sended_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The adapter itself is each row's click listener, and it is attached once per created row
        // rather than per bind.
        view.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        holder.itemView.setTag(i);
        final ViewHolder viewHolder = (ViewHolder) holder;
        final EnquiryStoreSendedAdapterBean bean = enquiryStoreListBeans.get(i);
        viewHolder.tvStoreName.setText(bean.getStore_name());

    }


    @Override
    public int getItemCount() {
        return enquiryStoreListBeans == null ? 0 : enquiryStoreListBeans.size();
    }


    /**
     * Only forwards the clicked view to VdsAgent. No selection change or callback follows.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
