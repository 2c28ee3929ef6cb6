/*
 * Each attribute row gets a nested three-column grid whose adapter is rebuilt every time the row
 * binds. Expansion is read from each bean's isShowAll, and selection from isSelected. Neither
 * adapter changes them, so the listener owner must update the beans and notify. Positions are read
 * at click time and passed up through the two listener interfaces.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ParamFilterAdapterBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.SubParamFilterAdapterBean;

/**
 * 属性筛选: one row per attribute with a three-column grid of its values. A collapsed row shows
 * the first six values; its 全部 toggle goes to OnAllClickListener, value taps to
 * MySubItemClickListener as (view, row, value).
 */
public class ParamFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Number of values shown while a row is collapsed. The toggle appears only when a row has more
     * than this.
     */
    private static final int COLLAPSED_COUNT = 6;
    private Context mContext;
    private List<ParamFilterAdapterBean> beans;
    private OnAllClickListener mOnAllClickListener;
    private MySubItemClickListener mySubItemClickListener;

    public ParamFilterAdapter(Context context, List<ParamFilterAdapterBean> beans) {
        mContext = context;
        this.beans = beans;
    }

    public void setOnAllClickListener(OnAllClickListener onAllClickListener) {
        mOnAllClickListener = onAllClickListener;
    }

    public void setOnSubItemClickListener(MySubItemClickListener listener) {
        mySubItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.param_filter_item, parent, false);
        ((RecyclerView) view.findViewById(R.id.rc_item)).setLayoutManager(new GridLayoutManager(mContext, 3));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ParamFilterAdapterBean bean = beans.get(position);
        View root = holder.itemView;
        ((TextView) root.findViewById(R.id.tv_name)).setText(bean.getTitle());
        List<SubParamFilterAdapterBean> values = bean.getSubParamFilterAdapterBeans();
        // A null value list counts as zero values.
        int size = values == null ? 0 : values.size();
        TextView allTv = (TextView) root.findViewById(R.id.tv_all);
        // For example, 8 values show the toggle, with 6 shown collapsed and 8 expanded. Four
        // values hide the toggle and show all 4.
        allTv.setVisibility(size > COLLAPSED_COUNT ? View.VISIBLE : View.GONE);
        allTv.setText(bean.isShowAll() ? "收起" : "全部");
        allTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnAllClickListener != null) {
                    // The position is read at click time, so it stays correct after rows move. It
                    // can be RecyclerView.NO_POSITION while the row is being removed.
                    mOnAllClickListener.onAllClick(holder.getAdapterPosition());
                }
            }
        });
        // The number of grid cells to show, following the row's isShowAll flag.
        int shown = bean.isShowAll() ? size : Math.min(size, COLLAPSED_COUNT);
        ((RecyclerView) root.findViewById(R.id.rc_item)).setAdapter(new ValueAdapter(values, shown, holder));
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /** The values of one row; selected ones are highlighted. */
    private class ValueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<SubParamFilterAdapterBean> values;
        /**
         * Caps the visible cells; the row holder is kept so clicks can report the row position.
         */
        private int count;
        private RecyclerView.ViewHolder row;

        ValueAdapter(List<SubParamFilterAdapterBean> values, int count, RecyclerView.ViewHolder row) {
            this.values = values;
            this.count = count;
            this.row = row;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.filter_sub_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            SubParamFilterAdapterBean value = values.get(position);
            TextView tv = (TextView) holder.itemView.findViewById(R.id.tv_sub_name);
            tv.setText(value.getName());
            // Selected values get a different text color and the selected state, which a
            // state-list background can use.
            tv.setTextColor(value.isSelected() ? Color.parseColor("#FF5A00") : Color.parseColor("#333333"));
            tv.setSelected(value.isSelected());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mySubItemClickListener != null) {
                        // Reports the row position and the value position within that row, both
                        // read at click time.
                        mySubItemClickListener.onSubItemClick(v, row.getAdapterPosition(), holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returning count instead of values.size() limits a collapsed row to its first values.
            return count;
        }
    }

    public interface OnAllClickListener {
        void onAllClick(int position);
    }

    public interface MySubItemClickListener {
        /**
         * position is the row index; p is the value index within that row.
         */
        void onSubItemClick(View v, int position, int p);
    }
}
