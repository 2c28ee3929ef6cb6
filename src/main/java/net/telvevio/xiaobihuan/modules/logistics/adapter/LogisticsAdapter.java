/*
 * Shows a list of LogisticsAdapterBean rows in a RecyclerView and passes row clicks on to a
 * listener. onCreateViewHolder inflates a logistics_item row, binds its views through
 * LogisticsViewHolder and makes the adapter the row's click listener. onBindViewHolder copies the
 * bean at that position into the five TextViews and stores the position as the row's tag. onClick
 * reads that tag back and forwards the view and position to the OnItemClickListener, if one has
 * been set.
 */
package net.telvevio.xiaobihuan.modules.logistics.adapter;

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
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsAdapterBean;

public class LogisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * The list is kept by reference, so the caller's later changes to it show on the next bind.
     */
    private List<LogisticsAdapterBean> adapterBeanList;
    private OnItemClickListener onItemClickListener;

    public LogisticsAdapter(Context mContext, List<LogisticsAdapterBean> adapterBeanList) {
        this.mContext = mContext;
        this.adapterBeanList = adapterBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.logistics_item, parent, false);
        LogisticsViewHolder logisticsViewHolder = new LogisticsViewHolder(inflate);
        // One adapter instance listens for every row, so rows are told apart only by the tag set
        // in onBindViewHolder.
        inflate.setOnClickListener(this);
        return logisticsViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set on every bind because a recycled row is reused for other positions, and the tag must
        // match the bean just shown. For example, a row first bound at 0 and then rebound at 7
        // reports 7 when clicked.
        holder.itemView.setTag(position);
        LogisticsViewHolder logisticsViewHolder = (LogisticsViewHolder) holder;
        LogisticsAdapterBean logisticsAdapterBean = adapterBeanList.get(position);
        //零件信息
        logisticsViewHolder.tvPartInfo.setText(logisticsAdapterBean.getPartInfo());
        //配送状态
        logisticsViewHolder.tvDistributionStatus.setText(logisticsAdapterBean.getDistributionStatus());
        //承运商
        logisticsViewHolder.tvConsignor.setText(logisticsAdapterBean.getConsignor());
        //派送时间
        logisticsViewHolder.tvDeliveryTime.setText(logisticsAdapterBean.getDeliveryTime());
        //物流单号
        logisticsViewHolder.tvLogisticsNumber.setText(logisticsAdapterBean.getLogisticsNumber());

    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder is never asked to read from it.
        return adapterBeanList != null ? adapterBeanList.size() : 0;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Relies on onBindViewHolder having set the tag before any click, and the stored Integer
        // is unboxed to int.
        int position = (int) v.getTag();//getTag()返回的是Object，所以要强转为int类型的position
        // Without a listener, the click goes no further than the VdsAgent call.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position);
        }
    }

    //定义一个点击监听接口
    public interface OnItemClickListener {
        //点击
        void onItemClick(View view, int position);

    }

    //当使用这个类的时候用于external类去设置监听的接口
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Can be set or replaced at any time, and null turns row clicks off.
        this.onItemClickListener = listener;
    }

    class LogisticsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_part_info)
        TextView tvPartInfo;
        @BindView(R.id.tv_distribution_status)
        TextView tvDistributionStatus;
        @BindView(R.id.tv_consignor)
        TextView tvConsignor;
        @BindView(R.id.tv_delivery_time)
        TextView tvDeliveryTime;
        @BindView(R.id.tv_logistics_number)
        TextView tvLogisticsNumber;

        public LogisticsViewHolder(View itemView) {
            super(itemView);
            // Fills the five @BindView fields from itemView, so the row layout must contain each
            // of those ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
