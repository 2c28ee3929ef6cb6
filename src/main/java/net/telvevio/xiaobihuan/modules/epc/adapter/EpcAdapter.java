/*
 * Lists the SubListBean entries of an assembly result in a RecyclerView using the epc_item layout,
 * one name per row. Which bean field gives the name depends on the bean's assemblyORTimer flag.
 * Row positions travel through the item view's tag: they are set in onBindViewHolder, read back in
 * onClick and passed to the listener from setOnItemClickListener.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import net.telvevio.xiaobihuan.modules.epc.bean.AssemblyAndTimerBean;

public class EpcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<AssemblyAndTimerBean.SubListBean> mList;
    private Context mContext;
    private MyItemClickListener mItemClickListener;



    public EpcAdapter(Context context, List<AssemblyAndTimerBean.SubListBean> list) {
        this.mList=list;
        this.mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.epc_item, parent, false);
        TopViewHolder holder = new TopViewHolder(view);
        // The adapter is the single click listener for all rows created here.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is set first, so even a row whose flag matches neither case still reports its
        // own position on click.
        holder.itemView.setTag(position);
        TopViewHolder topViewHolder = (TopViewHolder) holder;

        //赋值
        AssemblyAndTimerBean.SubListBean bean = mList.get(position);
        String assemblyORTimer = bean.getAssemblyORTimer();

        // "0" shows sub_assembly and "1" shows assembly; with any other value, the text from the
        // row's previous bind stays.
        if (assemblyORTimer.equals("0")){
            String sub_assembly = bean.getSub_assembly();
            topViewHolder.NameTv.setText(TextUtils.isEmpty(sub_assembly) ? "" : sub_assembly);
        }else if (assemblyORTimer.equals("1")){
            String timer = bean.getAssembly();
            topViewHolder.NameTv.setText(TextUtils.isEmpty(timer) ? "" : timer);
        }

    }



    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With no listener set, only VdsAgent sees the click.
        if (mItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            int post = (int) v.getTag();
            mItemClickListener.onItemClick(v, post);
        }
    }


    public interface MyItemClickListener {
        void onItemClick(View view, int post);
    }


    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        TextView NameTv;//组件

        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
