/*
 * Shows a row of quality labels and colors each by its entry in a parallel boolean array. The
 * adapter holds the caller's arrays by reference and never writes them. A tap only reports its
 * position to the listener, so the caller must update the flag and notify the adapter before the
 * color changes.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.telvevio.xiaobihuan.R;

/**
 * 品质来源: one chip per quality, highlighted while selecteds[i] is true. The host owns both
 * arrays and flips the state on tap (MyItemClickListener).
 */
public class QualitySourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private String[] qualities;
    /**
     * Must be at least as long as qualities, because getItemCount uses qualities.length and each
     * bind indexes both arrays at the same position.
     */
    private boolean[] selecteds;
    private MyItemClickListener mItemClickListener;

    public QualitySourceAdapter(Context context, String[] qualities, boolean[] selecteds) {
        mContext = context;
        this.qualities = qualities;
        this.selecteds = selecteds;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.filter_sub_item, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView.findViewById(R.id.tv_sub_name);
        tv.setText(qualities[position]);
        // The one flag sets both the text color and the view's selected state.
        tv.setTextColor(selecteds[position] ? Color.parseColor("#FF5A00") : Color.parseColor("#333333"));
        tv.setSelected(selecteds[position]);
        // Each bind sets a new listener, which replaces the old one on a recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The position is read at click time rather than bind time, so it stays correct
                // after inserts or moves; it can be NO_POSITION (-1) during a layout change.
                if (mItemClickListener != null) mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null qualities array gives an empty list.
        return qualities == null ? 0 : qualities.length;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }
}
