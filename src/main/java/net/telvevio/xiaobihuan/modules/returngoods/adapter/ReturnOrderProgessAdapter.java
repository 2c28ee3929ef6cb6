/*
 * Draws the steps of a return order's progress as rows of a RecyclerView, one row per ProcessBean.
 * The bean's light flag decides how the step is drawn: as reached, with a lit icon, a green name
 * and its log time, or as pending, with an unlit icon, a gray name and no time. ViewHolder gets
 * its views through ButterKnife, which fills the fields tagged with @BindView.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;

/**
 * Description  退货详情流程状态适配
 */

public class ReturnOrderProgessAdapter extends RecyclerView.Adapter<ReturnOrderProgessAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private ArrayList<ReturnGoodEnity.ProcessBean> mDatas;
    private Context mContext;

    public ReturnOrderProgessAdapter(Context mContext, ArrayList<ReturnGoodEnity.ProcessBean> mDatas) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached to it, because RecyclerView adds
        // the view itself.
        View view = mInflater.inflate(R.layout.activity_recycler_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReturnGoodEnity.ProcessBean processBean = mDatas.get(position);
        // Only the exact string yes lights a step; null, empty or any other value takes the gray
        // branch.
        if ("yes".equals(processBean.getLight())){
            holder.imgLight.setImageResource(R.drawable.order);
            holder.tvStateName.setTextColor(mContext.getResources().getColor(R.color.greenprogess));
            holder.tvDate.setText(processBean.getLog_time());

        }else{
            holder.imgLight.setImageResource(R.drawable.unorder);
            holder.tvStateName.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.tvDate.setText("\n");
        }
        // The state name is set after both branches, so it shows for reached and pending steps
        // alike.
        holder.tvStateName.setText(processBean.getLog_orderstate());

    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must be non-null when the adapter is attached.
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_light)
        ImageView imgLight;
        @BindView(R.id.tv_state_name)
        TextView tvStateName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
