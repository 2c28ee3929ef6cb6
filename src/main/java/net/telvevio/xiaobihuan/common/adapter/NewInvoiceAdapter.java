/*
 * RecyclerView adapter for the invoice settings list. Each row shows an invoice title and a
 * checkbox that is ticked for the default entry. A tap on the whole row reaches the adapter's own
 * onClick, which reads the row's position from the tag written in onBindViewHolder. The edit and
 * delete buttons report the position they were bound with. All three events go to one optional
 * MyItemClickListener set through setOnItemClickListener; while it is null, taps do nothing.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.NewInvoiceBean;

public class NewInvoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context mContext;
    private List<NewInvoiceBean.InvoiceSetListBean> mList;
    /**
     * May stay null; every callback checks it before use.
     */
    private MyItemClickListener mItemClickListener;

    public NewInvoiceAdapter(Context context, List<NewInvoiceBean.InvoiceSetListBean> mOrderInfoBeans){
        this.mList = mOrderInfoBeans;
        this.mContext = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = LayoutInflater.from(mContext).inflate(R.layout.new_invoice_item,parent,false);
        //实例化viewholer
        ViewHolder viewHolder = new ViewHolder(v);
        // The adapter itself is the single click handler for all rows; it tells rows apart through
        // the tag set at bind time.
        v.setOnClickListener(this);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //绑定数据
        holder.itemView.setTag(position);

        ViewHolder viewHolder = (ViewHolder)holder;

        NewInvoiceBean.InvoiceSetListBean invoiceSetListBean = mList.get(position);
        String is_default = invoiceSetListBean.getIs_default();
        String inv_title = invoiceSetListBean.getInv_title();

        // Only the exact string "1" ticks the box; null or any other value leaves it unticked.
        if("1".equals(is_default)){
            viewHolder.checkBox.setChecked(true);
        }else{
            viewHolder.checkBox.setChecked(false);
        }
        // A null or empty title is shown as an empty string.
        viewHolder.tv_invoice_title.setText(TextUtils.isEmpty(inv_title)?"":inv_title);

        // The position captured here is the one from this bind, and it is passed to the listener
        // on click.
        viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(mItemClickListener != null){
                    mItemClickListener.onEditClick(v,position);
                }
            }
        });
        viewHolder.tvDelece.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(mItemClickListener != null){
                    mItemClickListener.onDeleteClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        //RecyclerView的点击监听绑定在每一个view上,通过tag进行判断点击的位置
        if (mItemClickListener != null) {
            //getTag() 通过setTag()设置的值
            int pos = (int) v.getTag();
            mItemClickListener.onItemClick(v, pos);
        }
    }


    public void setOnItemClickListener(MyItemClickListener mItemClickListener){
        this.mItemClickListener = mItemClickListener;
    }

    //定义接口
    public interface MyItemClickListener{
        /**
         * Tap on the row itself.
         */
        void onItemClick(View view, int position);
        /**
         * Tap on the edit button of a row.
         */
        void onEditClick(View view, int position);
        /**
         * Tap on the delete button of a row.
         */
        void onDeleteClick(View view, int position);
    }

    //自定义一个ViewHolder，创建绑定空间
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_invoice_title)
        TextView tv_invoice_title;
        @BindView(R.id.tv_delece)
        TextView tvDelece;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.checkbox)
        CheckBox checkBox;


        public ViewHolder(View itemView) {
            super(itemView);
            //ButterKnife绑定控件
            ButterKnife.bind(this, itemView);
        }

    }
}
