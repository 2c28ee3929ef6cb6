/*
 * Lists PartNameBean search hits, each row showing the alias and the timer_name. The list is
 * shared by reference with the owner, which refills it and calls notifyDataSetChanged. Every row
 * root uses the adapter as its click listener. onClick reads the bound position from the row tag
 * and passes it to MyItemClickListener, so the owner looks the bean up in its own list.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.adapter;

import android.content.Context;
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
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PartNameBean;

public class PartsNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<PartNameBean> mBeans;
    private MyItemClickListener mItemClickListener;


    public PartsNameAdapter(Context context, List<PartNameBean> beans) {
        mContext = context;
        mBeans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.parts_name_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);
        // One listener serves all rows; the position comes from the tag that onBindViewHolder sets
        // again on each rebind of a recycled row.
        root.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(Integer.valueOf(position));
        ViewHolder viewHolder = (ViewHolder) holder;
        PartNameBean partNameBean = mBeans.get(position);
        viewHolder.tvProverb.setText(partNameBean.getAlias());
        viewHolder.tvOfficialName.setText(partNameBean.getTimer_name());
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return mBeans == null ? 0 : mBeans.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Taps made before a listener is set are ignored.
        if (mItemClickListener != null) {
            int position = (Integer) view.getTag();
            mItemClickListener.onItemClick(view, position);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_proverb)
        TextView tvProverb;
        @BindView(R.id.tv_official_name)
        TextView tvOfficialName;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(MyItemClickListener MyItemClickListener) {
        this.mItemClickListener = MyItemClickListener;
    }
}
