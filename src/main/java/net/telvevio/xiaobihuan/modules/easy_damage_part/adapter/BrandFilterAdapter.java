/*
 * Shows a list of brands in a RecyclerView, each row with a logo, a name and an overlay that is
 * visible only for selected beans. onBindViewHolder stores the row position as the item view's tag
 * and fills the views from the bean. The adapter itself is the click listener of every item view,
 * and onClick reads that tag back to report the position to the listener set through
 * setOnItemClickListener. A null list is shown as zero rows.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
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
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BrandFilterAdapterBean;

public class BrandFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private static final String TAG = "BrandFilterAdapter";
    private Context mContext;
    private MyItemClickListener mItemClickListener;

    /**
     * Held as passed in, and read by index on each bind, so the caller must notify the adapter
     * when it changes.
     */
    private List<BrandFilterAdapterBean> beans;

    public BrandFilterAdapter(Context mContext, List<BrandFilterAdapterBean> beans) {
        this.mContext = mContext;
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(mContext).inflate(R.layout.brand_filter_item, parent, false);
        // 实例化viewholder
        BrandFilterAdapter.ViewHolder viewHolder = new BrandFilterAdapter.ViewHolder(v);
        //绑定点击回调事件
        v.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
//        使用存储在itemView中的View.setTag(position);来记录Item的位置
        holder.itemView.setTag(position);
        BrandFilterAdapter.ViewHolder myViewHolder = (BrandFilterAdapter.ViewHolder) holder;
        BrandFilterAdapterBean brandFilterAdapterBean = beans.get(position);
        String brandName = brandFilterAdapterBean.getBrandName();
        String brandImg = brandFilterAdapterBean.getBrandImg();
        boolean selected = brandFilterAdapterBean.isSelected();
        // Both branches are needed because holders are recycled: without the GONE case a row could
        // keep the overlay of the selected row it showed before.
        if (selected) {
            myViewHolder.LLOver.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.LLOver.setVisibility(View.GONE);
        }
        ImageLoaderUtil.load(mContext, brandImg, ((ViewHolder) holder).imageView);
        myViewHolder.tv_brand_name.setText(brandName);
        myViewHolder.overNameTv.setText(brandName);
        // Passing the flag to the name view lets any selected-state styling in its layout follow
        // the bean.
        myViewHolder.tv_brand_name.setSelected(selected);
    }

    @Override
    public int getItemCount() {
        return (beans != null ? beans.size() : 0);
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_brand_name)
        TextView tv_brand_name;
        @BindView(R.id.iv_main)
        ImageView imageView;
        @BindView(R.id.tv_over_name)
        TextView overNameTv;
        @BindView(R.id.ll_brand_filter)
        LinearLayout ll_brand_filter;

        @BindView(R.id.ll_over)
        LinearLayout LLOver;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // BrandFilterAdapter$ViewHolder_ViewBinding, so it must run before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            default:
                if (mItemClickListener != null) {
                    // The cast unboxes the Integer stored in onBindViewHolder; a view last bound
                    // as the third row reports 2.
                    int position = (int) view.getTag();
                    mItemClickListener.onItemClick(view, position);
                }
                break;
        }
    }

    /**
     * Passing null stops click reporting, since onClick checks for null.
     */
    public void setOnItemClickListener(BrandFilterAdapter.MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface MyItemClickListener {
        void onItemClick(View v, int pos);
    }
}
