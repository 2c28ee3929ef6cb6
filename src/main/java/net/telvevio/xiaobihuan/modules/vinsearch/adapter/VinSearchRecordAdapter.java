/*
 * Lists past VIN searches, showing each VIN and a line built from its car's brand and model name.
 * Each row has two taps: the whole row and a delete view. Each tap reads the row's current adapter
 * position and passes it to its own listener, so callers can index the same list they passed in,
 * which the adapter keeps by reference. Both listeners are optional; with none set, a tap does
 * nothing beyond the VdsAgent call.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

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
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.VinRecordBean;

/**
 * VIN 查询记录: each VIN with its car's brand and model. Row taps go to MyItemClickListener,
 * delete taps to MyDelClickListener.
 */
public class VinSearchRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<VinRecordBean.ResultBean.ListBean> mList;
    private MyItemClickListener mItemClickListener;
    private MyDelClickListener mDelClickListener;

    public VinSearchRecordAdapter(Context context, List<VinRecordBean.ResultBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnDelClickListener(MyDelClickListener listener) {
        mDelClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vin_record_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        VinRecordBean.ResultBean.ListBean bean = mList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_record_vin)).setText(bean.getVin());
        // A record without car data shows an empty second line. With data, brand and model are
        // joined by a space, and a null part prints as the word null; for example, a null brand
        // with model A4L gives "null A4L".
        CarInfoBean car = bean.getCar_data();
        ((TextView) holder.itemView.findViewById(R.id.tv_record_car)).setText(
                car == null ? "" : car.getC_oem_brand() + " " + car.getC_timer_model_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mItemClickListener != null) mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        // The delete view has its own listener, so a tap on it is handled there and does not also
        // fire the row listener.
        holder.itemView.findViewById(R.id.tv_record_del).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mDelClickListener != null) mDelClickListener.onDelClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface MyDelClickListener {
        void onDelClick(View view, int position);
    }
}
