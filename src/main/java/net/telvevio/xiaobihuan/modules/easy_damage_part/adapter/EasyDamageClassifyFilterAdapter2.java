/*
 * Lists the items of a ClassfiyBean2 class tree in a RecyclerView, using the same item layout and
 * highlight colors as EasyDamageClassifyFilterAdapter. Unlike that adapter, the bean holds no
 * image URL: each bind builds a download address from the item's pic_id and the access token
 * stored through SpUtil under Constant.access_token, then hands it to ImageLoaderUtil. Row
 * positions travel through the item view's tag to onClick, which reports them to the listener set
 * by setOnItemClickListener.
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
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean2;

public class EasyDamageClassifyFilterAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private static final String TAG = "EasyDamageClassifyFilterAdapter2";
    private Context mContext;
    private MyItemClickListener mItemClickListener;

    /**
     * Read by index on each bind, so the list must not shrink without notifying the adapter.
     */
    private List<ClassfiyBean2.ClasstreeItem> beans;

    public EasyDamageClassifyFilterAdapter2(Context mContext, List<ClassfiyBean2.ClasstreeItem> beans) {
        this.mContext = mContext;
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(mContext).inflate(R.layout.easy_damage_classify_filter_item, parent, false);
        // 实例化viewholder
        EasyDamageClassifyFilterAdapter2.ViewHolder viewHolder = new EasyDamageClassifyFilterAdapter2.ViewHolder(v);
        //绑定点击回调事件
        v.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
//        使用存储在itemView中的View.setTag(position);来记录Item的位置
        holder.itemView.setTag(position);
        EasyDamageClassifyFilterAdapter2.ViewHolder myViewHolder = (EasyDamageClassifyFilterAdapter2.ViewHolder) holder;
        ClassfiyBean2.ClasstreeItem classtreeItem = beans.get(position);
        String classifyName = classtreeItem.getName();
        String imageUrl = classtreeItem.getPic_id();
        boolean selected = classtreeItem.getSelected();

        // The token is read from storage on every bind, so a token saved later is used once rows
        // rebind; string concatenation turns a null pic_id into the text "null".
        String address = "http://www.shop.example/uplus/fileController.do?method=download&attachId=" + imageUrl+"&access_token="+ SpUtil.getString(mContext, Constant.access_token,"");
        // The loader is given the download address built from the item's pic_id.
        ImageLoaderUtil.load(mContext, address, ((EasyDamageClassifyFilterAdapter2.ViewHolder) holder).iv_classify_icon);
        myViewHolder.tv_classify_name.setText(classifyName);
        // Both colors are set in each branch because holders are recycled; selected rows get the
        // parsed background with white text, others white with black text.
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
        // A null list is treated as empty.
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
        switch (view.getId()) {
            default:
                if (mItemClickListener != null) {
                    // Unboxes the position tag set in onBindViewHolder; tapping the first row
                    // reports 0.
                    int position = (int) view.getTag();
                    mItemClickListener.onItemClick(view, position);
                }
                break;
        }
    }

    /**
     * The new listener is used from the next click on; null stops reporting.
     */
    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface MyItemClickListener {
        void onItemClick(View v, int pos);
    }


}
