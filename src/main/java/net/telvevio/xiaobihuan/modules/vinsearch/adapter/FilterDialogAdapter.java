/*
 * Shows filter groups as rows, each a title over a three-column grid of options supplied by a
 * nested SubFilterDialogAdapter. Binding a row builds a fresh grid adapter for that group. It also
 * wraps the grid's click callback so that the outer row position travels with the option position.
 * Whole-row taps go through onClick, which reads the position tag set at bind time. Both listener
 * fields are optional and are checked for null when a click happens.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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
import net.telvevio.xiaobihuan.modules.vinsearch.bean.FilterDialogAdapterBean;

public class FilterDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private static final String TAG = "FilterDialogAdapter";
    private Context mContext;
    private List<FilterDialogAdapterBean> beans;

    public FilterDialogAdapter(Context mContext, List<FilterDialogAdapterBean> beans) {
        this.mContext = mContext;
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.filter_dialog_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // onClick reads this tag back as the row position.
        holder.itemView.setTag(position);

        ViewHolder viewHolder = (ViewHolder) holder;

        FilterDialogAdapterBean bean = beans.get(position);
        viewHolder.tvName.setText(bean.getTitle());

        // A new layout manager and adapter are created on every bind, replacing whatever the
        // recycled holder's grid showed before.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        viewHolder.rcItem.setLayoutManager(gridLayoutManager);

        SubFilterDialogAdapter adapter = new SubFilterDialogAdapter(mContext, bean.getSubFilterDialogAdapterBeans());
        adapter.setOnItemClickListener(new SubFilterDialogAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int item_position) {
                if (mySubItemClickListener != null) {
                    // Sends the group position captured at bind time together with the option
                    // position; tapping the third option of the second group gives
                    // onSubItemClick(view, 1, 2).
                    mySubItemClickListener.onSubItemClick(view, position ,item_position);
                }
            }
        });

        viewHolder.rcItem.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null != beans ? beans.size() : 0;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        int id = v.getId();
        if (mItemClickListener != null) {
            // The tag is the Integer stored in onBindViewHolder for this row.
            int position = (int) v.getTag();
            mItemClickListener.onItemClick(v, position);
        }
    }

    private MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private MySubItemClickListener mySubItemClickListener;

    public void setOnSubItemClickListener(MySubItemClickListener mItemClickListener) {
        this.mySubItemClickListener = mItemClickListener;
    }


    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    /**
     * Receives the group position first and the option position within that group second.
     */
    public interface MySubItemClickListener {
        public void onSubItemClick(View view, int pposition , int postion);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rc_item)
        RecyclerView rcItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

}
