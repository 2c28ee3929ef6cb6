/*
 * Shows a list of strings as come_list_item rows in a RecyclerView and reports row taps by
 * position. onBindViewHolder writes each row's position into its view tag. The adapter is
 * registered as the click listener of every row view, reads that tag back in onClick and passes it
 * to the listener set through setOnItemClickListener.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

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

public class ComeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Must be non-null: getItemCount and onBindViewHolder read it directly.
     */
    private List<String> mList;
    private Context mContext;

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onClick(View view, int postion);
    }

    //构造函数
    public ComeListAdapter(Context context, List<String> list) {
        this.mList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.come_list_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //将数据和控件绑定
        holder.itemView.setTag(position);
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder; null or
        // empty strings show as blank text.
        ViewHolder viewHolder1 = (ViewHolder) holder;
        String platformInfo = mList.get(position);
        viewHolder1.platformNameTv.setText(TextUtils.isEmpty(platformInfo)?"":platformInfo);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // With no listener set, a tap is only reported to VdsAgent and otherwise ignored; for the
        // row bound at position 3, getTag returns 3 and the listener receives 3.
        if (mItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mItemClickListener.onClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;//初始化监听回调对象
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //自定义ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView platformNameTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
