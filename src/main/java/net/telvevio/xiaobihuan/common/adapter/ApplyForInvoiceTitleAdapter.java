/*
 * Shows invoice settings in a RecyclerView, one row per entry with its invoice title and tax
 * registration number, and passes row taps to a listener set from outside. onCreateViewHolder
 * makes the adapter itself the click listener of every inflated row. onBindViewHolder writes the
 * row's position into the view tag, and onClick reads that tag back to tell the listener which
 * entry was tapped. The list is kept by reference, so changes to it reach the screen only after
 * the caller notifies the adapter.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import net.telvevio.xiaobihuan.common.entity.NewInvoiceBean;

public class ApplyForInvoiceTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    private List<NewInvoiceBean.InvoiceSetListBean> mList;
    private Context mContext;


    /**
     * The list must be non-null, since getItemCount and onBindViewHolder read it directly.
     */
    public ApplyForInvoiceTitleAdapter(Context context, List<NewInvoiceBean.InvoiceSetListBean> mList2) {
        this.mList = mList2;
        mContext = context;
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_invice_title)
        TextView tv_invice_title;
        @BindView(R.id.tv_number)
        TextView tv_number;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.invoice_title_item, parent, false);
        ViewHolder myViewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The tag is rewritten on every bind because a recycled row view can move to another
        // position. onClick casts it back to int, so it must stay an Integer.
        holder.itemView.setTag(i);
        ViewHolder myViewHolder = (ViewHolder) holder;

        NewInvoiceBean.InvoiceSetListBean mBrand = mList.get(i);
        String rece_invoice_title = mBrand.getInv_title();
        String tax_registration_certificate = mBrand.getTax_registration_certificate();

        // Null and empty values both show as blank text, so a recycled row never keeps the
        // previous entry's title or number.
        myViewHolder.tv_invice_title.setText(TextUtils.isEmpty(rece_invoice_title) ? "" : rece_invoice_title);
        myViewHolder.tv_number.setText(TextUtils.isEmpty(tax_registration_certificate) ? "" : tax_registration_certificate);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    //各个控件的点击监听
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // With no listener set, taps on rows are ignored.
        if (mItemClickListener != null) {
            int position = (int) view.getTag();
            mItemClickListener.onItemClick(view, position);
        }
    }

    //定义接口
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    //声明自定义的接口
    private MyItemClickListener mItemClickListener;

    //定义方法并暴露给外部调用者
    public void setOnItemClickListener(MyItemClickListener listener) {
        // Only one listener is kept, so a new call replaces the old one, and null turns the
        // callbacks off.
        this.mItemClickListener = listener;
    }


}
