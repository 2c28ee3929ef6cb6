/*
 * Shows filter options as text rows, paints the checked ones orange and marks them selected, and
 * reports row taps by position to a listener. The adapter reads the caller's list itself rather
 * than a copy. Toggling a bean's checked flag and notifying the adapter is enough to repaint it.
 * The listener can be set at any time; taps before that are ignored.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.SubFilterDialogAdapterBean;

/**
 * The options of one filter group; checked ones are highlighted and a tapped option goes to
 * MyItemClickListener.
 */
public class SubFilterDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SubFilterDialogAdapterBean> mList;
    private MyItemClickListener mItemClickListener;

    public SubFilterDialogAdapter(Context context, List<SubFilterDialogAdapterBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.filter_sub_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        SubFilterDialogAdapterBean bean = mList.get(position);
        TextView tv = (TextView) holder.itemView.findViewById(R.id.tv_sub_name);
        tv.setText(bean.getName());
        // Color and selected state both follow isChecked, so a reused row that last showed a
        // checked option is reset when it shows an unchecked one.
        tv.setTextColor(bean.isChecked() ? Color.parseColor("#FF5A00") : Color.parseColor("#333333"));
        tv.setSelected(bean.isChecked());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mItemClickListener != null) {
                    // The position is read at tap time, not captured at bind time, so it stays
                    // right after items move. RecyclerView gives NO_POSITION (-1) if the row is
                    // being removed.
                    mItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int item_position);
    }
}
