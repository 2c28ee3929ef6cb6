/*
 * Shows a list of FilterStockListBean entries as selectable rows in a RecyclerView and passes row
 * clicks on by position. onCreateViewHolder inflates stock_filter_item and makes this adapter the
 * click listener of the row; onBindViewHolder writes the row position into the view tag and
 * colours the row from the bean's checked flag. onClick reads that tag back and hands the position
 * to the listener given to setOnItemClickListener; the list is held by reference, so after a
 * bean's checked state changes the adapter must be notified before rows repaint.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.FilterStockListBean;

public class StockFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private MyItemClickListener mItemClickListener;
    private Context mContext;
    private List<FilterStockListBean> beans;

    private static final String TAG = "StockFilterAdapter";

    public StockFilterAdapter(Context mContext, List<FilterStockListBean> beans) {
        this.mContext = mContext;
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.stock_filter_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One adapter instance listens on every row, and rows are told apart only by the position
        // tag written in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myHolder, int position) {
        // Stored as a boxed Integer that onClick casts back, so the tag holds the position from
        // the most recent bind of this view.
        myHolder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) myHolder;
        FilterStockListBean bean = beans.get(position);

        // Appending an empty string turns a null stock name into the text "null" instead of
        // failing.
        viewHolder.nameTv.setText(bean.getStock_name() + "");
        // Both branches set both colours because a recycled holder keeps the colours of the row it
        // last showed: checked rows get the #2B80FF background with white text, unchecked ones
        // white with black text.
        if (bean.getChecked()) {

            viewHolder.ll_brand_filter.setBackgroundColor(Color.parseColor("#2B80FF"));
            viewHolder.nameTv.setTextColor(Color.WHITE);
        } else {
            viewHolder.ll_brand_filter.setBackgroundColor(Color.WHITE);
            viewHolder.nameTv.setTextColor(Color.BLACK);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (beans != null) ? beans.size() : 0;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            default:
                // Clicks that arrive before a listener is set do nothing past the VdsAgent call.
                if (mItemClickListener != null) {
                    int position = (int) v.getTag();
                    mItemClickListener.onItemClick(v, position);
                }
                break;
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View parentView, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView nameTv;
        @BindView(R.id.iv_icon)
        ImageView iconIV;
        @BindView(R.id.ll_brand_filter)
        LinearLayout ll_brand_filter;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
