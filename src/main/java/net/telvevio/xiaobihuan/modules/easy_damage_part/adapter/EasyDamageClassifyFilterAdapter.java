/*
 * Shows classification entries as a RecyclerView list in which selected entries are highlighted.
 * Each bind records the row position as the item view's tag, loads the icon from the bean's image
 * URL with ImageLoaderUtil and colors the row by the bean's selected flag. The adapter is also the
 * click listener of every row; onClick turns the tag back into a position and passes it to the
 * listener set by setOnItemClickListener, if one is set. A null list yields zero rows.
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
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamageClassifyFilterAdapterBean;

public class EasyDamageClassifyFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private static final String TAG = "EasyDamageClassifyFilterAdapter";
    private Context mContext;
    private MyItemClickListener mItemClickListener;

    private List<EasyDamageClassifyFilterAdapterBean> beans;

    public EasyDamageClassifyFilterAdapter(Context mContext, List<EasyDamageClassifyFilterAdapterBean> beans) {
        this.mContext = mContext;
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(mContext).inflate(R.layout.easy_damage_classify_filter_item, parent, false);
        // 实例化viewholder
        EasyDamageClassifyFilterAdapter.ViewHolder viewHolder = new EasyDamageClassifyFilterAdapter.ViewHolder(v);
        //绑定点击回调事件
        v.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
//        使用存储在itemView中的View.setTag(position);来记录Item的位置
        holder.itemView.setTag(position);
        // The tag is refreshed on every bind, so a recycled view carries its current position
        // rather than the one it had before.
        EasyDamageClassifyFilterAdapter.ViewHolder myViewHolder = (EasyDamageClassifyFilterAdapter.ViewHolder) holder;
        EasyDamageClassifyFilterAdapterBean easyDamageClassifyFilterAdapterBean = beans.get(position);
        String classifyName = easyDamageClassifyFilterAdapterBean.getClassifyName();
        String imageUrl = easyDamageClassifyFilterAdapterBean.getImageUrl();
        boolean selected = easyDamageClassifyFilterAdapterBean.isSelected();
        ImageLoaderUtil.load(mContext, imageUrl, ((EasyDamageClassifyFilterAdapter.ViewHolder) holder).iv_classify_icon);
        myViewHolder.tv_classify_name.setText(classifyName);
        // Each branch sets both background and text color: a selected row gets the parsed color
        // with white text, any other row white with black text, and without both branches a
        // recycled row would keep the old row's look.
        if (selected) {
            myViewHolder.llLayout.setBackgroundColor(Color.parseColor("#2B80FF"));
            myViewHolder.tv_classify_name.setTextColor(Color.WHITE);
        } else {
            myViewHolder.llLayout.setBackgroundColor(Color.WHITE);
            myViewHolder.tv_classify_name.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return (beans != null ? beans.size() : 0);
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_classify_name)
        TextView tv_classify_name;
        @BindView(R.id.iv_classify_icon)
        ImageView iv_classify_icon;
        @BindView(R.id.ll_layout)
        LinearLayout llLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The switch has only a default branch, so every view using this listener is treated as an
        // item row.
        switch (view.getId()) {
            default:
                if (mItemClickListener != null) {
                    // Unboxes the Integer stored in onBindViewHolder; a row bound at position 4
                    // reports 4 here.
                    int position = (int) view.getTag();
                    mItemClickListener.onItemClick(view, position);
                }
                break;
        }
    }

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface MyItemClickListener {
        void onItemClick(View v, int pos);
    }


}
