/*
 * Each bind fills one row from a PartsListBean and replaces the nested price list's adapter with a
 * new SubSubEnquiryDetailAdapter built from the same bean. Listener fields are read when a tap
 * happens, not when the row is bound, so a listener set later still works for rows already shown.
 * Positions are taken from getAdapterPosition at tap time.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PartsListBean;

/**
 * The quotes for one enquired part, one row per quoting store with its prices (through
 * SubSubEnquiryDetailAdapter). Store, IM, remark and price-check taps go to the listeners with
 * the row position; a price check also carries the price position.
 */
public class SubEnquiryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<PartsListBean> mList;
    /**
     * Starts empty, so rows bound before setIfinvoice pass an empty string to their price adapter.
     */
    private String ifinvoice = "";
    private OnStoreClickListener onStoreClickListener;
    private OnStoreIMClickListener onStoreIMClickListener;
    private OnCheckClickListener onCheckClickListener;
    private OnRemarkClickListener onRemarkClickListener;

    public SubEnquiryDetailAdapter(Context context, List<PartsListBean> list) {
        mContext = context;
        mList = list;
    }

    /** "1" shows taxed prices, "2" untaxed ones. */
    public void setIfinvoice(String ifinvoice) {
        this.ifinvoice = ifinvoice;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching. The nested price list gets its vertical layout manager once
        // per holder, while its adapter is replaced on every bind.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sub_enquiry_detail_item, parent, false);
        ((RecyclerView) view.findViewById(R.id.rc_source_price)).setLayoutManager(
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        PartsListBean bean = mList.get(position);
        View root = holder.itemView;
        TextView storeTv = (TextView) root.findViewById(R.id.tv_store_name);
        storeTv.setText(bean.getStore_name());
        // A missing stocking time leaves the label blank instead of showing the prefix alone. For
        // example, "2天" reads 备货时间：2天.
        String stocking = bean.getStocking_time();
        ((TextView) root.findViewById(R.id.tv_stocking_time)).setText(TextUtils.isEmpty(stocking) ? "" : "备货时间：" + stocking);
        // The remark label carries an image count when images exist, so 3 images read 备注(3图); a
        // null or empty list shows just 备注.
        List<String> imgs = bean.getPart_img_list();
        ((TextView) root.findViewById(R.id.tv_part_remark)).setText(
                "备注" + (imgs == null || imgs.isEmpty() ? "" : "(" + imgs.size() + "图)"));

        // Handlers are set anew on each bind, replacing the ones from the holder's previous row.
        // Each handler first passes the click to VdsAgent, then forwards it only if a listener is
        // set.
        storeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The position is read at tap time, so it stays right after rows above are
                // inserted or removed. It can be NO_POSITION (-1) if the row is being removed.
                if (onStoreClickListener != null) onStoreClickListener.onStoreClick(v, holder.getAdapterPosition());
            }
        });
        root.findViewById(R.id.iv_store_im).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onStoreIMClickListener != null) onStoreIMClickListener.onStoreIMClick(v, holder.getAdapterPosition());
            }
        });
        root.findViewById(R.id.tv_part_remark).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onRemarkClickListener != null) onRemarkClickListener.onRemarkClick(v, holder.getAdapterPosition());
            }
        });

        // A fresh inner adapter per bind reads this row's bean, so a recycled holder never keeps
        // the previous store's prices.
        SubSubEnquiryDetailAdapter priceAdapter = new SubSubEnquiryDetailAdapter(mContext, bean);
        // The current invoice mode is copied in here; a later setIfinvoice reaches this row only
        // when the row is bound again.
        priceAdapter.setIfinvoice(ifinvoice);
        priceAdapter.setOnCheckClickListener(new SubSubEnquiryDetailAdapter.OnCheckClickListener() {
            @Override
            public void onCheckClick(View v, int pricePosition) {
                // Adds this row's position to the inner price position at tap time. For example,
                // the second price of the third row arrives as (2, 1).
                if (onCheckClickListener != null) {
                    onCheckClickListener.onCheckClick(v, holder.getAdapterPosition(), pricePosition);
                }
            }
        });
        ((RecyclerView) root.findViewById(R.id.rc_source_price)).setAdapter(priceAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * The listener setters can be called before or after binding, since handlers read the fields
     * only when tapped.
     */
    public void setOnStoreClickListener(OnStoreClickListener listener) {
        onStoreClickListener = listener;
    }

    public void setOnStoreIMClickListener(OnStoreIMClickListener listener) {
        onStoreIMClickListener = listener;
    }

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        onCheckClickListener = listener;
    }

    public void setOnRemarkClickListener(OnRemarkClickListener listener) {
        onRemarkClickListener = listener;
    }

    public interface OnStoreClickListener {
        /**
         * childPosition is the row index in this adapter.
         */
        void onStoreClick(View view, int childPosition);
    }

    public interface OnStoreIMClickListener {
        void onStoreIMClick(View view, int childPosition);
    }

    public interface OnCheckClickListener {
        /**
         * childPosition is the row index, and position1 is the price's index within that row's
         * inner list.
         */
        void onCheckClick(View view, int childPosition, int position1);
    }

    public interface OnRemarkClickListener {
        void onRemarkClick(View view, int childPosition);
    }
}
