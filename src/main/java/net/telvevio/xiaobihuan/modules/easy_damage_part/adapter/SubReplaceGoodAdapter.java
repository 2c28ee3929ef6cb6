/*
 * Lists the key and value of each ReplaceGoodInformBean.LevelListBean entry in a RecyclerView, one
 * TopViewHolder per entry, and passes row clicks on by position. onCreateViewHolder inflates
 * sub_replace_good_item and sets this adapter as the click listener of the row, and
 * onBindViewHolder tags the row with its position and fills the two text views. onClick reads the
 * tag back and calls onItemClick on the listener given to setOnItemClickListener.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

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
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ReplaceGoodInformBean;

public class SubReplaceGoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<ReplaceGoodInformBean.LevelListBean> mList;
    private Context mContext;
    private MyItemClickListener mItemClickListener;

    public SubReplaceGoodAdapter(Context context, List<ReplaceGoodInformBean.LevelListBean> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sub_replace_good_item, parent,
                false);
        RecyclerView.ViewHolder viewHolder = new TopViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag keeps the position from this bind; onClick unboxes it with an int cast.
        holder.itemView.setTag(position);
        TopViewHolder topViewHolder = (TopViewHolder) holder;
        ReplaceGoodInformBean.LevelListBean levelListBean = mList.get(position);
        String key = levelListBean.getKey();
        String value = levelListBean.getValue();
        // TextUtils.isEmpty maps both null and empty strings to "", so a recycled row never keeps
        // the previous entry's key or value text.
        topViewHolder.keyTv.setText(TextUtils.isEmpty(key) ? "" : key);
        topViewHolder.valueTv.setText(TextUtils.isEmpty(value) ? "" : value);
    }

    public static class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_key)
        TextView keyTv;
        @BindView(R.id.tv_value)
        TextView valueTv;

        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size straight from mList, so the list passed to the constructor must not be
        // null.
        return mList.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Without a listener the click goes no further than the VdsAgent call.
        if (mItemClickListener != null) {
            int position = (int) v.getTag();
            mItemClickListener.onItemClick(v, position);
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View parentView, int position);

        void onDeleteClick(View parentView, int position);

        void onEditClick(View parentView, int position);
    }
}
