/*
 * Shows EnquiryMiniBean entries in a RecyclerView and reports row taps to a single
 * MyItemClickListener. Each row's views are bound through ButterKnife in ViewHolder.
 * onBindViewHolder writes the row's position into its itemView tag, and the adapter, registered as
 * click listener on every row when the row is created, reads that tag back to tell the listener
 * which position was tapped. setListBean has to supply the list before the RecyclerView asks for a
 * count.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.EnquiryMiniBean;

public class InquirySheetQuotedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Optional; while it is null, row taps are ignored.
     */
    private MyItemClickListener mItemClickListener;
    private Context mContext;
    private List<EnquiryMiniBean> beans;

    public InquirySheetQuotedAdapter(Context context) {
        mContext = context;
    }

    public void setListBean(List<EnquiryMiniBean> beans) {
        // Stores the reference only. The RecyclerView shows the new data after
        // notifyDataSetChanged or a similar call.
        this.beans = beans;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        view = LayoutInflater.from(mContext).inflate(R.layout.inquiry_sheet_quoted_list_item, parent, false);
        holder = new ViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The tag must be refreshed on every bind, because a recycled row keeps the tag of the
        // position it showed before, and onClick relies on this tag.
        holder.itemView.setTag(position);
        ViewHolder cHolder = (ViewHolder) holder;
        EnquiryMiniBean bean = beans.get(position);
        cHolder.tvBrandTitle.setText(bean.getBrand_name());
        cHolder.tvDate.setText(bean.getCtime());
        cHolder.tvType.setText(bean.getModel_info());
        // The frame number gets a 车架号 label, so a vin_code of X1 appears as 车架号: X1.
        cHolder.tvCarFrameNum.setText("车架号: " + bean.getVin_code());
        bean.getParts_list();
        cHolder.tvGoodsNum.setText(bean.getAppcon());
        // Only "0" shows the newest flag. Both branches set visibility because a recycled holder
        // may still show the flag from an earlier row.
        if (bean.getIs_read().equals("0")) {
            cHolder.ivFlagNewest.setVisibility(View.VISIBLE);
        } else {
            cHolder.ivFlagNewest.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // beans must have been set through setListBean, since its size is read directly.
        return beans.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mItemClickListener != null) {
            // The tag holds the position from the last bind; a row bound at position 3 reports 3.
            int position = (Integer) v.getTag();
            mItemClickListener.onItemClick(v, position);
        }
    }

    //define interface
    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_brand_title)
        TextView tvBrandTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_car_frame_num)
        TextView tvCarFrameNum;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @BindView(R.id.tv_goods_total_price)
        TextView tvGoodsTotalPrice;
        @BindView(R.id.iv_flag_newest)
        ImageView ivFlagNewest;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
